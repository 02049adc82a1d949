/*
 * Holds a task reward result as an int code, a String message and a DataBean of experience, level,
 * timing, count and currency values, plus a nested goods bean and an image string. The beans only
 * store and return values. The one method with logic is DataBean.toString, which renders all
 * thirteen DataBean fields into a single string.
 */
package cn.beldaria.familytree.entity;

/**
 * 做任务后获得的奖励
 */
public class TaskTreeEntity {

    private int code;
    private String message;
    /**
     * Null until setData, so reading any reward field on a fresh instance needs a null check
     * first.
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

    public static class DataBean {

        /**
         * Experience values here are int, while the LevelBean in NewFamilyHomeEntity keeps
         * experience as double, so moving values between the two needs a conversion.
         */
        private int experienceEnd;
        /**
         * Plain flag that is false unless set; nothing here derives it from the level or
         * experience values.
         */
        private boolean upgrade;
        private int surplusSecond;
        private int level;
        private int experienceStart;
        private int currentExperienceEnd;
        //份数
        private int shakeTreeTotalTimes;
        private int percent;
        private int addExperience;
        /**
         * rewardFb and fb are doubles, so they print with a decimal part, for example 5.0 rather
         * than 5.
         */
        private double rewardFb;
        private double fb;
        /**
         * Reuses the DataBean nested in CangKuEntity instead of declaring its own type; it is null
         * until setGood is called.
         */
        private CangKuEntity.DataBean good;
        private String image;

        public CangKuEntity.DataBean getGood() {
            return good;
        }

        public void setGood(CangKuEntity.DataBean good) {
            this.good = good;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getAddExperience() {
            return addExperience;
        }

        public void setAddExperience(int addExperience) {
            this.addExperience = addExperience;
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

        public double getRewardFb() {
            return rewardFb;
        }

        public void setRewardFb(double rewardFb) {
            this.rewardFb = rewardFb;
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

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        @Override
        public String toString() {
            // Lists the fields in a different order from their declaration. good is rendered
            // through its own toString, or as null when unset. image is wrapped in single quotes,
            // so a null image prints as 'null'.
            return "DataBean{" +
                    "experienceEnd=" + experienceEnd +
                    ", upgrade=" + upgrade +
                    ", surplusSecond=" + surplusSecond +
                    ", level=" + level +
                    ", experienceStart=" + experienceStart +
                    ", currentExperienceEnd=" + currentExperienceEnd +
                    ", fb=" + fb +
                    ", percent=" + percent +
                    ", rewardFb=" + rewardFb +
                    ", shakeTreeTotalTimes=" + shakeTreeTotalTimes +
                    ", addExperience=" + addExperience +
                    ", image='" + image + '\'' +
                    ", good=" + good +
                    '}';
        }
    }
}
