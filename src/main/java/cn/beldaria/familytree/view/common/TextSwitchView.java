/*
 * Cycles a list of notice texts through a TextSwitcher, showing each for a fixed time with in and
 * out animations. A java.util.Timer on its own thread fires MyTask, which only posts message 1 to
 * a Handler. The handler advances currentIndex and sets the text on the thread that built the
 * view. Detaching cancels the timer and pending messages, and reattaching starts a fresh timer
 * with the saved interval.
 */
package cn.beldaria.familytree.view.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanNoticeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context context;
    /**
     * -1 means nothing is shown yet, and the first tick moves it to 0.
     */
    private int currentIndex = -1;
    private Timer timer;
    private TimerTask task;
    private long stillTime;

    public TextSwitchView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        if (timer == null) {
            timer = new Timer();
        }
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.in_animation));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.out_animation));
        // The timer already exists at this point, so setTextStillTime takes its scheduling branch
        // and ticking starts at once every 3 seconds.
        setTextStillTime(3000);
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Bound to the constructing thread's Looper, so updateText's setText runs there rather than on
     * the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    currentIndex = nextIndex();
                    updateText();
                    break;
            }
        }
    };

    /**
     * Wraps past the end back to 0. With 3 notices, index 2 gives 3, which becomes 0. With an
     * empty list, -1 becomes 0 and updateText shows empty text.
     */
    private int nextIndex() {
        int i = currentIndex + 1;
        if (i > (notices.size() - 1)) {
            i = i - notices.size();
        }
        return i;
    }

    private void updateText() {
        // Guards against out-of-range indexes, which occur when setResources shrinks the list
        // between ticks.
        if (currentIndex < 0 || notices.size() <= 0 || (currentIndex >= notices.size())) {
            setText("");
        } else {
            setText(notices.get(currentIndex).getContent());
        }
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setTextColor(Color.parseColor("#4A4A4A"));
        // The size is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a second
        // time.
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_14));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        t.setGravity(Gravity.CENTER);
        t.setLayoutParams(params);
        return t;
    }

    private List<FamilyClanNoticeEntity> notices = new ArrayList<>();

    /**
     * Copies the entries into the view's own list, so later changes to the caller's list have no
     * effect. currentIndex is not reset, so cycling continues from the old position.
     */
    public void setResources(List<FamilyClanNoticeEntity> notices) {
        this.notices.clear();
        this.notices.addAll(notices);
    }

    /**
     * Replaces any running task. The first tick comes 1 ms after scheduling, then every times
     * milliseconds. A cancelled TimerTask cannot be scheduled again, so a new MyTask is made each
     * time.
     */
    public void setTextStillTime(long times) {
        stillTime = times;
        if (timer == null) {
            timer = new Timer();
        } else {
            if (task != null) {
                task.cancel();
            }
            task = new MyTask();
            timer.scheduleAtFixedRate(task, 1, times);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if a task existed before detaching. A cancelled Timer cannot take new
        // tasks, which is why a new instance is created.
        if (timer == null && task != null) {
            timer = new Timer();
            setTextStillTime(stillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops ticks already queued, so no text update runs after detaching.
        handler.removeMessages(1);
    }

    private class MyTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }

    }
}
