package cn.beldaria.familytree.mvp.contact.guoxue;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 国学文章页面MVP Contract
 */
public interface GuoxueArticleContract$PresenterImpl extends BaseMvpPresenterImpl {

    /**
     * 加载文章主页
     */
    void loadArticles();
}
