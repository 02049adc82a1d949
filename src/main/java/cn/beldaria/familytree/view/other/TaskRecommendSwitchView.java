package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class TaskRecommendSwitchView extends ViewFlipper implements Runnable{
    private Context context;
    private int switchInterval = 5000;
    private boolean stopped = false;

    public TaskRecommendSwitchView(Context context) {
        super(context);
        this.context = context;

        startAutoSwitch();
    }

    public TaskRecommendSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        startAutoSwitch();
    }

    /**
     * Each constructor starts its own background thread. stopped is private and nothing in this
     * class sets it to true, so the loop runs until the thread dies.
     */
    private void startAutoSwitch(){
        new Thread(this).start();
    }


    public void setListener(TaskRecommendClickListener listener) {

    }

    @Override
    public void run() {
        while(!stopped){
            for(int i = 0; i < getChildCount(); i++){
                // showNext is posted because views may only change on the UI thread. The flipper
                // advances once every switchInterval ms (5000).
                post(new Runnable(){

                    @Override
                    public void run() {
                        showNext();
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

    public interface TaskRecommendClickListener{
    }
}
