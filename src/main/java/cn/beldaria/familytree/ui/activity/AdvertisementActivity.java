/*
 * Splash advertisement screen. It loads the image from the "img" extra, then leaves in one of two
 * ways: to AdWebActivity when the image is tapped, or to the destination named by the "to" extra
 * when the countdown allows a jump or is tapped. The adClicked and countdownClicked flags stop the
 * countdown callback from navigating again after either tap. For "main", whether a user name is
 * stored decides between the key-info registration screen and MainActivity.
 */
package cn.beldaria.familytree.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.RegisterKeyInfoInputActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.CountdownView;

public class AdvertisementActivity extends AppCompatActivity {
   private SharedPreferenceUtil prefs;
   private String adUrl;
   private String jumpTarget;
   private boolean adClicked;
    private boolean countdownClicked;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyDefaultTranslucent(this);
        setContentView(R.layout.activity_ad);
        prefs=SharedPreferenceUtil.getInstance(getApplicationContext());
        ImageView ad_iv=(ImageView) findViewById(R.id.ad_iv);
       final String ad = getIntent().getStringExtra("img");
        adUrl = getIntent().getStringExtra("url");
        //处理跳转url
        if (adUrl.contains("?")){
            adUrl += "&fromapp=1";
        }else {
            adUrl+="?fromapp=1";
        }

        // Compared with equals below, so the launching intent is expected to supply "to"; values
        // other than main and login leave the user on this screen.
        jumpTarget = getIntent().getStringExtra("to");

        ImageLoadMnanger.INSTANCE.loadImage(ad_iv, ad);

        // Tapping the ad forwards both the target and the tagged URL, so AdWebActivity can send
        // its back button to the same destination.
        ad_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adClicked=true;
                startActivity(new Intent(AdvertisementActivity.this, AdWebActivity.class)
                .putExtra("to",jumpTarget).putExtra("url", adUrl));
                finish();
            }
        });

        CountdownView countdownView = (CountdownView) findViewById(R.id.ad_count_view);
        countdownView.setCountdownListener(new CountdownView.CountdownListener() {
            @Override
            public void onProgress(int count, boolean canJump) {

                // Automatic navigation happens only when the view reports canJump and neither the
                // ad nor the countdown has been tapped.
                if (!adClicked&&!countdownClicked&&canJump){
                    if (jumpTarget.equals("main")){
                        // An empty stored name sends the user to key-info registration instead of
                        // the main screen.
                        if (TextUtils.isEmpty(SpConstant.getInstance(AdvertisementActivity.this).getName())){
                            Utilities.openActivity(AdvertisementActivity.this, RegisterKeyInfoInputActivity.class);
                            finish();
                        }else {
                            Utilities.openActivity(AdvertisementActivity.this, MainActivity.class);
                            finish();
                        }
                    }else if (jumpTarget.equals("login")){
                        Utilities.openActivity(AdvertisementActivity.this, LoginNewActivity.class);
                        finish();
                    }
                }
            }
        });
        // Manual skip; setting countdownClicked first keeps onProgress from opening a second
        // screen.
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countdownClicked = true;
                if (jumpTarget.equals("main")){
                    if (TextUtils.isEmpty(SpConstant.getInstance(AdvertisementActivity.this).getName())){
                        Utilities.openActivity(AdvertisementActivity.this, RegisterKeyInfoInputActivity.class);
                        finish();
                    }else {
                        Utilities.openActivity(AdvertisementActivity.this, MainActivity.class);
                        finish();
                    }
                }else if (jumpTarget.equals("login")){
                    Utilities.openActivity(AdvertisementActivity.this, LoginNewActivity.class);
                    finish();
                }
            }
        });

        // Starts the countdown whose callbacks drive the automatic jump above.
        countdownView.start();
    }
}
