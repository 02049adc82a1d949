/*
 * Rotates plain-text notices in a ViewFlipper on a timer. Each constructor starts a background
 * thread running this view's run loop. Every interval that loop posts showNext to the UI thread
 * unless paused, and stop ends the loop. addNotices adds one child per notice.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MultiEntity;

import java.util.List;

public class MainNoticeSwitchView extends ViewFlipper implements Runnable{
    /**
     * Milliseconds between flips; also the poll period while there are no children.
     */
    private int interval = 5000;
    private boolean stopped = false;
    private boolean paused=false;
    private Context context;

    public MainNoticeSwitchView(Context context) {
        super(context);
        this.context = context;
        // The thread starts at construction, so flipping begins within one interval of notices
        // being added, with no separate start call.
        startThread();
    }

    public MainNoticeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        startThread();
    }

    private void startThread() {
        new Thread(this).start();
    }

    public void stop() {
        stopped = true;
    }

    public void resume(){
        paused=false;
    }

    public void addNotices(List<MultiEntity.DataBean> dataBeans) {
        if (dataBeans == null || dataBeans.size() <= 0) {
            return;
        }
        for (int i = 0; i < dataBeans.size(); i++) {


            MultiEntity.DataBean dataBean = dataBeans.get(i);

            View view = LayoutInflater.from(context).inflate(R.layout.acticity_fc_notice, null);

            view.setBackgroundColor(Color.parseColor("#FFF4DE"));

            TextView privinceTV=(TextView) view.findViewById(R.id.tv_notice);

            // fromHtml parses the markup and toString drops the styling, so only plain text is
            // shown.
            String content= Html.fromHtml(dataBean.getContent()).toString();
            privinceTV.setText(content);

            addView(view);

        }

    }


    public void pause(){
        paused = true;
    }


    @Override
    public void run() {
        // stopped is checked only after the inner loop ends, so with three children stop can take
        // up to three intervals (15 s at 5000 ms).
        while (!stopped) {
            if (getChildCount() > 0) {
                for (int i = 0; i < getChildCount(); i++) {
                    // While paused the loop still sleeps, so flipping picks up on the next tick
                    // after resume; showNext is posted because the view hierarchy may only change
                    // on the UI thread.
                    if (!paused)
                        post(new Runnable() {
                            @Override
                            public void run() {
                                showNext();
                            }
                        });

                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
