/*
 * Runs a two-step guide overlay driven by one button, guide_btn. The first tap swaps mIv1 for
 * mIv2, and the second tap notifies an onFamilyCiclerGuideDismiss and closes the window.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class GuideFcHomePopWindow extends SdkTopPop {
    @BindView(R.id.guide_create_iv)
    ImageView mIv1;
    @BindView(R.id.guide_btn)
    Button mBtn1;
    @BindView(R.id.guide_search_iv)
    ImageView mIv2;

    @OnClick({R.id.guide_btn})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.guide_btn:

                // mIv1's visibility records the step. VISIBLE means this is the first tap; any
                // other value means mIv2 is showing and the guide ends. mBtn1 stays visible for
                // both steps.
                if (mIv1.getVisibility() == View.VISIBLE) {
                    mIv1.setVisibility(View.INVISIBLE);
                    mIv2.setVisibility(View.VISIBLE);
                } else {
                    // dismissListener is notified only when one is present.
                    if (dismissListener != null) {
                        dismissListener.onFamilyGuideDismissed();
                    }
                    dismiss();
                }
                break;
        }
    }

    public interface onFamilyCiclerGuideDismiss {
        void onFamilyGuideDismissed();
    }

    private onFamilyCiclerGuideDismiss dismissListener;

}
