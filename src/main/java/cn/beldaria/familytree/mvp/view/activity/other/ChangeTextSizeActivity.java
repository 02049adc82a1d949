package cn.beldaria.familytree.mvp.view.activity.other;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;

/**
 * Text size setting: one switch for the large-text mode. The choice is stored at once; screens
 * read it when they resume (SetActivity shows it as 已开启 / 未开启).
 */
public class ChangeTextSizeActivity extends BaseActivity {

    private CheckBox cbLargeText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_text_size;
    }

    @Override
    protected void initView() {
        cbLargeText = findViewById(R.id.cb_large_text);
        cbLargeText.setChecked(spConstant.isTextSizeLarge());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cbLargeText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                spConstant.setTextSizeLarge(isChecked);
            }
        });
    }
}
