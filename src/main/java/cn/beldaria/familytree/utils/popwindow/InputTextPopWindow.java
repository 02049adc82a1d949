/*
 * Shows a bottom-anchored comment box with a text field, a seven-column emoji grid, an add-image
 * button and a send button, and reports each user action through InputKeyboardCallback. Sending
 * has a single path: the send button, or the keyboard's send or Enter action, which clicks that
 * button. Blank text is rejected with a toast; otherwise the text is passed on, the window closes
 * and the dismissal is reported. A backdrop tap or the keyboard being hidden also closes the
 * window and calls onPopDismissed. The callback must be set before the window is shown, because
 * the handlers call it directly.
 */
package cn.beldaria.familytree.utils.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.KeyBoardEditText;
import cn.beldaria.familytree.view.SdkTopPop;

import org.apache.commons.lang3.StringUtils;

/**
 * 留言框
 */

public class InputTextPopWindow extends SdkTopPop implements View.OnClickListener,KeyBoardEditText.OnKeyBoardHideListener {
    private KeyBoardEditText inputEdit;
    private RecyclerView emojiRecycler;
    private LinearLayout inputLayout;
    private RelativeLayout rootLayout;
    private final ImageView addImageView;
    private InputKeyboardCallback callback;

    public void setCallback(InputKeyboardCallback callback) {
        this.callback = callback;
    }

    public interface InputKeyboardCallback{
        void onSend(String cnt,String hintCnt);
        void onAddImage(String cnt);
        void onEmojiToggle();
        void onPopDismissed();
        void onEmojiHidden();
    }

    @SuppressLint("WrongConstant")
    public InputTextPopWindow(final Context context) {
        super();
        View view=LayoutInflater.from(context).inflate(R.layout.pop_comment,null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        inputEdit=view.findViewById(R.id.etContent);
        addImageView = view.findViewById(R.id.add_img_iv);
        emojiRecycler=view.findViewById(R.id.rv);
        GridLayoutManager grv=new GridLayoutManager(context,7);
        emojiRecycler.setLayoutManager(grv);
        addImageView.setOnClickListener(this);
        rootLayout=view.findViewById(R.id.root_rl);
        rootLayout.setOnClickListener(this);
        ImageView ivEmoji=view.findViewById(R.id.add_emoji_iv);
        ivEmoji.setOnClickListener(this);
        final Button sendReplyBtn=view.findViewById(R.id.send_reply_btn);
        sendReplyBtn.setOnClickListener(this);
        inputLayout=view.findViewById(R.id.common_input_linelayout);
        // Outside touches together with a background drawable let a touch outside the content
        // close the window. The empty ColorDrawable keeps that background transparent.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the text field hides an open emoji grid, so the grid and the keyboard
                // do not show at once. Returning false lets the field still take focus and place
                // the cursor.
                if(emojiRecycler.getVisibility()==View.VISIBLE){
                    emojiRecycler.setVisibility(View.GONE);
                    callback.onEmojiHidden();
                }
                return false;
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // This handles both the IME send action and an Enter key event; a plain IME action
                // arrives with a null keyEvent. Returning true consumes the action in both
                // branches, so the field does not apply its default handling.
                if (i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (StringUtils.isBlank(inputEdit.getText().toString())) {
                        ToastUtil.showShortToast(context,"请输入内容！");
                        return true;
                    }
                    // Delegating to the button keeps a single send path, and that path repeats the
                    // blank check and runs the dismissal callbacks.
                    sendReplyBtn.callOnClick();
                    return true;
                }
                return false;
            }
        });
        inputEdit.setOnKeyBoardHideListener(this);
    }

    @SuppressLint("WrongConstant")
    public void showAtBottom(View parent) {
        // Focusable is set just before showing so the text field can receive keyboard input. A
        // non-focusable pop-up window cannot take it.
        setFocusable(true);
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setImageVisibility(int visibility) {
        addImageView.setVisibility(visibility);
    }

    public void setTextAndHint(String text, String hint) {
        inputEdit.setText(text);
        inputEdit.setHint(hint);
    }
    public EditText getEditText(){
        return inputEdit;
    }
    /**
     * The margin is applied once per window. The first call sets it, and later calls are ignored
     * even if they pass a different value.
     */
    private int topMargin;
    private boolean marginApplied;
    public void setTopMargin(int margin){
        if(!marginApplied){
            marginApplied=true;
            topMargin=margin;
            RelativeLayout.LayoutParams rootParams=(RelativeLayout.LayoutParams)inputLayout.getLayoutParams();
            rootParams.setMargins(0,topMargin,0,0);
            inputLayout.setLayoutParams(rootParams);
        }
    }
    @Override
        public void onClick(View view) {
        switch (view.getId()){
            case R.id.add_emoji_iv:
                if(emojiRecycler.getVisibility()==View.VISIBLE){
                    emojiRecycler.setVisibility(View.GONE);
                }else {
                    emojiRecycler.setVisibility(View.VISIBLE);
                }
                // The callback is called on both opening and closing of the grid. The new
                // visibility is not passed, so the caller must read the grid's state itself if it
                // needs it.
                callback.onEmojiToggle();
                break;
            case R.id.add_img_iv:
                callback.onAddImage(inputEdit.getText().toString());
                break;
            case R.id.root_rl:
                dismiss();
                // Hiding the grid here means the next showing starts with only the text field.
                if(emojiRecycler.getVisibility()==View.VISIBLE){
                    emojiRecycler.setVisibility(View.GONE);
                }
                callback.onPopDismissed();
                break;
            case R.id.send_reply_btn:
                if (StringUtils.isBlank(inputEdit.getText().toString())) {
                    ToastUtil.showShortToast(view.getContext(),"请输入内容！");
                    break;
                }
                // From this path the hint argument is always an empty string.
                callback.onSend(inputEdit.getText().toString(),"");
                dismiss();
                callback.onPopDismissed();
                break;
            default:
                break;
        }
    }


    @Override
    public void onKeyBoardHide() {
        dismiss();
        callback.onPopDismissed();
    }
}
