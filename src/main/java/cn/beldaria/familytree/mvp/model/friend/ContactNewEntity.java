/*
 * Builds one flat contact entity from four source shapes: family-circle member beans,
 * ContactCommonEntity records (singly or as a list), UserInfoEntity and SysMsgSquareEntity. Each
 * static converter creates a fresh instance and copies a different subset of fields, so whether a
 * getter returns null, an empty string or a real value depends on which converter made the object.
 * No converter checks its argument for null or removes duplicates. Fields no converter fills keep
 * Java defaults: null strings, 0 ints, false booleans.
 */
package cn.beldaria.familytree.mvp.model.friend;

import android.text.TextUtils;

import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactNewEntity {
    private int vip;

    private String avatar;

    private String name;

    private String job;

    /**
     * A String here although ContactCommonEntity holds an int; the member-bean converter stores
     * the user's introduction text in it instead.
     */
    private String identityAuthentication;

    private String initial;

    /**
     * Separate from initial: convert and the ContactCommonEntity converter leave it null, while
     * the UserInfoEntity and SysMsgSquareEntity converters set it to "".
     */
    private String sortLetters;//首字母

    /**
     * Filled by every converter; id is set only by the ContactCommonEntity converter, which gives
     * both fields the same value.
     */
    private String userId;//用户id

    private String school;

    private String company;

    private String address;

    private String relationship;

    private String state;

    private boolean todayActive;

    private String occupation;

    /**
     * A boolean derived from ContactCommonEntity's or UserInfoEntity's int, true only when that
     * int is exactly 1.
     */
    private boolean quickContact;

    /**
     * Named with an is-prefix, but its setter is setFamilyMaster.
     */
    private boolean isFamilyMaster;

    private String id;

    private String originalAddress;

    private String sex;
    private int clanAuth;
    private String seniority;
    private String shizu;
    private String tang;
    private int age;
    private String personalDynamicContent;


    /**
     * Maps each member bean in input order; an empty list gives an empty list, and a null list
     * throws NullPointerException from the for-each. id, sortLetters and most other fields stay
     * null.
     */
    public static List<ContactNewEntity> convert(List<FamilyCiclermembersEntity.ContentBean> entityList) {
        List<ContactNewEntity> mList = new ArrayList<>();
        for (FamilyCiclermembersEntity.ContentBean entity : entityList) {
            ContactNewEntity newEntity = new ContactNewEntity();
            newEntity.setAvatar(entity.getAvatar());
            newEntity.setName(entity.getUsername());
            newEntity.setJob(entity.getUserJob());
            // Every member gets vip 1 whatever the source says.
            newEntity.setVip(1);
            newEntity.setUserId(entity.getUserId());
            newEntity.setIdentityAuthentication(entity.getUserIntroduction());
            newEntity.setInitial("");
            mList.add(newEntity);
        }
        return mList;

    }

    /**
     * Delegates each element to convertEntity(ContactCommonEntity), keeping order and duplicates;
     * two equal records by id still yield two entries.
     */
    public static List<ContactNewEntity> convertContactEntity(List<ContactCommonEntity> entityList) {
        List<ContactNewEntity> mList = new ArrayList<>();
        for (ContactCommonEntity entity : entityList) {

            ContactNewEntity newEntity = convertEntity(entity);
            mList.add(newEntity);
        }
        return mList;
    }

    /**
     * The fullest converter, copying most display fields; mobile, bornAt, lastSignInAt, totalScore
     * and the other fields without a counterpart here are dropped.
     */
    public static ContactNewEntity convertEntity(ContactCommonEntity entity) {

        ContactNewEntity newEntity = new ContactNewEntity();
        newEntity.setId(entity.getId());
        newEntity.setName(entity.getName());
        newEntity.setAvatar(entity.getAvatar());
        newEntity.setCompany(entity.getCompany());
        newEntity.setSchool(entity.getSchool());
        newEntity.setVip(entity.getVip());
        // userId and id both receive the source id, so either getter works for entities built
        // here.
        newEntity.setUserId(entity.getId());
        // Concatenating with "" gives the decimal text, so 2 becomes "2".
        newEntity.setIdentityAuthentication(entity.getIdentityAuthentication() + "");
        newEntity.setRelationship(entity.getRelationship());
        newEntity.setOccupation(entity.getOccupation());
        newEntity.setTodayActive(entity.isTodayActive());
        newEntity.setQuickContact(entity.getQuickContact() == 1);
        newEntity.setInitial(entity.getInitial());
        newEntity.setState(entity.getState());
        // TextUtils.isEmpty is true for null and for "", so only a non-empty huizhang makes this
        // true.
        newEntity.setFamilyMaster(!TextUtils.isEmpty(entity.getHuizhang()));
        newEntity.setAddress(entity.getAddress());
        newEntity.setSex(entity.getSex());
        newEntity.setClanAuth(entity.getClanAuth());
        newEntity.setSeniority(entity.getSeniority());
        newEntity.setShizu(entity.getShizu());
        newEntity.setTang(entity.getTang());
        newEntity.setAge(entity.getAge());
        // job comes from position, while the source occupation goes to occupation.
        newEntity.setJob(entity.getPosition());
        // Reads through the alias, which returns the same field as getOriginAddress.
        newEntity.setOriginalAddress(entity.getOriginalAddress());
        newEntity.setPersonalDynamicContent(entity.getPersonalDynamicContent());
        return newEntity;
    }

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getClanAuth() {
        return clanAuth;
    }

    public String getCompany() {
        return company;
    }

    public String getId() {
        return id;
    }

    public String getIdentityAuthentication() {
        return identityAuthentication;
    }

    public String getInitial() {
        return initial;
    }

    public String getJob() {
        return job;
    }

    public String getName() {
        return name;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOriginalAddress() {
        return originalAddress;
    }

    public String getPersonalDynamicContent() {
        return personalDynamicContent;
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

    public String getShizu() {
        return shizu;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getState() {
        return state;
    }

    public String getTang() {
        return tang;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public boolean isFamilyMaster() {
        return isFamilyMaster;
    }

    public boolean isQuickContact() {
        return quickContact;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClanAuth(int clanAuth) {
        this.clanAuth = clanAuth;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFamilyMaster(boolean familyMaster) {
        isFamilyMaster = familyMaster;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityAuthentication(String identityAuthentication) {
        this.identityAuthentication = identityAuthentication;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOriginalAddress(String originalAddress) {
        this.originalAddress = originalAddress;
    }

    public void setPersonalDynamicContent(String personalDynamicContent) {
        this.personalDynamicContent = personalDynamicContent;
    }

    public void setQuickContact(boolean quickContact) {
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

    public void setShizu(String shizu) {
        this.shizu = shizu;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        // Prints only the first group of fields; id, originalAddress, sex, clanAuth, seniority,
        // shizu, tang, age and personalDynamicContent do not appear in the text.
        return "ContactNewEntity{" +
                "vip=" + vip +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", job='" + job + '\'' +
                ", identityAuthentication='" + identityAuthentication + '\'' +
                ", initial='" + initial + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                ", userId='" + userId + '\'' +
                ", school='" + school + '\'' +
                ", company='" + company + '\'' +
                ", address='" + address + '\'' +
                ", relationship='" + relationship + '\'' +
                ", state='" + state + '\'' +
                ", occupation='" + occupation + '\'' +
                ", todayActive=" + todayActive +
                ", quickContact=" + quickContact +
                ", isFamilyMaster=" + isFamilyMaster +
                '}';
    }

    /**
     * Copies name, avatar, vip, userId, quick-contact and state; id, company, school and
     * occupation stay null, and job, sortLetters and initial become "".
     */
    public static ContactNewEntity convertEntity(UserInfoEntity entity) {
        ContactNewEntity newEntity = new ContactNewEntity();
        newEntity.setAvatar(entity.getAvatar_url());
        newEntity.setName(entity.getName());
        newEntity.setJob("");
        newEntity.setVip(entity.getVip());
        newEntity.setSortLetters("");
        newEntity.setUserId(entity.getUserId());
        // Turned into text by string concatenation.
        newEntity.setIdentityAuthentication(entity.getUser_verify_personal() + "");
        newEntity.setInitial("");
        newEntity.setRelationship("");
        // After this line relationship holds the source's occupation value, and the occupation
        // field itself stays null.
        newEntity.setRelationship(entity.getOccupation());
        // Only an int exactly equal to 1 gives true.
        newEntity.setQuickContact(entity.getQuickContact() == 1);
        newEntity.setState(entity.getState());
        return newEntity;
    }

    /**
     * Copies only avatar, name, vip, userId and the identity value; every other string it sets is
     * "", and quick-contact is always false.
     */
    public static ContactNewEntity convertEntity(SysMsgSquareEntity entity) {
        ContactNewEntity newEntity = new ContactNewEntity();
        newEntity.setAvatar(entity.getAvatar());
        newEntity.setName(entity.getName());
        newEntity.setJob("");
        newEntity.setVip(entity.getVip());
        newEntity.setSortLetters("");
        newEntity.setUserId(entity.getUserId());
        newEntity.setIdentityAuthentication(entity.getIdentityAuthentication() + "");
        newEntity.setInitial("");
        newEntity.setRelationship("");
        newEntity.setRelationship("");
        newEntity.setQuickContact(false);
        newEntity.setState("");
        return newEntity;
    }
}
