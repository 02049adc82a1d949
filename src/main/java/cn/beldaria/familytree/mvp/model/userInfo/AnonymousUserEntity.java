/*
 * Anonymous user wrapper holding a nested UserBean with a string id and name; getUser returns null
 * if no user was filled in.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import java.io.Serializable;

public class AnonymousUserEntity implements Serializable {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
