/*
 * Popup based on SdkTopPop that can be passed to a BaseRecycleViewAdapter as its item-click
 * listener, receiving an event string and a position for each click.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.view.View;

import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * 族谱背景选择弹出框
 */
public class FamilyTreeBgFSelectPopWindow extends SdkTopPop implements BaseRecycleViewAdapter.AdapterItemClickListener{

    @Override
    public void onItemClick(String event, int position) {
    }
}
