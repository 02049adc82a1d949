package cn.beldaria.familytree.mvp.view.popupwindow.familyTree;

import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * 添加父母关系引导
 **/
public class FamilyTreeGuideAddParentPopWindow extends SdkTopPop {
}
