/*
 * Callback that receives the tapped entry's id and its list position.
 */
package cn.beldaria.familytree.mvp.view.adapter.entry.listener;

/**
 * description    详情列表点击事件
 */
public interface EntryClickListener {
    void onEntryClick(int id, int position);
}
