package cn.beldaria.familytree.mvp.view.popupwindow.familyTree;

import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * 创建家族树弹窗
 **/
public class  FamilyTreeCreatePopWindow extends SdkTopPop {
}
