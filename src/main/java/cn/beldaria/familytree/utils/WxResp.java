/*
 * Holds an error code, error string, open id, transaction and language, each filled in through its
 * own setter. The class exposes only setters, so it gives no way to read these values back.
 */
package cn.beldaria.familytree.utils;

public class WxResp {
    private int errCode;
    private String openId;
    private String transaction;
    private String errStr;
    private String lang;

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

}
