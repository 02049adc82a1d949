package cn.beldaria.familytree.mvp.contact.guoxue;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleSearchResultEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoSearchResultEntity;

/**
 * 国学搜索页面MVP Contract
 */
public interface GuoxueSearchContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 显示文章搜索结果
     */
    void showArticleResults(GuoxueArticleSearchResultEntity result);

    /**
     * 显示视频搜索结果
     */
    void showVideoResults(GuoxueVideoSearchResultEntity result);
}
