/*
 * Gathers int counters, two double amounts, a nested level object, three task lists, a browse
 * history list and a nested MallBanner with two recommendation lists into one mutable holder.
 * Every setter stores its argument as given and every getter returns the stored value or
 * reference. Nothing is validated, defaulted or copied here, so object and list fields stay null
 * until their setters run.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

import cn.beldaria.familytree.mvp.model.homePage.MineRecommendEntity;

import java.util.List;

public class MineInfoEntity {

    /**
     * Null until setLevel is called, so callers must check it before reading its members.
     */
    private LevelEntity level;
    /**
     * The int counters below start at 0, and their setters accept any int, negatives included,
     * with no range check.
     */
    private int countStatuses;
    private int countComment;
    private int countTalk;
    private int myLoveTotal;
    private int viewCountNew;
    private int viewCountTotal;
    private int friendCount;
    private int albumsTotal;
    /**
     * These amounts are doubles, so sums or equality tests on them can be off by tiny binary
     * fractions; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amountFb;
    private double todayFb;
    private int dailyNum;
    /**
     * code and message sit beside the data fields in the same object, so reading them needs no
     * separate wrapper type.
     */
    private int code;
    private String message;
    /**
     * mytask, fbUnReceive and recommend all hold TaskNewEntity, so one element type serves three
     * lists that are set and read independently of each other.
     */
    private List<TaskNewEntity> mytask;
    private List<TaskNewEntity> fbUnReceive;
    private List<MyReadEntity> browseHistory;
    private MallBanner mallBanner;

    public int getAlbumsTotal() {
        return albumsTotal;
    }

    public double getAmountFb() {
        return amountFb;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is seen by every later
     * getBrowseHistory call on this object.
     */
    public List<MyReadEntity> getBrowseHistory() {
        return browseHistory;
    }

    public int getCode() {
        return code;
    }

    public int getCountComment() {
        return countComment;
    }

    public int getCountStatuses() {
        return countStatuses;
    }

    public int getCountTalk() {
        return countTalk;
    }

    public int getDailyNum() {
        return dailyNum;
    }

    public List<TaskNewEntity> getFbUnReceive() {
        return fbUnReceive;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public LevelEntity getLevel() {
        return level;
    }

    public MallBanner getMallBanner() {
        return mallBanner;
    }

    public String getMessage() {
        return message;
    }

    public int getMyLoveTotal() {
        return myLoveTotal;
    }

    public List<TaskNewEntity> getMytask() {
        return mytask;
    }

    public double getTodayFb() {
        return todayFb;
    }

    public int getViewCountNew() {
        return viewCountNew;
    }

    public int getViewCountTotal() {
        return viewCountTotal;
    }

    /**
     * Setters replace a value outright and never merge, so setting a list drops the reference to
     * the previous one.
     */
    public void setAlbumsTotal(int albumsTotal) {
        this.albumsTotal = albumsTotal;
    }

    public void setAmountFb(double amountFb) {
        this.amountFb = amountFb;
    }

    public void setBrowseHistory(List<MyReadEntity> browseHistory) {
        this.browseHistory = browseHistory;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    public void setCountStatuses(int countStatuses) {
        this.countStatuses = countStatuses;
    }

    public void setCountTalk(int countTalk) {
        this.countTalk = countTalk;
    }

    public void setDailyNum(int dailyNum) {
        this.dailyNum = dailyNum;
    }

    public void setFbUnReceive(List<TaskNewEntity> fbUnReceive) {
        this.fbUnReceive = fbUnReceive;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public void setLevel(LevelEntity level) {
        this.level = level;
    }

    public void setMallBanner(MallBanner mallBanner) {
        this.mallBanner = mallBanner;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMyLoveTotal(int myLoveTotal) {
        this.myLoveTotal = myLoveTotal;
    }

    public void setMytask(List<TaskNewEntity> mytask) {
        this.mytask = mytask;
    }

    public void setTodayFb(double todayFb) {
        this.todayFb = todayFb;
    }

    public void setViewCountNew(int viewCountNew) {
        this.viewCountNew = viewCountNew;
    }

    public void setViewCountTotal(int viewCountTotal) {
        this.viewCountTotal = viewCountTotal;
    }

    /**
     * The accessors come before the recommend field; Java resolves a field anywhere in the class
     * body, so this order has no effect.
     */
    public List<TaskNewEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<TaskNewEntity> recommend) {
        this.recommend = recommend;
    }

    private List<TaskNewEntity> recommend;


    /**
     * Static nested class, so it can be created without an enclosing MineInfoEntity and then
     * attached through setMallBanner.
     */
    public static class MallBanner {
        /**
         * appHome and home share the element type MineRecommendEntity but are stored separately,
         * so setting one leaves the other untouched.
         */
        private List<MineRecommendEntity> appHome;

        public List<MineRecommendEntity> getAppHome() {
            return appHome;
        }

        public void setAppHome(List<MineRecommendEntity> appHome) {
            this.appHome = appHome;
        }

        public List<MineRecommendEntity> getHome() {
            return home;
        }

        public void setHome(List<MineRecommendEntity> home) {
            this.home = home;
        }

        private List<MineRecommendEntity> home;
    }

}
