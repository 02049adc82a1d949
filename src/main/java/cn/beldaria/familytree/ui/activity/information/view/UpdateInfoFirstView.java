/*
 * Lets the first profile screen receive an uploaded avatar's URLs.
 */
package cn.beldaria.familytree.ui.activity.information.view;

import cn.beldaria.familytree.base.BaseView;

public interface UpdateInfoFirstView extends BaseView {
    void onAvatarUploaded(String imgUrl, String fileUrl);
}
