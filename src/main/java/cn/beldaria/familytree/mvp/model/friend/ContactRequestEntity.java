/*
 * Mutable Serializable holder for one contact record, with 25 private fields, each read through a
 * getter and written through a setter that stores the argument unchanged. No constructor is
 * declared, so the implicit no-arg one leaves String and List fields null, int fields 0 and
 * todayActive false until setters run. Nothing here validates, copies or derives a value, and no
 * method relies on another having run first, so setters can be called in any order.
 */
package cn.beldaria.familytree.mvp.model.friend;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Changing the fields or non-private methods changes that value, and reading bytes written under
 * the earlier shape then throws InvalidClassException. Instances are mutable and unsynchronized,
 * so sharing one across threads needs outside locking.
 */
public class ContactRequestEntity implements Serializable {
    private String address;
    private int agency;
    private String avatar;
    private String cardNumber;
    private String company;
    private int facilitator;
    private String huizhang;
    private String id;
    private int identityAuthentication;
    private String mobile;
    private String name;
    private String occupation;
    private int quickContact;
    /**
     * Held by reference: setRelation keeps the caller's list and getRelation returns that same
     * object, so edits made through either side show up in this entity. The field is null, not
     * empty, until it is set.
     */
    private List<String> relation;
    private String school;
    private String state;
    /**
     * Shares the reference rules of relation: the list is neither copied on the way in nor wrapped
     * on the way out.
     */
    private List<String> stateAction;
    private String stateName;
    /**
     * time and vipExpiredAt are raw text that is never parsed here. Comparing them with
     * String.compareTo is lexicographic, so "9" sorts after "10".
     */
    private String time;
    private boolean todayActive;
    private String userId;
    private String verification;
    private int vip;
    private String vipExpiredAt;
    private int whoApply;

    public String getAddress() {
        return address;
    }

    public int getAgency() {
        return agency;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCompany() {
        return company;
    }

    public int getFacilitator() {
        return facilitator;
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

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOccupation() {
        return occupation;
    }

    public int getQuickContact() {
        return quickContact;
    }

    public List<String> getRelation() {
        return relation;
    }

    public String getSchool() {
        return school;
    }

    public String getState() {
        return state;
    }

    public List<String> getStateAction() {
        return stateAction;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerification() {
        return verification;
    }

    public int getVip() {
        return vip;
    }

    public String getVipExpiredAt() {
        return vipExpiredAt;
    }

    public int getWhoApply() {
        return whoApply;
    }

    /**
     * Uses the JavaBeans "is" prefix for the boolean, so bean introspection reports a property
     * named todayActive rather than isTodayActive.
     */
    public boolean isTodayActive() {
        return todayActive;
    }

    /**
     * Every setter assigns its argument as given. A null String, a negative int such as setVip(-1)
     * or an empty list is stored without complaint, and the matching getter returns exactly that
     * value.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgency(int agency) {
        this.agency = agency;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFacilitator(int facilitator) {
        this.facilitator = facilitator;
    }

    public void setHuizhang(String huizhang) {
        this.huizhang = huizhang;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityAuthentication(int identityAuthentication) {
        this.identityAuthentication = identityAuthentication;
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

    public void setQuickContact(int quickContact) {
        this.quickContact = quickContact;
    }

    public void setRelation(List<String> relation) {
        this.relation = relation;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateAction(List<String> stateAction) {
        this.stateAction = stateAction;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTodayActive(boolean todayActive) {
        this.todayActive = todayActive;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipExpiredAt(String vipExpiredAt) {
        this.vipExpiredAt = vipExpiredAt;
    }

    public void setWhoApply(int whoApply) {
        this.whoApply = whoApply;
    }
}
