/*
 * Groups mobile, status and userId strings with two nested token holders. An access token can be
 * reached two ways: access_token.data.access_token through Access_tokenBean and DataBean, or
 * token_info.accessToken through Token_infoBean. The two paths are stored independently, so
 * setting one leaves the other unchanged.
 */
package cn.beldaria.familytree.entity;

public class WxJudeEntity {

    /**
     * Reaching the string along this path needs null checks at two levels, because access_token
     * and its data are each null until set.
     */
    private Access_tokenBean access_token;
    private String mobile;
    private String status;
    private Token_infoBean token_info;
    private String userId;

    public Access_tokenBean getAccess_token() {
        return access_token;
    }

    public void setAccess_token(Access_tokenBean access_token) {
        this.access_token = access_token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Token_infoBean getToken_info() {
        return token_info;
    }

    public void setToken_info(Token_infoBean token_info) {
        this.token_info = token_info;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class Access_tokenBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }
    }

    public static class Token_infoBean {

        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }

    /**
     * Nested in WxJudeEntity itself and referenced by Access_tokenBean. It holds the token string
     * under the snake_case name access_token.
     */
    public static class DataBean {

        private String access_token;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}
