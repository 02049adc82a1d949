/*
 * Mutable Serializable group that pairs descriptive scalar fields with a content list of
 * GuoxueArticleItemEntity. GuoxueArticleMainEntity keeps a list of these groups, which gives a
 * three-level nesting of main object, group and item. Getters and setters move values unchanged.
 * The only method with logic is toString, which renders every field.
 */
package cn.beldaria.familytree.mvp.model.guoxue;

import java.io.Serializable;
import java.util.List;

public class GuoxueArticleListEntity implements Serializable {
    private String image;
    /**
     * updateAt and createAt are longs, so they default to 0 when never set, and toString prints
     * them unquoted.
     */
    private long updateAt;
    private String remark;
    private String label;
    private int sort;
    private String type;
    private long createAt;
    private String dictType;
    private String url;
    private int isDefault;
    /**
     * id is an int here, unlike the String id of the item class, and it reads 0 until setId runs.
     */
    private int id;
    private String value;
    private int status;
    /**
     * Stored and returned by reference, so callers that modify the returned list modify this
     * group. It is null until setContent runs, and toString then prints content=null.
     */
    private List<GuoxueArticleItemEntity> content;

    public List<GuoxueArticleItemEntity> getContent() {
        return content;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getDictType() {
        return dictType;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getLabel() {
        return label;
    }

    public String getRemark() {
        return remark;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setContent(List<GuoxueArticleItemEntity> content) {
        this.content = content;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Concatenates all 14 fields in declaration order, wrapping Strings in single quotes. A null
     * String prints as 'null'. For example, an instance with only id=3 set yields
     * GuoxueArticleListEntity{image='null', updateAt=0, ..., id=3, value='null', status=0,
     * content=null}. The content part comes from the list's own toString, which for standard lists
     * such as ArrayList joins each element's toString inside brackets.
     */
    @Override
    public String toString() {
        return "GuoxueArticleListEntity{" +
                "image='" + image + '\'' +
                ", updateAt=" + updateAt +
                ", remark='" + remark + '\'' +
                ", label='" + label + '\'' +
                ", sort=" + sort +
                ", type='" + type + '\'' +
                ", createAt=" + createAt +
                ", dictType='" + dictType + '\'' +
                ", url='" + url + '\'' +
                ", isDefault=" + isDefault +
                ", id=" + id +
                ", value='" + value + '\'' +
                ", status=" + status +
                ", content=" + content +
                '}';
    }
}
