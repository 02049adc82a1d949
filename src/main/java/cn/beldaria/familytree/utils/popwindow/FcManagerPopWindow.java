package cn.beldaria.familytree.utils.popwindow;

import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * Declares nothing beyond SdkTopPop; it has no fields or constructor.
 */
public class FcManagerPopWindow extends SdkTopPop {

}
