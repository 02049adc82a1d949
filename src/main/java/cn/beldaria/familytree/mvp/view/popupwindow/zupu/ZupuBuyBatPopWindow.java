/*
 * Declares a top popup type with no members beyond those of SdkTopPop.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import cn.beldaria.familytree.view.other.SdkTopPop;

public class ZupuBuyBatPopWindow extends SdkTopPop {
}
