package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The panorama camera's aim: a ring in the centre and a yellow dot where the next shot is, one
 * step (30 degrees on the level ring of 12 shots, 45 on the tilted rings of 8) past the last shot,
 * moved by how far the phone's roll (and, for the last level shots, its pitch) is from there.
 * The set*Roll calls report the phone's angles; the ones that record a shot keep its roll, and
 * undoPoint drops the last recorded shots.
 */
public class MyCenterView extends View {
    private static final int LEVEL = 0, TOP = 1, BOTTOM = 2, LAST = 3;
    private static final float PX_PER_DEGREE = 8f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> shots = new ArrayList<>();
    private int ring = LEVEL;
    private float roll;
    private float pitch;
    private float targetPitch;

    public MyCenterView(Context context) {
        super(context);
    }

    public MyCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void shot(float shotRoll, int count) {
        for (int i = 0; i < count; i++) shots.add(shotRoll);
        roll = shotRoll;
        invalidate();
    }

    public void setStartRoll(float shotRoll) {
        shot(shotRoll, 1);
    }

    public void setTopStartRoll(float shotRoll) {
        ring = TOP;
        shot(shotRoll, 1);
    }

    public void setBottomStartRoll(float shotRoll) {
        ring = BOTTOM;
        shot(shotRoll, 1);
    }

    public void setLastBottomRoll(float shotRoll) {
        ring = LAST;
        shot(shotRoll, 1);
    }

    public void setTopRollandPos(float shotRoll, int count) {
        shot(shotRoll, count);
    }

    public void setBottomRollandPos(float shotRoll, int count) {
        shot(shotRoll, count);
    }

    public void setLastTopRoll(float shotPitch) {
        targetPitch = -shotPitch;
        pitch = shotPitch;
        invalidate();
    }

    public void setRollandCurrerentPos(float roll, float pitch, int ninetyCount) {
        this.roll = roll;
        this.pitch = pitch;
        invalidate();
    }

    public void setTopRoll(float roll, float pitch) {
        setRollandCurrerentPos(roll, pitch, 0);
    }

    public void setBottomRoll(float roll, float pitch) {
        setRollandCurrerentPos(roll, pitch, 0);
    }

    public void setLastBottomRollChange(float pitch) {
        this.pitch = pitch;
        invalidate();
    }

    public void setLastTopRollChange(float pitch) {
        this.pitch = pitch;
        invalidate();
    }

    public void undoPoint(int count) {
        for (int i = 0; i < count && !shots.isEmpty(); i++) shots.remove(shots.size() - 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, 40, paint);
        float dx = 0, dy = 0;
        if (ring == LAST) {
            dy = (targetPitch - pitch) * PX_PER_DEGREE;
        } else if (!shots.isEmpty()) {
            float step = ring == LEVEL ? 30f : 45f;
            float diff = (shots.get(shots.size() - 1) + step - roll) % 360f;
            if (diff > 180f) diff -= 360f;
            if (diff < -180f) diff += 360f;
            dx = diff * PX_PER_DEGREE;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(cx + dx, cy + dy, 24, paint);
    }
}
