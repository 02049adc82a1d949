/*
 * Answers web-page requests for the signed-in account from stored preferences: accessToken returns
 * the saved token, or reports an Unauthorized failure when it is empty, and currentUserInfo
 * gathers the stored profile fields into one JSON object and returns it through success.
 */
package cn.beldaria.familytree.view.defaultwebview.handler;

import android.util.Log;

import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.view.defaultwebview.DefaultNativeHandler;
import cn.beldaria.familytree.constants.SpConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class Account extends DefaultNativeHandler {
    public void accessToken() {
        // An empty stored token counts as signed out; the token is read again below rather than
        // reused from this check.
        if ("".equals(SpConstant.getInstance(getContext()).getAccessToken())) {//用户未登录
            this.failure("Unauthorized", "用户未登录");
            Log.d("Account", "getAccessToken Falure!");
        } else {
            String accessToken = SpConstant.getInstance(getContext()).getAccessToken();
            Log.d("Account", "getAccessToken Success!");
            this.success(accessToken);
        }

    }

    public void currentUserInfo() {
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(getContext());
        JSONObject jsonObject = new JSONObject();
        Log.d("Account", "currentUserInfo");
        try {
            jsonObject.put("id", SpConstant.getInstance(getContext()).getUserId());
            jsonObject.put("dialingCode", SpConstant.getInstance(getContext()).getDialingCode());
            jsonObject.put("mobile", SpConstant.getInstance(getContext()).getMobile());
            jsonObject.put("name", SpConstant.getInstance(getContext()).getName());
            jsonObject.put("introduction", SpConstant.getInstance(getContext()).getUserIntro());
            // Every "!square" substring is removed from the stored avatar URL, so "a.jpg!square"
            // is returned as "a.jpg".
            jsonObject.put("avatarUrl", SpConstant.getInstance(getContext()).getUserHead().replace("!square", ""));
            jsonObject.put("number", SpConstant.getInstance(getContext()).getZpNumber());
            // thirdParties carries the Rong token, read from the common SharedPreferenceUtil store
            // rather than from SpConstant.
            jsonObject.put("thirdParties", sharedPreferenceUtil.getRongToken());

        } catch (JSONException e) {
            this.failure("Unauthorized", "User Error!");
        }
        this.success(jsonObject);

    }

}
