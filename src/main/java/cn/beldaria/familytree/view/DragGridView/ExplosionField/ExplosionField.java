/*
 * A full-size overlay view that paints explosion animators during its own onDraw. attach() puts a
 * new instance over an activity's content frame, stretched to match it. Each listed animator draws
 * only while started, and a running one invalidates its host so frames keep coming. All three
 * constructors share the same init step.
 */
package cn.beldaria.familytree.view.DragGridView.ExplosionField;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类的作用：爆炸的具体效果
 */
public class ExplosionField extends View {
    /**
     * Animators are drawn in list order on each onDraw, so later entries paint over earlier ones.
     */
    private List<ExplosionAnimator> animators = new ArrayList();
    private int[] location = new int[2];
    private OnFinshListener listener;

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

    private void init() {
        // Both entries of location are set to 32 dp converted to pixels.
        Arrays.fill(location, Utils.toPixels(32));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw returns without painting for an animator that has not started, so idle entries cost
        // only the check.
        for (ExplosionAnimator animator : animators) {
            animator.draw(canvas);
        }
    }


    public static ExplosionField attach(Activity activity) {
        // android.R.id.content is the activity's content frame; the cast assumes it is a
        // ViewGroup.
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        ExplosionField explosionField = new ExplosionField(activity);
        // The -1 values are MATCH_PARENT, so the overlay covers the whole content area. Added
        // last, it draws above the existing children.
        rootView.addView(explosionField, new ViewGroup.LayoutParams(-1, -1));
        return explosionField;
    }

    public void setFinishLIstener(OnFinshListener listener) {
        this.listener = listener;
    }

    public interface OnFinshListener {
    }
}
