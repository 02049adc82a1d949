package cn.beldaria.familytree.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for bottom panels: "show" slides a view up from below its own height, "hide" /
 * "dismiss" slides it back down. Each call returns a new animation.
 */
public class AnimationUtils {
    private static final long DURATION = 250;

    public static TranslateAnimation createShowAnimation() {
        return slide(1.0f, 0f);
    }

    public static TranslateAnimation createHideAnimation() {
        return slide(0f, 1.0f);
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

    private static TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
