/*
 * Holds one person's birthday ranking row: next-birthday dates in two calendars, name, avatar,
 * gender, zodiac and constellation data, a days-until value and a friend source. Most members are
 * plain getter and setter pairs. setType also fills fromType with a Chinese label through
 * setFromType, so the label exists only after setType has been called. The twelve-argument
 * constructor writes type straight to the field. It leaves fromType, constellation, zodiac,
 * userId, gregorian, lunar, phoneId and friendId at null or 0.
 */
package cn.beldaria.familytree.entity;

import java.util.Date;

/**
 * 排行榜的数据实体
 */

public class RankEntity {
    /**
     * Date objects are stored by reference in both the constructor and the setters, so mutating a
     * Date after passing it in also changes this entity.
     */
    private Date gregorian_calendar;   //下次生日阳历时间
    private Date lunar_calendar;       //下次生日阴历时间
    private String name;               //姓名
    private String avatarUrl;          //头像url
    private String gender;             //性别
    private String constellationLetter;//星座首字母
    private String zodiacLetter;       //生肖首字母
    /**
     * The index fields sit beside the letter fields, but this class does not tie them together, so
     * the caller must keep each pair consistent.
     */
    private int constellationIndex;
    private int zodiacIndex;
    private int type;
    /**
     * A String rather than a number, so ordering rows by days means parsing it first; as text,
     * "10" sorts before "9".
     */
    private String nextDay;      //距离生日天数
    private boolean birthdayPassed;    //生日是否已过 true -> 已过
    /**
     * Public static and not final, so these can be reassigned; setFromType compares against the
     * literals 1, 2 and 3, not these fields, so reassigning them does not change the labels.
     */
    public static int FRIEND = 1;                //分别是：族谱好友
    public static int CONTACT = 2;               //通讯录好友
    public static int ALL = 3;                   //都是好友
    private String fromType;
    private String constellation;
    private String zodiac;
    private String userId;
    /**
     * String forms of the birthdays that nothing keeps in step with gregorian_calendar and
     * lunar_calendar; each must be set separately.
     */
    private String gregorian;
    private String lunar;
    private long phoneId;
    private long friendId;

    public String getGregorian() {
        return gregorian;
    }

    public void setGregorian(String gregorian) {
        this.gregorian = gregorian;
    }

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public long getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(long phoneId) {
        this.phoneId = phoneId;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public RankEntity() {
    }



    /**
     * Assigns type directly instead of calling setType, so getFromType returns null on an object
     * built here until setType is called.
     */
    public RankEntity(Date gregorian_calendar, Date lunar_calendar, String name, String avatarUrl, String gender, String constellationLetter, String zodiacLetter, int constellationIndex, int zodiacIndex, int type, String nextDay, boolean birthdayPassed) {
        this.gregorian_calendar = gregorian_calendar;
        this.lunar_calendar = lunar_calendar;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
        this.constellationLetter = constellationLetter;
        this.zodiacLetter = zodiacLetter;
        this.constellationIndex = constellationIndex;
        this.zodiacIndex = zodiacIndex;
        this.type = type;
        this.nextDay = nextDay;
        this.birthdayPassed = birthdayPassed;
    }

    public Date getGregorian_calendar() {
        return gregorian_calendar;
    }

    public void setGregorian_calendar(Date gregorian_calendar) {
        this.gregorian_calendar = gregorian_calendar;
    }

    public Date getLunar_calendar() {
        return lunar_calendar;
    }

    public void setLunar_calendar(Date lunar_calendar) {
        this.lunar_calendar = lunar_calendar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getConstellationLetter() {
        return constellationLetter;
    }

    public void setConstellationLetter(String constellationLetter) {
        this.constellationLetter = constellationLetter;
    }

    public String getZodiacLetter() {
        return zodiacLetter;
    }

    public void setZodiacLetter(String zodiacLetter) {
        this.zodiacLetter = zodiacLetter;
    }

    public int getConstellationIndex() {
        return constellationIndex;
    }

    public void setConstellationIndex(int constellationIndex) {
        this.constellationIndex = constellationIndex;
    }

    public int getZodiacIndex() {
        return zodiacIndex;
    }

    public void setZodiacIndex(int zodiacIndex) {
        this.zodiacIndex = zodiacIndex;
    }

    public int getType() {
        return type;
    }

    /**
     * Setting type also recomputes fromType. For a value other than 1, 2 or 3, fromType keeps what
     * it held before: setType(2) then setType(5) still leaves the contact label.
     */
    public void setType(int type) {
        this.type = type;
        setFromType(type);
    }

    public String getNextDay() {
        return nextDay;
    }

    public void setNextDay(String nextDay) {
        this.nextDay = nextDay;
    }

    public boolean isBirthdayPassed() {
        return birthdayPassed;
    }

    public void setBirthdayPassed(boolean birthdayPassed) {
        this.birthdayPassed = birthdayPassed;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getConstellation() {
        return constellation;
    }

    /**
     * Maps 1 to the family-tree-friend label, 2 to the contact label and 3 to both labels joined
     * by a Chinese comma. Any other value leaves fromType untouched.
     */
    private void setFromType(int type){
        if (type == 1){
            this.fromType = "族谱好友";
        }else if(type == 2){
            this.fromType = "通讯录好友";
        }else if (type == 3){
            this.fromType = "族谱好友，通讯录好友";
        }
    }

    public String getFromType() {
        return fromType;
    }
}
