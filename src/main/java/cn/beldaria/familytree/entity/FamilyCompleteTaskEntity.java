/*
 * Groups two independent beans, DataBean with two int amounts and LevelInfoBean with a level
 * number, an upgrade flag and a string. Each getter returns its field as last set, and both nested
 * fields stay null until their setters run. Callers must therefore check getData and getLevelInfo
 * for null before reading through them.
 */
package cn.beldaria.familytree.entity;

public class FamilyCompleteTaskEntity {

    private DataBean data;
    private LevelInfoBean levelInfo;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public LevelInfoBean getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(LevelInfoBean levelInfo) {
        this.levelInfo = levelInfo;
    }

    public static class DataBean {

        /**
         * kinshipValue and rewardFb are primitive ints, so a missing amount reads 0.
         */
        private int kinshipValue;
        private int rewardFb;

        public int getKinshipValue() {
            return kinshipValue;
        }

        public void setKinshipValue(int kinshipValue) {
            this.kinshipValue = kinshipValue;
        }

        public int getRewardFb() {
            return rewardFb;
        }

        public void setRewardFb(int rewardFb) {
            this.rewardFb = rewardFb;
        }
    }

    public static class LevelInfoBean {

        private int currentLevel;
        /**
         * Under JavaBeans naming, the pair isIsUpgrade and setIsUpgrade describes a property named
         * isUpgrade, which matches this field; renaming either accessor changes that property name
         * for anything that introspects the bean.
         */
        private boolean isUpgrade;
        /**
         * levelTransferred is a plain string with no link enforced to currentLevel.
         */
        private String levelTransferred;

        public int getCurrentLevel() {
            return currentLevel;
        }

        public void setCurrentLevel(int currentLevel) {
            this.currentLevel = currentLevel;
        }

        public boolean isIsUpgrade() {
            return isUpgrade;
        }

        public void setIsUpgrade(boolean isUpgrade) {
            this.isUpgrade = isUpgrade;
        }

        public String getLevelTransferred() {
            return levelTransferred;
        }

        public void setLevelTransferred(String levelTransferred) {
            this.levelTransferred = levelTransferred;
        }
    }
}
