/*
 * Generic response envelope that pairs an int code and a message with a payload of type T, so one
 * class serves any payload type the caller chooses.
 */
package cn.beldaria.familytree.entity;

/**
 * Response envelope whose payload comes under "content" instead of "data".
 */
public class ContentNormalEntity<T> {

    private int code;
    private String message;
    private T content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns whatever was set, or null. Because of erasure no cast happens here, so a mismatched
     * T surfaces as a ClassCastException only where the value is used.
     */
    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
