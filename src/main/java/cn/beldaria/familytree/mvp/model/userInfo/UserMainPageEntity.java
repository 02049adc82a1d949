/*
 * Holds a status code and message plus two nested objects. CountBean has six int totals, and
 * DataBean has profile-style fields: mostly Strings, plus one long, two ints, a boolean and two
 * doubles. Each class is a mutable holder whose getters return fields as stored and whose setters
 * overwrite them without checks. Both nested classes are static, so they can be built on their own
 * and then attached through setCount and setData.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

public class UserMainPageEntity {

    /**
     * Starts at 0 until setCode runs, so an unset code and a code of 0 read the same.
     */
    private int code;
    /**
     * Null until setCount is called, and getCount returns it unchecked, so callers reading totals
     * must guard against null.
     */
    private CountBean count;
    /**
     * Null until setData runs, so the same null guard is needed before reading any profile field
     * through getData.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class whose six int totals each start at 0, so a missing total and a true zero
     * cannot be told apart.
     */
    public static class CountBean {
        /**
         * familyAlbumsTotal : 0
         * loveTotal : 0
         * medalTotal : 0
         * statusesTotal : 0
         * userCommentTotal : 0
         * visitorTotal : 302
         */

        private int familyAlbumsTotal;
        /**
         * Setters below store any int, negatives included, with no range check. Adding several
         * totals in int arithmetic wraps past 2,147,483,647, so a caller summing them may need
         * long.
         */
        private int loveTotal;
        private int medalTotal;
        private int statusesTotal;
        private int userCommentTotal;
        private int visitorTotal;

        public int getFamilyAlbumsTotal() {
            return familyAlbumsTotal;
        }

        public void setFamilyAlbumsTotal(int familyAlbumsTotal) {
            this.familyAlbumsTotal = familyAlbumsTotal;
        }

        public int getLoveTotal() {
            return loveTotal;
        }

        public void setLoveTotal(int loveTotal) {
            this.loveTotal = loveTotal;
        }

        public int getMedalTotal() {
            return medalTotal;
        }

        public void setMedalTotal(int medalTotal) {
            this.medalTotal = medalTotal;
        }

        public int getStatusesTotal() {
            return statusesTotal;
        }

        public void setStatusesTotal(int statusesTotal) {
            this.statusesTotal = statusesTotal;
        }

        public int getUserCommentTotal() {
            return userCommentTotal;
        }

        public void setUserCommentTotal(int userCommentTotal) {
            this.userCommentTotal = userCommentTotal;
        }

        /**
         * Nothing here increments this total, so it changes only when setVisitorTotal is called.
         */
        public int getVisitorTotal() {
            return visitorTotal;
        }

        public void setVisitorTotal(int visitorTotal) {
            this.visitorTotal = visitorTotal;
        }
    }

    /**
     * Static nested class in which most fields are Strings, so values such as gender, bornAt and
     * isFriend stay as text and any parsing is left to the caller.
     */
    public static class DataBean {

        /**
         * id is a String while itemId is an int, so the two cannot be compared directly without
         * converting one of them.
         */
        private String id;
        private String familyName;
        private String name;
        private String avatar;
        private String trulyName;
        /**
         * dialingCode and mobile are kept separately and nothing here joins or checks them, so
         * setting one leaves the other as it was.
         */
        private String dialingCode;
        private String mobile;
        private String gender;
        private String bornAt;
        /**
         * Each address code sits beside its text, originAddressCode with originAddress and
         * addressCode with address. No setter updates both, so a caller changing one must also set
         * its partner to keep them in step.
         */
        private String originAddressCode;
        private String originAddress;
        /**
         * tags is a single String, not a list, so any splitting into separate tags happens outside
         * this class.
         */
        private String tags;
        private String addressCode;
        private String address;
        private String occupation;
        private String origin;
        private String seniority;
        private String merchantType;
        /**
         * Stored as a long, so values beyond the int limit of 2,147,483,647 fit, whereas bornAt is
         * kept as text.
         */
        private long createdAt;
        /**
         * vipType and itemId are ints that read 0 when never set.
         */
        private int vipType;
        private int itemId;
        /**
         * A String rather than a boolean, so its accessor is getIsFriend and callers compare its
         * text instead of testing a flag.
         */
        private String isFriend;
        /**
         * A boolean flag that defaults to false; unlike isFriend, its getter is isLove.
         */
        private boolean love;
        /**
         * userLevel and rank are Strings, so ordering them by number needs parsing first; compared
         * as text, "10" sorts before "9".
         */
        private String userLevel;
        private String userVerifyPersonal;
        private String rank;
        private String userCompany;
        private String userJob;
        private String cardNumber;
        private String experienceId;
        private String introduction;
        private String inviteId;
        private String xcxOpenid;
        /**
         * fb and balance are doubles, so arithmetic on them is inexact, with 0.1 + 0.2 giving
         * 0.30000000000000004; rounding for display is up to the caller.
         */
        private double fb;
        private double balance;
        /**
         * mobileAddress is separate from both address and mobile, and setting it changes neither.
         */
        private String mobileAddress;

        /**
         * The accessors follow a different order from the fields, but each one reads or writes
         * only its own field.
         */
        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getUserVerifyPersonal() {
            return userVerifyPersonal;
        }

        public void setUserVerifyPersonal(String userVerifyPersonal) {
            this.userVerifyPersonal = userVerifyPersonal;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getUserCompany() {
            return userCompany;
        }

        public void setUserCompany(String userCompany) {
            this.userCompany = userCompany;
        }

        public String getUserJob() {
            return userJob;
        }

        public void setUserJob(String userJob) {
            this.userJob = userJob;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getExperienceId() {
            return experienceId;
        }

        public void setExperienceId(String experienceId) {
            this.experienceId = experienceId;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getInviteId() {
            return inviteId;
        }

        public void setInviteId(String inviteId) {
            this.inviteId = inviteId;
        }

        public String getXcxOpenid() {
            return xcxOpenid;
        }

        public void setXcxOpenid(String xcxOpenid) {
            this.xcxOpenid = xcxOpenid;
        }

        /**
         * Returns the raw double as stored, with no rounding.
         */
        public double getFb() {
            return fb;
        }

        public void setFb(double fb) {
            this.fb = fb;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getMobileAddress() {
            return mobileAddress;
        }

        public void setMobileAddress(String mobileAddress) {
            this.mobileAddress = mobileAddress;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTrulyName() {
            return trulyName;
        }

        public void setTrulyName(String trulyName) {
            this.trulyName = trulyName;
        }

        public String getDialingCode() {
            return dialingCode;
        }

        public void setDialingCode(String dialingCode) {
            this.dialingCode = dialingCode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBornAt() {
            return bornAt;
        }

        public void setBornAt(String bornAt) {
            this.bornAt = bornAt;
        }

        public String getOriginAddressCode() {
            return originAddressCode;
        }

        public void setOriginAddressCode(String originAddressCode) {
            this.originAddressCode = originAddressCode;
        }

        public String getOriginAddress() {
            return originAddress;
        }

        public void setOriginAddress(String originAddress) {
            this.originAddress = originAddress;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getAddressCode() {
            return addressCode;
        }

        public void setAddressCode(String addressCode) {
            this.addressCode = addressCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getSeniority() {
            return seniority;
        }

        public void setSeniority(String seniority) {
            this.seniority = seniority;
        }

        public String getMerchantType() {
            return merchantType;
        }

        public void setMerchantType(String merchantType) {
            this.merchantType = merchantType;
        }

        /**
         * Returns the raw long, and no conversion to a date happens here.
         */
        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(String isFriend) {
            this.isFriend = isFriend;
        }

        public boolean isLove() {
            return love;
        }

        /**
         * Overwrites the flag directly; nothing here keeps it in step with isFriend or with
         * loveTotal in CountBean.
         */
        public void setLove(boolean love) {
            this.love = love;
        }
    }
}
