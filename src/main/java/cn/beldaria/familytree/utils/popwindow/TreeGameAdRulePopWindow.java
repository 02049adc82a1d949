/*
 * Shows a full-screen rules pop-up with two ways out. The acknowledge button tells the listener
 * and then closes the window, while the close icon only closes it and makes no callback. show
 * displays the window at the top of the given parent unless it is already showing.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class TreeGameAdRulePopWindow extends SdkTopPop {

    private KnowRuleListener listener;

    public TreeGameAdRulePopWindow(Context mContext, KnowRuleListener listener) {
        super();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_ad_rule, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        this.listener = listener;
    }

    public void show(View parentView) {
        if (!isShowing()) {
            showAtLocation(parentView, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.know_row_yet, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.know_row_yet:
                // Only this button notifies the listener, and it does so before the window is
                // dismissed.
                listener.onKnow();
                dismiss();
                break;
            case R.id.close_iv:
                dismiss();
                break;
        }
    }

    public interface KnowRuleListener {
        void onKnow();
    }
}
