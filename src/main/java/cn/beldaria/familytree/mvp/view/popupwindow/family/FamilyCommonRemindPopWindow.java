/*
 * Displays a full-screen reminder with a title and body supplied by the caller, and closes on
 * either of two controls. show sets both texts and shows the popup at the top, but only when it is
 * not already showing.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilyCommonRemindPopWindow extends SdkTopPop {

    private Context context;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;


    public FamilyCommonRemindPopWindow(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_family_common_remind, null);
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        // Clipping is turned off so the window is allowed to extend past the screen bounds.
        setClippingEnabled(false);
        setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        setWidth(RadioGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
    }

    public void show(View v, String title, String content) {
        // While the popup is showing, a new title and content are ignored rather than swapped in.
        if (!isShowing()) {
            tvTitle.setText(title);
            tvContent.setText(content);
            showAtLocation(v, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.tv_dismiss, R.id.iv_cancel})
    public void onViewClicked(View view) {
        // Both ids only dismiss the popup; it has no listener to notify.
        switch (view.getId()) {
            case R.id.tv_dismiss:
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

}
