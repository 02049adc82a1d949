package cn.beldaria.familytree.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for panels, in fractions of the view's own size. "show" slides a bottom panel
 * up from below, "hide" / "dismiss" slides it back down; the left/right ones slide a page in from
 * or out to that side. Each call returns a new animation.
 */
public class AnimationUtils {
    private static final long DURATION = 250;

    public static TranslateAnimation createShowAnimation() {
        return slide(0f, 0f, 1.0f, 0f);
    }

    public static TranslateAnimation createHideAnimation() {
        return slide(0f, 0f, 0f, 1.0f);
    }

    public static TranslateAnimation getShowAnimation() {
        return createShowAnimation();
    }

    public static TranslateAnimation getDismissAnimation() {
        return createHideAnimation();
    }

    public static TranslateAnimation createDismissAnimation() {
        return createHideAnimation();
    }

    public static TranslateAnimation showFromLeftAnimation() {
        return slide(-1.0f, 0f, 0f, 0f);
    }

    public static TranslateAnimation moveInFromLeftAnimation() {
        return showFromLeftAnimation();
    }

    public static TranslateAnimation showFromRightAnimation() {
        return slide(1.0f, 0f, 0f, 0f);
    }

    public static TranslateAnimation hideToLeftAnimation() {
        return slide(0f, -1.0f, 0f, 0f);
    }

    public static TranslateAnimation moveOutAnimation() {
        return hideToLeftAnimation();
    }

    public static TranslateAnimation hideToRightAnimation() {
        return slide(0f, 1.0f, 0f, 0f);
    }

    private static TranslateAnimation slide(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
