/*
 * Describes one contact by id, name, avatar, fingerprint, a properties string and the owning
 * userId, together with a list of TelephonesBean numbers. The telephones list starts out empty
 * rather than null, so numbers can be added through getTelephones() right after construction.
 */
package cn.beldaria.familytree.entity;

import java.util.ArrayList;
import java.util.List;

public class ContactEntity {

    private String avatarUrl;
    private String fingerprint;
    private String id;
    private String name;
    private String properties;
    private List<TelephonesBean> telephones = new ArrayList<>(); // the phone-book reader adds each number
    private String userId;

    public String getAvatarUrl() {
        return avatarUrl;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    /**
     * Returns the list itself, not a copy, so any change the caller makes shows up in this
     * contact.
     */
    public List<TelephonesBean> getTelephones() {
        return telephones;
    }

    /**
     * Replaces the list outright; passing null removes the empty-list default, and a later
     * getTelephones().add(...) would then throw NullPointerException.
     */
    public void setTelephones(List<TelephonesBean> telephones) {
        this.telephones = telephones;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One phone number, split into a dialing_code and the number itself; both are strings, so
     * leading zeros and plus signs are kept as written.
     */
    public static class TelephonesBean {

        private String dialing_code;
        private String number;

        public String getDialing_code() {
            return dialing_code;
        }

        public void setDialing_code(String dialing_code) {
            this.dialing_code = dialing_code;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
