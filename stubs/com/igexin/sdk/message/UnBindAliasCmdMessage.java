// Stand-in for Getui push (com.igexin.sdk.message): the result of a unbind alias command (action 10011); code "0" is success.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {
    public static final int ACTION = 10011;
    private final String sn;
    private final String code;

    public UnBindAliasCmdMessage(String sn, String code, String appid, String clientId, String pkgName) {
        super(ACTION, appid, clientId, pkgName);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() { return sn; }
    public String getCode() { return code; }
}
