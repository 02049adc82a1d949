/*
 * Shows a full-screen popup with one text box for a friend-request message and hands the text to a
 * listener on confirm. The owner calls showWithName, which prefills the box with a greeting built
 * from the name and shows the popup at the top of the parent view. The OK button passes non-empty
 * text to AddFriendListener. Cancel only hides the keyboard and closes the popup.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.SdkTopPop;

/**
 * Class Notes:
 * 添加好友 pop
 */
public class AddFriendPopWindow extends SdkTopPop {
    @BindView(R.id.addfriend_ed)
    EditText addfriendEd;

    private AddFriendListener listener;
    private Context context;

    public AddFriendPopWindow(Context context, AddFriendListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_addfriend, null);
        ButterKnife.bind(this, view);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
        this.context = context;
        // Resize mode lets the window shrink when the soft keyboard appears, so the text box and
        // buttons are not covered.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    public void showWithName(View parent, String name) {
        setFocusable(true);
        addfriendEd.requestFocus();
        addfriendEd.setText("我是" + name + "，很高兴与你在族谱相识。");
        // The cursor goes to the end so that typing appends to the greeting.
        addfriendEd.setSelection(addfriendEd.getText().toString().length());
        // Calling this again while the popup is shown only refreshes the text and focus; the popup
        // is not shown twice.
        if(!isShowing()){
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.pop_addfriend_ok_btn, R.id.pop_addfriend_cancle_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pop_addfriend_ok_btn:
                String desc = addfriendEd.getText().toString();
                // Empty text is ignored: the popup stays open and the listener is not called.
                if (!TextUtils.isEmpty(desc)) {
                    SoftInPutUtils.getInstance().hideSoftInput(context, addfriendEd.getWindowToken());
                    dismiss();
                    listener.onAddFriendConfirm(desc);
                }

                break;
            case R.id.pop_addfriend_cancle_btn:
                SoftInPutUtils.getInstance().hideSoftInput(context, addfriendEd.getWindowToken());
                dismiss();
                break;
            default:

                break;
        }
    }

    public interface AddFriendListener {
        void onAddFriendConfirm(String desc);
    }
}
