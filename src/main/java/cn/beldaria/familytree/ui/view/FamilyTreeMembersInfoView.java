/*
 * Callbacks that deliver member records as a list of DataBean items, a loaded signal, and a member
 * title with its id.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FamilyMembersRecordsEntity;

import java.util.List;

public interface FamilyTreeMembersInfoView extends BaseView {
    /**
     * 显示成员记录
     */
    void showMembersRecords(List<FamilyMembersRecordsEntity.DataBean> list);

    void onMembersLoaded();

    /**
     * The id is a boxed Long, so it can be null.
     */
    void showMemberTitle(String title,Long id);
}
