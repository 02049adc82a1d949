/*
 * Event holding one int progress value, fixed in the constructor and only read back.
 */
package cn.beldaria.familytree.ui.event;

public class DownLoadEvent {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public DownLoadEvent(int progress) {
        this.progress = progress;
    }
}
