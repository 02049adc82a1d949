/*
 * Callbacks UserNewPresenter drives for a user page: profile, visitor, warehouse and feed display,
 * praise updates by index, deletion and comment results, and opening a user page from a scanned
 * code. showMultiData takes the feed list, not the whole entity.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.PersonalDataEntity;
import cn.beldaria.familytree.entity.VistorEntity;

import java.util.List;

public interface UserView extends BaseView {
    void showPersonalData(PersonalDataEntity personalDataEntity);
    void showWarehouse(CangKuEntity cangKuEntity);
    void showVisitorInfo(VistorEntity vistorEntity);
    void showMultiData(List<MultiEntity.DataBean> dataBean);
    void updatePraise(int index, int mCounts);
    void showDeleteResult(DeleteEntity deleteEntity);
    void onCommentDeleted(String commentId);
    void onCommentAdded(String commentId);
    void openUserPage(String qrCode);
}
