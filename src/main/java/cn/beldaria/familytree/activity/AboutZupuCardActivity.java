/*
 * Shows a text info screen. onCreate sets the layout, binds views and colors the status bar. It
 * wires the toolbar's navigation icon to finish. It fills title and body with the about-us text
 * only when the launching intent carries a "type" extra.
 */
package cn.beldaria.familytree.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class AboutZupuCardActivity extends ZupuCommonActivity {


    @BindView(R.id.task_toolbar)
    Toolbar taskToolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_company);
        ButterKnife.bind(this);
        // Where dark status bar icons are supported the bar turns white with dark icons; otherwise
        // it gets the statusbar_color resource.
        if (StatusBarUtil.isDarkIconSupported()){
            StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#ffffff"));
            StatusBarUtil.setStatusBarDarkMode(this,true);
        }else{
            StatusBarUtil.setStatusBarColorOpaque(this,getResources().getColor(R.color.statusbar_color));
        }

        type = getIntent().getStringExtra("type");

        taskToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without the "type" extra, the title and content keep whatever the layout defines.
        // BindZupuActivity starts this screen with no extras.
        if(type!=null){
            title.setText("关于我们");
            content.setText(getResources().getString(R.string.about_us));
        }
    }

}
