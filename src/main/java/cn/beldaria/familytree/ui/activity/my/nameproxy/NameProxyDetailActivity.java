/*
 * Shows the activity_namedetail layout and colours the status bar to suit the device, and
 * back(View) has the signature of an XML click handler and simply delegates to onBackPressed.
 */
package cn.beldaria.familytree.ui.activity.my.nameproxy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class NameProxyDetailActivity extends AppCompatActivity {
    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namedetail);
        // With dark status-bar icons available, the bar gets the default styling and is painted
        // white; otherwise it falls back to the statusbar_color resource.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.applyDefaultStatusBar(this);
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
    }
}
