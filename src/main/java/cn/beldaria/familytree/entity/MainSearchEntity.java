/*
 * Wraps an int code, a message and a list of DataBean entries, each a flat record of forty fields
 * covering names, contact details, dates, family links and identifiers. All fields are plain
 * storage with one getter and one setter each, and nothing is parsed or converted, so dates stay
 * strings and the eight Object-typed fields keep whatever value was set. Two getters,
 * getIntroduction and getUserId, are declared to return Object although the field and setter in
 * each case use String.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class MainSearchEntity {

    private int code;
    private String message;
    /**
     * Null until setData runs and may be empty; the list reference is stored as given, so changes
     * made through getData also change this entity.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be built on their own without a MainSearchEntity
     * instance.
     */
    public static class DataBean {
        /**
         * Held as an int rather than a boolean, so it reads 0 until set and any other number is
         * stored as given.
         */
        private int isFriend; // 是否好友
        private String formalName;// 名字
        private String gender;// 性别
        private String index;
        private String avatar;// 头像
        /**
         * updatedAt, createdAt, bornAt and diedAt are kept as raw strings; no parsing happens
         * here, so comparing them as dates needs conversion by the caller.
         */
        private String updatedAt;
        private String creatorId;
        private String uuid;
        private String sourceUrl;
        private String mobile;// 电话
        private String id;
        private String familyNumber;
        private String address;// 地址
        private String createdAt;
        private String name;
        /**
         * score is the only double field and reads 0.0 when never set.
         */
        private double score;
        private String initial;// 字母
        private String userId;
        /**
         * ranking and index are strings, so ordering by them as text puts "10" before "9" unless
         * they are converted to numbers first.
         */
        private String ranking;
        private String bornAt;
        private String commentFriend;

        private String diedAt;
        /**
         * originAddress, father, mother, individualId, email, disabled, seniority and company are
         * typed Object, so they hold any value set through their setters; callers must test the
         * runtime type with instanceof before casting, or a ClassCastException follows.
         */
        private Object originAddress;
        /**
         * father and mother are Object while spouse, sons and daughters are String, so code that
         * walks these family links must handle the two groups differently.
         */
        private Object father;
        private String spouse;
        private Object mother;
        private String daughters;
        private String sons;
        private String genealogyType;
        private Object individualId;
        private String source;
        private String introduction;
        private String genealogyId;
        private Object email;
        private Object disabled;
        private Object seniority;
        private String tombAddress;
        private Object company;
        /**
         * fullName, name and formalName are three independent strings; setting one does not fill
         * or change the others.
         */
        private String fullName;
        private String ownerId;

        public void setIsFriend(int isFriend) {
            this.isFriend = isFriend;
        }

        public int getIsFriend() {
            return isFriend;
        }
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFormalName() {
            return formalName;
        }

        public void setFormalName(String formalName) {
            this.formalName = formalName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public Object getOriginAddress() {
            return originAddress;
        }

        /**
         * Accepts any Object, including null, and stores it without conversion.
         */
        public void setOriginAddress(Object originAddress) {
            this.originAddress = originAddress;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Object getIndividualId() {
            return individualId;
        }

        public void setIndividualId(Object individualId) {
            this.individualId = individualId;
        }

        public String getCommentFriend() {
            return commentFriend;
        }

        public void setCommentFriend(String commentFriend) {
            this.commentFriend = commentFriend;
        }

        public String getBornAt() {
            return bornAt;
        }

        public void setBornAt(String bornAt) {
            this.bornAt = bornAt;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFamilyNumber() {
            return familyNumber;
        }

        public void setFamilyNumber(String familyNumber) {
            this.familyNumber = familyNumber;
        }

        public Object getDisabled() {
            return disabled;
        }

        public void setDisabled(Object disabled) {
            this.disabled = disabled;
        }

        public Object getCompany() {
            return company;
        }

        public void setCompany(Object company) {
            this.company = company;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        /**
         * Declared to return Object although the field and setIntroduction use String, so a caller
         * needing text must cast the result to String or call toString on a non-null value.
         */
        public Object getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Object getFather() {
            return father;
        }

        public void setFather(Object father) {
            this.father = father;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getGenealogyId() {
            return genealogyId;
        }

        public void setGenealogyId(String genealogyId) {
            this.genealogyId = genealogyId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getSpouse() {
            return spouse;
        }

        public void setSpouse(String spouse) {
            this.spouse = spouse;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public Object getMother() {
            return mother;
        }

        public void setMother(Object mother) {
            this.mother = mother;
        }

        public String getDaughters() {
            return daughters;
        }

        public void setDaughters(String daughters) {
            this.daughters = daughters;
        }

        public String getSons() {
            return sons;
        }

        public void setSons(String sons) {
            this.sons = sons;
        }

        public String getGenealogyType() {
            return genealogyType;
        }

        public void setGenealogyType(String genealogyType) {
            this.genealogyType = genealogyType;
        }

        public String getTombAddress() {
            return tombAddress;
        }

        public void setTombAddress(String tombAddress) {
            this.tombAddress = tombAddress;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getDiedAt() {
            return diedAt;
        }

        public void setDiedAt(String diedAt) {
            this.diedAt = diedAt;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public Object getSeniority() {
            return seniority;
        }

        public void setSeniority(Object seniority) {
            this.seniority = seniority;
        }

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        /**
         * Same pattern as getIntroduction: the field and setUserId are String, but the declared
         * return type is Object, so using the result as text needs a cast.
         */
        public Object getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }
}
