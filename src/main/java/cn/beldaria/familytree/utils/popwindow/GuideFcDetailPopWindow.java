/*
 * Runs a two-step guide overlay. guide_btn swaps the first image and button for the second pair,
 * and guide_btn2 notifies an onFamilyCiclerGuideDismiss and closes the window.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class GuideFcDetailPopWindow extends SdkTopPop {
    @BindView(R.id.guide_manage_iv)
    ImageView mIv1;
    @BindView(R.id.guide_btn)
    Button mBtn1;
    @BindView(R.id.guide_pub_iv)
    ImageView mIv2;
    @BindView(R.id.guide_btn2)
    Button mBtn12;


    /**
     * Only the two guide buttons are registered for this handler.
     */
    @OnClick({R.id.guide_btn, R.id.guide_btn2})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.guide_btn:

                // INVISIBLE rather than GONE keeps the first pair's layout space, so the second
                // pair does not shift.
                mIv1.setVisibility(View.INVISIBLE);
                mBtn1.setVisibility(View.INVISIBLE);
                mIv2.setVisibility(View.VISIBLE);
                mBtn12.setVisibility(View.VISIBLE);

                break;
            case R.id.guide_btn2:
                // Notifies before dismissing, when a dismissListener is present.
                if (dismissListener != null) {
                    dismissListener.onFamilyGuideDismissed();
                }
                dismiss();

                break;
        }
    }

    /**
     * Lets the caller react to the end of this guide.
     */
    public interface onFamilyCiclerGuideDismiss {
        void onFamilyGuideDismissed();
    }

    private onFamilyCiclerGuideDismiss dismissListener;

}
