package cn.beldaria.familytree.mvp.contact.guoxue;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoMainEntity;

/**
 * 国学视频页面MVP Contract
 */
public interface GuoxueVideoContract$ViewImpl extends BaseMvpViewImpl {

    /**
     * 显示视频主页数据
     */
    void showVideoMain(GuoxueVideoMainEntity videoMain);
}
