/*
 * Runs a three-step guide as a full-screen pop window inflated from pop_guide_myfamily.
 * guide_family_btn and guide_album_btn each hide their own image and button and show the next
 * pair. guide_moneytree_btn notifies the onMyFamilyGuideDismiss listener and closes the window.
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

public class GuideMyFamilyPopWindow extends SdkTopPop {

    @BindView(R.id.guide_family_iv)
    ImageView mIv1;
    @BindView(R.id.guide_family_btn)
    Button mBtn1;
    @BindView(R.id.guide_album_iv)
    ImageView mIv2;
    @BindView(R.id.guide_album_btn)
    Button mBtn2;
    @BindView(R.id.guide_moneytree_iv)
    ImageView mIv3;
    @BindView(R.id.guide_moneytree_btn)
    Button mBtn3;


    /**
     * Must be set before the guide_moneytree_btn tap, which calls the listener directly.
     */
    public void setDismissListener(onMyFamilyGuideDismiss dismissListener) {
        this.dismissListener = dismissListener;
    }

    private onMyFamilyGuideDismiss dismissListener;

    public interface onMyFamilyGuideDismiss {
        void onMyFamilyGuideDismissed();
    }

    public GuideMyFamilyPopWindow(Context context) {
        // With a null parent, the layout root's own size is ignored; the MATCH_PARENT calls below
        // make the window fill its parent window.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_guide_myfamily, null);
        // Binding before setContentView fills the six step fields, which onClick dereferences.
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Turning clipping off lets the window extend past the screen bounds, and focus lets it
        // receive key events while it is shown.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
    }

    @OnClick({R.id.guide_family_btn, R.id.guide_album_btn, R.id.guide_moneytree_btn})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.guide_family_btn:

                    // GONE drops the finished pair from layout so the next pair can take its
                    // place.
                    mBtn1.setVisibility(View.GONE);
                    mIv1.setVisibility(View.GONE);
                    mIv2.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);

                break;
            case R.id.guide_album_btn:

                mBtn2.setVisibility(View.GONE);
                mIv2.setVisibility(View.GONE);
                mIv3.setVisibility(View.VISIBLE);
                mBtn3.setVisibility(View.VISIBLE);

                break;
            case R.id.guide_moneytree_btn:

                dismissListener.onMyFamilyGuideDismissed();
                dismiss();

                break;
        }
    }


}
