/*
 * Shows a tab-opening pop window whose close_iv, root_rl and tab_gx_tv views all route to onClick.
 * Every handled click dismisses the window, and the gx tab click also notifies an FcTabsCallback.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

/**
 * 开通圈族，功能弹窗
 */
public class FcTabOpenPopWindow extends SdkTopPop {

    public static final int FC_RL = 0;
    public static final int FC_GDB = 1;
    public static final int FC_CAIJUN = 2;
    public static final int FC_CHAT = 3;
    public static final int FC_ZL = 4;
    public static final int FC_JT = 5;

    @BindView(R.id.tab_name_tv)
    TextView mNameTv;

    @BindView(R.id.tab_hiht_tv)
    TextView mHihtTv;

    @BindView(R.id.tab_src_iv)
    ImageView mSrcIv;


    private FcTabsCallback tabsCallback;

    /**
     * Lets the caller react to a tab_gx_tv tap; taps on the close and root views never reach it.
     */
    public interface FcTabsCallback {

        void onGxTabClick();

    }


    @OnClick({R.id.close_iv, R.id.root_rl,R.id.tab_gx_tv})
    public void onClick(View v) {

        switch (v.getId()) {
            // close_iv has no body and falls through to root_rl, so both only dismiss.
            case R.id.close_iv:

            case R.id.root_rl:
                dismiss();
                break;
            // Dismisses first, then notifies tabsCallback if one is present.
            case R.id.tab_gx_tv:
                dismiss();
                if (tabsCallback != null) {
                    tabsCallback.onGxTabClick();
                }
                break;
        }
    }
}
