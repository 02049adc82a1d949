/*
 * Carries a bare reply status: an int code, reading 0 when absent, and a message string.
 */
package cn.beldaria.familytree.mvp.model.common;

import java.io.Serializable;

public class CommonEntity implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
