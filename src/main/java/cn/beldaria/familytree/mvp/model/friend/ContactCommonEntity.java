/*
 * Holds one contact record as plain mutable fields, with no logic beyond accessors and identity.
 * An instance is filled either all at once through the 36-argument constructor, which sets every
 * field, or field by field after the no-argument constructor. ContactNewEntity.convertEntity reads
 * it only through getters to build its own entity, turning several int codes into text or booleans
 * on the way. Equality and hashing look at the id string alone, so two records with the same id
 * compare equal even when every other field differs, and dbId plays no part in identity.
 */
package cn.beldaria.familytree.mvp.model.friend;

public class ContactCommonEntity {

    private String avatar;// 头像

    private String name;// 名字

    /**
     * Plain int code with no range check; ContactNewEntity copies it unchanged into its own vip.
     */
    private int vip;

    /**
     * Kept as an int here; the converter turns it into decimal text, so 1 becomes "1" and the
     * default 0 becomes "0".
     */
    private int identityAuthentication;

    private String initial;
    /**
     * Boxed Long so it can be null, which is what the no-argument constructor leaves; equals and
     * hashCode ignore it, so setting it never changes identity.
     */
    private Long dbId;
    /**
     * The only key of equals and hashCode: records with equal id strings are equal, and all
     * records whose id is null are equal to each other. Don't change it while the object sits in a
     * hash-based set or map, because its hash follows this value.
     */
    private String id;
    private String mobile;
    private String workAddressCode;
    private String homeAddressCode;
    private String lastSignInAt;
    private String occupation;
    /**
     * Read through both getTodayActive and isTodayActive, which return the same value.
     */
    private boolean todayActive;

    private String zongqin;
    private String applyRenmai;

    private String school;
    private String company;
    /**
     * The converter copies this into the other entity's job, not into its occupation.
     */
    private String position;

    private String sex;
    private String bornAt;
    private int totalScore;

    private String relationship;
    private String commonFriendNumber;
    private String address;
    /**
     * Int flag; the converter treats only exactly 1 as true, so 0, 2 or -1 all become false.
     */
    private int quickContact;
    private long lastUpdateTime;
    private String state;
    /**
     * Any non-null, non-empty value here makes the converted entity's isFamilyMaster true.
     */
    private String huizhang;
    private int clanAuth;
    private String seniority;
    private String shizu;
    private String tang;
    private int age;

    /**
     * One field backs two accessor pairs, getOriginAddress/getOriginalAddress and
     * setOriginAddress/setOriginalAddress.
     */
    private String originAddress;
    private String shengxiao;

    private String personalDynamicContent;

    /**
     * Parameter order differs from field declaration order, and many String parameters sit side by
     * side, so a swapped argument still compiles; for example name is 4th, avatar 7th and initial
     * 22nd. Every field is assigned, with no null or range checks.
     */
    public ContactCommonEntity(Long dbId, String id, String mobile, String name, String workAddressCode, String homeAddressCode, String avatar, String lastSignInAt, String occupation, boolean todayActive, String zongqin, String applyRenmai, String school, String company, String position, String sex, String bornAt, int totalScore, String relationship, String commonFriendNumber, String address, String initial, int identityAuthentication, int vip, int quickContact, long lastUpdateTime, String state, String huizhang, int clanAuth, String seniority, String shizu, String tang, int age, String originAddress, String shengxiao, String personalDynamicContent) {
        this.dbId = dbId;
        this.id = id;
        this.mobile = mobile;
        this.name = name;
        this.workAddressCode = workAddressCode;
        this.homeAddressCode = homeAddressCode;
        this.avatar = avatar;
        this.lastSignInAt = lastSignInAt;
        this.occupation = occupation;
        this.todayActive = todayActive;
        this.zongqin = zongqin;
        this.applyRenmai = applyRenmai;
        this.school = school;
        this.company = company;
        this.position = position;
        this.sex = sex;
        this.bornAt = bornAt;
        this.totalScore = totalScore;
        this.relationship = relationship;
        this.commonFriendNumber = commonFriendNumber;
        this.address = address;
        this.initial = initial;
        this.identityAuthentication = identityAuthentication;
        this.vip = vip;
        this.quickContact = quickContact;
        this.lastUpdateTime = lastUpdateTime;
        this.state = state;
        this.huizhang = huizhang;
        this.clanAuth = clanAuth;
        this.seniority = seniority;
        this.shizu = shizu;
        this.tang = tang;
        this.age = age;
        this.originAddress = originAddress;
        this.shengxiao = shengxiao;
        this.personalDynamicContent = personalDynamicContent;
    }

    public ContactCommonEntity() {
        // Only dbId is set explicitly; every other field keeps its Java default: 0 for numbers,
        // false for todayActive, null for strings.
        dbId = null;
    }

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getApplyRenmai() {
        return applyRenmai;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBornAt() {
        return bornAt;
    }

    public int getClanAuth() {
        return clanAuth;
    }

    public String getCommonFriendNumber() {
        return commonFriendNumber;
    }

    public String getCompany() {
        return company;
    }

    public Long getDbId() {
        return dbId;
    }

    public String getHomeAddressCode() {
        return homeAddressCode;
    }

    public String getHuizhang() {
        return huizhang;
    }

    public String getId() {
        return id;
    }

    public int getIdentityAuthentication() {
        return identityAuthentication;
    }

    public String getInitial() {
        return initial;
    }

    public String getLastSignInAt() {
        return lastSignInAt;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    /**
     * Alias of getOriginAddress, returning the same field; ContactNewEntity reads through this
     * name.
     */
    public String getOriginalAddress() {
        return originAddress;
    }

    public String getPersonalDynamicContent() {
        return personalDynamicContent;
    }

    public String getPosition() {
        return position;
    }

    public int getQuickContact() {
        return quickContact;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getSchool() {
        return school;
    }

    public String getSeniority() {
        return seniority;
    }

    public String getSex() {
        return sex;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public String getShizu() {
        return shizu;
    }

    public String getState() {
        return state;
    }

    public String getTang() {
        return tang;
    }

    /**
     * Same value as isTodayActive; both names read the one field.
     */
    public boolean getTodayActive() {
        return todayActive;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getVip() {
        return vip;
    }

    public String getWorkAddressCode() {
        return workAddressCode;
    }

    public String getZongqin() {
        return zongqin;
    }

    public boolean isTodayActive() {
        return todayActive;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setApplyRenmai(String applyRenmai) {
        this.applyRenmai = applyRenmai;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBornAt(String bornAt) {
        this.bornAt = bornAt;
    }

    public void setClanAuth(int clanAuth) {
        this.clanAuth = clanAuth;
    }

    public void setCommonFriendNumber(String commonFriendNumber) {
        this.commonFriendNumber = commonFriendNumber;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public void setHomeAddressCode(String homeAddressCode) {
        this.homeAddressCode = homeAddressCode;
    }

    public void setHuizhang(String huizhang) {
        this.huizhang = huizhang;
    }

    /**
     * Changes what this object is equal to and its hash code.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityAuthentication(int identityAuthentication) {
        this.identityAuthentication = identityAuthentication;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setLastSignInAt(String lastSignInAt) {
        this.lastSignInAt = lastSignInAt;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    /**
     * Writes the same field as setOriginAddress, so whichever of the two is called last wins.
     */
    public void setOriginalAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public void setPersonalDynamicContent(String personalDynamicContent) {
        this.personalDynamicContent = personalDynamicContent;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setQuickContact(int quickContact) {
        this.quickContact = quickContact;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public void setShizu(String shizu) {
        this.shizu = shizu;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTang(String tang) {
        this.tang = tang;
    }

    public void setTodayActive(boolean todayActive) {
        this.todayActive = todayActive;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setWorkAddressCode(String workAddressCode) {
        this.workAddressCode = workAddressCode;
    }

    public void setZongqin(String zongqin) {
        this.zongqin = zongqin;
    }

    /** One contact per server id: the contact list merges a sync into what it shows by equals. */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) is false; instances of any subclass also
        // pass the test and are compared by id alone. Objects.equals treats two null ids as equal.
        return o instanceof ContactCommonEntity && java.util.Objects.equals(id, ((ContactCommonEntity) o).id);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id; hashing only id keeps this consistent with
        // equals.
        return java.util.Objects.hashCode(id);
    }
}
