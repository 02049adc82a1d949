package com.vellebex.android.socialsdk.model;

/**
 * The access token of the last third-party sign-in ("" when none).
 */
public class SocialToken {
    private final String token;

    public SocialToken(String token) {
        this.token = token == null ? "" : token;
    }

    public String getToken() {
        return token;
    }
}
