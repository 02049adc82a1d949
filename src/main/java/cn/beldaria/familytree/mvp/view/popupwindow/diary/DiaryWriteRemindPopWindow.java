/*
 * A pop-up type with no members of its own; all of its behavior comes from SdkTopPop.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import cn.beldaria.familytree.view.other.SdkTopPop;

public class DiaryWriteRemindPopWindow extends SdkTopPop {
}
