/*
 * Builds an SdkTopPop from the pop_tixian_rz layout. Tapping the background, the close icon or the
 * ok text dismisses the popup, and ok also calls RzPopLinsenter.onConfirm.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class RzPopUtils {

    private SdkTopPop popup;
    private static RzPopUtils instance;

    public static RzPopUtils getInstance(){
        // Unlike the other shared popups here, this makes a new instance on every call, so each
        // caller gets its own popup field.
        instance = new RzPopUtils();
        return instance;
    }

    public SdkTopPop createPopup(Activity activity,String state,final RzPopLinsenter listener){
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.pop_tixian_rz, null);
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.rz_pop_root);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popup is assigned before createPopup returns, so it is set by the time any tap
                // arrives.
                popup.dismiss();
            }
        });
        TextView ok_tv = (TextView) view.findViewById(R.id.rz_pop_ok_tv);
        TextView hiht_tv = (TextView) view.findViewById(R.id.rz_pop_hiht_tv);
        // Only "waiting" replaces the layout's hint, with a notice that real-name verification is
        // not yet approved and withdrawal is unavailable; other states keep the layout text, and a
        // null state throws.
        if (state.equals("waiting")){
            hiht_tv.setText("您的实名认证还没审核通过，暂时无法进行提现操作！");
        }
        ImageView cacle_iv = (ImageView) view.findViewById(R.id.rz_pop_cacle_iv);
        cacle_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Dismissal comes first, so onConfirm runs after the popup has been asked to
                // close.
                listener.onConfirm();
            }
        });
        popup = new SdkTopPop(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setAnimationStyle(R.style.mypopwindow_anim_style);
        return popup;
    }
    
    public interface RzPopLinsenter{
        void onConfirm();
    }
}
