package cn.beldaria.familytree.mvp.model.guoxue;

import java.io.Serializable;

public class GuoxueArticleSearchResultEntity implements Serializable {

    private GuoxueListBean guoxueList;

    public GuoxueListBean getGuoxueList() {
        return guoxueList;
    }

    public static class GuoxueListBean implements Serializable {

        private String data;

        public String getData() {
            return data;
        }
    }
}
