/*
 * Nests article search results two levels deep: guoxueList wraps the data list, so both
 * getGuoxueList() and getData() need null checks before use.
 */
package cn.beldaria.familytree.mvp.model.guoxue;

import java.io.Serializable;
import java.util.List;

public class GuoxueArticleSearchResultEntity implements Serializable {

    private GuoxueListBean guoxueList;

    public GuoxueListBean getGuoxueList() {
        return guoxueList;
    }

    public static class GuoxueListBean implements Serializable {

        private List<GuoxueArticleSearchEntity> data;

        public List<GuoxueArticleSearchEntity> getData() {
            return data;
        }
    }
}
