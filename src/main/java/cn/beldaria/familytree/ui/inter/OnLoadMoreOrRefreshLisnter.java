/*
 * Callback set through which list screens report refresh, load-more, their failures and empty
 * results.
 */
package cn.beldaria.familytree.ui.inter;

public interface OnLoadMoreOrRefreshLisnter {
    public void onRefresh();
    public void onLoadMore();
    public void onRefreshError();
    public void onLoadMoreError();
    public void onEmpty();
}
