/*
 * Shows a spinning progress image after the panorama is submitted and closes itself with result
 * 300, either after ten seconds or when the user goes back. A delayed message on timeoutHandler
 * drives the timed close, and onPause drops it so it cannot fire after the screen is left. The
 * panorama camera screen waits for it with request code 302 and closes as soon as it returns.
 */
package cn.beldaria.familytree.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class PanoramaSuccessActivity extends AppCompatActivity {


    /**
     * Created during field setup on the main thread, so it uses that thread's looper; any message
     * it receives ends the screen with result 300.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setResult(300);
            finish();
            super.handleMessage(msg);
        }
    };

    @Override
    public void onBackPressed() {
        setResult(300);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama_success);
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.applyDefaultStatusBar(PanoramaSuccessActivity.this);
            StatusBarUtil.setStatusBarColorOpaque(PanoramaSuccessActivity.this, Color.WHITE);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }

        ImageView backIv = (ImageView) findViewById(R.id.back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(300);
                finish();
            }
        });
        ImageView prograss_iv = (ImageView) findViewById(R.id.prograss_iv);
        // Rotates about the image centre, one full turn per 5 seconds at constant speed, repeating
        // while the screen is shown.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(5000);
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setInterpolator(new LinearInterpolator());
        prograss_iv.startAnimation(animation);
        // Message 1 after 10 * 1000 ms, that is ten seconds, triggers handleMessage and the timed
        // close.
        timeoutHandler.sendEmptyMessageDelayed(1, 10 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // removeMessages(1) clears the timed close; removeCallbacksAndMessages(null) then clears
        // anything else queued on this handler.
        timeoutHandler.removeMessages(1);
        timeoutHandler.removeCallbacksAndMessages(null);
    }
}
