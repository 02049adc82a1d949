/*
 * Holds a code, a message and the int haveTags as one response shape with plain accessors; until
 * they are set, the ints read 0 and the message reads null.
 */
package cn.beldaria.familytree.mvp.model.homePage;

public class HavaTagEntity {

    private int code;
    private int haveTags;
    private String message;

    public int getCode() {
        return code;
    }

    public int getHaveTags() {
        return haveTags;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHaveTags(int haveTags) {
        this.haveTags = haveTags;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
