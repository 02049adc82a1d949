/*
 * Receives the outcome of a WeChat share: success, cancel, or error details.
 */
package com.vellebex.android.socialsdk.share.wechat;

public interface IWXShareCallback {

    void onSuccess();

    void onCancel();

    void onError(Exception e, int errCode, String errorMsg);

}
