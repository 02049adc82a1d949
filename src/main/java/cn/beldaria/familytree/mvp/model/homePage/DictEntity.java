/*
 * Holds one dictionary record as plain mutable fields. Each property has a getter and setter that
 * read or overwrite it without any checks, and toString prints every field for logging. Nothing in
 * the class links one field to another, so callers decide which fields are filled in.
 */
package cn.beldaria.familytree.mvp.model.homePage;

public class DictEntity {

    /**
     * createAt and updateAt are kept as raw strings and never parsed here, so whatever format the
     * source supplies passes through unchanged.
     */
    private String createAt;
    private String dictType;
    /**
     * The numeric fields are primitives, so an unset id, isDefault, sort or status reads as 0
     * rather than null, and a caller cannot tell an absent value from zero.
     */
    private int id;
    private String image;
    /**
     * isDefault and status are plain ints; the class places no range on them and gives no meaning
     * to particular values.
     */
    private int isDefault;
    private String label;
    private String remark;
    private int sort;
    private int status;
    private String type;
    private String updateAt;
    private String url;
    private String value;

    public String getCreateAt() {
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

    public String getUpdateAt() {
        return updateAt;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setCreateAt(String createAt) {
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

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Lists all thirteen fields, though not in declaration order. String fields are quoted, and a
     * null string shows as the word null inside the quotes, for example label='null'.
     */
    @Override
    public String toString() {
        return "DictEntity{" +
                "id=" + id +
                ", sort=" + sort +
                ", label='" + label + '\'' +
                ", value='" + value + '\'' +
                ", dictType='" + dictType + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", isDefault=" + isDefault +
                ", status=" + status +
                ", createAt='" + createAt + '\'' +
                ", updateAt='" + updateAt + '\'' +
                ", image='" + image + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
