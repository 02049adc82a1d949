/*
 * Persists the signed-in user's profile, role flags, VIP data and OAuth tokens in one private
 * SharedPreferences file named by SP_SETTING. Every setter writes through the single Editor
 * created in the constructor and calls commit, so the value is written synchronously before the
 * setter returns. Getters read from prefs with a default for each key. refreshAccessToken sends
 * the stored refresh token and, on success, saves both returned tokens before handing the new
 * access token to RefreshAccessTokenCallback.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.net.UserRequestManager;

import com.squareup.okhttp.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferenceUtil {
    /**
     * prefs and editor are both bound to the SP_SETTING file, so every key written here is read
     * back from the same place.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Kept for the network request made in refreshAccessToken.
     */
    private Context context;
    private static SharedPreferenceUtil instance;

    private final static String SP_SETTING = "MAP_SHARE_SETTING_TAG";

    private SharedPreferenceUtil(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(SP_SETTING, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Only the first call creates the object. Later calls return it and ignore their context
     * argument, so every caller shares the prefs and context chosen on that first call.
     */
    public static SharedPreferenceUtil getInstance(Context context) {
        if (instance == null)
            synchronized (SharedPreferenceUtil.class) {
                instance = new SharedPreferenceUtil(context);
            }
        return instance;
    }

    /**
     * Removes every key in this file, including the tokens and user id. Getters then return their
     * defaults: for example, isFirst goes back to true and getCount to 1.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    public void setFirst(boolean isFirst) {
        // isFirst reads this key with a default of true, so it returns true until false is stored
        // here.
        editor.putBoolean("isFirst", isFirst);
        editor.commit();
    }

    public String getUserVerifyPersonal() {
        return prefs.getString("user_verify_personal", "");
    }

    /**
     * Read back by getUserVerifyPersonal, which returns an empty string when nothing is stored.
     */
    public void setUserVerifyPersonal(String user_verify_personal) {
        editor.putString("user_verify_personal", user_verify_personal);
        editor.commit();
    }

    public String getUserVerifyPublic() {
        return prefs.getString("user_verify_public", "");
    }

    /**
     * Holds the VIP expiry time as text; getVipStatus parses it with the pattern "yyyy-MM-dd
     * HH:mm:ss".
     */
    public String getUserVipTime() {
        return prefs.getString("user_vip_time", "");
    }

    // 正式名称
    public void setFormalName(String data) {
        editor.putString("formalName", data);
        editor.commit();
    }

    public void setPlaceholderInt(int data) {
        editor.putInt("", data);
        editor.commit();
    }

    public int getPlaceholderInt() {
        return prefs.getInt("", 0);
    }
    //职业
    public void setJob(int data) {
        editor.putInt("job", data);
        editor.commit();
    }

    //职业
    public int getJob() {
        return prefs.getInt("job", 0);
    }


    public void setUserVipTime(String time) {
        editor.putString("user_vip_time", time);
        editor.commit();
    }

    // 业务员,代理商
    public int getRole() {
        // Returns 1 when either the facilitator flag or the agency flag equals exactly 1. Any
        // other stored value, such as 2, counts as 0. Example: facilitator 0 and agency 1 gives 1.
        if (prefs.getInt("facilitator", 0) == 1) {
            return 1;
        } else if (getAgency() == 1) {
            return 1;
        } else return 0;
    }

    // 业务员
    public int getFacilitator(int data) {
        return prefs.getInt("facilitator", 0);
    }

    // 业务员
    public void setFacilitator(int data) {
        // Read back by getRole and getFacilitator with a default of 0.
        editor.putInt("facilitator", data);
        editor.commit();
    }

    // 代理商
    public void setAgency(int data) {
        // Read back by getAgency and checked by getRole.
        editor.putInt("agency", data);
        editor.commit();
    }

    // 业务员或代理商的添加编号
    public void setAddStr(String data) {
        // Read back by getAddStr; setNoAddStr keeps its value under a separate key, so each can be
        // set without touching the other.
        editor.putString("addstr", data);
        editor.commit();
    }

    // 动态大咖
    public void setDynamicAccount(int data) {
        editor.putInt("dymaiccount", data);
        editor.commit();
    }

    // 动态大咖
    public int getDynamicAccount() {
        return prefs.getInt("dymaiccount", 0);
    }

    public void setPlaceholderValue(int data) {
        editor.putInt("", data);
        editor.commit();
    }

    public int getPlaceholderValue() {
        return prefs.getInt("", 0);
    }

    // 业务员或代理商添加编号
    public String getAddStr() {
        return prefs.getString("addstr", "");
    }

    // 非业务或代理商的添加编号
    public void setNoAddStr(String data) {
        editor.putString("noaddstr", data);
        editor.commit();
    }

    // 非业务或代理商的添加编号
    public String getNoAddStr() {
        return prefs.getString("noaddstr", "");
    }

    // 代理商
    public int getAgency() {
        return prefs.getInt("agency", 0);
    }

    public void setPlaceholderString(String data) {
        editor.putString("", data);
        editor.commit();
    }

    public String getPlaceholderString() {
        return prefs.getString("", "");
    }

    public boolean isFirst() {
        // Defaults to true when nothing is stored, including after clear.
        return prefs.getBoolean("isFirst", true);
    }

    // 是否设置过支付密码
    public void setPayPwd(boolean payPwd) {
        editor.putBoolean("paypwd", payPwd);
        editor.commit();
    }

    public boolean isPayPwd() {
        // Defaults to false, so until setPayPwd(true) is called the user counts as having no
        // payment password.
        return prefs.getBoolean("paypwd", false);
    }

    public void setAppState(boolean state) {
        editor.putBoolean("isAppState", state);
        editor.commit();
    }

    public boolean isAppState() {
        // Defaults to true when the key is absent.
        return prefs.getBoolean("isAppState", true);
    }

    // 谱ID
    public void setGenealogyId(String genealogyId) {
        editor.putString("genealogyId", genealogyId);
        editor.commit();
    }

    public String getGenealogyId() {
        // Empty string until setGenealogyId stores a value, or after clear.
        return prefs.getString("genealogyId", "");
    }

    // 根ID
    public void setRootId(String rootId) {
        editor.putString("rootId", rootId);
        editor.commit();
    }

    public void setRealName(String realName) {
        editor.putString("realName", realName);
        editor.commit();
    }

    public String getRealName() {
        return prefs.getString("realName", "");
    }

    public String getRootId() {
        return prefs.getString("rootId", "");
    }

    public void setMobile(String phone) {
        editor.putString("mobile", phone);
        editor.commit();
    }

    public String getMobile() {
        return prefs.getString("mobile", "");
    }

    // 用户身份
    public void setIdentity(int id) {
        editor.putInt("identity", id);
        editor.commit();
    }

    // 用户姓名
    public void setName(String name) {
        editor.putString("name", name);
        editor.commit();
    }

    // 用户姓名
    public String getName() {
        return prefs.getString("name", "");
    }

    // 默认姓
    public void setNameDefault(String Name) {
        editor.putString("nameDefult", Name);
        editor.commit();
    }

    // 默认姓
    public String getNameDefault() {
        return prefs.getString("nameDefult", "");
    }

    // 用户ID
    public void setUserId(String userId) {
        editor.putString("userID", userId);
        editor.commit();
    }

    public String getUserId() {
        // Empty string when no user id has been saved, or after clear.
        return prefs.getString("userID", "");
    }

    // 用户zpNumber
    public void setZpNumber(String zpNumber) {
        editor.putString("zpNumber", zpNumber);
        editor.commit();
    }

    public String getZpNumber() {
        return prefs.getString("zpNumber", "");
    }

    // 用户性别
    public String getGender() {
        return prefs.getString("gender", "");
    }

    public void setGender(String gender) {
        editor.putString("gender", gender);
        editor.commit();
    }


    public int getPopNum() {
        return prefs.getInt("popnum", 0);
    }

    public void setPopNum(int num) {
        editor.putInt("popnum", num);
        editor.commit();
    }

    public void setCount(int count) {
        editor.putInt("count", count);
        editor.commit();
    }

    public int getCount() {
        // Defaults to 1, not 0, when no count has been saved.
        return prefs.getInt("count", 1);
    }

    public void setVip(int isVip) {
        editor.putInt("vip", isVip);
        editor.commit();
    }

    public int getVip() {
        return prefs.getInt("vip", 0);
    }

    /**
     * Combines the stored vip value with the expiry time. It returns -1 for an expiry already
     * passed; otherwise it returns the stored vip value.
     */
    public int getVipStatus() {
        String time = getUserVipTime();
        // With no expiry time saved, the stored vip value (default 0) is returned unchanged.
        if (TextUtils.isEmpty(time)) {
            return prefs.getInt("vip", 0);
        } else {
            // The stored text must match this pattern exactly. It is parsed in the device's
            // default time zone, so the same text can give a different instant on another device.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            new Date();
            try {
                Long val = sdf2.parse(time).getTime();
                // A past expiry returns -1 whatever the stored vip value is. A future expiry falls
                // through to the stored value at the end.
                if (System.currentTimeMillis() > val) {
                    return -1;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return prefs.getInt("vip", 0);
            }
            return prefs.getInt("vip", 0);
        }
    }

    // 生日日期，保存从1970年起经过的毫秒数
    public long getBornAt() {
        // Milliseconds since 1970; 0 is returned when unset, which is the same number as that
        // starting moment itself.
        return prefs.getLong("born_at", 0);
    }

    public void setBornAt(Date date) {
        // date must be non-null; only its millisecond value is stored, and any time zone it was
        // built in is not kept.
        editor.putLong("born_at", date.getTime());
        editor.commit();
    }

    // 籍贯地址码
    public String getOriginAddressCode() {
        return prefs.getString("origin_address_code", "");
    }

    public void setOriginAddressCode(String originAddressCode) {
        editor.putString("origin_address_code", originAddressCode);
        editor.commit();
    }

    // 籍贯（户籍所在地）
    public String getOriginAddress() {
        return prefs.getString("origin_address", "");
    }

    public void setOriginAddress(String originAddress) {
        editor.putString("origin_address", originAddress);
        editor.commit();
    }

    // 地址码
    public String getAddressCode() {
        return prefs.getString("address_code", "");
    }

    public void setAddressCode(String address_code) {
        editor.putString("address_code", address_code);
        editor.commit();
    }

    // 当前地址
    public String getAddress() {
        return prefs.getString("address", "");
    }

    public void setAddress(String address) {
        editor.putString("address", address);
        editor.commit();
    }

    // 学校
    public String getSchool() {
        return prefs.getString("school", "");
    }

    public void setSchool(String school) {
        editor.putString("school", school);
        editor.commit();
    }

    // 官位
    public void setRank(String rank) {
        editor.putString("rank", rank);
        editor.commit();
    }

    // 官位
    public String getRank() {
        return prefs.getString("rank", "");
    }

    // 所在单位
    public String getCompany() {
        return prefs.getString("company", "");
    }

    public void setCompany(String company) {
        editor.putString("company", company);
        editor.commit();
    }

    // 用户拨号
    public void setUserDialing(String phone) {
        editor.putString("userDialing", phone);
        editor.commit();
    }

    public String getUserDialing() {
        return prefs.getString("userDialing", "");
    }

    // 主页搜索
    public void setMainSearch(String isSearch) {
        editor.putString("mainsearch", isSearch);
        editor.commit();
    }

    public String getMainSearch() {
        return prefs.getString("mainsearch", "");
    }

    // 用户头像
    public void setUserHead(String userHead) {
        editor.putString("userHead", userHead);
        editor.commit();
    }

    // 默认头像
    public void setUserHeadDefault(String url) {
        editor.putString("userHeadDefalut", url);
        editor.commit();
    }

    public String getUserHeadDefault() {
        return prefs.getString("userHeadDefalut", "");
    }

    // 第三方账号绑定
    public void setBindState(boolean isBind) {
        editor.putBoolean("bindState", isBind);
        editor.commit();
    }

    public String getUserHead() {
        return prefs.getString("userHead", "");
    }

    // 用户简介
    public void setUserIntro(String describe) {
        editor.putString("userIntro", describe);
        editor.commit();
    }

    public String getUserIntro() {
        return prefs.getString("userIntro", "");
    }

    // 个人ID
    public void setIndividualId(String id) {
        editor.putString("individual_id", id);
        editor.commit();
    }

    // RongCloud Token
    public void setRongToken(String token) {
        editor.putString("rongToken", token);
        editor.commit();
    }

    public String getRongToken() {
        // Empty string when no token has been saved.
        return prefs.getString("rongToken", "");
    }

    // Access Token
    public void setAccessToken(String token) {
        editor.putString("access_token", token);
        editor.commit();
    }

    public String getAccessToken() {
        // Empty string when no access token has been saved, or after clear.
        return prefs.getString("access_token", "");
    }

    // Refresh Token
    public void setRefreshToken(String token) {
        editor.putString("refresh_token", token);
        editor.commit();
    }

    public String getRefreshToken() {
        // refreshAccessToken sends this value; it is replaced by the refresh token returned on
        // each successful refresh.
        return prefs.getString("refresh_token", "");
    }


    // User address
    public void setUserAddr(String Addr) {
        editor.putString("UserAddr", Addr);
        editor.commit();
    }

    // Config ID
    public void setConfigId(String configID) {
        editor.putString("configID", configID);
        editor.commit();
    }

    // file name
    public void setFileName(String fileName) {
        editor.putString("fileName", fileName);
        editor.commit();
    }

    public String getConfigId() {
        return prefs.getString("configID", "");
    }

    // Resource Url
    public void setResourceUrl(String url) {
        editor.putString("resource_url", url);
        editor.commit();
    }

    public void setAppPath(String key) {
        editor.putString("appPath", key);
        editor.commit();
    }

    public void setWithdrawCashMinimum(int withdrawCashMinimum) {
        editor.putInt("withdraw_cash_minimum", withdrawCashMinimum);
        editor.commit();
    }

    public String getAppPath() {
        return prefs.getString("appPath", "");
    }

    public void setUpdate(boolean isUpdate) {
        editor.putBoolean("isUpdate", isUpdate);
        editor.commit();
    }

    public void setSynch(boolean isSynch) {
        editor.putBoolean("isSynch", isSynch);
        editor.commit();
    }

    // 更新Access Token
    public void refreshAccessToken(final RefreshAccessTokenCallback callback) {
        // Form fields for an OAuth refresh_token grant request.
        Map<String, String> params = new HashMap<>();
        params.put("client_id", "");
        params.put("client_secret", "");
        params.put("refresh_token", getRefreshToken());
        params.put("grant_type", "refresh_token");
        UserRequestManager.requestOauthToken(context, params, new OkHttpResultCallback<Response, String>(context) {
            @Override
            public void onResponse2(Response response, String responseStr) {
                ResponseUtil responseUtil = new ResponseUtil(responseStr);
                // Any status below 400 is handled as success and goes on to read the JSON body.
                if (response.code() < 400) {
                    JSONObject json = responseUtil.getJson();
                    try {
                        // The access token is saved before refresh_token is read. If the body has
                        // access_token but no refresh_token, the new access token is already
                        // stored when the exception sends control to refreshError.
                        String newAccessToken = json.getString("access_token");
                        setAccessToken(newAccessToken);
                        // Replacing the stored refresh token means the next refreshAccessToken
                        // call sends this new value.
                        setRefreshToken(json.getString("refresh_token"));
                        LogUtil.logInfo(SharedPreferenceUtil.class.getSimpleName(), "refresh Access Token success!");
                        // The value passed back is read from prefs, so it is the token just
                        // committed.
                        callback.refreshFinished(getAccessToken());
                    } catch (JSONException e) {
                        LogUtil.logInfo(SharedPreferenceUtil.class.getSimpleName(), "refresh Access Token success! accessToken => " + responseStr);
                        // A body missing either token ends here; any access token saved before the
                        // failure stays stored.
                        callback.refreshError();
                    }
                } else {
                    LogUtil.logInfo(SharedPreferenceUtil.class.getSimpleName(), "refresh Access Token success! accessToken => " + responseStr);
                    // For status 400 or above, the stored tokens are left unchanged.
                    callback.refreshError();
                }
            }
        });
    }

    /**
     * Receives the refresh result: refreshFinished with the new access token, or refreshError when
     * the status is 400 or more or a token is missing from the body.
     */
    public interface RefreshAccessTokenCallback {
        void refreshFinished(String aceessToken);

        void refreshError();
    }
}
