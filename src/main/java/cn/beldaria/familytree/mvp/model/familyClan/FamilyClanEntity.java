/*
 * Holds one clan's profile: names, address, cover and avatar, member and theme counts, views,
 * state strings, a preview list of members and three flags. Most fields are read-only, but
 * address, avatar, id, memberState, name and selected have setters, so a caller can build or
 * adjust an instance in code, for example to mark it selected. Both FamilyClanAllEntity and
 * FamilyClanDetailEntity nest this type for their clan.
 */
package cn.beldaria.familytree.mvp.model.familyClan;

import cn.beldaria.familytree.mvp.model.other.SysMsgVisitorEntity;

import java.io.Serializable;
import java.util.List;

public class FamilyClanEntity implements Serializable {

    private String address;
    private String authority;
    private String avatar;
    private int countUnReadTalk;
    private String cover;
    private String createAt;
    private int dailyBless;
    private String description;
    private String familyClanName;
    private String familyName;
    /**
     * A long id; setId allows an instance to be built by hand, and an unset id reads as 0.
     */
    private long id;
    private int memberNumber;
    private String memberState;
    private String name;
    private String rank;
    /**
     * Typed as SysMsgVisitorEntity from the other package; it is null until filled, and the getter
     * returns the list itself rather than a copy.
     */
    private List<SysMsgVisitorEntity> showMembers;
    private int siteId;
    private String source;
    private String state;
    private String tagName;
    private int themeNumber;
    private String username;
    private int views;
    private boolean memberBindingJT;
    /**
     * The only boolean here with a setter; it starts false and is independent of every other
     * field.
     */
    private boolean selected;
    private boolean statesView;

    public String getAddress() {
        return address;
    }

    public String getAuthority() {
        return authority;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCountUnReadTalk() {
        return countUnReadTalk;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateAt() {
        return createAt;
    }

    public int getDailyBless() {
        return dailyBless;
    }

    public String getDescription() {
        return description;
    }

    public String getFamilyClanName() {
        return familyClanName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public long getId() {
        return id;
    }

    public int getMemberNumber() {
        return memberNumber;
    }

    public String getMemberState() {
        return memberState;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public List<SysMsgVisitorEntity> getShowMembers() {
        return showMembers;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSource() {
        return source;
    }

    public String getState() {
        return state;
    }

    public String getTagName() {
        return tagName;
    }

    public int getThemeNumber() {
        return themeNumber;
    }

    public String getUsername() {
        return username;
    }

    public int getViews() {
        return views;
    }

    public boolean isMemberBindingJT() {
        return memberBindingJT;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isStatesView() {
        return statesView;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMemberState(String memberState) {
        this.memberState = memberState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
