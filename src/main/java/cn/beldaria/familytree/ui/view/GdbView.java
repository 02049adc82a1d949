/*
 * Callbacks for Gdb data: a list of GdbAllEntity, a GdbDetailEntity detail, and a refreshed
 * signal.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.GdbAllEntity;
import cn.beldaria.familytree.entity.GdbDetailEntity;

import java.util.List;

public interface GdbView extends BaseView {
    void showGdbList(List<GdbAllEntity> result);

    void showGdbDetail(GdbDetailEntity result);

    void onGdbRefreshed();
}
