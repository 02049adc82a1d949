package cn.beldaria.familytreeview.utils;

/** The family-tree module's spring interpolator: the app's (cn.beldaria.familytree.utils). */
public class SpringScaleInterpolator extends cn.beldaria.familytree.utils.SpringScaleInterpolator {
    public SpringScaleInterpolator(float factor) {
        super(factor);
    }
}
