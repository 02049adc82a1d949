/*
 * Builds signed requests for binding a phone or WeChat account, registering through WeChat,
 * sending an SMS code and fetching assess info. Each method clears the one shared sorted map,
 * fills it with the same values it passes to the common API, and hands the map to SignUtils to
 * compute the last argument, the signature. Because the map is a TreeMap, keys reach the signer in
 * alphabetical order whatever order they are put in. The map is state shared by every call on an
 * instance, so after a call it holds that request's values.
 */
package cn.beldaria.familytree.ui.activity.my.mine.model;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.AssessEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.WxJudeEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

public class BindPhoneModel {
    /**
     * Reused by every request method and cleared first each time, so keys from an earlier request
     * never enter the next signature.
     */
    SortedMap<String, String> phoneBindParams=new TreeMap<>();

    public Observable<NormalEntity<WxJudeEntity>> bindWeChat(String mobile, String unionId, String nickname,
                                                             String headimgurl, String sex) {
        phoneBindParams.clear();
        phoneBindParams.put("mobile", mobile);
        phoneBindParams.put("unionId", unionId);
        phoneBindParams.put("nickname", nickname);
        phoneBindParams.put("headimgurl", headimgurl);
        phoneBindParams.put("sex", sex);
        // The signature is computed from the map while this call's arguments are built, so the map
        // must hold exactly this request's five values at that point.
        return NetworkApiHelper.getInstance().getCommonApi().bindWeChat(mobile, unionId, nickname, headimgurl, sex, SignUtils.getInstance().computeSignatureNoNull(phoneBindParams));
    }

    public Observable<NormalEntity> bindPhone(String userId, String mobile, String dialingCode, String verificationCode) {
        phoneBindParams.clear();
        phoneBindParams.put("userId", userId);
        phoneBindParams.put("mobile", mobile);
        phoneBindParams.put("dialingCode", dialingCode);
        phoneBindParams.put("verificationCode", verificationCode);
        return NetworkApiHelper.getInstance().getCommonApi().bindPhone(userId, mobile, dialingCode, verificationCode, SignUtils.getInstance().computeSignatureNoNull(phoneBindParams));
    }
    public Observable<NormalEntity<AssessEntity>> fetchAssessInfo(String userId) {
        phoneBindParams.clear();
        phoneBindParams.put("userId", userId);
        return NetworkApiHelper.getInstance().getCommonApi().getAssessInfo(userId, SignUtils.getInstance().computeSignatureNoNull(phoneBindParams));
    }

    public Observable<NormalEntity<WxJudeEntity>> registerByWeChat(String mobile, String dialingCode,
                                                                   String unionId, String nickname,
                                                                   String headimgurl, String sex,
                                                                   String verificationCode) {
        phoneBindParams.clear();
        phoneBindParams.put("mobile", mobile);
        phoneBindParams.put("dialingCode", dialingCode);
        phoneBindParams.put("unionId", unionId);
        phoneBindParams.put("nickname", nickname);
        phoneBindParams.put("headimgurl", headimgurl);
        phoneBindParams.put("sex", sex);
        phoneBindParams.put("verificationCode", verificationCode);
        return NetworkApiHelper.getInstance().getCommonApi().registerByWeChat(mobile, dialingCode, unionId, nickname, headimgurl, sex, verificationCode, SignUtils.getInstance().computeSignatureNoNull(phoneBindParams));
    }
    public Observable<NormalEntity> sendSmsCode(String mobile,String length,  String dialingCode, String tplId) {
        phoneBindParams.clear();
        phoneBindParams.put("mobile", mobile);
        phoneBindParams.put("dialingCode", dialingCode);
        phoneBindParams.put("length", length);
        // The signed key is tpl_id, not tplId, so signing uses this exact key name even though the
        // argument is named tplId.
        phoneBindParams.put("tpl_id",tplId);
        return NetworkApiHelper.getInstance().getCommonApi().sendSmsCode(mobile, length, dialingCode, tplId,SignUtils.getInstance().computeSignatureNoNull(phoneBindParams));
    }
}
