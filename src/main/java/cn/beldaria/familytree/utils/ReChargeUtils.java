/*
 * Shows a full-screen recharge dialog from one shared instance. createPopup inflates the layout,
 * keeps the title, hint and cancel text views in fields, and returns the PopupWindow. setTitle,
 * setHint, setCancelText and dismiss act on the views and window from the latest createPopup, so
 * createPopup must run first.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.beldaria.familytree.R;

public class ReChargeUtils {

    private PopupWindow popupWindow;
    private static ReChargeUtils instance;
    private TextView titleView;
    private TextView hintView;
    private TextView cancelView;

    public static ReChargeUtils getInstance(){
        if (instance==null){
            instance=new ReChargeUtils();
        }
        return instance;
    }

    public void dismiss(){
        popupWindow.dismiss();
    }

    public PopupWindow createPopup(Activity activity, final ImageSelectShowLisenter2 listener){
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.recharge_dialog, null);
        TextView ok_tv = (TextView) view.findViewById(R.id.rz_pop_ok_tv);
        cancelView = (TextView) view.findViewById(R.id.rz_pop_cancel_tv);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        hintView = (TextView) view.findViewById(R.id.rz_pop_hiht_tv);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ok button only closes the popup and tells the listener nothing.
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel does not close the popup itself; the listener decides, for example by
                // calling dismiss().
                listener.onCancel();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(16777215));
        return popupWindow;
    }

    public void setHint(String hint){
        // The text set here replaces the layout's text only in the popup created last.
        hintView.setText(hint);
    }

    public void setCancelText(String text){
        cancelView.setText(text);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public interface ImageSelectShowLisenter2{
        void onCancel();
    }
}
