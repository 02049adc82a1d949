/*
 * Holds one article search record as a mutable Serializable bean whose getters and setters only
 * read and replace fields, with no validation, conversion or derived values. The key list in the
 * block comment matches the fields one to one and gives each key a sample type of string or 0.
 * Every String field starts null and stays null until set, while the int and double fields start
 * at 0, so a reader cannot tell an unset number from a real zero.
 */
package cn.beldaria.familytree.mvp.model.guoxue;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class GuoxueArticleSearchEntity implements Serializable {

    /**
     * address : string
     * authors : string
     * branch : string
     * channel : string
     * cover : string
     * coverName : string
     * coverType : string
     * coverTypeById : string
     * createdAt : string
     * description : string
     * dynasty : string
     * dynastyStr : string
     * familyName : string
     * firstAncestor : string
     * genealogyId : 0
     * genealogyName : string
     * id : string
     * itemId : 0
     * name : string
     * narration : string
     * pagesCount : 0
     * phone : string
     * price : 0
     * region : string
     * slug : string
     * state : string
     * status : 0
     * tang : string
     * type : string
     * updatedAt : string
     * url : string
     * userId : string
     * version : string
     * views : 0
     * volume : string
     */

    private String address;
    /**
     * The fields repeat the keys in the block comment above, in the same alphabetical order, so
     * keep the list and the fields in step when either one changes.
     */
    private String authors;
    private String branch;
    private String channel;
    private String cover;
    private String coverName;
    private String coverType;
    private String coverTypeById;
    private String createdAt;
    private String description;
    private String dynasty;
    private String dynastyStr;
    private String familyName;
    private String firstAncestor;
    /**
     * genealogyId and itemId are int while id below is a String, so these identifiers cannot be
     * compared or swapped without a conversion.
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
     * price is a double although the key list shows 0, so it holds fractional values; binary
     * floating point makes sums such as 0.1 + 0.2 come out as 0.30000000000000004 rather than 0.3.
     */
    private double price;
    private String region;
    private String slug;
    private String state;
    /**
     * status (int) and state (String) are separate fields; setting one never changes the other.
     */
    private int status;
    private String tang;
    private String type;
    private String updatedAt;
    private String url;
    private String userId;
    private String version;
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

    /**
     * Returns 0 when setGenealogyId was never called, because the field is a primitive int.
     */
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

    /**
     * Returns the raw double with no rounding, so any display formatting is left to the caller.
     */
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
     * Each setter stores its argument as given, null and empty strings included, and the last call
     * wins; nothing is synchronized, so a value set on one thread has no guaranteed visibility on
     * another.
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

    /**
     * Accepts any int, including negative values, and nothing ties pagesCount to any other field.
     */
    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stores any double unchanged, including negative, NaN or infinite values.
     */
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

    /**
     * views is overwritten, not incremented, so a caller that counts must read the value, add to
     * it and set it back.
     */
    public void setViews(int views) {
        this.views = views;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
