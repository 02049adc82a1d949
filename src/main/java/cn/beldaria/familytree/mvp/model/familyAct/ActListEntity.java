/*
 * Wraps a list of ActBeanEntity records with an int code and a message string; code reads 0 when
 * missing.
 */
package cn.beldaria.familytree.mvp.model.familyAct;

import java.io.Serializable;
import java.util.List;

public class ActListEntity implements Serializable {

    private int code;
    private List<ActBeanEntity> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<ActBeanEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
