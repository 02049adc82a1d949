/*
 * Pairs a video-page view that receives one GuoxueVideoMainEntity with a presenter whose
 * loadVideos request takes no arguments.
 */
package cn.beldaria.familytree.mvp.contact.guoxue;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoMainEntity;

/**
 * Mirrors the article contract, with video types in place of article ones.
 */
public class GuoxueVideoContract {

    /**
     * 国学视频页面MVP Contract
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示视频主页数据
         */
        void showVideoMain(GuoxueVideoMainEntity videoMain);
    }

    /**
     * 国学视频页面MVP Contract
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 加载视频主页
         */
        void loadVideos();
    }
}
