/*
 * Bundles the reply to a zan add-or-cancel request: a status code, a responseStatus, a message,
 * the addOrCancle string and the affected zan user in data, all as plain Serializable fields with
 * getters and setters.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyDynamicZanResultEntity implements Serializable {
    private String addOrCancle;
    /**
     * code and responseStatus are two unrelated ints; neither setter updates the other.
     */
    private int code;
    private FamilyDynamicZanUserEntity data;

    private String message;

    private int responseStatus;

    public String getAddOrCancle() {
        return addOrCancle;
    }

    public int getCode() {
        return code;
    }

    public FamilyDynamicZanUserEntity getData() {
        return data;
    }

    public String  getMessage() {
        return message;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public void setAddOrCancle(String addOrCancle) {
        this.addOrCancle = addOrCancle;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(FamilyDynamicZanUserEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }
}
