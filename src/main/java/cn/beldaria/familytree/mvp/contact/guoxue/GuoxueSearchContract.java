/*
 * Pairs a search view, with separate callbacks for article and video results, with a presenter
 * whose two searches take the same four parameters.
 */
package cn.beldaria.familytree.mvp.contact.guoxue;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleSearchResultEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoSearchResultEntity;

/**
 * Each search pages by limit and offset rather than a page number, and both Strings come first, so
 * content and classifyName can be swapped without a compile error.
 */
public class GuoxueSearchContract {

    /**
     * 国学搜索页面MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示文章搜索结果
         */
        void showArticleResults(GuoxueArticleSearchResultEntity result);

        /**
         * 显示视频搜索结果
         */
        void showVideoResults(GuoxueVideoSearchResultEntity result);
    }

    /**
     * 国学搜索页面MVP Contract
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 搜索文章
         */
        void searchArticles(String content, String classifyName, int limit, int offset);

        /**
         * 搜索视频
         */
        void searchVideos(String content, String classifyName, int limit, int offset);
    }
}
