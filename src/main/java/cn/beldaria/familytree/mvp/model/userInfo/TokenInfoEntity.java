/*
 * Maps a token response with keys such as access_token and expires_in onto camelCase fields
 * through Gson's @SerializedName. Lombok's @Data generates the accessors, equals, hashCode and
 * toString.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class TokenInfoEntity {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("applicationId")
    private String applicationId;

    @SerializedName("userId")
    private String userId;

    /**
     * A boxed Integer, so it is null when unset, and unboxing that null into an int throws
     * NullPointerException.
     */
    @SerializedName("expires_in")
    private Integer expiresIn;



}
