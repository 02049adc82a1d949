package cn.beldaria.familytree.mvp.contact.guoxue;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleMainEntity;

/**
 * 国学文章页面MVP Contract
 */
public interface GuoxueArticleContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 显示文章主页数据
     */
    void showArticleMain(GuoxueArticleMainEntity articleMain);
}
