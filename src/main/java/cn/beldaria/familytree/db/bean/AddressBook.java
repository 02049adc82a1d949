/*
 * A mutable record for one contact, holding a long id and fifteen string fields, filled either
 * through the no-argument constructor and setters or all at once through the sixteen-argument
 * constructor. Nothing is parsed, validated or normalised: every getter returns exactly what was
 * last stored, unset strings stay null and id stays 0. toString renders only a subset of the
 * fields.
 */
package cn.beldaria.familytree.db.bean;

/**
 * Contact row, stored in the ADDRESS_BOOK table through AddressBookDao.
 */
public class AddressBook {
  private long id;
  private String contactId;
  private String userId;
  private String numbers;// 电话号码
  private String dialingCode;
  private String name;// 名字
  private String sortLetters;
  private String properties;
  private String avatarUrl;
  private String fingerprint;
  private String loginId;
  private String ownerId;
  private String remoteId;
  private String pinyin;
  /**
   * mobiles and dialingCodes sit beside numbers and dialingCode but are set and read separately;
   * nothing in this class derives one pair from the other or keeps them consistent.
   */
  private String mobiles;
  private String dialingCodes;

  public AddressBook() {
  }

  /**
   * Used by AddressBookDao when reading a row; the arguments follow the column order.
   */
  public AddressBook(long id, String ownerId, String remoteId, String contactId, String userId, String loginId, String name, String pinyin, String sortLetters, String numbers, String dialingCode, String mobiles, String dialingCodes, String properties, String avatarUrl, String fingerprint) {
    this.id = id;
    this.ownerId = ownerId;
    this.remoteId = remoteId;
    this.contactId = contactId;
    this.userId = userId;
    this.loginId = loginId;
    this.name = name;
    this.pinyin = pinyin;
    this.sortLetters = sortLetters;
    this.numbers = numbers;
    this.dialingCode = dialingCode;
    this.mobiles = mobiles;
    this.dialingCodes = dialingCodes;
    this.properties = properties;
    this.avatarUrl = avatarUrl;
    this.fingerprint = fingerprint;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getOwnerId() {
    return ownerId;
  }

  public void setOwnerId(String ownerId) {
    this.ownerId = ownerId;
  }

  public String getRemoteId() {
    return remoteId;
  }

  public void setRemoteId(String remoteId) {
    this.remoteId = remoteId;
  }

  public String getContactId() {
    return contactId;
  }

  public void setContactId(String contactId) {
    this.contactId = contactId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getLoginId() {
    return loginId;
  }

  public void setLoginId(String loginId) {
    this.loginId = loginId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPinyin() {
    return pinyin;
  }

  public void setPinyin(String pinyin) {
    this.pinyin = pinyin;
  }

  public String getSortLetters() {
    return sortLetters;
  }

  public void setSortLetters(String sortLetters) {
    this.sortLetters = sortLetters;
  }

  public String getNumbers() {
    return numbers;
  }

  public void setNumbers(String numbers) {
    this.numbers = numbers;
  }

  public String getDialingCode() {
    return dialingCode;
  }

  public void setDialingCode(String dialingCode) {
    this.dialingCode = dialingCode;
  }

  public String getMobiles() {
    return mobiles;
  }

  public void setMobiles(String mobiles) {
    this.mobiles = mobiles;
  }

  public String getDialingCodes() {
    return dialingCodes;
  }

  public void setDialingCodes(String dialingCodes) {
    this.dialingCodes = dialingCodes;
  }

  public String getProperties() {
    return properties;
  }

  public void setProperties(String properties) {
    this.properties = properties;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public String getFingerprint() {
    return fingerprint;
  }

  public void setFingerprint(String fingerprint) {
    this.fingerprint = fingerprint;
  }

  public String getName() {
    return name;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public String getUserId() {
    return userId;
  }

  @Override
  public String toString() {
    // Prints eleven fields; ownerId, remoteId, pinyin, mobiles and dialingCodes are left out, and
    // dialingCode appears under the label dialing_code. Null strings print as null inside the
    // quotes, for example name='null'.
    return "AddressBook{" +
            "id=" + id +
            ", contactId='" + contactId + '\'' +
            ", userId='" + userId + '\'' +
            ", numbers='" + numbers + '\'' +
            ", dialing_code='" + dialingCode + '\'' +
            ", name='" + name + '\'' +
            ", sortLetters='" + sortLetters + '\'' +
            ", properties='" + properties + '\'' +
            ", avatarUrl='" + avatarUrl + '\'' +
            ", fingerprint='" + fingerprint + '\'' +
            ", loginId='" + loginId + '\'' +
            '}';
  }

}
