/*
 * Declares callbacks that hand a FamilyBean member to a listener, one with flags for add-mother,
 * add-father and center.
 */
package cn.beldaria.familytreeview.interfaces;

import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

public interface OnFamilyClickListener {

    void drawcenter(FamilyBean member);

    void onFamilySelect(FamilyBean member,boolean showaddmom,boolean showadddad,boolean isCenter);

    void addmother(FamilyBean member);

    void addfather(FamilyBean member);
}
