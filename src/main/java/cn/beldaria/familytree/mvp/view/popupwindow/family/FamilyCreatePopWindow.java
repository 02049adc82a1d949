/*
 * Shows a full-screen form for typing a family name and passes a non-empty name to a
 * CreateFamilyListener. show makes the window focusable and displays it at the top when it is not
 * already showing. A tap on the content view dismisses it. The create button checks the input and
 * either closes the popup, hides the keyboard and calls onFamilyCreate, or shows a toast and stays
 * open.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.family;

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

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.other.SdkTopPop;

public class FamilyCreatePopWindow extends SdkTopPop {

    private CreateFamilyListener listener;
    private Context context;
    @BindView(R.id.et_input)
    EditText etInput;

    public FamilyCreatePopWindow(Context context, CreateFamilyListener listener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_create_family, null);
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.listener = listener;
        this.context = context;
        // With SOFT_INPUT_ADJUST_RESIZE the window resizes when the soft keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(View v) {
        // The window is made focusable before showing so that the EditText can take focus and
        // receive typed text.
        setFocusable(true);
        if (!isShowing()) {
            showAtLocation(v, Gravity.TOP, 0, 0);
        }
    }

    @OnClick({R.id.tv_create_family})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_create_family:
                String name = etInput.getText().toString();
                // Only an empty string is rejected; a whitespace-only name such as "  " passes and
                // reaches the listener unchanged.
                if (!TextUtils.isEmpty(name)) {
                    dismiss();
                    // The keyboard is hidden using the input's window token before the name is
                    // passed on.
                    SoftInPutUtils.getInstance().hideSoftInput(context, etInput.getWindowToken());
                    listener.onFamilyCreate(name);
                }else{
                    // On empty input the popup stays open so a name can still be typed.
                    ToastUtil.showShortToast(context,"家庭名称不能为空");
                }
                break;
        }
    }

    public interface CreateFamilyListener {
        void onFamilyCreate(String str);
    }
}
