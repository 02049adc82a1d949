/*
 * Shows a fixed explanatory message in a full-screen pop-up, then reports whether the user chose
 * to wait or to open the box. The constructor colours the message text. show remembers the box
 * position and displays the window only if it is not already showing. Each of the two buttons
 * dismisses the window and then tells the listener, passing back the stored position and whether
 * to remind the user next time.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.SdkTopPop;

public class TreeGameAdExplainPopWindow extends SdkTopPop {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.cb_remind_next)
    CheckBox cbRemindNext;

    private OpenBoxListener listener;
    /**
     * Position from the latest show call, handed back unchanged to onOpenBox.
     */
    private int position;

    public TreeGameAdExplainPopWindow(Context mContext, OpenBoxListener listener) {
        super();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_ad_explain, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        this.listener = listener;
        SpannableStringBuilder textBuilder = new SpannableStringBuilder("开启宝箱时将会出现一条20秒左右的视频广告，耐心看完后可点右上角关闭广告。随即将成功开启宝箱获得金币!");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#DB292D"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#794F12"));
        // The closing words are shown in red, the text before them in brown
        textBuilder.setSpan(colorSpan1, textBuilder.length() - 9, textBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Brown covers everything from the start up to the red part, and the last character falls
        // outside both spans, so it keeps the TextView's own colour. For a 50-character text, red
        // covers indexes 41 to 48 and brown covers 0 to 40.
        textBuilder.setSpan(colorSpan2, 0, textBuilder.length() - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(textBuilder);
    }

    public void show(View parentView, int position) {
        this.position = position;
        // A second call while the window is showing only updates position, so the window is not
        // shown twice.
        if (!isShowing()) {
            showAtLocation(parentView, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.ib_wait, R.id.ib_open_box})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_wait:
                dismiss();
                // The flag is the inverse of the checkbox: ticking it means the listener receives
                // false. The window is dismissed before the listener runs.
                listener.onWait(!cbRemindNext.isChecked());
                break;
            case R.id.ib_open_box:
                dismiss();
                listener.onOpenBox(position, !cbRemindNext.isChecked());
                break;
        }
    }

    public interface OpenBoxListener {
        void onWait(boolean remindNext);

        void onOpenBox(int position, boolean remind);
    }

}
