/*
 * Flat bean sharing amount, appId, cover, id, title, type, url and userId with
 * ZiLiaoEntity.DataBean, and adding state and subjectId. It has no list wrapper and none of
 * description, pos, prograss, seleted, updateAt or username. Each member is a plain field with a
 * getter and setter, with no logic.
 */
package cn.beldaria.familytree.entity;

public class ZiLiaoUploadEntity {

    private String amount;
    private String appId;
    private String cover;
    /**
     * An int, so it reads 0 until setId is called; the other fields read null.
     */
    private int id;
    /**
     * A free String; nothing here limits which values it may take.
     */
    private String state;
    /**
     * Held as a String, unlike the int id, so it is passed along as text without conversion.
     */
    private String subjectId;
    private String title;
    private String type;
    private String url;
    private String userId;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
