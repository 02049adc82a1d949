/*
 * Gathers what is held for one genealogy: the main ZupuEntity, a nested members block, related
 * entries, view logs, visitors, ancestors, preview photo strings and some counters, plus a code
 * and message. Each field is a plain getter and setter pair, and MembersBean groups a join flag, a
 * count and a list. No member computes anything from another, so counts and lists can disagree
 * unless whoever fills the object keeps them aligned.
 */
package cn.beldaria.familytree.mvp.model.zupu;

import cn.beldaria.familytree.mvp.model.common.UserCommonEntity;
import cn.beldaria.familytree.mvp.model.entry.EntryEntity;

import java.util.List;

public class ZupuDetailEntity {

    private String app;
    private int code;
    private ZupuEntity genealogy;
    /**
     * Null until set, so reading getTotal() or isJoin() through it needs a null check first.
     */
    private MembersBean members;
    private String message;
    private List<ZupuEntity> relations;
    private List<ZupuNoticeEntity> viewLogs;
    private int filmId;
    /**
     * Separate from MembersBean.total; no code keeps the two equal.
     */
    private int totals;
    private List<String> previewPhotos;
    private List<UserCommonEntity> visitors;
    private List<EntryEntity> ancestorList;

    public List<EntryEntity> getAncestorList() {
        return ancestorList;
    }

    public void setAncestorList(List<EntryEntity> ancestorList) {
        this.ancestorList = ancestorList;
    }

    public List<UserCommonEntity> getVisitors() {
        return visitors;
    }

    public void setVisitors(List<UserCommonEntity> visitors) {
        this.visitors = visitors;
    }

    public List<String> getPreviewPhotos() {
        return previewPhotos;
    }

    public void setPreviewPhotos(List<String> previewPhotos) {
        this.previewPhotos = previewPhotos;
    }

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public int getFilmId() {
        return filmId;
    }

    public void setFilmId(int filmId) {
        this.filmId = filmId;
    }

    public String getApp() {
        return app;
    }

    public int getCode() {
        return code;
    }

    public ZupuEntity getGenealogy() {
        return genealogy;
    }

    public MembersBean getMembers() {
        return members;
    }

    public String getMessage() {
        return message;
    }

    public List<ZupuEntity> getRelations() {
        return relations;
    }

    public List<ZupuNoticeEntity> getViewLogs() {
        return viewLogs;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGenealogy(ZupuEntity genealogy) {
        this.genealogy = genealogy;
    }

    public void setMembers(MembersBean members) {
        this.members = members;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRelations(List<ZupuEntity> relations) {
        this.relations = relations;
    }

    public void setViewLogs(List<ZupuNoticeEntity> viewLogs) {
        this.viewLogs = viewLogs;
    }

    /**
     * Static nested, so instances need no enclosing ZupuDetailEntity and can be built on their
     * own.
     */
    public static class MembersBean {

        /**
         * Stored apart from data, so it can differ from data's size, for example a total of 50
         * with only 10 items in the list.
         */
        private int total;
        /**
         * Defaults to false, so an unset flag reads the same as an explicit false.
         */
        private boolean join;
        private List<ZupuNoticeEntity> data;

        public List<ZupuNoticeEntity> getData() {
            return data;
        }

        public int getTotal() {
            return total;
        }

        public boolean isJoin() {
            return join;
        }

        public void setData(List<ZupuNoticeEntity> data) {
            this.data = data;
        }

        public void setJoin(boolean join) {
            this.join = join;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
