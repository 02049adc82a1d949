/*
 * Empty event whose type alone is the signal; it carries no data.
 */
package cn.beldaria.familytree.ui.event;

public class ImageBroseBackEvent {
    public ImageBroseBackEvent() {
    }
}
