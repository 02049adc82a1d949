/*
 * Activity base that hands every activity result to the subclass's handleActivityResult once the
 * parent class has handled it; pageUrl starts empty.
 */
package cn.beldaria.familytree.common;

import android.content.Intent;

import androidx.annotation.Nullable;

public abstract class WebViewActivity extends ZupuCommonActivity {

    public String pageUrl = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    public abstract void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
