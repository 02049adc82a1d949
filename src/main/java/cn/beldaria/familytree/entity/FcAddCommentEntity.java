/*
 * Carries an int code, a message string, a payload typed as the DataBean nested in
 * FcCommentReplyEntity, and a double fateValue, all set independently with no logic between them.
 */
package cn.beldaria.familytree.entity;

public class FcAddCommentEntity {
    private int code;
    private FcCommentReplyEntity.DataBean data;
    private String message;

    /**
     * fateValue sits at the top level beside code and message rather than inside data; it reads
     * 0.0 until set, and toString prints it after message.
     */
    private double fateValue;

    public double getFateValue() {
        return fateValue;
    }

    public void setFateValue(double fateValue) {
        this.fateValue = fateValue;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public FcCommentReplyEntity.DataBean getData() {
        return data;
    }

    public void setData(FcCommentReplyEntity.DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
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
