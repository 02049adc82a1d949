package cn.beldaria.familytree.db.bean;

/**
 * Contact row. Only name, avatar URL and user id are readable from outside; the other fields show
 * up only through toString.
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
    // Prints every field, phone numbers included, so logging this object writes out the contact's
    // numbers.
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
