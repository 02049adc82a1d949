// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth): the answer to an environment check or token request, as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
