/*
 * Stores the signed-in user's profile and app settings through ZupuSharedPreferencesUtil, with a
 * getter and setter for each value. Each preference name is DESUtil.encrypt applied to a plain key
 * and is computed once as an instance field, so a value's getter and setter always use the same
 * stored key. The getters cast the Object from getValue to the type of the default they pass, so
 * each key must be written with that same type. A few methods derive values from several keys
 * (creator state, VIP status, gender label). getDeviceId creates and caches an id on first use.
 * resetUserData clears storage but writes the guide versions back.
 */
package cn.beldaria.familytree.constants;

import android.content.Context;
import android.text.TextUtils;

import cn.beldaria.common.utils.DESUtil;
import cn.beldaria.common.utils.DeviceIdUtil;
import cn.beldaria.familytree.utils.ZupuSharedPreferencesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SpConstant {
    /**
     * Created lazily by getInstance and then returned to every caller; the values themselves live
     * in preferences, not in this object.
     */
    private static SpConstant instance;

    private SpConstant() {
    }

    /**
     * The outer null test skips locking once the instance exists; the inner test, run under the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static SpConstant getInstance(Context context) {
        if (null == instance) {
            synchronized (ZupuSharedPreferencesUtil.class) {
                if (null == instance) {
                    instance = new SpConstant();
                }
            }
        }
        return instance;
    }

    /**
     * Key names are encrypted at construction, so the stored name depends on both the literal and
     * DESUtil; changing either points the accessors at a new, empty key, and the old value is no
     * longer read.
     */
    final private String isFirst = DESUtil.encrypt("isFirst");
    final private String isPrivacy = DESUtil.encrypt("isPrivacy");
    final private String userVerifyPersonal = DESUtil.encrypt("user_verify_personal");
    final private String userVipTime = DESUtil.encrypt("user_vip_time");
    final private String fwsPop = DESUtil.encrypt("fws_pop");

    /**
     * Unlike the typed accessors, getValue and putValue use the caller's key as given, without
     * encryption, and getValue casts to String, so they suit string values only.
     */
    public String getValue(String key) {
        return (String) ZupuSharedPreferencesUtil.getValue(key, "");
    }

    public void putValue(String key, String value) {
        ZupuSharedPreferencesUtil.putValue(key, value);
    }

    public void setIsFirst(boolean value) {
        ZupuSharedPreferencesUtil.putValue(isFirst, value);
    }

    /**
     * Defaults to true, so a fresh install reads as a first run until setIsFirst(false) is stored.
     */
    public boolean isFirst() {
        return (boolean) ZupuSharedPreferencesUtil.getValue(isFirst, true);
    }

    /**
     * No method here writes false; isPrivacy reads false until this has been called.
     */
    public void setPrivacyAccepted() {
        ZupuSharedPreferencesUtil.putValue(isPrivacy, true);
    }

    public boolean isPrivacy() {
        return (boolean) ZupuSharedPreferencesUtil.getValue(isPrivacy, false);
    }

    public String getUserVerifyPersonal() {
        return (String) ZupuSharedPreferencesUtil.getValue(userVerifyPersonal, "");
    }

    public void setUserVerifyPersonal(String params) {
        ZupuSharedPreferencesUtil.putValue(userVerifyPersonal, params);
    }

    /**
     * Holds the VIP expiry as text; getVipStatus parses it with the pattern yyyy-MM-dd HH:mm:ss
     * and treats an empty value as no expiry.
     */
    public String getUserVipTime() {
        return (String) ZupuSharedPreferencesUtil.getValue(userVipTime, "");
    }

    public void setUserVipTime(String time) {
        ZupuSharedPreferencesUtil.putValue(userVipTime, time);
    }

    public String getFwsPop() {
        return (String) ZupuSharedPreferencesUtil.getValue(fwsPop, "");
    }

    public void setFwsPop(String featureList) {
        ZupuSharedPreferencesUtil.putValue(fwsPop, featureList);
    }

    final private String edu = DESUtil.encrypt("edu");

    /**
     * Int values default to 0 when the key is absent; the cast needs the stored value to have been
     * written as an int, as setEdu does.
     */
    public int getEdu() {
        return (int) ZupuSharedPreferencesUtil.getValue(edu, 0);
    }

    public void setEdu(int edu) {
        ZupuSharedPreferencesUtil.putValue(this.edu, edu);
    }

    final private String userJob = DESUtil.encrypt("userjob");

    public String getUserJob() {
        return (String) ZupuSharedPreferencesUtil.getValue(userJob, "");
    }

    public void setUserJob(String userJob) {
        // The parameter shadows the key field, so this. is what picks the encrypted key; without
        // it the job text would become its own key.
        ZupuSharedPreferencesUtil.putValue(this.userJob, userJob);
    }

    final private String mainPageFunction = DESUtil.encrypt("mainPageFunction");

    public String getMainPageFunction() {
        return (String) ZupuSharedPreferencesUtil.getValue(mainPageFunction, "");
    }

    public void setMainPageFunction(String mainPageFunction) {
        ZupuSharedPreferencesUtil.putValue(this.mainPageFunction, mainPageFunction);
    }

    final private String experienceId = DESUtil.encrypt("experienceId");

    public String getExperienceId() {
        return (String) ZupuSharedPreferencesUtil.getValue(experienceId, "");
    }

    public void setExperienceId(String experienceId) {
        ZupuSharedPreferencesUtil.putValue(this.experienceId, experienceId);
    }

    final private String jobCode = DESUtil.encrypt("job");

    public int getJobCode() {
        return (int) ZupuSharedPreferencesUtil.getValue(jobCode, 0);
    }

    public void setJobCode(int job) {
        ZupuSharedPreferencesUtil.putValue(this.jobCode, job);
    }

    final private String softHeight = DESUtil.encrypt("softHeight");

    public int getSoftHeight() {
        return (int) ZupuSharedPreferencesUtil.getValue(softHeight, 0);
    }

    public void setSoftHeight(int softHeight) {
        ZupuSharedPreferencesUtil.putValue(this.softHeight, softHeight);
    }

    final private String musicStatus = DESUtil.encrypt("music_status");

    /**
     * Music counts as off until setMusicStatus(true) is stored.
     */
    public boolean isMusicOn() {
        return (boolean) ZupuSharedPreferencesUtil.getValue(this.musicStatus, false);
    }

    public void setMusicStatus(boolean musicStatus) {
        ZupuSharedPreferencesUtil.putValue(this.musicStatus, musicStatus);
    }

    final private String facilitator = DESUtil.encrypt("facilitator");
    // 0-非创建者， 1-创建者
    public int getFacilitator(int value) {
        return (int) ZupuSharedPreferencesUtil.getValue(facilitator, 0);
    }

    public void setFacilitator(int state) {
        ZupuSharedPreferencesUtil.putValue(facilitator, state);
    }

    final private String agency = DESUtil.encrypt("agency");
    // 0-非代办， 1-代办
    public int getAgency() {
        return (int) ZupuSharedPreferencesUtil.getValue(agency, 0);
    }

    public void setAgency(int state) {
        ZupuSharedPreferencesUtil.putValue(agency, state);
    }

    public int getFacilitatorState() {
        // Reads the creator flag directly and then the agency flag through getAgency; if either is
        // 1 the result is 1. Example: creator 0 and agency 1 give 1, both 0 give 0, and any other
        // number such as 2 in both also gives 0.
        int facilitator = (int) ZupuSharedPreferencesUtil.getValue(this.facilitator, 0);
        if (facilitator == 1) {
            // 创建者
            return 1;
        }
        if (getAgency() == 1) {
            // 代办者
            return 1;
        }
        // 普通成员
        return 0;
    }

    final private String surnameApplication = DESUtil.encrypt("surname_application");
    final private String surnameApplicationStatus = DESUtil.encrypt("surname_application_status");

    /**
     * The surname (国姓) application and its status ("accepted" once approved); "" when none is
     * stored.
     */
    public String getSurnameApplication() {
        return (String) ZupuSharedPreferencesUtil.getValue(this.surnameApplication, "");
    }

    public String getSurnameApplicationStatus() {
        return (String) ZupuSharedPreferencesUtil.getValue(this.surnameApplicationStatus, "");
    }

    final private String zupuUrl = DESUtil.encrypt("zupuurl");

    public String getZupuUrl() {
        return (String) ZupuSharedPreferencesUtil.getValue(this.zupuUrl, "");
    }

    public void setZupuUrl(String zupuUrl) {
        ZupuSharedPreferencesUtil.putValue(this.zupuUrl, zupuUrl);
    }

    final private String skin = DESUtil.encrypt("skin");

    public String getSkin() {
        return (String) ZupuSharedPreferencesUtil.getValue(this.skin, "");
    }

    public void setSkin(String skin) {
        ZupuSharedPreferencesUtil.putValue(this.skin, skin);
    }

    final private String jibaiUrl = DESUtil.encrypt("jibaiurl");

    public String getJibaiUrl() {
        return (String) ZupuSharedPreferencesUtil.getValue(this.jibaiUrl, "");
    }

    public void setJibaiUrl(String jibaiUrl) {
        ZupuSharedPreferencesUtil.putValue(this.jibaiUrl, jibaiUrl);
    }

    final private String isFirstPanorama = DESUtil.encrypt("isFirstPanorama");

    public boolean isFirstPanorama() {
        // Defaults to true until setFirstPanorama(false) is stored.
        return (boolean) ZupuSharedPreferencesUtil.getValue(this.isFirstPanorama, true);
    }

    public void setFirstPanorama(boolean value) {
        ZupuSharedPreferencesUtil.putValue(this.isFirstPanorama, value);
    }


    /**
     * This key holds only a boolean saying whether a pay password exists, not the password itself.
     */
    private final String payPassword = DESUtil.encrypt("paypwd");

    public void setPayPasswordSet(boolean isSet) {
        ZupuSharedPreferencesUtil.putValue(payPassword, isSet);
    }

    public boolean isPayPasswordSet() {
        return (boolean) ZupuSharedPreferencesUtil.getValue(payPassword, false);
    }

    final private String seniority = DESUtil.encrypt("senority");

    public String getSeniority() {
        return (String) ZupuSharedPreferencesUtil.getValue(seniority, "");
    }

    public void setSeniority(String generationLevel) {
        ZupuSharedPreferencesUtil.putValue(seniority, generationLevel);
    }

    final private String realName = DESUtil.encrypt("realName");

    public String getRealName() {
        return (String) ZupuSharedPreferencesUtil.getValue(realName, "");
    }

    public void setRealName(String realName) {
        ZupuSharedPreferencesUtil.putValue(this.realName, realName);
    }

    final private String mobile = DESUtil.encrypt("mobile");

    /**
     * The mobile number and its dialing code are kept under separate keys, each defaulting to the
     * empty string.
     */
    public String getMobile() {
        return (String) ZupuSharedPreferencesUtil.getValue(mobile, "");
    }

    public void setMobile(String mobile) {
        ZupuSharedPreferencesUtil.putValue(this.mobile, mobile);
    }

    final private String dialingCode = DESUtil.encrypt("dialingCode");

    public String getDialingCode() {
        return (String) ZupuSharedPreferencesUtil.getValue(this.dialingCode, "");
    }

    public void setDialingCode(String dialingCode) {
        ZupuSharedPreferencesUtil.putValue(this.dialingCode, dialingCode);
    }

    final private String lastLogin = DESUtil.encrypt("lastLogin");

    public String getLastLogin() {
        return (String) ZupuSharedPreferencesUtil.getValue(lastLogin, "");
    }

    public void setLastLogin(String lastLogin) {
        ZupuSharedPreferencesUtil.putValue(this.lastLogin, lastLogin);
    }

    final private String name = DESUtil.encrypt("name");

    public String getName() {
        return (String) ZupuSharedPreferencesUtil.getValue(name, "");
    }

    public void setName(String name) {
        ZupuSharedPreferencesUtil.putValue(this.name, name);
    }

    final private String familyName = DESUtil.encrypt("familyName");

    public String getFamilyName() {
        return (String) ZupuSharedPreferencesUtil.getValue(familyName, "");
    }

    public void setFamilyName(String familyName) {
        ZupuSharedPreferencesUtil.putValue(this.familyName, familyName);
    }

    final private String userId = DESUtil.encrypt("userId");

    public String getUserId() {
        return (String) ZupuSharedPreferencesUtil.getValue(userId, "");
    }

    public void setUserId(String id) {
        ZupuSharedPreferencesUtil.putValue(this.userId, id);
    }

    final private String zpNumber = DESUtil.encrypt("zpNumber");

    public String getZpNumber() {
        return (String) ZupuSharedPreferencesUtil.getValue(zpNumber, "");
    }

    public void setZpNumber(String zpNumber) {
        ZupuSharedPreferencesUtil.putValue(this.zpNumber, zpNumber);
    }

    final private String gender = DESUtil.encrypt("gender");

    /**
     * Maps the stored gender string: "male" gives 男, "female" gives 女, and anything else, such as
     * the empty default or a different case like "Male", gives the empty string. Each branch calls
     * getGender, so this can make up to two reads.
     */
    public String getGenderLabel() {
        if ("male".equals(getGender())) {
            return "男";
        } else if ("female".equals(getGender())) {
            return "女";
        } else {
            return "";
        }
    }

    public String getGender() {
        return (String) ZupuSharedPreferencesUtil.getValue(gender, "");
    }

    public void setGender(String gender) {
        ZupuSharedPreferencesUtil.putValue(this.gender, gender);
    }

    private final String guideVersion = DESUtil.encrypt("guideVersion");

    public int getGuideVersion() {
        return (int) ZupuSharedPreferencesUtil.getValue(guideVersion, 0);
    }

    public void setGuideVersion(int guideVersion) {
        ZupuSharedPreferencesUtil.putValue(this.guideVersion, guideVersion);
    }

    private final String albumBookGuideVersion = DESUtil.encrypt("albumBookGuideVersion");

    public int getAlbumBookGuideVersion() {
        return (int) ZupuSharedPreferencesUtil.getValue(albumBookGuideVersion, 0);
    }

    public void setAlbumBookGuideVersion(int albumBookGuideVersion) {
        ZupuSharedPreferencesUtil.putValue(this.albumBookGuideVersion, albumBookGuideVersion);
    }

    private final String albumBookModifyGuideVersion = DESUtil.encrypt("albumBookModifyGuideVersion");

    public int getAlbumBookModifyGuideVersion() {
        return (int) ZupuSharedPreferencesUtil.getValue(albumBookModifyGuideVersion, 0);
    }

    public void setAlbumBookModifyGuideVersion(int albumBookModifyGuideVersion) {
        ZupuSharedPreferencesUtil.putValue(this.albumBookModifyGuideVersion, albumBookModifyGuideVersion);
    }

    private final String vip = DESUtil.encrypt("vip");
    /*
     -1：非vip
      0：普通vip
      1：永久vip
      2：365vip 广东
     */
    public int getVip() {
        // An absent key yields 0. If the read or the int cast throws, for instance because the key
        // holds a value of another type, -1 is returned, the non-VIP code from the comment above.
        try {
            return (int) ZupuSharedPreferencesUtil.getValue(vip, 0);
        } catch (Exception e) {
            return -1;
        }
    }

    public void setVip(int vip) {
        ZupuSharedPreferencesUtil.putValue(this.vip, vip);
    }

    private final String bornAt = DESUtil.encrypt("born_at");

    public long getBornAt() {
        // Holds epoch milliseconds; 0 means no birth date is stored.
        return (long) ZupuSharedPreferencesUtil.getValue(bornAt, 0L);
    }

    public void setBornAt(Date date) {
        // A null date throws NullPointerException here, because getTime runs before anything is
        // stored.
        ZupuSharedPreferencesUtil.putValue(this.bornAt, date.getTime());
    }

    private final String diaryAt = DESUtil.encrypt("diary_at");

    public long getDiaryAt() {
        return (long) ZupuSharedPreferencesUtil.getValue(diaryAt, 0L);
    }

    public void setDiaryAt(long date) {
        // Stores the given long unchanged; 0 is the unset default.
        ZupuSharedPreferencesUtil.putValue(this.diaryAt, date);
    }

    private final String recommendPop = DESUtil.encrypt("recommend_pop");

    public long getRecommendPop() {
        // Written and read as a long; resetUserData's setRecommendPop(0) widens 0 to 0L through
        // the long parameter, so the cast here still holds.
        return (long) ZupuSharedPreferencesUtil.getValue(recommendPop, 0l);
    }

    public void setRecommendPop(long time) {
        ZupuSharedPreferencesUtil.putValue(recommendPop, time);
    }

    final private String originAddressCode = DESUtil.encrypt("origin_address_code");

    public String getOriginAddressCode() {
        return (String) ZupuSharedPreferencesUtil.getValue(originAddressCode, "");
    }

    public void setOriginAddressCode(String addressCode) {
        ZupuSharedPreferencesUtil.putValue(originAddressCode, addressCode);
    }

    final private String originAddress = DESUtil.encrypt("origin_address");

    public String getOriginAddress() {
        return (String) ZupuSharedPreferencesUtil.getValue(originAddress, "");
    }

    public void setOriginAddress(String address) {
        ZupuSharedPreferencesUtil.putValue(originAddress, address);
    }

    final private String addressCode = DESUtil.encrypt("address_code");

    public String getAddressCode() {
        return (String) ZupuSharedPreferencesUtil.getValue(addressCode, "");
    }

    public void setAddressCode(String addressCode) {
        ZupuSharedPreferencesUtil.putValue(this.addressCode, addressCode);
    }

    final private String address = DESUtil.encrypt("address");

    public String getAddress() {
        return (String) ZupuSharedPreferencesUtil.getValue(address, "");
    }

    public void setAddress(String address) {
        ZupuSharedPreferencesUtil.putValue(this.address, address);
    }

    final private String album = DESUtil.encrypt("album");

    public String getAlbum(String zpNumber) {
        // Albums are stored per family number: the key is the encrypted prefix with zpNumber
        // appended as plain text, so zpNumber "42" reads album + "42". An empty zpNumber uses the
        // bare prefix, and a null one appends "null".
        return (String) ZupuSharedPreferencesUtil.getValue(album + zpNumber, "");
    }

    public void setAlbum(String zpNumber, String album) {
        ZupuSharedPreferencesUtil.putValue(this.album + zpNumber, album);
    }

    final private String albumConfig = DESUtil.encrypt("albumConfig");

    public String getAlbumConfig(String config) {
        // Builds its key the same way as setAlbumConfig, prefix plus suffix, so config must equal
        // the zpNumber passed when writing.
        return (String) ZupuSharedPreferencesUtil.getValue(albumConfig + config, "");
    }

    public void setAlbumConfig(String zpNumber, String album) {
        ZupuSharedPreferencesUtil.putValue(this.albumConfig + zpNumber, album);
    }

    final private String school = DESUtil.encrypt("school");

    public String getSchool() {
        return (String) ZupuSharedPreferencesUtil.getValue(school, "");
    }

    public void setSchool(String school) {
        ZupuSharedPreferencesUtil.putValue(this.school, school);
    }

    final private String rank = DESUtil.encrypt("rank");

    public String getRank() {
        return (String) ZupuSharedPreferencesUtil.getValue(rank, "");
    }

    public void setRank(String rank) {
        ZupuSharedPreferencesUtil.putValue(this.rank, rank);
    }

    final private String company = DESUtil.encrypt("company");

    public String getCompany() {
        return (String) ZupuSharedPreferencesUtil.getValue(company, "");
    }

    public void setCompany(String company) {
        ZupuSharedPreferencesUtil.putValue(this.company, company);
    }

    final private String userHead = DESUtil.encrypt("userHead");

    public String getUserHead() {
        return (String) ZupuSharedPreferencesUtil.getValue(userHead, "");
    }

    public void setUserHead(String userHead) {
        ZupuSharedPreferencesUtil.putValue(this.userHead, userHead);
    }

    final private String userHeadDefault = DESUtil.encrypt("userHeadDefault");


    public String getUserHeadDefault() {
        return (String) ZupuSharedPreferencesUtil.getValue(userHeadDefault, "");
    }

    public void setUserHeadDefault(String userHeadDefault) {
        ZupuSharedPreferencesUtil.putValue(this.userHeadDefault, userHeadDefault);
    }

    final private String userIntro = DESUtil.encrypt("userIntro");

    public String getUserIntro() {
        return (String) ZupuSharedPreferencesUtil.getValue(userIntro, "");
    }

    public void setUserIntro(String userIntro) {
        ZupuSharedPreferencesUtil.putValue(this.userIntro, userIntro);
    }

    final private String userCompletion = DESUtil.encrypt("userCompletion");

    public int getUserCompletion() {
        return (int) ZupuSharedPreferencesUtil.getValue(this.userCompletion, 0);
    }

    public void setUserCompletion(int userCompletion) {
        ZupuSharedPreferencesUtil.putValue(this.userCompletion, userCompletion);
    }

    final private String accessToken = DESUtil.encrypt("access_token");

    /**
     * Defaults to the empty string; resetUserData writes the empty string back after clearing.
     */
    public String getAccessToken() {
        return (String) ZupuSharedPreferencesUtil.getValue(accessToken, "");
    }

    public void setAccessToken(String accessToken) {
        ZupuSharedPreferencesUtil.putValue(this.accessToken, accessToken);
    }

    final private String diary = DESUtil.encrypt("diary");

    public String getDiary() {
        return (String) ZupuSharedPreferencesUtil.getValue(diary, "");
    }

    public void setDiary(String diary) {
        ZupuSharedPreferencesUtil.putValue(this.diary, diary);
    }

    final private String textSize = DESUtil.encrypt("textSize");

    public boolean isTextSizeLarge() {
        return (boolean) ZupuSharedPreferencesUtil.getValue(this.textSize, false);
    }

    public void setTextSizeLarge(boolean textSizeLarge) {
        ZupuSharedPreferencesUtil.putValue(this.textSize, textSizeLarge);
    }

    final private String hasRemindChangeTextSize = DESUtil.encrypt("hasRemindChangeTextSize");

    public boolean isHasRemindChangeTextSize() {
        return (boolean) ZupuSharedPreferencesUtil.getValue(this.hasRemindChangeTextSize, false);
    }

    public void setHasRemindChangeTextSize(boolean hasRemindChangeTextSize) {
        ZupuSharedPreferencesUtil.putValue(this.hasRemindChangeTextSize, hasRemindChangeTextSize);
    }

    final private String zpGuide = DESUtil.encrypt("zp_guide");

    public boolean isZpGuide() {
        return (boolean) ZupuSharedPreferencesUtil.getValue(zpGuide, false);
    }

    public void setZpGuide(boolean zpGuide) {
        ZupuSharedPreferencesUtil.putValue(this.zpGuide, zpGuide);
    }

    final private String zupuDeviceId = DESUtil.encrypt("zupu_device_id");

    public String getDeviceId() {
        String zupuDeviceId = (String) ZupuSharedPreferencesUtil.getValue(this.zupuDeviceId, "");
        // If the stored id is empty, DeviceIdUtil generates one and it is saved, so later calls
        // return the same value. If generation throws, the trace is printed, nothing is stored and
        // the empty string is returned, so the next call tries again.
        if (TextUtils.isEmpty(zupuDeviceId)) {
            try {
                zupuDeviceId = DeviceIdUtil.getDeviceId();
                ZupuSharedPreferencesUtil.putValue(this.zupuDeviceId, zupuDeviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return zupuDeviceId;
    }

    final private String gxhglEnabled = DESUtil.encrypt("Gxhgl");

    public boolean isGxhglEnabled() {
        // Gxhgl defaults to false while Gxhgg below defaults to true, so the two switches start in
        // opposite states.
        return (boolean) ZupuSharedPreferencesUtil.getValue(gxhglEnabled, false);
    }

    public void setGxhglEnabled(boolean enabled) {
        ZupuSharedPreferencesUtil.putValue(gxhglEnabled, enabled);
    }

    final private String gxhggEnabled = DESUtil.encrypt("Gxhgg");

    public boolean isGxhggEnabled() {
        return (boolean) ZupuSharedPreferencesUtil.getValue(gxhggEnabled, true);
    }

    public void setGxhggEnabled(boolean enabled) {
        ZupuSharedPreferencesUtil.putValue(gxhggEnabled, enabled);
    }

    final private String autoWater = DESUtil.encrypt("autoWater");

    public int getAutoWater() {
        // Stored as an int, default 0; the setter writes any value it gets, with no range check.
        return (int) ZupuSharedPreferencesUtil.getValue(autoWater, 0);
    }

    public void setAutoWater(int value) {
        ZupuSharedPreferencesUtil.putValue(autoWater, value);
    }

    /**
     * 完善详细信息弹窗
     */
    final private String showNameInfo = DESUtil.encrypt("showNameInfo");


    /**
     * Whether the surname-circle GIF still plays on the next visit; it plays once, so the page
     * clears it after starting it.
     */
    final private String showFamilyGif = DESUtil.encrypt("showFamilyGif");

    public boolean isShowFamilyGif() {
        return (boolean) ZupuSharedPreferencesUtil.getValue(showFamilyGif, true);
    }

    public void setShowFamilyGif(boolean showFamilyGif) {
        ZupuSharedPreferencesUtil.putValue(this.showFamilyGif, showFamilyGif);
    }

    public boolean isShowNameInfo() {
        // Defaults to true; resetUserData also writes true after clearing, so the prompt shows
        // again after a reset.
        return (boolean) ZupuSharedPreferencesUtil.getValue(showNameInfo, true);
    }

    public void setShowNameInfo(boolean showNameInfo) {
        ZupuSharedPreferencesUtil.putValue(this.showNameInfo, showNameInfo);
    }

    // 会员到期后返回 -1，否则返回保存的会员类型
    public int getVipStatus() {
        // With no expiry stored, the saved VIP type is returned unchanged.
        String vipTime = getUserVipTime();
        if (TextUtils.isEmpty(vipTime)) {
            return getVip();
        }
        // A new formatter for each call, since SimpleDateFormat is not thread-safe; it parses in
        // the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        try {
            Long timeNow = dateFormat.parse(vipTime).getTime();
            // Strict comparison: at the exact expiry millisecond the user still counts as VIP.
            // Example: an expiry one second in the past gives -1, one second ahead gives getVip().
            if (System.currentTimeMillis() > timeNow) {
                return -1;
            } else {
                return getVip();
            }
        } catch (ParseException e) {
            // An expiry string that does not match the pattern is logged and ignored, so the saved
            // VIP type is returned, not -1.
            e.printStackTrace();
        }
        return getVip();
    }

    public void resetUserData() {
        // The three guide versions are read before clearAll so they can be written back once
        // storage is cleared.
        int guideVersion = getGuideVersion();
        int albumBookGuideVersion = getAlbumBookGuideVersion();
        int modifyGuideVersion = getAlbumBookModifyGuideVersion();
        clearAll();
        // After clearing, a few values are written back: an empty access token, the saved guide
        // versions, recommendPop as 0 and the name-info prompt as shown.
        setAccessToken("");
        setGuideVersion(guideVersion);
        setAlbumBookGuideVersion(albumBookGuideVersion);
        setAlbumBookModifyGuideVersion(modifyGuideVersion);
        setRecommendPop(0);
        setShowNameInfo(true);
    }

    public void clearAll() {
        // Unlike resetUserData, this writes nothing back after clearing.
        ZupuSharedPreferencesUtil.clearAll();
    }

    final private String showNameRecommend = DESUtil.encrypt("showNameRecommend");

    public boolean isShowNameRecommend() {
        // Defaults to true until setShowNameRecommend(false) is stored.
        return (boolean) ZupuSharedPreferencesUtil.getValue(showNameRecommend, true);
    }

    public void setShowNameRecommend(boolean show) {
        ZupuSharedPreferencesUtil.putValue(showNameRecommend, show);
    }

    final private String amountHidden = DESUtil.encrypt("amountHidden");

    public int getAmountHidden() {
        return (int) ZupuSharedPreferencesUtil.getValue(amountHidden, 0);
    }

}
