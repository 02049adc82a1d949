/*
 * Callbacks for reminders: the remind types, remind data of the generic type T, one RemindEntity
 * detail, and a cleared signal.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.RemindEntity;
import cn.beldaria.familytree.entity.RemindTypeEntity;

public interface RemindView<T> extends BaseView {
    void showRemindType(RemindTypeEntity data);

    void showRemindData(T data);

    void showRemindDetail(RemindEntity data);

    void onRemindCleared();
}
