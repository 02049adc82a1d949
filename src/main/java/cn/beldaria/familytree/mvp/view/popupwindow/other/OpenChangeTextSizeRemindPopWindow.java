/*
 * Full-screen prompt about switching text size, with left, right and cancel views. ButterKnife
 * routes their clicks to onViewClicked. Every case dismisses the window, and only the right view
 * then calls OpenChangeTextSizeListener.onConfirm.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class OpenChangeTextSizeRemindPopWindow extends SdkTopPop {
    /**
     * Used only in the confirm case and called directly, so it must be non-null if the right view
     * can be tapped.
     */
    private OpenChangeTextSizeListener listener;

    public OpenChangeTextSizeRemindPopWindow(Context context, OpenChangeTextSizeListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_change_text_size_remind, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.listener = listener;
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void show(View view) {
        // Prevents a second showAtLocation while the prompt is already open.
        if (!isShowing()) {
            this.showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
            // dismiss comes before onConfirm, so the listener runs with the prompt already closed.
            case R.id.tv_right:
                dismiss();
                listener.onConfirm();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    public interface OpenChangeTextSizeListener {
        void onConfirm();
    }
}
