/*
 * Singleton builder for a full-screen focusable popup with close, contract, add-friend and share
 * controls and a text view. Each control only forwards to the matching listener method; unlike the
 * picker popups, nothing here dismisses the window, so the listener must. setPopularText writes
 * into the text view of the most recently built popup.
 */
package cn.beldaria.familytree.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.beldaria.familytree.R;

public class PopularPopWindow {
    private static PopularPopWindow instance;
    private PopupWindow popupWindow;
    /**
     * Set by each createPopupWindow call, so setPopularText needs a popup to have been built and
     * writes into the latest one.
     */
    private TextView tv_popular;

    public static PopularPopWindow getInstance() {
        if (instance == null) {
            instance = new PopularPopWindow();

        }
        return instance;
    }

    public PopupWindow createPopupWindow(Activity activity, final ImageSelectShowLisenter2 listener) {
        LayoutInflater factory = activity.getLayoutInflater();
        View view = factory.inflate(R.layout.dialog_popular, null);
        ImageView cive_pic = (ImageView) view.findViewById(R.id.bt_cancel);
        Button bt_contract = (Button) view.findViewById(R.id.bt_contract);
        tv_popular = (TextView) view.findViewById(R.id.tv_popular);
        Button bt_addfriend = (Button) view.findViewById(R.id.bt_addfriend);
        Button bt_share = (Button) view.findViewById(R.id.bt_share);
        cive_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        bt_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContract();
            }
        });
        bt_addfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddFriend();
            }
        });
        bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShare();
            }
        });
        // Focusable and full-screen; 0xffffff has zero alpha, so the background is transparent.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        return popupWindow;
    }

    public void setPopularText(String value){
        // Concatenating with "" turns a null value into the text "null".
        tv_popular.setText(""+value);
    }

    /**
     * A nested type separate from ChooseImagePopUtils2's interface of the same name, with its own
     * four callbacks.
     */
    public interface ImageSelectShowLisenter2 {
        public void onCancel();
        public void onShare();
        public void onAddFriend();
        public void onContract();
    }


}
