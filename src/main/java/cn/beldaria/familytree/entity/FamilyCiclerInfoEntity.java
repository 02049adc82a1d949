/*
 * Nests a static DataBean that in turn nests a static MemberListBean, whose only state is one
 * avatar string read and written through plain accessors.
 */
package cn.beldaria.familytree.entity;

public class FamilyCiclerInfoEntity {

    public static class DataBean {

        public static class MemberListBean {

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
