/*
 * Describes one sign-in result: a num string, an int reward, a clock flag and an additional reward
 * with availability, link, picture, icon and title.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilySignInEntity implements Serializable {

    private AdditionalRewardBean additionalReward;
    private String num;
    /**
     * Reads 0 when missing.
     */
    private int reward;
    /**
     * False when missing, the same as an explicit false.
     */
    private boolean clock;

    public AdditionalRewardBean getAdditionalReward() {
        return additionalReward;
    }

    public String getNum() {
        return num;
    }

    public int getReward() {
        return reward;
    }

    public boolean isClock() {
        return clock;
    }

    public static class AdditionalRewardBean implements Serializable {

        /**
         * An int, not a boolean; it reads 0 when missing.
         */
        private int avaiable;
        private String detailLink;
        private String detailPic;
        private String icon;
        private String title;

        public int getAvaiable() {
            return avaiable;
        }

        public String getDetailLink() {
            return detailLink;
        }

        public String getDetailPic() {
            return detailPic;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
