/*
 * Plain mutable bean for a friend record: twenty private fields with a getter and setter each,
 * plus a no-argument constructor and one that fills every field at once. It holds no logic beyond
 * storage. The only overlap is setAvatar, which writes the same field as setAvatarUrl.
 */
package cn.beldaria.familytree.db.bean;

public class Friend {

    private String avatarUrl;
    /**
     * Date and time are stored as separate Strings, and nothing here parses or checks their
     * format.
     */
    private String bornDate;
    private String bornTime;
    /**
     * Dialing code, mobile and number are kept as separate Strings; the bean neither joins nor
     * checks them.
     */
    private String dialingCode;
    private String gender;
    /**
     * A primitive long, so it is never null and stays 0 until set.
     */
    private long id;
    private String individualId;
    private String introduction;
    private String mobile;
    private String name;
    private String neoId;
    private String number;
    private String ownerId;
    private String pinyin;
    private String remarksName;
    private String sortLetters;
    private boolean userVerifyPersonal;
    private boolean userVerifyPublic;
    private String userVerifyPublicDescription;
    private boolean vip;

    /**
     * Leaves every String field null, id at 0 and the four flags false.
     */
    public Friend() {
    }

    /**
     * Used by FriendDao when reading a row; the arguments follow the column order.
     */
    public Friend(long id, String ownerId, String neoId, String name, String pinyin, String remarksName, String mobile, String dialingCode, String number, String gender, String bornDate, String bornTime, String introduction, String individualId, String sortLetters, String avatarUrl, boolean vip, boolean userVerifyPublic, String userVerifyPublicDescription, boolean userVerifyPersonal) {
        // The parameter order differs from the field order above, and sixteen of the twenty
        // parameters are Strings, so two swapped arguments still compile. Match callers by
        // position against this list, where the three booleans come as vip, userVerifyPublic and
        // userVerifyPersonal, with the description String between the last two.
        this.id = id;
        this.ownerId = ownerId;
        this.neoId = neoId;
        this.name = name;
        this.pinyin = pinyin;
        this.remarksName = remarksName;
        this.mobile = mobile;
        this.dialingCode = dialingCode;
        this.number = number;
        this.gender = gender;
        this.bornDate = bornDate;
        this.bornTime = bornTime;
        this.introduction = introduction;
        this.individualId = individualId;
        this.sortLetters = sortLetters;
        this.avatarUrl = avatarUrl;
        this.vip = vip;
        this.userVerifyPublic = userVerifyPublic;
        this.userVerifyPublicDescription = userVerifyPublicDescription;
        this.userVerifyPersonal = userVerifyPersonal;
    }

    /**
     * Returns whatever setAvatarUrl or setAvatar stored last.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Like every setter here, it stores the value as given, with no null or format check.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * The avatar is the avatar URL: same field as setAvatarUrl.
     */
    public void setAvatar(String avatar) {
        this.avatarUrl = avatar;
    }

    public String getBornDate() {
        return bornDate;
    }

    public void setBornDate(String bornDate) {
        this.bornDate = bornDate;
    }

    public String getBornTime() {
        return bornTime;
    }

    public void setBornTime(String bornTime) {
        this.bornTime = bornTime;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns 0 for a bean whose id was never set.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIndividualId() {
        return individualId;
    }

    public void setIndividualId(String individualId) {
        this.individualId = individualId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNeoId() {
        return neoId;
    }

    public void setNeoId(String neoId) {
        this.neoId = neoId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getRemarksName() {
        return remarksName;
    }

    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isUserVerifyPersonal() {
        return userVerifyPersonal;
    }

    public void setUserVerifyPersonal(boolean userVerifyPersonal) {
        this.userVerifyPersonal = userVerifyPersonal;
    }

    public boolean isUserVerifyPublic() {
        return userVerifyPublic;
    }

    public void setUserVerifyPublic(boolean userVerifyPublic) {
        this.userVerifyPublic = userVerifyPublic;
    }

    public String getUserVerifyPublicDescription() {
        return userVerifyPublicDescription;
    }

    public void setUserVerifyPublicDescription(String userVerifyPublicDescription) {
        this.userVerifyPublicDescription = userVerifyPublicDescription;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
