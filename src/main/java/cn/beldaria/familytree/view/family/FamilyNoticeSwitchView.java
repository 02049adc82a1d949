package cn.beldaria.familytree.view.family;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Cycles through its children on a separate thread, showing each one for switchInterval ms.
 */
public class FamilyNoticeSwitchView extends ViewFlipper implements Runnable {
    private int switchInterval = 5000;
    private boolean stopped = false;
    private Context context;

    public interface MsgClickListener{
    }

    public FamilyNoticeSwitchView(Context context) {
        super(context);
        this.context = context;
        // Rotation starts at construction, before any views are set.
        startSwitching();
    }

    private void startSwitching() {
        new Thread(this).start();
    }

    /**
     * Replaces every child. A null or empty list leaves the flipper empty.
     */
    public void setViews(List<View> views) {
        removeAllViews();
        if(views!=null && views.size()>0){
            for(int i=0; i<views.size(); i++){
                View view = views.get(i);
                addView(view);
            }
        }
    }

    @Override
    public void run() {
        while (!stopped) {
            //遍历每条消息，显示一定时间
            for (int i = 0; i < getChildCount(); i++) {
                // showNext touches the view hierarchy, so it is posted to the UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        FamilyNoticeSwitchView.this.showNext();
                    }
                });
                try {
                    Thread.sleep(switchInterval);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the current wait short. The loop carries on.
                    e.printStackTrace();
                }
            }
        }
    }

    public void setListener(FamilyNoticeSwitchView.MsgClickListener msgClickListener){

    }

    public FamilyNoticeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        startSwitching();
    }
}
