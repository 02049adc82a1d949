/*
 * Wraps search extras in a DataBean with three lists: keyword suggestions, recommendations and
 * matching users. The bean and each list are null until set, so each needs a check before use.
 */
package cn.beldaria.familytree.mvp.model.friend;

import java.io.Serializable;
import java.util.List;

import cn.beldaria.familytree.mvp.model.other.UserBaseInfoEntity;

public class ContactSearchExtraEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<ContactSearchKeywordEntity> searchParam;
        private List<ContactSearchRecommendEntity> searchRecomemnd;
        /**
         * Reuses UserBaseInfoEntity from the other package rather than a contact-specific type.
         */
        private List<UserBaseInfoEntity> searchUser;

        public List<ContactSearchKeywordEntity> getSearchParam() {
            return searchParam;
        }

        public List<ContactSearchRecommendEntity> getSearchRecomemnd() {
            return searchRecomemnd;
        }

        public List<UserBaseInfoEntity> getSearchUser() {
            return searchUser;
        }
    }
}
