/*
 * Cycles through its child views on a background thread, posting showNext to the UI thread once
 * every switchInterval milliseconds. Each constructor starts a thread. Detaching sets stopped and
 * clears worker, which ends the loop, and reattaching starts a new thread. The loop also checks
 * that worker still refers to the current thread, so a replaced thread exits.
 */
package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class TaskRecommendSwitchView extends ViewFlipper implements Runnable{
    private Context context;
    /**
     * Milliseconds between switches; it is also the wait used while there are no children.
     */
    private int switchInterval = 5000;
    private volatile boolean stopped = false;
    /**
     * Volatile so the running thread sees the change made on the UI thread when the view detaches.
     */
    private volatile Thread worker;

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
     * Each constructor starts its own background thread. stopped is set when the view is detached
     * from its window, which ends the loop; attaching again starts a new thread.
     */
    private void startAutoSwitch(){
        worker = new Thread(this);
        worker.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stopped) {
            stopped = false;
            startAutoSwitch();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopped = true;
        worker = null;
        super.onDetachedFromWindow();
    }


    public void setListener(TaskRecommendClickListener listener) {

    }

    @Override
    public void run() {
        while(!stopped && worker == Thread.currentThread()){
            // With no children the thread sleeps one interval before checking again, rather than
            // looping without pause.
            if(getChildCount() == 0){
                try {
                    Thread.sleep(switchInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            for(int i = 0; i < getChildCount() && !stopped && worker == Thread.currentThread(); i++){
                // showNext is posted instead of being called directly, because it changes views
                // that belong to the UI thread.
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
