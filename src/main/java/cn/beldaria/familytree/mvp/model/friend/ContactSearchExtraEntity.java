package cn.beldaria.familytree.mvp.model.friend;

import java.io.Serializable;
import java.util.List;

public class ContactSearchExtraEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<ContactSearchKeywordEntity> searchParam;
        private List<ContactSearchRecommendEntity> searchRecomemnd;
        private String searchUser;

        public List<ContactSearchKeywordEntity> getSearchParam() {
            return searchParam;
        }

        public List<ContactSearchRecommendEntity> getSearchRecomemnd() {
            return searchRecomemnd;
        }

        public String getSearchUser() {
            return searchUser;
        }
    }
}
