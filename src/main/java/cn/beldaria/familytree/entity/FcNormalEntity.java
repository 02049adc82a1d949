/*
 * Mutable holder for an integer code, an integer fateValue and a message string. Each is read and
 * written only through plain getters and setters, with no checks.
 */
package cn.beldaria.familytree.entity;

public class FcNormalEntity {

    private int code;
    private int fateValue;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getFateValue() {
        return fateValue;
    }

    public void setFateValue(int fateValue) {
        this.fateValue = fateValue;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
