/*
 * Drives a resend countdown on a TextView, by default 60 seconds ticking each second. Each tick
 * disables the view and shows the seconds left. onFinish re-enables it with the resend text.
 * counting is true from the first tick until onFinish.
 */
package cn.beldaria.familytree.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

    private boolean counting = false;

    public boolean isCounting() {
        return counting;
    }

    private TextView textView;

    public TimeCount(TextView textView) {
        this(1000 * 60, 1000, textView);
    }

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setText("重新发送");
        textView.setClickable(true);
        counting = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        counting = true;
        textView.setClickable(false);
        // Integer division: 59400 ms shows 59.
        textView.setText("(" + millisUntilFinished / 1000 + "秒)" + "后重新发送");
    }

}
