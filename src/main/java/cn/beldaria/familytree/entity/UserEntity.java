/*
 * Carries one user's profile as mostly text fields plus two Boolean flags, and adds one check that
 * reports whether eight profile fields are all filled in. completeCheck is the public entry to
 * that check and delegates to the private validSpecification. Every other member is a direct field
 * accessor with no conversion. The class implements Serializable without declaring a
 * serialVersionUID, so Java derives the version from the class shape, and adding, removing or
 * retyping a member changes it.
 */
package cn.beldaria.familytree.entity;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class UserEntity implements Serializable {

    private String user_id;
    private String individual_id;
    private String name;
    private String mobile;
    private String dialing_code;
    /**
     * balance is held as text, so any arithmetic on it needs parsing by the caller.
     */
    private String balance;
    private String contact_id;
    private String id;
    private String user_verify_personal;
    private String user_verify_public;
    private String user_verify_public_description;
    private String fingerprint;
    private String properties;
    private String created_at;
    /**
     * sortletters is public, unlike the other fields, so code can read or write it directly as
     * well as through its getter and setter.
     */
    public String sortletters;
    private String is_actived;
    /**
     * vip and is_friend are Boolean objects, not primitives, so they are null when unset, and
     * unboxing one in a condition then throws NullPointerException.
     */
    private Boolean vip;
    private String num;
    private Boolean is_friend;
    private String number;
    private String address;
    private String avatar_url;
    /**
     * born_at is plain text. The completeness check only requires it to be non-blank, not a valid
     * date.
     */
    private String born_at;
    private String gender;
    private String introduction;
    private String origin_address;
    private String school;
    private String company;
    /**
     * address_code and origin_address_code sit beside address and origin_address but are not part
     * of the completeness check, so a profile can pass with both codes null.
     */
    private String address_code;
    private String origin_address_code;



    /**
     * Checks name, gender, born_at, introduction, address, origin_address, school and company in
     * that order and returns false at the first one StringUtils.isBlank rejects: null, empty or
     * whitespace only. For example, a name of three spaces fails at once and the later fields are
     * not examined. Only when all eight hold visible text does it reach true. mobile, avatar_url,
     * the two code fields and the remaining members never affect the result.
     */
    private  boolean  validSpecification() {
        if (StringUtils.isBlank(name))
            return false;
        if (StringUtils.isBlank(gender))
            return false;
        if (StringUtils.isBlank(born_at))
            return false;
        if (StringUtils.isBlank(introduction))
            return false;
        if (StringUtils.isBlank(address))
            return false;
        if (StringUtils.isBlank(origin_address))
            return false;
        if (StringUtils.isBlank(school))
            return false;
        if (StringUtils.isBlank(company))
            return false;
        return true;
    }

    /**
     * Gives outside callers the completeness result, which is true only when all eight fields
     * listed in validSpecification hold non-whitespace text. It reads the object's current field
     * values on each call and keeps no cached result.
     */
    public  boolean completeCheck(){
        return  validSpecification();
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_code() {
        return address_code;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getBalance() {
        return balance;
    }

    public String getBorn_at() {
        return born_at;
    }

    public String getCompany() {
        return company;
    }

    public String getContact_id() {
        return contact_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDialing_code() {
        return dialing_code;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getIndividual_id() {
        return individual_id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIs_actived() {
        return is_actived;
    }

    public Boolean getIs_friend() {
        return is_friend;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getNumber() {
        return number;
    }

    public String getOrigin_address() {
        return origin_address;
    }

    public String getOrigin_address_code() {
        return origin_address_code;
    }

    public String getProperties() {
        return properties;
    }

    public String getSchool() {
        return school;
    }

    public String getSortletters() {
        return sortletters;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_verify_personal() {
        return user_verify_personal;
    }

    public String getUser_verify_public() {
        return user_verify_public;
    }

    public String getUser_verify_public_description() {
        return user_verify_public_description;
    }

    public Boolean getVip() {
        return vip;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_code(String address_code) {
        this.address_code = address_code;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBorn_at(String born_at) {
        this.born_at = born_at;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDialing_code(String dialing_code) {
        this.dialing_code = dialing_code;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndividual_id(String individual_id) {
        this.individual_id = individual_id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_actived(String is_actived) {
        this.is_actived = is_actived;
    }

    public void setIs_friend(Boolean is_friend) {
        this.is_friend = is_friend;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrigin_address(String origin_address) {
        this.origin_address = origin_address;
    }

    public void setOrigin_address_code(String origin_address_code) {
        this.origin_address_code = origin_address_code;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSortletters(String sortletters) {
        this.sortletters = sortletters;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_verify_personal(String user_verify_personal) {
        this.user_verify_personal = user_verify_personal;
    }

    public void setUser_verify_public(String user_verify_public) {
        this.user_verify_public = user_verify_public;
    }

    public void setUser_verify_public_description(String user_verify_public_description) {
        this.user_verify_public_description = user_verify_public_description;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }


}
