/*
 * Shows a small drop-down under an anchor view with two choices, and reports the pick through
 * onShowAll or onShowMine on a FamilyDynamicExchangeListener. The window wraps its content instead
 * of filling the screen. show logs the current state and displays the drop-down only when it is
 * not showing. A click closes it before the listener is called.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilyDynamicExchangePopWindow extends SdkTopPop {

    private FamilyDynamicExchangeListener listener;

    public FamilyDynamicExchangePopWindow(Context context, FamilyDynamicExchangeListener listener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_family_dynamic_exchange, null);
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        setWidth(RadioGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        // When this is true, the popup is told about touch events outside its window.
        setOutsideTouchable(true);
    }

    public void show(View v) {
        // The showing state is logged on every call, before the guard is checked.
        LogHelper.getInstance().log("show:" + isShowing());
        if (!isShowing()) {
            // showAsDropDown places the popup just below v, with no offset.
            showAsDropDown(v, 0, 0);
        }
    }

    @OnClick({R.id.tv_all, R.id.tv_mine})
    public void onViewClicked(View view) {
        // The popup is dismissed before the matching listener method runs.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_all:
                listener.onShowAll();
                break;
            case R.id.tv_mine:
                listener.onShowMine();
                break;
        }
    }


    public interface FamilyDynamicExchangeListener {
        void onShowAll();

        void onShowMine();
    }
}
