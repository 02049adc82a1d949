/*
 * An empty top popup that adds nothing to SdkTopPop.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.recommend;

import cn.beldaria.familytree.view.other.SdkTopPop;

public class RecommendZupuPopWindow extends SdkTopPop {
}
