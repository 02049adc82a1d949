/*
 * Callback contract for actions on a family member: viewing info, a generic tag click, editing,
 * deleting, and adding relatives with flags for which parents or spouse may be added.
 */
package cn.beldaria.familytree.view.family.familyTreeView;

import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

public interface OnFamilyClickListener {

    void onViewInfo(FamilyBean familyBean);

    void onTagClick(FamilyBean familyBean, int tag);

    /**
     * 编辑
     *
     * @param familyBean 家庭成员信息
     */
    void onEditClick(FamilyBean familyBean);

    /**
     * 删除
     */
    void onDeleteClick(FamilyBean familyBean);

    /**
     * 添加补充
     *
     * @param familyBean 家庭成员信息
     */
    void onAddClick(FamilyBean familyBean, boolean addMother, boolean mNeedAddMother, boolean mNeedAddSpouse);
}
