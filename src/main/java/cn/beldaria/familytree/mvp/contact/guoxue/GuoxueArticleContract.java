/*
 * Pairs an article-page view that receives one GuoxueArticleMainEntity with a presenter whose
 * single loadArticles request takes no arguments.
 */
package cn.beldaria.familytree.mvp.contact.guoxue;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleMainEntity;

/**
 * Nothing here pages or filters articles; the whole main page arrives as one entity.
 */
public class GuoxueArticleContract {

    /**
     * 国学文章页面MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示文章主页数据
         */
        void showArticleMain(GuoxueArticleMainEntity articleMain);
    }

    /**
     * 国学文章页面MVP Contract
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 加载文章主页
         */
        void loadArticles();
    }
}
