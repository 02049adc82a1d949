package cn.beldaria.familytree.mvp.contact.guoxue;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 国学搜索页面MVP Contract
 */
public interface GuoxueSearchContract$PresenterImpl extends BaseMvpPresenterImpl {

    /**
     * 搜索文章
     */
    void searchArticles(String content, String classifyName, int limit, int offset);

    /**
     * 搜索视频
     */
    void searchVideos(String content, String classifyName, int limit, int offset);
}
