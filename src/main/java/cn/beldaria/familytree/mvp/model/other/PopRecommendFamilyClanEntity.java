/*
 * Recommendation of one family clan, wrapped under data: its id, name, avatar, member count and a
 * list of member profiles.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;
import java.util.List;

public class PopRecommendFamilyClanEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested class, so it can be created and serialized without an outer instance.
     * memberNumber is a separate stored count and is not derived from the members list, so the two
     * can differ.
     */
    public static class DataBean implements Serializable {

        private String familyClanAvatar;
        private long familyClanId;
        private String familyClanName;
        private int memberNumber;
        private List<UserBaseInfoEntity> members;

        public String getFamilyClanAvatar() {
            return familyClanAvatar;
        }

        public long getFamilyClanId() {
            return familyClanId;
        }

        public String getFamilyClanName() {
            return familyClanName;
        }

        public int getMemberNumber() {
            return memberNumber;
        }

        public List<UserBaseInfoEntity> getMembers() {
            return members;
        }
    }
}
