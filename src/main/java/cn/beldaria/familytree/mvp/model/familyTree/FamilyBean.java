/*
 * Models one person in a family tree. It holds identity and contact fields, dates, names, links to
 * parents and partner by id, several int flags, and two object links, a children list and a
 * spouse, that let FamilyBean values nest into a tree. The no-arg constructor leaves every field
 * at its default, and the long constructor copies 44 values but never children or spouse, so those
 * are attached afterwards through setChildren and setSpouse. Neither constructor takes isSelect or
 * selfFlag, which start at false and 0, and every other method only stores or returns a field.
 */
package cn.beldaria.familytree.mvp.model.familyTree;

import java.util.List;

public class FamilyBean{
    /**
     * dbId is a boxed Long, so it can be null; the no-arg constructor leaves it null and getDbId
     * returns that null, so unboxing the result into a long throws NullPointerException.
     */
    private Long dbId;

    /**
     * id, userId, uuid, fatherId, motherId, partnerId and creatorId are all Strings. Parent and
     * partner links are held here as ids, apart from the spouse and children objects, and no
     * setter keeps partnerId equal to the spouse's id.
     */
    private String id;
    private String showleaf;
    private String alive;
    private String gender;
    private String idCard;
    private String creatorId;
    private String updateAt;
    /**
     * adress and address are two separate fields with their own accessors and constructor
     * parameters; setting one never changes the other.
     */
    private String adress;
    private String uuid;
    private String idAddress;
    private String bornAt;
    /**
     * createdAt is an int while updateAt, bornAt and diedAt are Strings, so the dates here are not
     * held in a single type.
     */
    private int createdAt;
    private String birthdayType;
    private String school;
    private int educationLevel;
    private String familyName;
    private String donation;
    private String company;
    private String tombAddress;
    private String introduction;
    private boolean keyNode;
    private String address;
    private String deprecatedName;
    private String avatar;
    private String diedAt;
    private String userId;
    private String posthumousName;
    private String fatherRelationship;
    private String name;
    private String formalName;
    private String mobile;
    private String motherId;
    private String fatherId;
    private String partnerId;
    private int ranking;
    private String seniority;
    private int position;
    /**
     * isFriend, register and the hasPhoto, hasDynamic and hasRemind flags are ints, not booleans,
     * so any int can be stored; nothing here limits them to 0 and 1.
     */
    private int isFriend;
    private int register;
    private int hasPhoto;
    private int hasDynamic;
    private int hasRemind;
    private boolean isBirthday;
    /**
     * children starts null, not empty, and neither constructor sets it, so code that walks the
     * tree must check for null before iterating.
     */
    private List<FamilyBean> children;
    /**
     * spouse is a full FamilyBean, so it may itself carry children and a spouse, and nothing stops
     * two beans from pointing at each other.
     */
    private FamilyBean spouse;
    /**
     * isSelect and selfFlag get these values from their initializers and are assigned the same
     * values again in both constructors, so a new object always starts with false and 0.
     */
    private boolean isSelect=false;
    private int selfFlag=0;

    public String getAddress() {
        return address;
    }

    public String getAdress() {
        return adress;
    }

    public String getAlive() {
        return alive;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthdayType() {
        return birthdayType;
    }

    public String getBornAt() {
        return bornAt;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it changes this node's
     * children.
     */
    public List<FamilyBean> getChildren() {
        return children;
    }

    public String getCompany() {
        return company;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public Long getDbId() {
        return dbId;
    }

    public String getDeprecatedName() {
        return deprecatedName;
    }

    public String getDiedAt() {
        return diedAt;
    }

    public String getDonation() {
        return donation;
    }

    public int getEducationLevel() {
        return educationLevel;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFatherId() {
        return fatherId;
    }

    public String getFatherRelationship() {
        return fatherRelationship;
    }

    public String getFormalName() {
        return formalName;
    }

    public String getGender() {
        return gender;
    }

    public int getHasDynamic() {
        return hasDynamic;
    }

    public int getHasPhoto() {
        return hasPhoto;
    }

    public int getHasRemind() {
        return hasRemind;
    }

    public String getId() {
        return id;
    }

    public String getIdAddress() {
        return idAddress;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * getIsBirthday and isBirthday return the same field, and setIsBirthday and setBirthday both
     * write it, so the value stays the same whichever name a caller or library uses; the last
     * write wins.
     */
    public boolean getIsBirthday() {
        return isBirthday;
    }

    public int getIsFriend() {
        return isFriend;
    }

    /**
     * getKeyNode and isKeyNode likewise both return keyNode, while setKeyNode is the only setter.
     */
    public boolean getKeyNode() {
        return keyNode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMotherId() {
        return motherId;
    }

    public String getName() {
        return name;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public int getPosition() {
        return position;
    }

    public String getPosthumousName() {
        return posthumousName;
    }

    public int getRanking() {
        return ranking;
    }

    public int getRegister() {
        return register;
    }

    public String getSchool() {
        return school;
    }

    public int getSelfFlag() {
        return selfFlag;
    }

    public String getSeniority() {
        return seniority;
    }

    public String getShowleaf() {
        return showleaf;
    }

    public FamilyBean getSpouse() {
        return spouse;
    }

    public String getTombAddress() {
        return tombAddress;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isBirthday() {
        return isBirthday;
    }

    public boolean isKeyNode() {
        return keyNode;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public void setAlive(String alive) {
        this.alive = alive;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(boolean birthday) {
        isBirthday = birthday;
    }

    public void setBirthdayType(String birthdayType) {
        this.birthdayType = birthdayType;
    }

    public void setBornAt(String bornAt) {
        this.bornAt = bornAt;
    }

    public void setChildren(List<FamilyBean> children) {
        this.children = children;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public void setDeprecatedName(String deprecatedName) {
        this.deprecatedName = deprecatedName;
    }

    public void setDiedAt(String diedAt) {
        this.diedAt = diedAt;
    }

    public void setDonation(String donation) {
        this.donation = donation;
    }

    public void setEducationLevel(int educationLevel) {
        this.educationLevel = educationLevel;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }

    public void setFatherRelationship(String fatherRelationship) {
        this.fatherRelationship = fatherRelationship;
    }

    public void setFormalName(String formalName) {
        this.formalName = formalName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasDynamic(int hasDynamic) {
        this.hasDynamic = hasDynamic;
    }

    public void setHasPhoto(int hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public void setHasRemind(int hasRemind) {
        this.hasRemind = hasRemind;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdAddress(String idAddress) {
        this.idAddress = idAddress;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsBirthday(boolean birthday) {
        isBirthday = birthday;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public void setKeyNode(boolean keyNode) {
        this.keyNode = keyNode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMotherId(String motherId) {
        this.motherId = motherId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPosthumousName(String posthumousName) {
        this.posthumousName = posthumousName;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRegister(int register) {
        this.register = register;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelfFlag(int selfFlag) {
        this.selfFlag = selfFlag;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public void setShowleaf(String showleaf) {
        this.showleaf = showleaf;
    }

    public void setSpouse(FamilyBean spouse) {
        this.spouse = spouse;
    }

    public void setTombAddress(String tombAddress) {
        this.tombAddress = tombAddress;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Prints most fields but leaves out dbId, ranking, position, seniority, the hasPhoto,
        // hasDynamic and hasRemind flags, isBirthday, selfFlag and children. For spouse it prints
        // the result of spouse==null, so spouse=true means no spouse is set and spouse=false means
        // one is; this keeps toString from descending into the spouse or the children.
        return "FamilyBean{" +
                "id='" + id + '\'' +
                ", showleaf='" + showleaf + '\'' +
                ", alive='" + alive + '\'' +
                ", gender='" + gender + '\'' +
                ", idCard='" + idCard + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", updateAt='" + updateAt + '\'' +
                ", adress='" + adress + '\'' +
                ", uuid='" + uuid + '\'' +
                ", idAddress='" + idAddress + '\'' +
                ", bornAt='" + bornAt + '\'' +
                ", createdAt=" + createdAt +
                ", birthdayType='" + birthdayType + '\'' +
                ", school='" + school + '\'' +
                ", educationLevel=" + educationLevel +
                ", familyName='" + familyName + '\'' +
                ", donation='" + donation + '\'' +
                ", company='" + company + '\'' +
                ", tombAddress='" + tombAddress + '\'' +
                ", introduction='" + introduction + '\'' +
                ", keyNode=" + keyNode +
                ", address='" + address + '\'' +
                ", deprecatedName='" + deprecatedName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", diedAt='" + diedAt + '\'' +
                ", userId='" + userId + '\'' +
                ", posthumousName='" + posthumousName + '\'' +
                ", fatherRelationship='" + fatherRelationship + '\'' +
                ", name='" + name + '\'' +
                ", formalName='" + formalName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", motherId='" + motherId + '\'' +
                ", fatherId='" + fatherId + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", isFriend=" + isFriend +
                ", register=" + register +
                ", isSelect=" + isSelect +
                ", spouse=" + (spouse==null) +
                '}';
    }

    /**
     * Parameters come in a different order from the field declarations: here ranking, position and
     * seniority sit between name and formalName, while the fields declare formalName and mobile
     * first. Most parameters are Strings, so passing two in the wrong order still compiles and
     * silently swaps the values; callers must follow the parameter list, not the field list.
     */
    public FamilyBean(Long dbId, String id, String showleaf, String alive, String gender,
                      String idCard, String creatorId, String updateAt, String adress, String uuid,
                      String idAddress, String bornAt, int createdAt, String birthdayType,
                      String school, int educationLevel, String familyName, String donation,
                      String company, String tombAddress, String introduction, boolean keyNode,
                      String address, String deprecatedName, String avatar, String diedAt,
                      String userId, String posthumousName, String fatherRelationship, String name,
                      int ranking, int position, String seniority, String formalName, String mobile,
                      String motherId, String fatherId, String partnerId, int isFriend, int register, int hasPhoto, int hasDynamic, int hasRemind, boolean isBirthday) {
        this.isSelect = false;
        this.selfFlag=0;
        this.dbId = dbId;
        this.id = id;
        this.showleaf = showleaf;
        this.alive = alive;
        this.gender = gender;
        this.idCard = idCard;
        this.creatorId = creatorId;
        this.updateAt = updateAt;
        this.adress = adress;
        this.uuid = uuid;
        this.idAddress = idAddress;
        this.bornAt = bornAt;
        this.createdAt = createdAt;
        this.birthdayType = birthdayType;
        this.school = school;
        this.educationLevel = educationLevel;
        this.familyName = familyName;
        this.donation = donation;
        this.company = company;
        this.tombAddress = tombAddress;
        this.introduction = introduction;
        this.keyNode = keyNode;
        this.address = address;
        this.deprecatedName = deprecatedName;
        this.avatar = avatar;
        this.diedAt = diedAt;
        this.userId = userId;
        this.posthumousName = posthumousName;
        this.fatherRelationship = fatherRelationship;
        this.name = name;
        this.ranking = ranking;
        this.position = position;
        this.seniority = seniority;
        this.formalName = formalName;
        this.mobile = mobile;
        this.motherId = motherId;
        this.fatherId = fatherId;
        this.partnerId = partnerId;
        this.isFriend = isFriend;
        this.register = register;
        this.hasPhoto = hasPhoto;
        this.hasDynamic = hasDynamic;
        this.hasRemind = hasRemind;
        this.isBirthday = isBirthday;


    }

    /**
     * Sets nothing beyond the defaults, so every String, the children list and spouse are null,
     * the ints are 0 and the booleans false until setters are called.
     */
    public FamilyBean() {
        this.dbId = null;
        this.isSelect = false;
        this.selfFlag=0;

    }
}
