/*
 * Non-cancelable loading dialog showing a repeating frame animation and an optional message. The
 * message can be set before or after the view exists. setMessage stores it and also updates the
 * text view if one is present, and onCreateView applies a stored non-empty message.
 */
package cn.beldaria.familytree.mvp.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.family.frameAnimationView.FrameAnimationView;

public class LoadingDialog extends DialogFragment {

    private TextView messageView;
    private String message="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is dereferenced, so this fragment must be shown as a dialog, not embedded;
        // the transparent background leaves only the layout's content visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view =  inflater.inflate(R.layout.fragment_dialog_loading,container,false);
        messageView = view.findViewById(R.id.login_status_message);
        FrameAnimationView loading_img = view.findViewById(R.id.loading_img);
        // An empty message keeps the layout's default text.
        if (!message.equals("")){
            messageView.setText(message);
        }
        loading_img.setRepeatCount(-1);
        loading_img.setFrameDuration(100);
        // Nineteen frames, played in the order given.
        loading_img.setImageRes(
                R.drawable.icon_common_loading_img_1,
                R.drawable.icon_common_loading_img_2,
                R.drawable.icon_common_loading_img_3,
                R.drawable.icon_common_loading_img_4,
                R.drawable.icon_common_loading_img_5,
                R.drawable.icon_common_loading_img_6,
                R.drawable.icon_common_loading_img_7,
                R.drawable.icon_common_loading_img_8,
                R.drawable.icon_common_loading_img_9,
                R.drawable.icon_common_loading_img_10,
                R.drawable.icon_common_loading_img_11,
                R.drawable.icon_common_loading_img_12,
                R.drawable.icon_common_loading_img_13,
                R.drawable.icon_common_loading_img_14,
                R.drawable.icon_common_loading_img_15,
                R.drawable.icon_common_loading_img_16,
                R.drawable.icon_common_loading_img_17,
                R.drawable.icon_common_loading_img_18,
                R.drawable.icon_common_loading_img_19);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps cannot dismiss the dialog; it must be closed in code.
        setCancelable(false);
    }

    public void setMessage(String msg){
        this.message = msg;
        if (messageView != null){
            messageView.setText(message);
        }
    }
}
