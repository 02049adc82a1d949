/*
 * Empty popup type whose behaviour all comes from SdkTopPop.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import cn.beldaria.familytree.view.other.SdkTopPop;

public class NameSelectWindow extends SdkTopPop {
}
