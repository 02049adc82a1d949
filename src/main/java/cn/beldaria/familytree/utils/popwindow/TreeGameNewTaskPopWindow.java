/*
 * Full-screen checklist of nine beginner tasks whose images switch between two drawables according
 * to completion flags. The constructor inflates the layout and binds the nine task images and the
 * close handler, so setTaskStates can be called only after construction. Each call sets all nine
 * images, replacing whatever the previous call showed.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

/**
 * 新手任务
 */
public class TreeGameNewTaskPopWindow extends SdkTopPop {

    public TreeGameNewTaskPopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_treegame_newtask, null);
        // Binding happens here, before any caller can reach setTaskStates, which writes to these
        // fields.
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);

    }

    /**
     * mIv1 through mIv9 match, in order, the parameters in1 through in9 of setTaskStates.
     */
    @BindView(R.id.treegame_task_jiaoshui_iv)
    ImageView mIv1;
    @BindView(R.id.treegame_task_yaoshu_iv)
    ImageView mIv2;
    @BindView(R.id.treegame_task_chuchong_iv)
    ImageView mIv3;
    @BindView(R.id.treegame_task_member1_iv)
    ImageView mIv4;
    @BindView(R.id.treegame_task_remindfriend_iv)
    ImageView mIv5;
    @BindView(R.id.treegame_task_chuchongother_iv)
    ImageView mIv6;
    @BindView(R.id.treegame_task_yaootherr_iv)
    ImageView mIv7;
    @BindView(R.id.treegame_task_member2_iv)
    ImageView mIv8;
    @BindView(R.id.treegame_task_thank_iv)
    ImageView mIv9;

    /**
     * Only treegame_task_dialogclose_iv has a click handler. The task images only show state.
     */
    @OnClick(R.id.treegame_task_dialogclose_iv)
    public void onClick(View view) {
        dismiss();
    }

    /**
     * @param in1 给树浇水
     * @param in2 给树摇树
     * @param in3 给树除虫
     * @param in4 查看成员列表
     * @param in5 提醒好友帮摇
     * @param in6 帮好友除虫
     * @param in7 帮好友摇树
     * @param in8 查看好友成员列表
     * @param in9 感谢接口
     */
    public void setTaskStates(boolean in1, boolean in2, boolean in3, boolean in4,
                              boolean in5, boolean in6, boolean in7, boolean in8, boolean in9) {
        // A true flag selects the disable drawable and false selects the enable drawable. For
        // example, setTaskStates(true, false, false, false, false, false, false, false, true)
        // shows the disable drawable on mIv1 and mIv9 and the enable drawable on the other seven.
        if (in1) {
            mIv1.setImageResource(R.drawable.treegame_task_disable);
        } else {
            mIv1.setImageResource(R.drawable.treegame_task_enable);
        }
        if (in2) {
            mIv2.setImageResource(R.drawable.treegame_task_disable);
        } else {
            mIv2.setImageResource(R.drawable.treegame_task_enable);
        }
        if (in3) {
            mIv3.setImageResource(R.drawable.treegame_task_disable);
        } else {
            mIv3.setImageResource(R.drawable.treegame_task_enable);
        }
        // Each of the nine checks is independent, so the flags may come in any combination, and no
        // image keeps a state from an earlier call.
        if(in4){
            mIv4.setImageResource(R.drawable.treegame_task_disable);
        }else{
            mIv4.setImageResource(R.drawable.treegame_task_enable);
        }
        if(in5){
            mIv5.setImageResource(R.drawable.treegame_task_disable);
        }else{
            mIv5.setImageResource(R.drawable.treegame_task_enable);
        }
        if(in6){
            mIv6.setImageResource(R.drawable.treegame_task_disable);
        }else{
            mIv6.setImageResource(R.drawable.treegame_task_enable);
        }
        if(in7){
            mIv7.setImageResource(R.drawable.treegame_task_disable);
        }else{
            mIv7.setImageResource(R.drawable.treegame_task_enable);
        }
        if(in8){
            mIv8.setImageResource(R.drawable.treegame_task_disable);
        }else{
            mIv8.setImageResource(R.drawable.treegame_task_enable);
        }
        // in9 is applied last, but the order of the nine updates has no effect, since each one
        // writes a different view.
        if(in9){
            mIv9.setImageResource(R.drawable.treegame_task_disable);
        }else{
            mIv9.setImageResource(R.drawable.treegame_task_enable);
        }
    }

}
