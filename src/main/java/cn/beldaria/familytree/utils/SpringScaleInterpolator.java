/*
 * Maps progress t to 2^(-10t)·sin((t − factor/4)·2π/factor) + 1, a damped spring: t = 0 gives
 * sin(−π/2) + 1 = 0 and t = 1 ends within about 0.001 of 1.
 */
package cn.beldaria.familytree.utils;

import android.view.animation.Interpolator;

public class SpringScaleInterpolator implements Interpolator {
    private float factor;

    public SpringScaleInterpolator(float factor)
    {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2,  -10* input) * Math.sin(  ( (input-factor/4)  * (2*Math.PI)  / factor)) +  1);
    }
}
