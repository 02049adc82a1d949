/*
 * Full-screen popup with a title and one editable text field. show fills both and places the
 * window at the top of the given parent. OK closes it and hands the current text to the listener,
 * cancel only closes it, and the clear icon empties the field while the popup stays open.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class InputSingleMsgPopWindow extends SdkTopPop {
    private onInputFinishLisenter listener;

    @BindView(R.id.ed)
    EditText mEd;

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    public InputSingleMsgPopWindow(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.pop_new_folder,null);
        ButterKnife.bind(this,view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(true);
        // The EditText needs the popup to be focusable to receive keyboard input. Resize mode
        // keeps the window above the keyboard.
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    public EditText getEditText() {
        return mEd;
    }
    public interface onInputFinishLisenter{
        void onInputFinish(String s);
    }
    public void setInputFinishListener(onInputFinishLisenter l) {
        this.listener = l;
    }

    public void show(String title, String content, View parent){
        mTitleTv.setText(title);
        mEd.setText(content);
        // The guard skips null or empty content before calling length. For "abc" the caret goes to
        // position 3, right after the last character.
        if (!TextUtils.isEmpty(content)) {
            mEd.setSelection(content.length());
        }
        showAtLocation(parent, Gravity.TOP,0,0);
    }

    @OnClick({R.id.cancle_btn, R.id.ok_btn, R.id.clear_iv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.cancle_btn:
                dismiss();
                break;
            case R.id.ok_btn:
                // The text is read after dismiss, which leaves the field as it was, so the
                // listener still gets what was typed. setInputFinishListener must have been called
                // before OK is tapped.
                dismiss();
                listener.onInputFinish(mEd.getText().toString());
                break;
            case R.id.clear_iv:
                mEd.setText("");
                break;
        }
    }



}
