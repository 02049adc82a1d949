/*
 * Result of a password check: a status code and a weakPassword flag, which defaults to false when
 * not filled.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;

public class CheckPasswordEntity implements Serializable {

    private int code;
    private boolean weakPassword;

    public int getCode() {
        return code;
    }

    public boolean isWeakPassword() {
        return weakPassword;
    }
}
