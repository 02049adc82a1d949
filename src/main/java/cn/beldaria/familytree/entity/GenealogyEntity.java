/*
 * Carries one genealogy person record, entirely as String fields. The record covers several names,
 * family position, birth and burial details, schooling, work, donation, an introduction, an avatar
 * and the father's name. Every accessor only reads or writes its own field, with no parsing,
 * trimming or validation, so values that were never set stay null.
 */
package cn.beldaria.familytree.entity;

public class GenealogyEntity {

    /**
     * Every field is a String, including donation, seniority and born_at, so no number or date is
     * parsed here and callers must read the text themselves.
     */
    private String avatar_url;
    private String born_address;

    private String company;
    private String deprecated_name;
    private String donation;
    private String education_level;
    private String formal_name;
    private String full_name;
    private String gender;
    private String id;
    private String introduction;
    private String position;
    private String posthumous_name;
    private String school;
    private String seniority;
    private String tomb_address;
    private String born_at;

    /**
     * Setters accept any value, including null or empty text, and getters return exactly what was
     * stored.
     */
    public  String getFull_name() {
        return full_name;
    }

    public  void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public  String getId() {
        return id;
    }

    public  void setId(String id) {
        this.id = id;
    }

    public  String getEducation_level() {
        return education_level;
    }

    public  void setEducation_level(String education_level) {
        this.education_level = education_level;
    }

    public  String getDeprecated_name() {
        return deprecated_name;
    }

    public  void setDeprecated_name(String deprecated_name) {
        this.deprecated_name = deprecated_name;
    }

    public  String getSchool() {
        return school;
    }

    public  void setSchool(String school) {
        this.school = school;
    }

    public  String getCompany() {
        return company;
    }

    public  void setCompany(String company) {
        this.company = company;
    }

    public  String getDonation() {
        return donation;
    }

    public  void setDonation(String donation) {
        this.donation = donation;
    }

    public  String getAvatar_url() {
        return avatar_url;
    }

    public  void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public  String getIntroduction() {
        return introduction;
    }

    public  void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public  String getTomb_address() {
        return tomb_address;
    }

    public  void setTomb_address(String tomb_address) {
        this.tomb_address = tomb_address;
    }

    public  String getBorn_address() {
        return born_address;
    }

    public  void setBorn_address(String born_address) {
        this.born_address = born_address;
    }

    public  String getSeniority() {
        return seniority;
    }

    public  void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public  String getPosthumous_name() {
        return posthumous_name;
    }

    public  void setPosthumous_name(String posthumous_name) {
        this.posthumous_name = posthumous_name;
    }

    public  String getGender() {
        return gender;
    }

    public  void setGender(String gender) {
        this.gender = gender;
    }

    public  String getFormal_name() {
        return formal_name;
    }

    public  void setFormal_name(String formal_name) {
        this.formal_name = formal_name;
    }

    public  String getPosition() {
        return position;
    }

    public  void setPosition(String position) {
        this.position = position;
    }

    public  String getBorn_at() {
        return born_at;
    }

    public  void setBorn_at(String born_at) {
        this.born_at = born_at;
    }

    /**
     * The father-name accessors use the field declared at the end of the class; in Java, where a
     * field is declared has no effect on its use.
     */
    public  String getFather_name() {
        return father_name;
    }

    public  void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    /**
     * Like every other field here it starts as null until setFather_name is called.
     */
    private String father_name;
}
