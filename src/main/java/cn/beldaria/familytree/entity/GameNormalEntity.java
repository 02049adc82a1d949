/*
 * Wraps an int code, a message and a single nested DataBean whose fifteen fields (three strings,
 * one boolean, nine ints and two doubles) are plain storage. No method computes or checks
 * anything: values come back exactly as they were set, and unset numbers read 0, the boolean false
 * and strings null.
 */
package cn.beldaria.familytree.entity;

public class GameNormalEntity {

    private int code;
    private String message;
    /**
     * Null until setData runs, so getData can return null and callers must check it before reading
     * any DataBean field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be created on its own without a GameNormalEntity
     * instance.
     */
    public static class DataBean {

        private String image;
        private String treeModel;
        /**
         * Exposed through isUpgrade rather than getUpgrade, the JavaBeans naming form for a
         * boolean property.
         */
        private boolean upgrade;
        private int surplusSecond;
        private int level;
        /**
         * experienceStart, experienceEnd, currentExperienceEnd, addExperience and percent are
         * stored independently; percent is not derived from the experience values, and nothing
         * here keeps them consistent when one of them changes.
         */
        private int experienceStart;
        private int percent;
        private String good;
        private int shakeTreeTotalTimes;
        private int experienceEnd;
        private int addExperience;
        /**
         * rewardFb and fb are doubles while every other numeric field is an int, so arithmetic
         * mixing them with the int fields yields a double.
         */
        private double rewardFb;
        private int protectTimes;
        private int currentExperienceEnd;
        private double fb;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTreeModel() {
            return treeModel;
        }

        public void setTreeModel(String treeModel) {
            this.treeModel = treeModel;
        }

        public boolean isUpgrade() {
            return upgrade;
        }

        public void setUpgrade(boolean upgrade) {
            this.upgrade = upgrade;
        }

        public int getSurplusSecond() {
            return surplusSecond;
        }

        public void setSurplusSecond(int surplusSecond) {
            this.surplusSecond = surplusSecond;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getExperienceStart() {
            return experienceStart;
        }

        public void setExperienceStart(int experienceStart) {
            this.experienceStart = experienceStart;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public String getGood() {
            return good;
        }

        public void setGood(String good) {
            this.good = good;
        }

        public int getShakeTreeTotalTimes() {
            return shakeTreeTotalTimes;
        }

        public void setShakeTreeTotalTimes(int shakeTreeTotalTimes) {
            this.shakeTreeTotalTimes = shakeTreeTotalTimes;
        }

        public int getExperienceEnd() {
            return experienceEnd;
        }

        public void setExperienceEnd(int experienceEnd) {
            this.experienceEnd = experienceEnd;
        }

        public int getAddExperience() {
            return addExperience;
        }

        public void setAddExperience(int addExperience) {
            this.addExperience = addExperience;
        }

        public double getRewardFb() {
            return rewardFb;
        }

        public void setRewardFb(double rewardFb) {
            this.rewardFb = rewardFb;
        }

        public int getProtectTimes() {
            return protectTimes;
        }

        public void setProtectTimes(int protectTimes) {
            this.protectTimes = protectTimes;
        }

        public int getCurrentExperienceEnd() {
            return currentExperienceEnd;
        }

        public void setCurrentExperienceEnd(int currentExperienceEnd) {
            this.currentExperienceEnd = currentExperienceEnd;
        }

        public double getFb() {
            return fb;
        }

        public void setFb(double fb) {
            this.fb = fb;
        }
    }
}
