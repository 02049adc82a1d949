/*
 * Base activity for the older screens. Each onCreate points the static preference fields at the
 * one SharedPreferenceUtil instance and registers the screen with ActivitiesManager; onDestroy
 * undoes the registration. A single loadingDialog field is replaced by showLoading, updated by
 * showProgress and cleared by hideLoading. onLoginExpired uses the manager's top screen to wipe
 * the stored user and restart at login, and showImageSourceDialog routes the chosen item to hooks
 * that subclasses override.
 */
package cn.beldaria.familytree.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnItemClickListener;

/**
 * Base of the older screens (they set their own content in onCreate). Holds the user's
 * preferences for the older network code, a loading dialog and the photo source chooser.
 */
public class ZupuCommonActivity extends AppCompatActivity {

    /**
     * The same preferences under the names the older code reads; set by the first screen's
     * onCreate.
     */
    public static SharedPreferenceUtil preferences;
    public static SharedPreferenceUtil userInfo;
    public static SharedPreferenceUtil userPrefs;
    public static SharedPreferenceUtil account;

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in every screen's onCreate, reassigning all four names to one instance.
        preferences = userInfo = userPrefs = account = SharedPreferenceUtil.getInstance(getApplicationContext());
        ActivitiesManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, because a dialog still showing when its activity
        // is destroyed leaks its window.
        hideLoading();
        ActivitiesManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The server refused the login (401): the stored user is cleared, every screen closed and
     * the login screen opened with the reason as "result_msg".
     */
    public static void onLoginExpired() {
        Activity top = ActivitiesManager.getInstance().getTopActivity();
        // With no registered screen there is no context to start the login screen from, so nothing
        // is cleared either.
        if (top == null) {
            return;
        }
        Context context = top.getApplicationContext();
        SharedPreferenceUtil.getInstance(context).clear();
        ActivitiesManager.getInstance().finishAllActivities();
        Intent intent = new Intent(context, LoginNewActivity.class);
        // NEW_TASK is required when starting from an application context, and CLEAR_TASK makes the
        // login screen the only one in the new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("result_msg", "登录信息失效，请重新登录");
        context.startActivity(intent);
    }

    public void showLoading(String msg, boolean cancelable) {
        // Closes any earlier dialog first, so at most one loading dialog is tracked; while the
        // activity is finishing none is shown and the field stays null.
        hideLoading();
        if (!isFinishing()) {
            loadingDialog = Utilities.createDialog(this, msg);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    /**
     * Replaces the text of the loading dialog that is showing.
     */
    public void showProgress(final String msg) {
        // Posted to the UI thread so it may be called from worker threads; if the dialog was
        // hidden or never shown, the text is dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    TextView title = (TextView) loadingDialog.findViewById(R.id.tv_dialog_title);
                    title.setVisibility(View.VISIBLE);
                    title.setText(msg);
                }
            }
        });
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Reset even when the dialog was not showing, so a later showProgress finds nothing to
        // update.
        loadingDialog = null;
    }

    /**
     * 提示界面，选择拍照/相册: position 0 calls onTakePhotoSelected, 1 onAlbumSelected; cancelling
     * calls cancelImageChoice.
     */
    public DialogPlus showImageSourceDialog() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new ArrayAdapter<>(this, R.layout.list_item_pic, new String[]{"拍摄", "从手机相册选择"}))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Positions match the two-item array above; any other position does
                        // nothing.
                        if (position == 0) {
                            onTakePhotoSelected();
                        } else if (position == 1) {
                            onAlbumSelected();
                        }
                    }
                })
                .setCancelable(true)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        cancelImageChoice(dialog);
                    }
                })
                .setExpanded(false).create();
        dialog.show();
        return dialog;
    }

    /**
     * Empty hooks for subclasses that handle photos; the base class does nothing on either choice.
     */
    public void onTakePhotoSelected() {
    }

    public void onAlbumSelected() {
    }

    /**
     * Overrides that do not call this method must dismiss the dialog themselves.
     */
    protected void cancelImageChoice(DialogPlus dialog) {
        dialog.dismiss();
    }
}
