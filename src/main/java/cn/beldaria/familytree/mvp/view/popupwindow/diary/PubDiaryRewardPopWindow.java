/*
 * A full-size pop-up that announces the reward earned for publishing a diary. showReward sets the
 * highlighted sentence and shows the window unless it is already open, and a tap anywhere on the
 * content dismisses it.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class PubDiaryRewardPopWindow extends SdkTopPop {
    @BindView(R.id.tv_reward)
    TextView tvReward;

    public PubDiaryRewardPopWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_pub_diary_reward, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void showReward(View view, double amount, int reward) {
        // Calls made while the window is open change nothing.
        if (!isShowing()) {
            SpannableString text = new SpannableString(String.format("发布成功获得%s个鸡绒笔", reward));
            // Unlike the like pop-up, this span runs from index 6 to the end of the text. It
            // colors the number and every character after it: with reward 5 it covers the digit
            // and the trailing words.
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#D3830D")), 6, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReward.setText(text);
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }
}
