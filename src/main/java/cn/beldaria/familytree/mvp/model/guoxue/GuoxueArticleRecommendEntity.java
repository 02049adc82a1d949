/*
 * Mutable Serializable record held in the tuijian list of GuoxueArticleMainEntity, exposing 35
 * fields through getters and setters that pass values through unchanged. Its fields and their
 * types match GuoxueArticleItemEntity one for one, but the classes are unrelated by inheritance.
 * Code written against one cannot accept the other, and a field added to one does not appear in
 * the other. The implicit no-arg constructor leaves Strings null, ints 0 and price 0.0.
 */
package cn.beldaria.familytree.mvp.model.guoxue;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the value Java serialization computes depends on the class
 * structure, so any field change invalidates bytes written before it. With no toString override,
 * printing an instance shows only the class name and a hash code.
 */
public class GuoxueArticleRecommendEntity implements Serializable{
    private String address;
    private String authors;
    private String branch;
    private String channel;
    private String cover;
    private String coverName;
    private String coverType;
    private String coverTypeById;
    /**
     * Timestamps are kept as unparsed Strings. Sorting them with String.compareTo is
     * lexicographic, so "9" lands after "10" unless both share a fixed-width format.
     */
    private String createdAt;
    private String description;
    private String dynasty;
    private String dynastyStr;
    private String familyName;
    private String firstAncestor;
    /**
     * genealogyId and itemId are ints defaulting to 0, while id is a String defaulting to null. An
     * unset numeric id is indistinguishable from a genuine 0.
     */
    private int genealogyId;
    private String genealogyName;
    private String id;
    private int itemId;
    private String name;
    private String narration;
    private int pagesCount;
    private String phone;
    /**
     * A binary double cannot represent many decimal amounts exactly. Adding 0.1 and 0.2 yields
     * 0.30000000000000004, so equality tests on prices can fail.
     */
    private double price;
    private String region;
    private String slug;
    private String state;
    private int status;
    private String tang;
    private String type;
    private String updatedAt;
    private String url;
    private String userId;
    private String version;
    /**
     * Capped at 2147483647 by the int type. Going past it wraps silently to a negative number.
     */
    private int views;
    private String volume;

    public String getAddress() {
        return address;
    }

    public String getAuthors() {
        return authors;
    }

    public String getBranch() {
        return branch;
    }

    public String getChannel() {
        return channel;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverName() {
        return coverName;
    }

    public String getCoverType() {
        return coverType;
    }

    public String getCoverTypeById() {
        return coverTypeById;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getDynasty() {
        return dynasty;
    }

    public String getDynastyStr() {
        return dynastyStr;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFirstAncestor() {
        return firstAncestor;
    }

    public int getGenealogyId() {
        return genealogyId;
    }

    public String getGenealogyName() {
        return genealogyName;
    }

    public String getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getNarration() {
        return narration;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public String getPhone() {
        return phone;
    }

    public double getPrice() {
        return price;
    }

    public String getRegion() {
        return region;
    }

    public String getSlug() {
        return slug;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getTang() {
        return tang;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns the stored text as is, and nothing here checks that it forms a well-formed address.
     */
    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public int getViews() {
        return views;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * Each setter stores its argument with no null, empty or range check, so whatever the caller
     * passes is what later getters return.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    public void setCoverTypeById(String coverTypeById) {
        this.coverTypeById = coverTypeById;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public void setDynastyStr(String dynastyStr) {
        this.dynastyStr = dynastyStr;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFirstAncestor(String firstAncestor) {
        this.firstAncestor = firstAncestor;
    }

    public void setGenealogyId(int genealogyId) {
        this.genealogyId = genealogyId;
    }

    public void setGenealogyName(String genealogyName) {
        this.genealogyName = genealogyName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTang(String tang) {
        this.tang = tang;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
