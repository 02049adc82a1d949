/*
 * Shows a full-screen success message whose OK button closes the window; the window itself is the
 * click listener for that button.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class GiceVipSuccessPopWindow extends SdkTopPop implements View.OnClickListener {
    public GiceVipSuccessPopWindow(Context context,int content) {
        View contentView= LayoutInflater.from(context).inflate(R.layout.pop_vipbuy_success,null);
        Button ok=contentView.findViewById(R.id.pop_buyvipsuccess_ok_btn);
        ok.setOnClickListener(this);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View view) {
        // The OK button is the only view wired to this listener, so any click here closes the
        // window.
        dismiss();
    }
}
