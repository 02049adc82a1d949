/*
 * Mutable Serializable top-level container in which the scalar fields code, responseStatus,
 * message, title, description and keywords sit beside four lists. lanmuList nests
 * GuoxueArticleListEntity groups, each with its own item list, and tuijian holds
 * GuoxueArticleRecommendEntity records. banner and cipianList share one element type. Each getter
 * returns the stored reference, and each setter replaces it without copying.
 */
package cn.beldaria.familytree.mvp.model.guoxue;

import java.io.Serializable;
import java.util.List;

public class GuoxueArticleMainEntity implements Serializable {
    /**
     * code and responseStatus are separate ints, both 0 until set. Nothing here ties one to the
     * other or to message.
     */
    private int code;
    private String description;
    private String keywords;
    private String message;
    private int responseStatus;
    private String title;
    /**
     * Every list starts null rather than empty. A caller that iterates one that was never filled
     * gets a NullPointerException, so check for null first.
     */
    private List<GuoxueVideoEntity> banner;
    private List<GuoxueVideoEntity> cipianList;
    private List<GuoxueArticleListEntity> lanmuList;
    private List<GuoxueArticleRecommendEntity> tuijian;

    public List<GuoxueVideoEntity> getBanner() {
        return banner;
    }

    public List<GuoxueVideoEntity> getCipianList() {
        return cipianList;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getKeywords() {
        return keywords;
    }

    public List<GuoxueArticleListEntity> getLanmuList() {
        return lanmuList;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getTitle() {
        return title;
    }

    public List<GuoxueArticleRecommendEntity> getTuijian() {
        return tuijian;
    }

    public void setBanner(List<GuoxueVideoEntity> banner) {
        this.banner = banner;
    }

    public void setCipianList(List<GuoxueVideoEntity> cipianList) {
        this.cipianList = cipianList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLanmuList(List<GuoxueArticleListEntity> lanmuList) {
        this.lanmuList = lanmuList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTuijian(List<GuoxueArticleRecommendEntity> tuijian) {
        this.tuijian = tuijian;
    }
}
