/*
 * Nests a static DataBean that in turn nests a static MemberBean of four strings: avatar, id, role
 * and username. Each of the three classes declares Serializable itself.
 */
package cn.beldaria.familytree.entity;

import java.io.Serializable;

/**
 * The outer class has no fields, so serializing an FcMembersInfoEntity writes none of the nested
 * types' data.
 */
public class FcMembersInfoEntity implements Serializable {

    /**
     * A nested class does not inherit serializability from its enclosing class, so DataBean and
     * MemberBean each need their own implements clause. With no serialVersionUID declared, a field
     * change alters the computed id.
     */
    public static class DataBean implements Serializable {

        public static class MemberBean implements Serializable {

            private String avatar;
            /**
             * id is a String here, while FamilyCiclermembersEntity.ContentBean keeps id as an int,
             * so copying between the two needs a conversion.
             */
            private String id;
            private String role;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
