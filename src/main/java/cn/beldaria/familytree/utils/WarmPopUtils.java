package cn.beldaria.familytree.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.beldaria.familytree.R;

public class WarmPopUtils {
    private PopupWindow popupWindow;
    private static WarmPopUtils instance;
    private TextView cancelTv;
    private TextView hintTv;
    public static WarmPopUtils getInstance() {
        if (instance == null) {
            instance = new WarmPopUtils();
        }
        return instance;
    }


    public interface StausLisenter{
        public void onCancel();
        public void onConfirm();
    }

    public PopupWindow createPopup(final Context context,String tips,String cancel,final StausLisenter listener){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_relationship, null);
        cancelTv = (TextView) view.findViewById(R.id.rz_pop_cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.onCancel();
            }
        });
        hintTv = (TextView) view.findViewById(R.id.rz_pop_hiht_tv);
        hintTv.setText(tips);
        cancelTv.setText(cancel);
        TextView ok = (TextView) view.findViewById(R.id.rz_pop_ok_tv);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.onConfirm();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        return popupWindow;
    }
    public void updateTexts(String tips,String cancel){
        hintTv.setText(tips);
        cancelTv.setText(cancel);
    }




}
