/*
 * Base fragment that captures the Context and preferences when it attaches. It offers a two-item
 * photo source dialog whose choices call overridable camera and album hooks. Every startActivity
 * and startActivityForResult call through it plays a slide-up transition.
 */
package cn.beldaria.familytree.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnItemClickListener;

public abstract class BaseFragment extends Fragment {

    /**
     * Subclasses assign this field; dismissDialog dismisses it and sets it to null.
     * showPhotoDialog uses its own local dialog and never sets this field.
     */
    protected Dialog dialog;
    protected SharedPreferenceUtil prefs;
    protected Context context;

    /**
     * context and prefs stay null until the fragment attaches to an activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        prefs = SharedPreferenceUtil.getInstance(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Shows the dialog immediately and returns it. Position 0 calls onCameraChosen and position 1
     * calls onAlbumChosen; other positions are ignored.
     */
    public DialogPlus showPhotoDialog() {
        DialogPlus dialog = DialogPlus.newDialog(getActivity())
                .setAdapter(new ArrayAdapter<>(
                        getActivity(), R.layout.list_item_pic, new String[]{"拍摄", "从手机相册选择"}))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        switch (position) {
                            case 0:
                                onCameraChosen();
                                break;
                            case 1:
                                onAlbumChosen();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setCancelable(true)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        onDialogCancel(dialog);
                    }
                })
                .setExpanded(false).create();
        dialog.show();
        return dialog;
    }

    /**
     * By default cancelling just dismisses the dialog; subclasses can override this method to
     * react.
     */
    protected void onDialogCancel(DialogPlus dialog) {
        dialog.dismiss();
    }

    /**
     * Empty by default; subclasses override it to start the camera.
     */
    public void onCameraChosen() {
    }

    public void onAlbumChosen() {
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition is applied after the launch, pairing the slide-in with a hold.
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_hold);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_hold);
    }
}
