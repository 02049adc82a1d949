/*
 * Generic over T, the type of the remind skin data; the skin images come as a list of beans.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.CommonImageEntity;

import java.util.List;

public interface RemindSkinView<T> extends BaseView {
    void showRemindSkin(T data);

    void showSkinImages(List<CommonImageEntity.DataBean> data);
}
