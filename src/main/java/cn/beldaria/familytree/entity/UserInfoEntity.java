/*
 * Holds a large set of user, family and membership attributes as a plain data holder, with one
 * getter and one setter per field. It also holds a nested FamilyAffectionLevelBean and two objects
 * from the userInfo model package. Nothing is computed or validated: each accessor reads or writes
 * one field directly, and no field is kept in step with another. Counts, flags and ids typed int
 * read 0 when unset, while text fields and nested objects start as null. toString prints only four
 * fields, so a logged instance shows little of its state.
 */
package cn.beldaria.familytree.entity;

import cn.beldaria.familytree.mvp.model.userInfo.TokenInfoEntity;
import cn.beldaria.familytree.mvp.model.userInfo.UserClanAuthEntity;

public class UserInfoEntity {

    private String userName;
    private String userId; //用户ID
    private String userJob; //用户工作
    private String userCompany; //用户公司
    private String formalName; //正式姓名
    private String avatar_url; //头像URL
    private String dialing_code; //拨打代码
    private String cardAvatar; //卡头像
    /**
     * identity is an int, so an unset value reads as 0 and cannot be told apart from a value the
     * caller set to 0.
     */
    private int identity;
    private String mobile; //移动
    private String number;
    private String familyName; //家庭名字
    private String huizhang; //会长
    private String jiBaiUrl; //祭拜URL
    private String orderUrl;
    /**
     * totalQuantity and currentStatusesTotalNumber are stored independently; neither is computed
     * from the other.
     */
    private int totalQuantity; //总量
    private int currentStatusesTotalNumber; //当前状态总数
    /**
     * vip is an int here, while UserEntity holds vip as a Boolean, so code copying between the two
     * classes must convert. An unset value reads 0.
     */
    private int vip; //vip
    /**
     * The expiry is kept as unparsed text. Nothing here compares it with vip or with the current
     * time.
     */
    private String vipExpiredAt; //vip 失效时间
    /**
     * Both default ids, this one and defaultJiatingId, are int, so 0 stands for unset and cannot
     * be told from a real id of 0.
     */
    private int defaultClanId; //默认族ID
    /**
     * Null until setFamilyAffectionLevel is called, so callers must check it before reading the
     * nested level values.
     */
    private FamilyAffectionLevelBean familyAffectionLevel; //族影响级别
    private int facilitator; //促进器
    private int dailyAttendanceStatus; //日常出勤状态
    private int agency; //中介
    private String experienceId;// 体验 ID
    /**
     * ranking (int) and rank (String) are separate fields with separate accessors, and setting one
     * leaves the other unchanged.
     */
    private int ranking;
    private int popularity;//人气
    private int quickContact; //快速接触
    /**
     * isFriend is text here, while UserEntity keeps is_friend as a Boolean, so moving the value
     * between them needs conversion.
     */
    private String isFriend;
    private String shengxiao; //生肖
    private String rank;
    /**
     * token_info and userClanAuth are object references that stay null until their setters run.
     */
    private TokenInfoEntity token_info; //token_info 实体类
    private UserClanAuthEntity userClanAuth; //用户族权限 实体类
    private String realName;
    /**
     * personalCompletion is stored as delivered. Nothing here computes it from the profile fields,
     * unlike UserEntity.completeCheck.
     */
    private int personalCompletion;
    private int testUser;
    private String user_verify_personal;
    /**
     * job (int), userJob, occupation and occupationId (text) are four independent fields, and none
     * is updated when another changes.
     */
    private int job;
    private String introduction; // 介绍
    private String occupation; //职业
    private String seniority; //资历
    private String familyClanName;
    private String shizu; //师祖
    private String constellation; //星座
    /**
     * zupuUrl and zupu_url are two distinct fields. getZupuUrl and getZupu_url can return
     * different values, and setting one does not touch the other.
     */
    private String zupuUrl;
    /**
     * The gender value lives in sex here, where UserEntity uses gender, so mapping between the
     * classes must pair these names.
     */
    private String sex; //性别
    private int edu;
    private String familyNameAvatar;
    /**
     * name, userName, formalName and realName are separate fields. toString shows only userName
     * and name.
     */
    private String name;
    private String bornAt;
    private String school;
    private String occupationId;
    private String tang;
    private String company;
    /**
     * addressCode, addressDetail and address are independent text fields, as are
     * originAddressCode, originDetail and originAddress, and no code here derives one from
     * another.
     */
    private String addressCode;
    private String originAddress;
    private int defaultJiatingId;
    private String originAddressCode;
    private String state;
    private String originDetail;
    private String addressDetail;
    private String address;
    /**
     * individual_id keeps the snake_case spelling used by UserEntity, unlike most fields here, so
     * its accessors are getIndividual_id and setIndividual_id.
     */
    private String individual_id;
    /**
     * This field is reached only through getFamilyMoneyTreeAddress and setFamilyMoneyTreeAddress,
     * whose names drop the City suffix.
     */
    private String familyMoneyTreeAddressCity;
    private String zupu_url;

    public String getAddress() {
        return address;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public int getAgency() {
        return agency;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getBornAt() {
        return bornAt;
    }

    public String getCardAvatar() {
        return cardAvatar;
    }

    public String getCompany() {
        return company;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getCurrentStatusesTotalNumber() {
        return currentStatusesTotalNumber;
    }

    public int getDailyAttendanceStatus() {
        return dailyAttendanceStatus;
    }

    public int getDefaultClanId() {
        return defaultClanId;
    }

    public int getDefaultJiatingId() {
        return defaultJiatingId;
    }

    public String getDialing_code() {
        return dialing_code;
    }

    public int getEdu() {
        return edu;
    }

    public String getExperienceId() {
        return experienceId;
    }

    public int getFacilitator() {
        return facilitator;
    }

    public FamilyAffectionLevelBean getFamilyAffectionLevel() {
        return familyAffectionLevel;
    }

    public String getFamilyClanName() {
        return familyClanName;
    }

    /**
     * Bean tools that derive property names from accessors see this value as
     * familyMoneyTreeAddress, while tools that read fields directly see
     * familyMoneyTreeAddressCity.
     */
    public String getFamilyMoneyTreeAddress() {
        return familyMoneyTreeAddressCity;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyNameAvatar() {
        return familyNameAvatar;
    }

    public String getFormalName() {
        return formalName;
    }

    public String getHuizhang() {
        return huizhang;
    }

    public int getIdentity() {
        return identity;
    }

    public String getIndividual_id() {
        return individual_id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public String getJiBaiUrl() {
        return jiBaiUrl;
    }

    public int getJob() {
        return job;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOccupationId() {
        return occupationId;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public String getOriginAddressCode() {
        return originAddressCode;
    }

    public String getOriginDetail() {
        return originDetail;
    }

    public int getPersonalCompletion() {
        return personalCompletion;
    }

    public int getPopularity() {
        return popularity;
    }

    public int getQuickContact() {
        return quickContact;
    }

    public String getRank() {
        return rank;
    }

    public int getRanking() {
        return ranking;
    }

    public String getRealName() {
        return realName;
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

    public int getTestUser() {
        return testUser;
    }

    public TokenInfoEntity getToken_info() {
        return token_info;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public UserClanAuthEntity getUserClanAuth() {
        return userClanAuth;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserJob() {
        return userJob;
    }

    public String getUserName() {
        return userName;
    }

    public String getUser_verify_personal() {
        return user_verify_personal;
    }

    public int getVip() {
        return vip;
    }

    public String getVipExpiredAt() {
        return vipExpiredAt;
    }

    public String getZupuUrl() {
        return zupuUrl;
    }

    public String getZupu_url() {
        return zupu_url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAgency(int agency) {
        this.agency = agency;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setBornAt(String bornAt) {
        this.bornAt = bornAt;
    }

    public void setCardAvatar(String cardAvatar) {
        this.cardAvatar = cardAvatar;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCurrentStatusesTotalNumber(int currentStatusesTotalNumber) {
        this.currentStatusesTotalNumber = currentStatusesTotalNumber;
    }

    public void setDailyAttendanceStatus(int dailyAttendanceStatus) {
        this.dailyAttendanceStatus = dailyAttendanceStatus;
    }

    public void setDefaultClanId(int defaultClanId) {
        this.defaultClanId = defaultClanId;
    }

    public void setDefaultJiatingId(int defaultJiatingId) {
        this.defaultJiatingId = defaultJiatingId;
    }

    public void setDialing_code(String dialing_code) {
        this.dialing_code = dialing_code;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public void setExperienceId(String experienceId) {
        this.experienceId = experienceId;
    }

    public void setFacilitator(int facilitator) {
        this.facilitator = facilitator;
    }

    public void setFamilyAffectionLevel(FamilyAffectionLevelBean familyAffectionLevel) {
        this.familyAffectionLevel = familyAffectionLevel;
    }

    public void setFamilyClanName(String familyClanName) {
        this.familyClanName = familyClanName;
    }

    /**
     * Writes the same field that getFamilyMoneyTreeAddress reads.
     */
    public void setFamilyMoneyTreeAddress(String familyMoneyTreeAddressCity) {
        this.familyMoneyTreeAddressCity = familyMoneyTreeAddressCity;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFamilyNameAvatar(String familyNameAvatar) {
        this.familyNameAvatar = familyNameAvatar;
    }

    public void setFormalName(String formalName) {
        this.formalName = formalName;
    }

    public void setHuizhang(String huizhang) {
        this.huizhang = huizhang;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setIndividual_id(String individual_id) {
        this.individual_id = individual_id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public void setJiBaiUrl(String jiBaiUrl) {
        this.jiBaiUrl = jiBaiUrl;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOccupationId(String occupationId) {
        this.occupationId = occupationId;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public void setOriginAddressCode(String originAddressCode) {
        this.originAddressCode = originAddressCode;
    }

    public void setOriginDetail(String originDetail) {
        this.originDetail = originDetail;
    }

    public void setPersonalCompletion(int personalCompletion) {
        this.personalCompletion = personalCompletion;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setQuickContact(int quickContact) {
        this.quickContact = quickContact;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public void setTestUser(int testUser) {
        this.testUser = testUser;
    }

    public void setToken_info(TokenInfoEntity token_info) {
        this.token_info = token_info;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setUserClanAuth(UserClanAuthEntity userClanAuth) {
        this.userClanAuth = userClanAuth;
    }

    public void setUserCompany(String userCompany) {
        this.userCompany = userCompany;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserJob(String userJob) {
        this.userJob = userJob;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUser_verify_personal(String user_verify_personal) {
        this.user_verify_personal = user_verify_personal;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipExpiredAt(String vipExpiredAt) {
        this.vipExpiredAt = vipExpiredAt;
    }

    public void setZupuUrl(String zupuUrl) {
        this.zupuUrl = zupuUrl;
    }

    public void setZupu_url(String zupu_url) {
        this.zupu_url = zupu_url;
    }

    /**
     * Prints only userName, userId, familyName and name. A null field is printed as the text null,
     * so a missing userName shows as userName='null'.
     */
    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", familyName='" + familyName + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Static nested class, so it can be created without an enclosing UserInfoEntity. Its four
     * values are set independently, and nothing checks that they agree.
     */
    public static class FamilyAffectionLevelBean {
        private int levelId;
        /**
         * levelPercent is an int while levelPercentTotal is a double, so the first holds whole
         * numbers only. A value such as 37.5 must be rounded or truncated by the caller before it
         * can be passed to setLevelPercent.
         */
        private int levelPercent;
        private double levelPercentTotal;
        /**
         * Kept as plain text, exactly as set.
         */
        private String levelTransferred;

        public int getLevelId() {
            return levelId;
        }

        public int getLevelPercent() {
            return levelPercent;
        }

        public double getLevelPercentTotal() {
            return levelPercentTotal;
        }

        public String getLevelTransferred() {
            return levelTransferred;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public void setLevelPercent(int levelPercent) {
            this.levelPercent = levelPercent;
        }

        public void setLevelPercentTotal(double levelPercentTotal) {
            this.levelPercentTotal = levelPercentTotal;
        }

        public void setLevelTransferred(String levelTransferred) {
            this.levelTransferred = levelTransferred;
        }
    }
}
