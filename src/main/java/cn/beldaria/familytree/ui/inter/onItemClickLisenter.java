/*
 * Callback contract used to report a click on one item of type T.
 */
package cn.beldaria.familytree.ui.inter;

public interface onItemClickLisenter<T> {
    void onItemClick(T t);
}
