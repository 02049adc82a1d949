/*
 * Full-screen popup for writing a friend-request message. showWithName fills the EditText with a
 * greeting built from the user's name, and the OK button passes the edited text to an
 * AddFriendListener. The constructor inflates the layout and binds its views, so addfriendEd can
 * be used by showWithName and the click handler from then on. Both buttons hide the soft keyboard
 * before dismissing the popup.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class AddFriendPopWindow extends SdkTopPop{
    private AddFriendListener addListener;
    private Context context;
    @BindView(R.id.addfriend_ed)
    EditText addfriendEd;

    public AddFriendPopWindow(Context context, AddFriendListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_addfriend, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        this.addListener = listener;
        this.context = context;
        setClippingEnabled(false);
        // Lets the window resize when the soft keyboard opens instead of being covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showWithName(View parent, String myName) {
        setFocusable(true);
        addfriendEd.requestFocus();
        addfriendEd.setText("我是" + myName + "，很高兴与你在族谱相识。");
        // Moves the cursor to the end of the prefilled greeting so the user can append to it
        // directly.
        addfriendEd.setSelection(addfriendEd.getText().toString().length());
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.pop_addfriend_ok_btn, R.id.pop_addfriend_cancle_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pop_addfriend_ok_btn:
                String name = addfriendEd.getText().toString();
                // An empty message leaves the popup open and never calls the listener.
                if (!TextUtils.isEmpty(name)) {
                    SoftInPutUtils.getInstance()
                            .hideSoftInput(context, addfriendEd.getWindowToken());
                    dismiss();
                    addListener.onFriendNameConfirmed(name);
                }
                break;
            case R.id.pop_addfriend_cancle_btn:
                SoftInPutUtils.getInstance().hideSoftInput(context, addfriendEd.getWindowToken());
                dismiss();
                break;
            default:
        }
    }

    /**
     * Implemented by the caller; it gets the untrimmed, non-empty text only after the popup has
     * been dismissed.
     */
    public interface AddFriendListener {
        void onFriendNameConfirmed(String name);
    }
}
