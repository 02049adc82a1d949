// Stand-in for Getui push (com.igexin.sdk.message): the result of a set tag command (action 10009); code "0" is success.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    public static final int ACTION = 10009;
    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code, String appid, String clientId, String pkgName) {
        super(ACTION, appid, clientId, pkgName);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() { return sn; }
    public String getCode() { return code; }
}
