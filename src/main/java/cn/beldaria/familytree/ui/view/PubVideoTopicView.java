/*
 * Callbacks PubVideoTopicPresenter drives: the upload outcome with both remote addresses, and the
 * returned fate value.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;

public interface PubVideoTopicView extends BaseView {

    public void showFateValue(int fateValue);

    public void onVideoUploaded(boolean isSuccess,String remoteVideo,String remoteCover);
}
