/*
 * Builds signed requests for the login, registration, SMS and WeChat lookup endpoints of the
 * common API. Every method clears the one shared sorted map, puts its request fields under fixed
 * keys, and has SignUtils compute a signature over the map. It then passes the plain arguments
 * plus that signature to the matching API call. The map is filled and read within the same call,
 * so the signature covers only the current request's fields. Each method returns the API's
 * Observable unchanged, leaving subscription and threading to the caller.
 */
package cn.beldaria.familytree.ui.activity.login.model;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.AssessEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.WxJudeEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

public class LoginModel {
    /**
     * A TreeMap iterates in key order, not insertion order. register puts mobile, dialingCode,
     * passWord, referrer, but the map yields dialingCode, mobile, passWord, referrer.
     */
    SortedMap<String, String> params = new TreeMap<>();

    public Observable<NormalEntity<UserInfoEntity>> loginByCodeAndPassword(String mobile, String code, String password) {
        // Clearing first keeps keys from an earlier request, such as passWord after
        // loginByPassword, out of this signature.
        params.clear();
        params.put("mobile", mobile);
        // The keys are fixed strings, not the parameter names: code is signed under
        // verificationLoginCode.
        params.put("verificationLoginCode", code);
        params.put("passWord", password);
        return NetworkApiHelper.getInstance().getCommonApi()
                .loginByCodeAndPassword(mobile, code, password, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity<AssessEntity>> loginByAliToken(String aliToken) {
        params.clear();
        params.put("aliToken", aliToken);
        return NetworkApiHelper.getInstance().getCommonApi()
                .loginByAliToken(aliToken, SignUtils.getInstance().computeSignatureNoNull(params)
                );
    }

    public Observable<NormalEntity<AssessEntity>> getAssessByUserId(String userId) {
        params.clear();
        params.put("userId", userId);
        return NetworkApiHelper.getInstance().getCommonApi()
                .getAssessByUserId(userId, SignUtils.getInstance().computeSignatureNoNull(params)
                );
    }

    public Observable<NormalEntity<UserInfoEntity>> loginByVerifyCode(String mobile, String code) {
        params.clear();
        params.put("mobile",mobile);
        params.put("verificationLoginCode",code);
        return NetworkApiHelper.getInstance().getCommonApi()
                .loginByVerifyCode(mobile,code,SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity<String>> sendLoginCode(String mobile, String dialingCode) {
        params.clear();
        params.put("mobile",mobile);
        params.put("dialingCode",dialingCode);
        return NetworkApiHelper.getInstance().getCommonApi()
                .sendLoginCode(mobile,dialingCode,SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity<UserInfoEntity>> loginByPassword(String mobile, String password) {
        params.clear();
        params.put("mobile",mobile);
        params.put("passWord",password);
        return NetworkApiHelper.getInstance().getCommonApi()
                .loginByPassword(mobile,password, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity<UserInfoEntity>> register(String mobile, String password, String dialingCode, String referrer) {
        params.clear();
        params.put("mobile",mobile);
        params.put("dialingCode",dialingCode);
        params.put("passWord",password);
        params.put("referrer",referrer);
        return NetworkApiHelper.getInstance().getCommonApi()
                .register(mobile,dialingCode,password,referrer,SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity> sendSmsCode(String phone, String type, String dialingCode, String state) {
        params.clear();
        params.put("mobile",phone);
        params.put("dialingCode",dialingCode);
        // type is signed under length and state under tpl_id, while the API call takes them in the
        // order phone, type, dialingCode, state.
        params.put("length",type);
        params.put("tpl_id",state);
        return NetworkApiHelper.getInstance().getCommonApi()
                .sendSmsCode(phone,type,dialingCode,state,SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity> resetPassword(String phoneNum, String msgCode, String msgPwd) {
        params.clear();
        // resetPassword signs the same three keys as loginByCodeAndPassword, so the two requests
        // differ only in the endpoint they call.
        params.put("mobile",phoneNum);
        params.put("verificationLoginCode", msgCode);
        params.put("passWord",msgPwd);
        return NetworkApiHelper.getInstance().getCommonApi()
                .resetPassword(phoneNum, msgCode, msgPwd,SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NormalEntity<WxJudeEntity>> getWxInfoByUnionId(String code) {
        params.clear();
        // The code argument is signed under the key unionId.
        params.put("unionId", code);
        return NetworkApiHelper.getInstance().getCommonApi()
                .getWxInfoByUnionId(code, SignUtils.getInstance().computeSignatureNoNull(params));
    }
}
