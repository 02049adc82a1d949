/*
 * Holds one video search response: a list of GuoxueVideoSearchEntity results in content, a
 * separate list of GuoxueVideoEntity channels, and code, message, responseStatus and totalElements
 * values, each set and read through plain accessors.
 */
package cn.beldaria.familytree.mvp.model.guoxue;

import java.io.Serializable;
import java.util.List;

public class GuoxueVideoSearchResultEntity implements Serializable {
    private List<GuoxueVideoEntity> channels;
    private int code;
    private List<GuoxueVideoSearchEntity> content;
    private String message;
    private int responseStatus;
    /**
     * totalElements is stored as given and is not computed from content, so it can differ from
     * content.size(), for example 40 while content holds 10 entries.
     */
    private int totalElements;

    public List<GuoxueVideoEntity> getChannels() {
        return channels;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, or null if setContent was never called.
     */
    public List<GuoxueVideoSearchEntity> getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setChannels(List<GuoxueVideoEntity> channels) {
        this.channels = channels;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(List<GuoxueVideoSearchEntity> content) {
        this.content = content;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
