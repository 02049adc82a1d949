/*
 * Wrap-content bubble popup that explains a wallet item beside an anchor view. showBubble sets the
 * text and arrow direction, then places the window below or above the anchor using its on-screen
 * position. Tapping the bubble dismisses it.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.common.bubble.BubbleView;

/**
 * 扩展钱包说明弹出框
 */
public class ExtendWalletIntroducePopWindow extends PopupWindow {

    public ExtendWalletIntroducePopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_wallet_introduce, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    @BindView(R.id.bv)
    BubbleView bv;

    public void showBubble(View parent, String content, int direction) {
        // An open bubble is closed first so it can be shown again for a different anchor or text.
        if (isShowing()) {
            dismiss();
        }
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // The value passed to the bubble is the anchor's on-screen horizontal centre minus 100.
        // For example, an anchor at x 300 with width 200 gives 400 - 100 = 300.
        bv.setText(content, direction,
                (location[0] + parent.getWidth() / 2) - 100);
        // DIRECTION_TOP puts the window's top at the anchor's bottom edge; otherwise the window's
        // top sits getCalHeight pixels above the anchor's top.
        if (direction == BubbleView.DIRECTION_TOP) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 100,
                    location[1] + parent.getHeight());
        } else {
            showAtLocation(parent, Gravity.NO_GRAVITY, 100,
                    location[1] - bv.getCalHeight());
        }
    }

    @OnClick(R.id.bv)
    public void onViewClicked(View view) {
        dismiss();
    }

}
