/*
 * Shows a full-screen pop-up explaining earnings, built from its own layout with one bound text
 * view. showAtTop places it at the top of the anchor's window unless it is already showing, and
 * only the close button dismisses it.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class TreeGameEarningExplainPopWindow extends SdkTopPop {
    @BindView(R.id.tv_content)
    TextView tvContent;

    public TreeGameEarningExplainPopWindow(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.pop_earnings_explain, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setClippingEnabled(false);
    }

    /**
     * The isShowing check makes repeated calls do nothing while the pop-up is already up.
     */
    public void showAtTop(View anchor) {
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.tv_content, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            // Tapping the text does nothing; the case exists only because the view is registered
            // as a click target.
            case R.id.tv_content:
                break;
            default:
                break;
        }
    }
}
