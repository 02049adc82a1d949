/*
 * Event holding a single tab index, fixed at construction and read through its getter.
 */
package cn.beldaria.familytree.ui.event;

/**
 *  主界面tab栏目切换
 * */
public class SelectMyTabEvent {
    private int tabIndex;


    public SelectMyTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
