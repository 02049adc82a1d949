/*
 * Full-screen, focusable popup with a single text field for a page number. Tapping tv_commit
 * closes the popup, hides the keyboard, parses the text as an int, passes it to PageInputListener
 * and then clears the field. Tapping the root view dismisses the popup without submitting.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.zupu;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.beldaria.familytree.view.other.SdkTopPop;

public class ZupuPageInputPopWindow extends SdkTopPop implements TextWatcher {

    @BindView(R.id.et_input)
    EditText etInput;

    private PageInputListener listener;
    /**
     * Kept so the soft keyboard can be hidden on commit.
     */
    private Context context;

    public ZupuPageInputPopWindow(Context context, PageInputListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_zupu_page_input, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // The watcher callbacks below are empty, so registering the watcher has no effect on
        // input.
        etInput.addTextChangedListener(this);

        // A PopupWindow is not focusable by default, and without focus the EditText cannot receive
        // keyboard input. ADJUST_RESIZE below lets the window shrink when the keyboard appears.
        setFocusable(true);

        this.listener = listener;

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.context = context;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_commit) {
            // The popup is dismissed before parsing, so it closes even when the text is rejected.
            dismiss();

            etInput.clearFocus();
            SoftInPutUtils.getInstance().hideSoftInput(context, etInput.getWindowToken());

            String pageString = etInput.getText().toString();
            // Empty text skips the listener. Text that Integer.parseInt rejects, such as "abc", "
            // 5" or "3000000000" (above Integer.MAX_VALUE), is caught and only logged. "-3" parses
            // and is passed on unchanged.
            if (!TextUtils.isEmpty(pageString)) {
                try {
                    int page = Integer.parseInt(pageString);
                    listener.onPageEntered(page);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The field is cleared on every commit, valid or not, so the next show starts empty.
            etInput.setText("");
        }
    }

    public void show(View parent) {
        // A second call while the popup is visible is ignored.
        if (!isShowing()) {

            showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Receives the parsed page from tv_commit; the page's range is not checked here.
     */
    public interface PageInputListener {
        void onPageEntered(int page);
    }
}
