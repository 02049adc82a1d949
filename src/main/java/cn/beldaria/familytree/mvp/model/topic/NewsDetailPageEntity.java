/*
 * Wraps one detail response: an int code and responseStatus, a message, the main NewsDetailEntity,
 * a list of further NewsDetailEntity items and a list of RelationCitiaoBean pairs. Like the other
 * beans it only stores and returns what is set. The nested RelationCitiaoBean links one
 * EntryEntity to a list of ZupuEntity, so each related item travels with its own list.
 */
package cn.beldaria.familytree.mvp.model.topic;

import cn.beldaria.familytree.mvp.model.entry.EntryEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 文章详情页面
 */

public class NewsDetailPageEntity implements Serializable {

    private int code;
    /**
     * Integer rather than int, so likeType and scoreType can be null. A caller must test for null
     * before unboxing to avoid a NullPointerException.
     */
    private Integer likeType;
    private String message;
    private NewsDetailEntity news;
    private int responseStatus;
    private Integer scoreType;
    private List<NewsDetailEntity> moreContent;

    private List<RelationCitiaoBean> relationCitiao;

    public int getCode() {
        return code;
    }

    public Integer getLikeType() {
        return likeType;
    }

    public String getMessage() {
        return message;
    }

    public List<NewsDetailEntity> getMoreContent() {
        return moreContent;
    }

    public NewsDetailEntity getNews() {
        return news;
    }

    public List<RelationCitiaoBean> getRelationCitiao() {
        return relationCitiao;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public Integer getScoreType() {
        return scoreType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLikeType(Integer likeType) {
        this.likeType = likeType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoreContent(List<NewsDetailEntity> moreContent) {
        this.moreContent = moreContent;
    }

    public void setNews(NewsDetailEntity news) {
        this.news = news;
    }

    public void setRelationCitiao(List<RelationCitiaoBean> relationCitiao) {
        this.relationCitiao = relationCitiao;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setScoreType(Integer scoreType) {
        this.scoreType = scoreType;
    }

    /**
     * Static nested, so it can be created without an outer instance. Because it is Serializable,
     * its item and zp contents must be Serializable too when it is written.
     */
    public static class RelationCitiaoBean implements Serializable {

        private EntryEntity item;
        private List<ZupuEntity> zp;

        public EntryEntity getItem() {
            return item;
        }

        public List<ZupuEntity> getZp() {
            return zp;
        }

        public void setItem(EntryEntity item) {
            this.item = item;
        }

        public void setZp(List<ZupuEntity> zp) {
            this.zp = zp;
        }

    }
}
