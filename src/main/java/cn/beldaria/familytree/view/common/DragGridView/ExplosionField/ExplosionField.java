/*
 * A full-screen overlay view that hosts explosion animators. attachTo adds a new instance over an
 * activity's content frame, and each onDraw asks every animator in the list to paint itself on the
 * same canvas.
 */
package cn.beldaria.familytree.view.common.DragGridView.ExplosionField;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExplosionField extends View {

    public interface OnFinshListener {

    }

    private int[] location = new int[2];

    private List<ExplosionAnimator> animators = new ArrayList<>();

    private void init() {
        // Both location slots start at 32 dp, converted to pixels for the current display density.
        Arrays.fill(location, Utils.dpToPx(32));
    }

    public ExplosionField(Context context) {
        super(context);
        init();
    }

    public ExplosionField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExplosionField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Adds the field to the content frame with match_parent in both directions, so animations can
     * paint anywhere over the activity's layout, and returns the attached field.
     */
    public static ExplosionField attachTo(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        ExplosionField explosionField = new ExplosionField(activity);
        rootView.addView(explosionField, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return explosionField;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ExplosionAnimator animator : animators) {
            animator.draw(canvas);
        }
    }

    public void setFinishLIstener(OnFinshListener listener) {


    }

}
