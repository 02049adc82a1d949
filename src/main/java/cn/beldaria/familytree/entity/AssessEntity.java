/*
 * Holds an access_token string and a userId string, each read and written through a plain getter
 * and setter.
 */
package cn.beldaria.familytree.entity;

public class AssessEntity {

    private String access_token;
    private String userId;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
