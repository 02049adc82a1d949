/*
 * Keeps one record as a plain mutable object made of thirty String fields, a long createdAt and an
 * int vipType. Each field has a getter that returns it and a setter that overwrites it, with no
 * checks, conversion or side effects, so the object holds exactly what was last set.
 */
package cn.beldaria.familytree.mvp.model.zupu;

/**
 * The class declares no constructor, so the implicit no-argument one is used, and every field
 * keeps its Java default until its setter runs.
 */
public class ZupuNoticeEntity {

    /**
     * All thirty of these are Strings, including bornAt, time, rank and userLevel, so nothing here
     * parses or validates them. Each starts as null, and its getter returns null until the
     * matching setter has been called. Callers that need a date or a number must convert the value
     * themselves and handle null.
     */
    private String address, addressCode, avatar,
            bookName, bornAt, cardNumber, detail,
            dialingCode, familyName, gender, id,
            introduction, inviteId, merchantType,
            mobile, mobileAddress, name,
            occupation, origin, originAddress,
            originAddressCode, rank, seniority,
            tags, time, trulyName, url, userLevel, userVerifyPersonal, xcxOpenid;

    /**
     * createdAt is the only long. It defaults to 0, so a value of 0 looks the same as one that was
     * never set.
     */
    private long createdAt;

    /**
     * vipType is the only int and defaults to 0. Like createdAt, it cannot tell "never set" apart
     * from an explicit 0.
     */
    private int vipType;

    /**
     * The String getters return the stored reference. Strings are immutable, so a caller cannot
     * change the object's state through the returned value.
     */
    public String getAddress() {
        return address;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBornAt() {
        return bornAt;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * The return type is a primitive, so this never returns null. It returns 0 if setCreatedAt was
     * never called.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    public String getDetail() {
        return detail;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileAddress() {
        return mobileAddress;
    }

    public String getName() {
        return name;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOrigin() {
        return origin;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getOriginAddressCode() {
        return originAddressCode;
    }

    public String getRank() {
        return rank;
    }

    public String getSeniority() {
        return seniority;
    }

    public String getTags() {
        return tags;
    }

    public String getTime() {
        return time;
    }

    public String getTrulyName() {
        return trulyName;
    }

    public String getUrl() {
        return url;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserVerifyPersonal() {
        return userVerifyPersonal;
    }

    /**
     * The return type is a primitive int, so it yields 0 rather than null when unset.
     */
    public int getVipType() {
        return vipType;
    }

    public String getXcxOpenid() {
        return xcxOpenid;
    }

    /**
     * The String setters accept null and empty strings as given and replace any earlier value
     * without keeping it.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBornAt(String bornAt) {
        this.bornAt = bornAt;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Any long is accepted, including negative values, because no range check is made.
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileAddress(String mobileAddress) {
        this.mobileAddress = mobileAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public void setOriginAddressCode(String originAddressCode) {
        this.originAddressCode = originAddressCode;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrulyName(String trulyName) {
        this.trulyName = trulyName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserVerifyPersonal(String userVerifyPersonal) {
        this.userVerifyPersonal = userVerifyPersonal;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public void setXcxOpenid(String xcxOpenid) {
        this.xcxOpenid = xcxOpenid;
    }
}
