/*
 * Wraps a list of FamilySignInEntity records with a msg, an int reward and an account summary
 * whose continuous, total and nextAdditionalRewardNeedDay values are all Strings.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;
import java.util.List;

public class FamilySignInListEntity implements Serializable {

    private AccountBean account;
    private List<FamilySignInEntity> data;
    /**
     * Separate from the msg inside AccountBean; the two are stored independently.
     */
    private String msg;
    private int reward;

    public AccountBean getAccount() {
        return account;
    }

    public List<FamilySignInEntity> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getReward() {
        return reward;
    }

    public static class AccountBean implements Serializable {

        /**
         * A String, so day counts need parsing before arithmetic or comparison.
         */
        private String continuous;
        private String msg;
        private String nextAdditionalRewardNeedDay;
        private String total;

        public String getContinuous() {
            return continuous;
        }

        public String getMsg() {
            return msg;
        }

        public String getNextAdditionalRewardNeedDay() {
            return nextAdditionalRewardNeedDay;
        }

        public String getTotal() {
            return total;
        }
    }
}
