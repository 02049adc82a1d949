/*
 * Callbacks for app data: show it with a type string, show its detail, and signal a save or a
 * delete.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FcAppDataEntity;

public interface FcAppDataView extends BaseView {
    /**
     * The same FcAppDataEntity type serves both this typed call and showAppDataDetail.
     */
    void showAppData(FcAppDataEntity data,String type);

    void onDataSaved();

    void onDataDeleted();

    void showAppDataDetail(FcAppDataEntity data);
}
