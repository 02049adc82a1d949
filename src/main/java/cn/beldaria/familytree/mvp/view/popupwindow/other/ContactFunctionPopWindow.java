/*
 * Full-screen menu of contact actions. A tap on the background dismisses it, the add-friend and
 * QR-code items start activities directly, and scanning is handed to a caller-supplied
 * ContactFunctionListener. Every menu-item click dismisses the popup before it acts.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.friend.SearchContactNewActivity;
import cn.beldaria.familytree.ui.activity.my.MyQrcodeActivity;
import cn.beldaria.familytree.view.other.SdkTopPop;

/**
 * 通讯录功能弹出框
 */
public class ContactFunctionPopWindow extends SdkTopPop {

    private ContactFunctionListener listener;
    private Context context;

    public ContactFunctionPopWindow(Context context, ContactFunctionListener listener) {
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_contact_function, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        // The root view gets taps that land outside the menu items; items with their own click
        // listeners take their taps, so those taps never reach this dismiss.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View parent) {
        // Repeated calls while the menu is visible do nothing.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }


    @OnClick({R.id.tv_add_friend, R.id.tv_qr_code, R.id.tv_scan})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.tv_add_friend:
                // The search screen receives the string extra "type" with the value "user".
                context.startActivity(new Intent(context, SearchContactNewActivity.class)
                        .putExtra("type", "user"));
                break;
            case R.id.tv_qr_code:
                context.startActivity(new Intent(context, MyQrcodeActivity.class));
                break;
            case R.id.tv_scan:
                // Scanning is left to the caller; the listener is called without a null check, so
                // it must be non-null.
                listener.onScanSelected();
                break;
            default:
        }
    }

    public interface ContactFunctionListener {
        void onScanSelected();
    }
}
