/*
 * Shows a task reward in a dialog window that has a custom animation and a transparent background,
 * with the reward text passed through newInstance. The close icon dismisses the dialog and then
 * reports the close through OnDismissCallback. show and dismiss catch any exception and report it
 * through onFailed instead of throwing. The view binding is created in onCreateView and released
 * in onDestroyView.
 */
package cn.beldaria.familytree.ui.activity.my.task.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beldaria.familytree.R;

/**
 * @Description: 任务奖励dialog
 */
public class TaskDialog extends DialogFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and valid only until onDestroyView unbinds.
     */
    @BindView(R.id.aware_num)
    TextView awareNum;
     Unbinder binder;

    private ImageView closeView;
    private String award;

    /**
     * onFailed reports a failed show or dismiss, and dismiss reports a close through the close
     * icon.
     */
    public interface OnDismissCallback{
        void onFailed();  //显示或关闭失败的时候回调
        void dismiss();
    }
    private OnDismissCallback dismissCallback;

    /**
     * The award is stored in the arguments bundle under "award", which onCreateView reads back, so
     * the dialog must be created here.
     */
    public static TaskDialog newInstance(String award){
        Bundle bundle = new Bundle();
        bundle.putString("award",award);
        TaskDialog taskDialog = new TaskDialog();
        taskDialog.setArguments(bundle);
        return taskDialog;
    }

    @Override
    public void dismiss() {
        // Any failure is swallowed. Without a callback it passes silently.
        try{
            super.dismiss();
        }catch (Exception e){
            if(dismissCallback != null){
                dismissCallback.onFailed();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //将背景设置为动画的窗口
        getDialog().getWindow().getAttributes().windowAnimations = R.style.myTaskDialog;
        //去掉默认的ｄｉａｌｏｇ背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // attachToRoot is false because the DialogFragment adds the returned view to its window
        // itself.
        View view = inflater.inflate(R.layout.dialog_signin, container, false);
        award = this.getArguments().getString("award");
        binder = ButterKnife.bind(this,view);
        closeView = view.findViewById(R.id.dialog_task_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback.dismiss still runs after this call even if dismissing failed and
                // onFailed already fired.
                dismiss();
                if(dismissCallback != null){
                    dismissCallback.dismiss();
                }
            }
        });
        awareNum.setText(award);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView, which clears awareNum, so a recreated view is bound
        // again in onCreateView.
        binder.unbind();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // A callback set after show is called cannot learn that showing failed.
            super.show(manager, tag);
        } catch (Exception e) {
            if (dismissCallback != null) {
                dismissCallback.onFailed();
            }
        }
    }

    public void setDismissCallback(OnDismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }
}
