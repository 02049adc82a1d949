/*
 * Holds the code, message and responseStatus of a reply together with three album-related ints:
 * memberCount, selfAlbumsCount and shareAlbum. Every accessor only stores or returns its field,
 * and ints that are never set read as 0.
 */
package cn.beldaria.familytree.mvp.model.familyAlbum;

import java.io.Serializable;

public class AlbumCountEntity implements Serializable {

    private int code;
    private String message;
    private int responseStatus;
    private int memberCount;
    private int selfAlbumsCount;
    /**
     * shareAlbum is a plain int whose default is 0, which is also a possible real value, so
     * callers can't tell an unset value from zero.
     */
    private int shareAlbum;

    public int getCode() {
        return code;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public int getSelfAlbumsCount() {
        return selfAlbumsCount;
    }

    public int getShareAlbum() {
        return shareAlbum;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setSelfAlbumsCount(int selfAlbumsCount) {
        this.selfAlbumsCount = selfAlbumsCount;
    }

    public void setShareAlbum(int shareAlbum) {
        this.shareAlbum = shareAlbum;
    }
}
