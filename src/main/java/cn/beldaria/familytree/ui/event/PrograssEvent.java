/*
 * Event holding one int progress value, fixed in the constructor and only read back.
 */
package cn.beldaria.familytree.ui.event;

public class PrograssEvent {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public PrograssEvent(int progress) {
        this.progress = progress;
    }

}
