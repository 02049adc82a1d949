/*
 * A ViewFlipper that shows one task card per child and moves to the next card on a background
 * thread every interval milliseconds. Construction starts the worker thread. Detaching from the
 * window sets stop and interrupts the worker, and attaching again starts a new one. The worker
 * posts showNext to the view's thread instead of changing views itself. addTasks inflates one card
 * per task, and the card's button passes that task to the listener.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.userInfo.TaskNewEntity;

import java.util.List;

/**
 * 任务推荐切换组件
 */

public class TaskRecommendSwitchView extends ViewFlipper implements Runnable {
    /**
     * Milliseconds between switches; the worker also sleeps this long while there are no cards.
     */
    private int interval = 5000;//切换的时间间隔
    /**
     * Volatile because the UI thread writes it and the worker loop reads it.
     */
    private volatile boolean stop=false;
    /**
     * The current worker. run keeps looping only while the running thread is this one, so a thread
     * replaced by a restart leaves the loop at its next check.
     */
    private volatile Thread worker;
    private Context context;
    private  TaskRecommendClickListener clickListener;

    public TaskRecommendSwitchView(Context context) {
        super(context);
        this.context=context;
        startAutoSwitch();
    }


    public TaskRecommendSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        startAutoSwitch();
    }

    private void startAutoSwitch(){
        Thread pro = new Thread(this);//开启线程
        worker = pro;
        pro.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after a detach has stopped the worker; the first attach after construction
        // keeps the thread the constructor started.
        if (stop) {
            stop = false;
            startAutoSwitch();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop = true;
        Thread pro = worker;
        if (pro != null) {
            // The interrupt wakes the worker from sleep, and the catch block returns, so the
            // thread ends without waiting out the interval.
            pro.interrupt();
        }
    }


    public void setListener(TaskRecommendClickListener listener) {
        clickListener = listener;
    }

    /**
     * 添加任务
     * @param tasks
     */
    public void addTasks(List<TaskNewEntity> tasks){
        // A null or empty list adds nothing; other lists add cards after the existing children and
        // replace none of them.
        if(tasks==null||tasks.size()<=0){
            return;
        }
        for (int i = 0; i < tasks.size(); i++) {
            // Declared final so this card's click listener keeps its own task.
            final TaskNewEntity task = tasks.get(i);
            View view=LayoutInflater.from(context).inflate(R.layout.item_task_recommend,null);
            ImageView iv_icon= (ImageView) view.findViewById(R.id.iv_icon);
            ImageLoadMnanger.INSTANCE.loadImage(iv_icon,R.drawable.default_man_head,R.drawable.default_man_head,task.getCreatorAvatar());
            TextView tv_content= (TextView) view.findViewById(R.id.tv_content);
            // Name, date and description are joined with single spaces and parsed as HTML, so
            // markup in these fields is rendered.
            tv_content.setText(Html.fromHtml(task.getCreatorName()+" "+task.getCreateDate()+" "+task.getDescription()));
            TextView joinSign= (TextView) view.findViewById(R.id.tv_join_sign);
            joinSign.setText(task.getButtonName());
            joinSign.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setListener may be called before or
                    // after addTasks.
                    if (clickListener==null){
                        return;
                    }
                    clickListener.onTaskClick(task);
                }
            });
            addView(view);
        }
    }

    public interface TaskRecommendClickListener{
       void  onTaskClick(TaskNewEntity task);
    }

    @Override
    public void run() {
        while (!stop && Thread.currentThread() == worker) {
            // With no cards, the worker waits one interval before checking again, so the loop does
            // not spin.
            if (getChildCount() == 0) {
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // One pass posts one switch per card, with a sleep after each. For example, 3 cards at
            // 5000 ms take 15 s, and then the outer loop checks stop and worker again. The child
            // count is read again on every step.
            for (int i = 0; i < getChildCount(); i++) {
                // showNext runs through post because views may only be changed on the thread that
                // owns them.
                post(new Runnable() {
                    @Override
                    public void run() {
                        showNext();//切换组件
                    }
                });
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
