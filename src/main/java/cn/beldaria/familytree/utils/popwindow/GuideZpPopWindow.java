/*
 * Shows a full-screen guide overlay with clipping turned off, outside touches ignored and focus
 * taken. Tapping its button tells the listener and then closes the window.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class GuideZpPopWindow extends SdkTopPop {
    private onZpGuideDismiss listener;

    public GuideZpPopWindow(Context context) {
        View contentVie= LayoutInflater.from(context).inflate(R.layout.pop_guide_zp,null);
        ButterKnife.bind(this, contentVie);
        setContentView(contentVie);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setClippingEnabled(false);
        // 设置是否允许在外点击消失
        setOutsideTouchable(false);
        // 获得焦点
        setFocusable(true);
    }

    public void setListener(onZpGuideDismiss listener) {
        this.listener = listener;
    }

    @OnClick({R.id.guide_btn})
    public void onClick(View v){
        if(v.getId()==R.id.guide_btn){
            // The listener is told before the window closes; it must be set, since it is called
            // without a null check.
            listener.dismiss();
            dismiss();
        }
    }

    public interface onZpGuideDismiss{
        void dismiss();
    }
}
