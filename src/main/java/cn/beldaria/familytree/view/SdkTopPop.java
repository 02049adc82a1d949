package cn.beldaria.familytree.view;

/**
 * The popups import SdkTopPop from two packages; this one is the same class as
 * view.other.SdkTopPop, which holds the members.
 */
public class SdkTopPop extends cn.beldaria.familytree.view.other.SdkTopPop {

    public SdkTopPop() {
        super();
    }

    public SdkTopPop(android.view.View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
