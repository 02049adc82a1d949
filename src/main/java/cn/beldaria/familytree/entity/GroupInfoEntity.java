/*
 * Neither the outer class nor DataBean holds fields; only the innermost MembersBean stores data, a
 * single avatar string with plain accessors.
 */
package cn.beldaria.familytree.entity;

public class GroupInfoEntity {

    public static class DataBean {

        public static class MembersBean {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
