/*
 * Groups an int code, a String message, a CommentEntity in data and a double fateValue, each set
 * and read through plain accessors with no checks.
 */
package cn.beldaria.familytree.mvp.model.topic;

public class CommentOperateEntity {

    private int code;
    private CommentEntity data;
    private double fateValue;
    private String message;

    public int getCode() {
        return code;
    }

    public CommentEntity getData() {
        return data;
    }

    public double getFateValue() {
        return fateValue;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(CommentEntity data) {
        this.data = data;
    }

    public void setFateValue(double fateValue) {
        this.fateValue = fateValue;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "FcAddCommentEntity{" +
                "code=" + code +
                ", data=" + data +
                ", message='" + message + '\'' +
                ", fateValue=" + fateValue +
                '}';
    }
}
