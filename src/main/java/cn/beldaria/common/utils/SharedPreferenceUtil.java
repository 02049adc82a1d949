package cn.beldaria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用于获得Preference中保存的数据
 */
public class SharedPreferenceUtil {
    /**
     * 用于保存SharePreference的文件名
     */
    private static final String SP_SETTING = "MAP_SHARE_SETTING_TAG";
    /**
     * Every value lives in one private preferences file. String getters default to "", int getters
     * to 0, and each setter applies its change immediately.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Holds whichever context was passed first. Later getInstance calls ignore their argument
     * until logout resets this field.
     */
    private static SharedPreferenceUtil instance;
    private Context context;

    /**
     * 获得单例
     */
    public static SharedPreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferenceUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 退出,清除缓存(保留上次登录信息)
     */
    public void logout() {
        // Read before the wipe so the last login survives it. Everything else is removed, so flags
        // such as isFirst read true again and getDeviceId regenerates the id on its next call.
        String lastLogin = getLastLogin();
        editor.clear();
        editor.apply();
        // Written in a separate apply after the clear, so it lands in the emptied file.
        setLastLogin(lastLogin);
        // The next getInstance builds a fresh object with the context passed at that time.
        instance = null;
    }

    private SharedPreferenceUtil(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(SP_SETTING, Context.MODE_PRIVATE);
        // One editor is shared by all setters. apply() updates the in-memory values at once and
        // writes to disk in the background.
        editor = preferences.edit();
    }

    public void setIsFirst(boolean isFirst) {
        editor.putBoolean("isFirst", isFirst);
        editor.apply();
    }

    public void setUnZip(boolean unZip) {
        editor.putBoolean("isUnZip", unZip);
        editor.apply();
    }

    public boolean isUnZip() {
        return preferences.getBoolean("isUnZip", false);
    }

    public String getUserVerifyPersonal() {
        return preferences.getString("user_verify_personal", "");
    }

    public void setUserVerifyPersonal(String userVerify) {
        editor.putString("user_verify_personal", userVerify);
        editor.apply();
    }

    public String getUserVipTime() {
        return preferences.getString("user_vip_time", "");
    }

    public void setFormalName(String isFormal) {
        editor.putString("formalName", isFormal).apply();
    }

    public void setEdu(int eduid) {
        editor.putInt("edu", eduid).apply();
    }

    public int getEdu() {
        return preferences.getInt("edu", 0);
    }

    public void setUserjob(String userjob) {
        editor.putString("userjob", userjob).apply();
    }

    public String getUserjob() {
        return preferences.getString("userjob", "");
    }

    public void setExperienceId(String experienceId) {
        editor.putString("experienceId", experienceId).apply();
    }

    public String getExperienceId() {
        return preferences.getString("experienceId", "");
    }

    public void setJob(int job) {
        editor.putInt("job", job).apply();
    }

    public int getJob() {
        return preferences.getInt("job", 0);
    }

    public void setSoftHeight(int softHeight) {
        editor.putInt("softHeight", softHeight).apply();
    }

    public int getSoftHeight() {
        return preferences.getInt("softHeight", 0);
    }

    public void setUserVipTime(String user_vip_time) {
        editor.putString("user_vip_time", user_vip_time);
        editor.apply();
    }

    public void setMusicStatus(boolean state) {
        editor.putBoolean("music_status", state).apply();

    }

    public boolean isMusicStatus() {
        return preferences.getBoolean("music_status", false);
    }

    /**
     * Returns 1 if either "facilitator" or "agency" is stored as exactly 1. Any other stored
     * values, for example 2, give 0.
     */
    public int getFacilitatorStatus() {
        if (preferences.getInt("facilitator", 0) == 1) {
            return 1;
        }
        if (getAgency() == 1) {
            return 1;
        }
        return 0;
    }

    public int getFacilitator(int defaultValue) {
        return preferences.getInt("facilitator", defaultValue);
    }

    public void setFacilitator(int facilitator) {
        editor.putInt("facilitator", facilitator);
        editor.apply();
    }

    public void setAgency(int agency) {
        editor.putInt("agency", agency);
        editor.apply();
    }

    public void setDymaicAccount(int dymaic_account) {
        editor.putInt("dymaiccount", dymaic_account);
        editor.apply();
    }

    public void setQiandao(int qiandao) {
        editor.putInt("qiandao", qiandao);
        editor.apply();
    }

    public int getQiandao() {
        return preferences.getInt("qiandao", 0);
    }

    public int getAgency() {
        return preferences.getInt("agency", 0);
    }


    public String getOrder() {
        return preferences.getString("order", "");
    }

    public void setZupuUrl(String zupuUrl) {
        editor.putString("zupuurl", zupuUrl);
        editor.apply();
    }

    public String getZupuUrl() {
        return preferences.getString("zupuurl", "");
    }

    public void setSkin(String skin) {
        editor.putString("skin", skin);
        editor.apply();
    }

    public String getSkin() {
        return preferences.getString("skin", "");
    }

    public void setJibaiUrl(String jibaiUrl) {
        editor.putString("jibaiurl", jibaiUrl);
        editor.apply();
    }

    public String getJibaiUrl() {
        return preferences.getString("jibaiurl", "");
    }

    public boolean isFirst() {
        // Defaults to true, so an empty store, including one wiped by logout, counts as a first
        // run.
        return preferences.getBoolean("isFirst", true);
    }

    public boolean isFirstPanorama() {
        return preferences.getBoolean("isFirstPanorama", true);
    }

    public void setFirstPanorama(boolean is) {
        editor.putBoolean("isFirstPanorama", is);
        editor.apply();
    }

    public void setChuanmenVisible(boolean is) {
        editor.putBoolean("chuanmen_visiable", is);
        editor.apply();
    }

    public boolean isChuanmenVisible() {
        return preferences.getBoolean("chuanmen_visiable", false);
    }

    /**
     * 是否设置支付密码
     */
    public void setPayPwd(boolean is) {
        editor.putBoolean("paypwd", is);
        editor.apply();
    }

    public boolean isPayPwd() {
        return preferences.getBoolean("paypwd", false);
    }

    public void setAppState(boolean state) {
        editor.putBoolean("isAppState", state);
        editor.apply();
    }

    public void setGenealogyId(String genealogyId) {
        editor.putString("genealogyId", genealogyId);
        editor.apply();
    }

    public String getGenealogyId() {
        return preferences.getString("genealogyId", "");
    }

    public void setRootId(String rootId) {
        editor.putString("rootId", rootId);
        editor.apply();
    }

    public void setSenority(String senority) {
        editor.putString("senority", senority);
        editor.apply();
    }

    public String getSenority() {
        return preferences.getString("senority", "");
    }

    /*****
     * 真实姓名
     ****/
    public void setRealName(String realName) {
        editor.putString("realName", realName);
        editor.apply();
    }

    public String getRealName() {
        return preferences.getString("realName", "");
    }

    public String getRootId() {
        return preferences.getString("rootId", "");
    }

    public void setMobile(String mobile) {
        editor.putString("mobile", mobile);
        editor.apply();
    }

    public void setDialingCode(String dialingCode) {
        editor.putString("dialingCode", dialingCode);
        editor.apply();
    }

    public String getDialingCode() {
        return preferences.getString("dialingCode", "");
    }

    public String getMobile() {
        return preferences.getString("mobile", "");
    }

    public String getLastLogin() {
        return preferences.getString("lastLogin", "");
    }

    public void setLastLogin(String lastLogin) {
        editor.putString("lastLogin", lastLogin);
        editor.apply();
    }

    public void setIdentity(int identity) {
        editor.putInt("identity", identity);
        editor.apply();
    }

    public void setName(String realName) {
        editor.putString("name", realName);
        editor.apply();
    }

    public String getName() {
        return preferences.getString("name", "");
    }

    public void setFamilyName(String familyName) {
        editor.putString("familyName", familyName);
        editor.apply();
    }

    public String getFamilyName() {
        return preferences.getString("familyName", "");
    }

    public void setNameDefault(String nameDefault) {
        // The stored key spelling differs from the method name. It must stay unchanged, because
        // values already saved are read back under it.
        editor.putString("nameDefult", nameDefault);
        editor.apply();
    }

    public void setUserId(String userId) {
        editor.putString("userID", userId);
        editor.apply();
    }

    public String getUserId() {
        return preferences.getString("userID", "");
    }

    public void setZpNumber(String zpNumber) {
        editor.putString("zpNumber", zpNumber);
        editor.apply();

    }

    public String getZpNumber() {
        return preferences.getString("zpNumber", "");
    }

    public String getGender() {
        return preferences.getString("gender", "");
    }

    public void setGender(String gender) {
        editor.putString("gender", gender);
        editor.apply();

    }

    public void setZpLastSignInDay(int zpLastSignInDay) {
        editor.putInt("zpLastSignInDay", zpLastSignInDay);
        editor.apply();
    }

    public int getZpLastSignInDay() {
        return preferences.getInt("zpLastSignInDay", 0);
    }

    public void setPopnum(int num) {
        editor.putInt("popnum", num);
        editor.apply();
    }

    public void setCount(int num) {
        editor.putInt("count", num);
        editor.apply();
    }

    public void setVip(int Vip) {
        editor.putInt("vip", Vip);
        editor.apply();
    }

    /*****
     * 获取VIP会员状态, -1 会员过期
     ****/
    public int getVipState() {
        // Returns -1 once the stored expiry time has passed. An empty or unparseable expiry falls
        // back to the stored vip value.
        String userVipTime = getUserVipTime();
        if (!TextUtils.isEmpty(userVipTime)) {
            // Parsed in the device's default time zone. A value without the time part, such as a
            // bare year-month-day, fails to parse and falls back to getVip().
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = new Date();
            try {
                Long aLong = simpleDateFormat.parse(userVipTime).getTime();
                return System.currentTimeMillis() > aLong ? -1 : getVip();
            } catch (ParseException e) {
                e.printStackTrace();
                return getVip();
            }
        } else {
            return getVip();
        }
    }

    public int getVip() {
        // Returns -1 if "vip" holds a non-int value. getVipState also uses -1 to signal an expired
        // membership.
        try {
            return preferences.getInt("vip", 0);
        } catch (Exception e) {
            return -1;
        }
    }


    public String getGenderText() {
        // Only the exact strings "male" and "female" map to a label. Any other or missing gender
        // gives "".
        if ("male".equals(getGender())) {
            return "男";
        } else if ("female".equals(getGender())) {
            return "女";
        }

        return "";
    }

    public long getBornAt() {
        return preferences.getLong("born_at", 0);
    }

    /**
     * bornAt must be non-null. It is stored as epoch milliseconds, and getBornAt reads 0 when it
     * was never set.
     */
    public void setBornAt(Date bornAt) {
        editor.putLong("born_at", bornAt.getTime());
        editor.apply();
    }

    public String getOriginAddressCode() {
        return preferences.getString("origin_address_code", "");
    }

    public void setOriginAddressCode(String originAddressCode) {
        editor.putString("origin_address_code", originAddressCode);
        editor.apply();
    }

    public String getOriginAddress() {
        return preferences.getString("origin_address", "");
    }

    public void setOriginAddress(String originAddress) {
        editor.putString("origin_address", originAddress);
        editor.apply();
    }

    public String getAddressCode() {
        return preferences.getString("address_code", "");
    }

    public void setAddressCode(String addressCode) {
        editor.putString("address_code", addressCode);
        editor.apply();
    }

    public String getAddress() {
        return preferences.getString("address", "");
    }

    public void setAddress(String address) {
        editor.putString("address", address);
        editor.apply();
    }

    public String getSchool() {
        return preferences.getString("school", "");
    }

    public void setSchool(String school) {
        editor.putString("school", school);
        editor.apply();
    }

    public void setRank(String rank) {
        editor.putString("rank", rank);
        editor.apply();
    }

    public String getRank() {
        return preferences.getString("rank", "");
    }

    public String getCompany() {
        return preferences.getString("company", "");
    }

    public void setCompany(String company) {
        editor.putString("company", company);
        editor.apply();
    }

    public String getUserDialing() {
        return preferences.getString("userDialing", "");
    }

    public void setUserHead(String head) {
        editor.putString("userHead", head);
        editor.apply();
    }

    public void setUserHeadDefault(String userHeadDefault) {
        // The key spelling must stay as stored, or values saved under it are no longer found.
        editor.putString("userHeadDefalut", userHeadDefault);
        editor.apply();
    }

    public String getUserHeadDefault() {
        return preferences.getString("userHeadDefalut", "");
    }

    public String getUserHead() {
        return preferences.getString("userHead", "");
    }

    public void setUserIntro(String intro) {
        editor.putString("userIntro", intro);
        editor.apply();
    }

    public String getUserIntro() {
        return preferences.getString("userIntro", "");
    }

    public void setIndividualId(String individualId) {
        editor.putString("individual_id", individualId);
        editor.apply();
    }

    public String getIndividualId() {
        return preferences.getString("individual_id", "");
    }

    public String getRongToken() {
        return preferences.getString("rongToken", "");
    }

    public void setAccessToken(String accessToken) {
        editor.putString("access_token", accessToken);
        editor.apply();
    }

    public String getAccessToken() {
        return preferences.getString("access_token", "");
    }

    public void setRefreshToken(String refreshToken) {
        editor.putString("refresh_token", refreshToken);
        editor.apply();
    }

    /**
     * Shares the same file as the named keys. Passing a key such as "userID" reads or overwrites
     * that field directly.
     */
    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setUpdate(boolean isUpdate) {
        editor.putBoolean("isUpdate", isUpdate);
        editor.apply();
    }

    public void setHomeGuide(boolean is) {
        editor.putBoolean("homeguide", is);
        editor.apply();
    }

    public boolean isHomeGuide() {
        return preferences.getBoolean("homeguide", false);
    }

    public void setFamilyGuide(boolean is) {
        editor.putBoolean("familyguide", is);
        editor.apply();
    }

    public boolean isFamilyGuide() {
        return preferences.getBoolean("familyguide", false);
    }

    public void setFcHome(boolean fcHome) {
        editor.putBoolean("fchome", fcHome);
        editor.apply();
    }

    public boolean isFirstBigFamilyClan() {
        return preferences.getBoolean("FirstBigFamilyClan", true);
    }

    public void setFirstBigFamilyClan(boolean is) {
        editor.putBoolean("FirstBigFamilyClan", is);
        editor.apply();
    }

    /**
     * 广告弹框
     */
    public boolean isAdNotice() {
        return preferences.getBoolean("adNotice", true);
    }

    public void setAdNotice(boolean is) {
        editor.putBoolean("adNotice", is);
        editor.apply();
    }

    /**
     * 是否首次进入家族树游戏
     */
    public boolean isFirstTreeGame() {
        return preferences.getBoolean("firstTreeGame", true);
    }

    public void setFirstTreeGame(boolean is) {
        editor.putBoolean("firstTreeGame", is);
        editor.apply();
    }

    public void setFcDetail(boolean fcDetail) {
        editor.putBoolean("fcdetail", fcDetail);
        editor.apply();
    }

    public boolean isZpGuide() {
        return preferences.getBoolean("zp_guide", false);
    }

    public void setZpGuide(boolean has) {
        editor.putBoolean("zp_guide", has);
        editor.apply();
    }

    /****
     * 保存首页底部导航
     * */
    public void setTabs(String is) {
        editor.putString("tabs", is);
        editor.apply();
    }

    public String getTabs() {
        return preferences.getString("tabs", "");
    }

    public String getDeviceId() {
        // The id is cached after the first lookup that does not throw. If DeviceIdUtil.getDeviceId
        // throws, "" is returned and nothing is stored, so the next call tries again.
        String sn = preferences.getString("zupu_device_id", "");
        if (TextUtils.isEmpty(sn)) {
            try {
                sn = DeviceIdUtil.getDeviceId(context);
                editor.putString("zupu_device_id", sn);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sn;
    }

}
