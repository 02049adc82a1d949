/*
 * Holds nine task flags in a DataBean, under the same code, message and data wrapper shape as
 * TaskTreeEntity and NewFamilyHomeEntity. Each flag is a plain boolean with an is-getter and a
 * setter, and none of them affects another.
 */
package cn.beldaria.familytree.entity;

public class TreeNewTaskEntity {

    private int code;
    private String message;
    /**
     * Null until setData, so getData() must be checked before calling isShakeTree or any other
     * flag getter.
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
     * Static nested, so it can be created and filled without an outer TreeNewTaskEntity.
     */
    public static class DataBean {
        /**
         * All nine flags are primitive booleans, so a flag that was never set reads false and
         * there is no separate not-provided state.
         */
        private boolean familyTreeMember2;
        private boolean familyTreeMember1;
        private boolean  remindWatering;
        private boolean stealShakeTree;
        private boolean thanksWatering;
        private boolean helpWorm;
        private boolean worm;
        private boolean watering;
        private boolean shakeTree;

        public boolean isFamilyTreeMember2() {
            return familyTreeMember2;
        }

        public void setFamilyTreeMember2(boolean familyTreeMember2) {
            this.familyTreeMember2 = familyTreeMember2;
        }

        public boolean isWorm() {
            return worm;
        }

        public void setWorm(boolean worm) {
            this.worm = worm;
        }

        public boolean isWatering() {
            return watering;
        }

        public void setWatering(boolean watering) {
            this.watering = watering;
        }

        public boolean isShakeTree() {
            return shakeTree;
        }

        public void setShakeTree(boolean shakeTree) {
            this.shakeTree = shakeTree;
        }

        public boolean isFamilyTreeMember1() {
            return familyTreeMember1;
        }

        /**
         * The parameter is named familyTreeMember, but it sets only familyTreeMember1;
         * familyTreeMember2 has its own setter.
         */
        public void setFamilyTreeMember1(boolean familyTreeMember) {
            this.familyTreeMember1 = familyTreeMember;
        }

        public boolean isRemindWatering() {
            return remindWatering;
        }

        public void setRemindWatering(boolean remindWatering) {
            this.remindWatering = remindWatering;
        }

        public boolean isHelpWorm() {
            return helpWorm;
        }

        public void setHelpWorm(boolean helpWorm) {
            this.helpWorm = helpWorm;
        }

        public boolean isStealShakeTree() {
            return stealShakeTree;
        }

        public void setStealShakeTree(boolean stealShakeTree) {
            this.stealShakeTree = stealShakeTree;
        }

        public boolean isThanksWatering() {
            return thanksWatering;
        }

        public void setThanksWatering(boolean thanksWatering) {
            this.thanksWatering = thanksWatering;
        }


    }
}
