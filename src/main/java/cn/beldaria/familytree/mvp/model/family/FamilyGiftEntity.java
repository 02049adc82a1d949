/*
 * Carries a gift result: a message, the only field with a setter, and a data object with phrase
 * strings, an int reward, a type string and a SysMsgSquareEntity status list.
 */
package cn.beldaria.familytree.mvp.model.family;

import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;

import java.io.Serializable;
import java.util.List;

public class FamilyGiftEntity implements Serializable {

    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable {

        private List<String> phrase;
        /**
         * Primitive int, so 0 stands both for a zero reward and for a missing one.
         */
        private int reward;
        private List<SysMsgSquareEntity> status;
        private String type;

        public List<String> getPhrase() {
            return phrase;
        }

        public int getReward() {
            return reward;
        }

        public List<SysMsgSquareEntity> getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }
    }
}
