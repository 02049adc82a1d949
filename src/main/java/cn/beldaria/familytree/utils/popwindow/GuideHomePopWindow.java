/*
 * Runs a three-step home guide as a full-screen pop window. Each of the first two buttons hides
 * its own image and button and shows the next pair. The third button notifies the
 * onHomeGuideDismiss listener and closes the window. The constructor inflates pop_guide_home and
 * binds the views before the window is shown.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class GuideHomePopWindow extends SdkTopPop {

    @BindView(R.id.guide_zp_iv)
    ImageView mIv1;
    @BindView(R.id.guide_zp_btn)
    Button mBtn1;
    @BindView(R.id.guide_jb_iv)
    ImageView mIv2;
    @BindView(R.id.guide_jb_btn)
    Button mBtn2;
    @BindView(R.id.guide_search_iv)
    ImageView mIv3;
    @BindView(R.id.guide_search_btn)
    Button mBtn3;


    /**
     * Must be set before the guide_search_btn tap, which calls the listener directly.
     */
    public void setDismissListener(onHomeGuideDismiss dismissListener) {
        this.dismissListener = dismissListener;
    }

    private onHomeGuideDismiss dismissListener;

    public interface onHomeGuideDismiss {
        void onHomeGuideDismissed();
    }

    public GuideHomePopWindow(Context context) {
        // The layout is inflated with a null parent, so its root size is replaced by the
        // MATCH_PARENT values set below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_guide_home, null);
        // Binding must come after inflation; it fills the step fields that onClick toggles.
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Disabling clipping lets the window extend past the screen bounds.
        setClippingEnabled(false);
        // Touches outside the window are not treated as dismiss triggers.
        setOutsideTouchable(false);
        setFocusable(true);
    }

    @OnClick({R.id.guide_zp_btn, R.id.guide_jb_btn, R.id.guide_search_btn})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.guide_zp_btn:

                    // GONE removes the finished pair from layout, so the next pair may take its
                    // space.
                    mBtn1.setVisibility(View.GONE);
                    mIv1.setVisibility(View.GONE);
                    mIv2.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);

                break;
            case R.id.guide_jb_btn:

                mBtn2.setVisibility(View.GONE);
                mIv2.setVisibility(View.GONE);
                mIv3.setVisibility(View.VISIBLE);
                mBtn3.setVisibility(View.VISIBLE);

                break;
          case R.id.guide_search_btn:
                dismissListener.onHomeGuideDismissed();
                dismiss();
                break;
        }
    }

}
