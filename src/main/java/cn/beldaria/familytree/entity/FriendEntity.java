/*
 * Holds a friend's profile as read from JSON and copies it into the Friend database bean. Gson
 * fills the annotated camel-case fields from their snake_case keys, while unannotated fields take
 * the key equal to the field name. toFriend writes a subset of the fields into a Friend that the
 * caller supplies. On the way it trims some strings to empty and turns the string flags vip and
 * user_verify_* into booleans through StringToBoolean. Every other field is reached only through
 * plain getters and setters.
 */
package cn.beldaria.familytree.entity;

import cn.beldaria.familytree.db.bean.Friend;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FriendEntity {
    @SerializedName("formal_name")
    private String formalName;
    @SerializedName("view_count")
    private int viewCount;
    @SerializedName("invite_count")
    private int inviteCount;
    /**
     * The JSON key status_count fills recordCount, so the getter and setter names differ from the
     * key on the wire.
     */
    @SerializedName("status_count")
    private int recordCount;
    @SerializedName("invite_users")
    private List<InviteUserEnntity> inviteUsers;
    @SerializedName("origin_address")
    private String originAddress;
    @SerializedName("company")
    private String company;
    private String id;
    private String mobile;
    private String name;
    private String remarks_name;
    private String introduction;
    private String individual_id;
    private String number;
    private String gender;
    private String dialing_code;
    private String avatar_url;
    private String born_time;
    private String born_date;
    /**
     * vip and the two user_verify flags arrive as strings; toFriend converts them, and only the
     * exact text "true" counts as true.
     */
    private String vip;
    private String user_verify_public;
    private String user_verify_personal;
    /**
     * v认证说明
     */
    private String user_verify_public_description;


    public  String getCompany() {
        return company;
    }

    public  void setCompany(String company) {
        this.company = company;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public  void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public  String getFormalName() {
        return formalName;
    }

    public  void setFormalName(String formalName) {
        this.formalName = formalName;
    }

    public  int getViewCount() {
        return viewCount;
    }

    public  void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public  int getInviteCount() {
        return inviteCount;
    }

    public  void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public  int getRecordCount() {
        return recordCount;
    }

    public  void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public  List<InviteUserEnntity> getInviteUsers() {
        return inviteUsers;
    }

    public  void setInviteUsers(List<InviteUserEnntity> inviteUsers) {
        this.inviteUsers = inviteUsers;
    }

    public  String getGender() {
        return gender;
    }

    public String getBorn_time() {
        return born_time;
    }

    public void setBorn_time(String born_time) {
        this.born_time = born_time;
    }

    public String getBorn_date() {
        return born_date;
    }

    public void setBorn_date(String born_date) {
        this.born_date = born_date;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * A no-arg constructor lets reflective deserializers such as Gson create the object before
     * they fill its fields.
     */
    public FriendEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getRemarks_name() {
        return remarks_name;
    }

    public void setRemarks_name(String remarks_name) {
        this.remarks_name = remarks_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIndividual_id() {
        return individual_id;
    }

    public void setIndividual_id(String individual_id) {
        this.individual_id = individual_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDialing_code() {
        return dialing_code;
    }

    public void setDialing_code(String dialing_code) {
        this.dialing_code = dialing_code;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    /**
     * Sets the 16 snake_case profile fields. The annotated fields (formal name, counts, invite
     * users, origin address, company) keep null or 0 until their setters run.
     */
    public FriendEntity(String id, String mobile, String name, String remarks_name,
                        String introduction, String individual_id, String number,
                        String gender, String dialing_code, String avatar_url,
                        String born_time, String born_date, String vip,
                        String user_verify_public,String user_verify_personal,
                        String user_verify_public_description) {
        this.id = id;
        this.mobile = mobile;
        this.name = name;
        this.remarks_name = remarks_name;
        this.introduction = introduction;
        this.individual_id = individual_id;
        this.number = number;
        this.gender = gender;
        this.dialing_code = dialing_code;
        this.avatar_url = avatar_url;
        this.born_time = born_time;
        this.born_date = born_date;
        this.vip = vip;
        this.user_verify_public = user_verify_public;
        this.user_verify_personal = user_verify_personal;
        this.user_verify_public_description = user_verify_public_description;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getUser_verify_public() {
        return user_verify_public;
    }

    public void setUser_verify_public(String user_verify_public) {
        this.user_verify_public = user_verify_public;
    }

    public String getUser_verify_personal() {
        return user_verify_personal;
    }

    public void setUser_verify_personal(String user_verify_personal) {
        this.user_verify_personal = user_verify_personal;
    }

    public String getUser_verify_public_description() {
        return user_verify_public_description;
    }

    public void setUser_verify_public_description(String user_verify_public_description) {
        this.user_verify_public_description = user_verify_public_description;
    }

    /**
     * Fills the passed Friend in place and returns that same instance, so friend must not be null.
     * Birth date, birth time, gender, mobile, remarks name and name go through trimToEmpty: null
     * becomes "" and surrounding whitespace is dropped, so "  Li " is stored as "Li". Other
     * strings are copied as they are and may stay null. Formal name, the counts, invite users,
     * origin address and company are not copied.
     */
    public Friend toFriend(Friend friend){
        friend.setBornDate(StringUtils.trimToEmpty(this.getBorn_date()));
        friend.setBornTime(StringUtils.trimToEmpty(this.getBorn_time()));
        friend.setNeoId(this.getId());
        friend.setSortLetters(this.getAvatar_url());
        friend.setIndividualId(this.getIndividual_id());
        friend.setDialingCode(this.getDialing_code());
        friend.setGender(StringUtils.trimToEmpty(this.getGender()));
        friend.setIntroduction(this.getIntroduction());
        friend.setMobile(StringUtils.trimToEmpty(this.getMobile()));
        friend.setRemarksName(StringUtils.trimToEmpty(this.getRemarks_name()));
        friend.setNumber(this.getNumber());
        friend.setName(StringUtils.trimToEmpty(this.getName()));
        // Each flag goes through StringToBoolean, so null, blank or any text other than exactly
        // "true" becomes false.
        friend.setVip(toBoolean(this.getVip()));
        friend.setUserVerifyPublic(toBoolean(this.getUser_verify_public()));
        friend.setUserVerifyPublicDescription(this.getUser_verify_public_description());
        friend.setUserVerifyPersonal(toBoolean(this.getUser_verify_personal()));
        return friend;
    }

    /**
     * Instance shorthand for StringToBoolean, used by toFriend for the three flags.
     */
    private boolean toBoolean(String vip){
        return StringToBoolean(vip);
    }

    /**
     * The check is case-sensitive and does not trim: "true" gives true, while "TRUE", " true",
     * "1", "" and null all give false. isNotBlank sends null, empty and whitespace-only input
     * straight to false.
     */
    public static boolean StringToBoolean(String vip){
        if (StringUtils.isNotBlank(vip)){
            return StringUtils.equals("true",vip);
        }
        return false;
    }

}
