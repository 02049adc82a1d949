package cn.beldaria.familytree.ui.event;

/** Asks the main screen to switch to a tab. */
public class SelectMainTabEvent {
    private int tab;

    public SelectMainTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
