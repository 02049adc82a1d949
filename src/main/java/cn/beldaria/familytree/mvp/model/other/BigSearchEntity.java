/*
 * Holds one search result as a flat set of mutable fields, each read and written through a plain
 * getter and setter pair with no checks. The only logic is in getLabelId, which substitutes a
 * fixed label when the stored one is null or empty, and in toString, which prints a subset of the
 * fields from their raw stored values.
 */
package cn.beldaria.familytree.mvp.model.other;

import android.text.TextUtils;

public class BigSearchEntity {

    /**
     * Every String field starts as null and every int field as 0 until its setter runs, so a
     * getter cannot tell an unset int from a real zero.
     */
    private String address;
    private String authors;
    private String avatar;
    private String branch;
    private int categoryId;
    private int categoryParentId;
    private String channel;
    private int completeness;
    private String description;
    private String extend;
    private String familyName;
    private String firstAncestor;
    private String gender;
    /**
     * id is an int, while sourceId, viewId and labelId are Strings, so comparing id with one of
     * those needs an explicit conversion.
     */
    private int id;
    private String labelId;
    private String link;
    private String name;
    private int number;
    private int pagesCount;
    private int recommend;
    private String region;
    private String source;
    private String sourceAvatar;
    private String sourceId;
    private String sourceType;
    private String tags;
    private String tang;
    private String type;
    private String viewId;
    /**
     * setViewType accepts any int with no range check, so viewType holds whatever was last set.
     */
    private int viewType;
    private int views;

    public String getAddress() {
        return address;
    }

    public String getAuthors() {
        return authors;
    }


    public String getAvatar() {
        return avatar;
    }

    public String getBranch() {
        return branch;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCategoryParentId() {
        return categoryParentId;
    }

    public String getChannel() {
        return channel;
    }

    public int getCompleteness() {
        return completeness;
    }

    public String getDescription() {
        return description;
    }

    public String getExtend() {
        return extend;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFirstAncestor() {
        return firstAncestor;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    // Falls back to a default label when none is set
    public String getLabelId() {
        // TextUtils.isEmpty is true for null or a zero-length string, so both null and "" yield
        // "111"; a string of one space has length 1 and is returned unchanged.
        if (TextUtils.isEmpty(labelId)) {
            return "111";
        }
        // The stored value is returned as is, without trimming.
        return labelId;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getRegion() {
        return region;
    }

    public String getSource() {
        return source;
    }

    public String getSourceAvatar() {
        return sourceAvatar;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTags() {
        return tags;
    }

    public String getTang() {
        return tang;
    }

    public String getType() {
        return type;
    }

    public String getViewId() {
        return viewId;
    }

    public int getViewType() {
        return viewType;
    }

    public int getViews() {
        return views;
    }

    /**
     * Like every setter here, this stores the argument directly with no null or format check, so
     * the matching getter returns exactly what was set.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryParentId(int categoryParentId) {
        this.categoryParentId = categoryParentId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCompleteness(int completeness) {
        this.completeness = completeness;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFirstAncestor(String firstAncestor) {
        this.firstAncestor = firstAncestor;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the value raw, because the fallback lives only in the getter; setting null or "" here
     * is how a caller gets "111" back from getLabelId.
     */
    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceAvatar(String sourceAvatar) {
        this.sourceAvatar = sourceAvatar;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTang(String tang) {
        this.tang = tang;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setViews(int views) {
        this.views = views;
    }

    @Override
    public String toString() {
        // Reads labelId straight from the field rather than through getLabelId, so an entity with
        // no label prints labelId='null' even though getLabelId returns "111"; string
        // concatenation turns any null field into the text null. Ten fields are left out: authors,
        // branch, categoryId, categoryParentId, extend, gender, number, recommend, region and
        // sourceAvatar, so two objects differing only in those print the same string.
        return "BigSearchEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", tags='" + tags + '\'' +
                ", labelId='" + labelId + '\'' +
                ", viewType=" + viewType +
                ", completeness=" + completeness +
                ", viewId='" + viewId + '\'' +
                ", familyName='" + familyName + '\'' +
                ", source='" + source + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", address='" + address + '\'' +
                ", avatar='" + avatar + '\'' +
                ", link='" + link + '\'' +
                ", channel='" + channel + '\'' +
                ", views=" + views +
                ", pagesCount=" + pagesCount +
                ", firstAncestor='" + firstAncestor + '\'' +
                ", tang='" + tang + '\'' +
                '}';
    }
}
