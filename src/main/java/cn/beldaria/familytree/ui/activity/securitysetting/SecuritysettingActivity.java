package cn.beldaria.familytree.ui.activity.securitysetting;

import android.os.Bundle;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.ZupuCommonActivity;

/**
 * Adds no behaviour of its own. It only inflates activity_security_setting on top of
 * ZupuCommonActivity.
 */
public class SecuritysettingActivity extends ZupuCommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_setting);
    }
}
