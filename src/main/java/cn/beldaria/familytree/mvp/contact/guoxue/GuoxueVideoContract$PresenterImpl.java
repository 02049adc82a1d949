package cn.beldaria.familytree.mvp.contact.guoxue;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * 国学视频页面MVP Contract
 */
public interface GuoxueVideoContract$PresenterImpl extends BaseMvpPresenterImpl {

    /**
     * 加载视频主页
     */
    void loadVideos();
}
