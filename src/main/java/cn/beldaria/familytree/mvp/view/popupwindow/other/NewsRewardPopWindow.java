/*
 * Full-screen reward picker anchored to the top of the parent. When it opens, show also loads a
 * fixed avatar image. Every click routed to onViewClicked dismisses the window. The pay buttons
 * also turn their label into an integer amount and pass it to the NewsRewardPayListener given to
 * the constructor, while back and cancel only close the window.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class NewsRewardPopWindow extends SdkTopPop {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    /**
     * Receives the parsed amount. It is set once in the constructor and called directly, so it
     * must be non-null whenever a pay button can be tapped.
     */
    private NewsRewardPayListener listener;

    public NewsRewardPopWindow(Context context, NewsRewardPayListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_news_reward, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
    }

    public void show(View parent){
        // The avatar load sits inside the isShowing guard, so it runs only when the window
        // actually opens.
        if(!this.isShowing()){
            this.showAtLocation(parent, Gravity.TOP, 0, 0);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivAvatar, "https://images.example/photos/common/20210903/71ed74ca-9551-4d33-913e-aed4f1956e48.jpg");
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_cancel, R.id.t_pay_1, R.id.t_pay_5, R.id.t_pay_20})
    public void onViewClicked(View view) {
        // Dismissing before the switch closes the window for every routed click, whichever case
        // then runs.
        dismiss();
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.t_pay_1:
            case R.id.t_pay_5:
            case R.id.t_pay_10:
            case R.id.t_pay_20:
                dismiss();
                TextView textView = (TextView) view;
                // The label ends with a unit character that is stripped before parsing the amount
                String msiStr = textView.getText().toString().substring(0, textView.getText().toString().length() - 1);
                try{
                    // Example: a label of the digits 20 followed by one unit character becomes
                    // "20" after the substring and parses to 20.
                    int msi = Integer.parseInt(msiStr);
                    listener.onPaySelected(msi);
                }catch (Exception e){
                    e.printStackTrace();
                    LogHelper.getInstance().logError(e.toString());
                }
                break;
        }
    }

    /**
     * Callback for the chosen amount, a whole number parsed from the button label.
     */
    public interface NewsRewardPayListener{
        void onPaySelected(int msi);
    }
}
