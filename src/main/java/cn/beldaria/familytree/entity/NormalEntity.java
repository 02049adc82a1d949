/*
 * Generic wrapper in which T fixes the payload type, so for example a NormalEntity<PriceEntity>
 * returns a PriceEntity from getData without a cast. code defaults to 0, and message and data stay
 * null until set.
 */
package cn.beldaria.familytree.entity;

/**
 * Response envelope: code, message and the payload data.
 */
public class NormalEntity<T> {

    private int code;
    private String message;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
