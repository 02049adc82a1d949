/*
 * Rotates a stack of one-line text views, one every five seconds, using a background thread that
 * posts showNext to the UI thread. The thread starts in the constructor. stopped is volatile, so
 * setting it from the UI thread in stopSwitch, release or on detach ends the loop. setNotices,
 * setStateList and reattaching clear the flag and start a new thread only when the old one has
 * ended. Notice lines forward taps to the registered MsgClickListener.
 */
package cn.beldaria.familytree.view.family;

import android.content.Context;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanNoticeEntity;

import java.util.ArrayList;
import java.util.List;

public class FamilyNoticeSwitchView extends ViewFlipper implements Runnable {
    /**
     * Milliseconds each line stays shown, and also the idle wait when there are no lines.
     */
    private int switchInterval = 5000;
    private volatile boolean stopped = false;
    private Context context;
    private Thread switchThread;
    private MsgClickListener msgClickListener;

    public interface MsgClickListener{
        void onNoticeClick(FamilyClanNoticeEntity entity);
    }

    public FamilyNoticeSwitchView(Context context) {
        super(context);
        this.context = context;
        startSwitching();
    }

    private void startSwitching() {
        switchThread = new Thread(this);
        switchThread.start();
    }

    /**
     * Lets a stopped view rotate again; a thread that is still alive simply carries on.
     */
    private void resumeSwitching() {
        stopped = false;
        if (switchThread == null || !switchThread.isAlive()) {
            startSwitching();
        }
    }

    /**
     * One single-line text per notice; a tap on it goes to the listener's onNoticeClick.
     */
    public void setNotices(List<FamilyClanNoticeEntity> notices) {
        List<View> views = new ArrayList<>();
        if (notices != null) {
            // Each click handler captures its own notice, so a tap reports the entity behind that
            // line.
            for (final FamilyClanNoticeEntity notice : notices) {
                TextView textView = createLine(notice.getContent());
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set later or cleared by release
                        // applies.
                        if (msgClickListener != null) {
                            msgClickListener.onNoticeClick(notice);
                        }
                    }
                });
                views.add(textView);
            }
        }
        setViews(views);
        resumeSwitching();
    }

    /**
     * One single-line text per state line.
     */
    public void setStateList(List<String> states) {
        List<View> views = new ArrayList<>();
        if (states != null) {
            for (String state : states) {
                views.add(createLine(state));
            }
        }
        setViews(views);
        resumeSwitching();
    }

    private TextView createLine(String text) {
        TextView textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
        return textView;
    }

    /**
     * Ends the rotation after the current wait.
     */
    public void stopSwitch() {
        stopped = true;
    }

    /**
     * Stops the rotation for good and drops the views and the listener.
     */
    public void release() {
        stopped = true;
        msgClickListener = null;
        removeAllViews();
    }

    public void setViews(List<View> views) {
        // Replaces rather than appends; an empty or null list leaves the flipper with no children.
        removeAllViews();
        if(views!=null && views.size()>0){
            for(int i=0; i<views.size(); i++){
                View view = views.get(i);
                addView(view);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeSwitching();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The thread only sees this at its next check of the loop condition.
        stopped = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        // stopped is checked only between full passes, so after it is set the thread still steps
        // through the remaining lines, sleeping each interval, before it ends.
        while (!stopped) {
            // With no lines the thread waits one interval and checks again instead of spinning.
            if (getChildCount() == 0) {
                try {
                    Thread.sleep(switchInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            //遍历每条消息，显示一定时间
            for (int i = 0; i < getChildCount(); i++) {
                // showNext must run on the UI thread, so it is posted; the child count is reread
                // at each step, so lines added or removed mid-pass change the pass length.
                post(new Runnable() {
                    @Override
                    public void run() {
                        FamilyNoticeSwitchView.this.showNext();
                    }
                });
                try {
                    Thread.sleep(switchInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setListener(FamilyNoticeSwitchView.MsgClickListener msgClickListener){
        this.msgClickListener = msgClickListener;
    }

    public FamilyNoticeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        startSwitching();
    }
}
