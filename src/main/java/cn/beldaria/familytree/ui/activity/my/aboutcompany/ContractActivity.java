/*
 * A contact form where the user types a problem plus optional qqEdit and phoneEdit text and
 * submits it through WalletQuestionPresenter. A successful submit shows a thank-you toast and
 * closes the screen. The screen can also dial a service number, draws the hints at a fixed size
 * taken from sp_14, and hides the keyboard when a tap lands outside an edit field.
 */
package cn.beldaria.familytree.ui.activity.my.aboutcompany;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.ui.presenter.WalletQuestionPresenter;
import cn.beldaria.familytree.ui.view.OrderUqestionView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class ContractActivity extends BaseActivity<BaseView,WalletQuestionPresenter> implements OrderUqestionView {

    @BindView(R.id.problem_edit)
    EditText problemEdit;
    @BindView(R.id.qq_edit)
    EditText qqEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.post_bt)
    Button postBt;
    @BindView(R.id.toolbar4)
    Toolbar toolbar;
    @BindView(R.id.call_service)
    TextView callService;

    private SpannableString problemHint;
    private SpannableString optionalHint;

    /**
     * call_service dials a fixed number through Utilities.dialPhone. post_bt submits only when the
     * problem text is non-empty, and because nothing is trimmed, whitespace alone counts as text.
     * The optional fields are sent as they are and may be empty strings; the second argument is
     * always an empty string.
     */
    @OnClick({R.id.call_service, R.id.post_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_service:
                Utilities.dialPhone(this, "4000000000");
                break;
            case R.id.post_bt:
                if (!TextUtils.isEmpty(problemEdit.getText().toString())) {
                    presenter.submitQuestion(spConstant.getUserId(), "", problemEdit.getText().toString(),qqEdit.getText().toString(),phoneEdit.getText().toString());
                } else {
                    ToastUtil.showShortToast(this, "问题不能为空");
                }
                break;
        }
    }



    @Override
    public WalletQuestionPresenter createPresenter() {
        return new WalletQuestionPresenter(this, this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initData() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showShortToast(this, message);
    }

    /**
     * The presenter calls this after a successful submit; the toast is shown and then the activity
     * closes.
     */
    @Override
    public void onQuestionSubmitted() {
        ToastUtil.showShortToast(getApplicationContext(), "非常感谢，您的建议是我们进步最大的动力！");
        finish();
    }

    @Override
    public void initViews() {

        // On devices that support dark status-bar icons, the bar is white with dark icons;
        // otherwise it uses statusbar_color.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#ffffff"));
            StatusBarUtil.setStatusBarDarkMode(this,true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getDimension returns pixels, and AbsoluteSizeSpan with dip=false also reads its value as
        // pixels. The hint is therefore drawn at sp_14's pixel size whatever the EditText's own
        // text size is; if sp_14 resolves to 42px, the hint is 42px.
        float mSp14 = getResources().getDimension(R.dimen.sp_14);
        problemHint = new SpannableString("请描述您的问题或建议...");
        AbsoluteSizeSpan mSmallSpan = new AbsoluteSizeSpan((int) mSp14, false);
        problemHint.setSpan(mSmallSpan, 0, problemHint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Each setHint gets a SpannedString copy, and the single optionalHint span source serves
        // both optional fields.
        problemEdit.setHint(new SpannedString(problemHint));

        optionalHint = new SpannableString("（选填）");
        AbsoluteSizeSpan mSmallSpan2 = new AbsoluteSizeSpan((int) mSp14, false);
        optionalHint.setSpan(mSmallSpan2, 0, optionalHint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        qqEdit.setHint(new SpannedString(optionalHint));
        phoneEdit.setHint(new SpannedString(optionalHint));
    }


    /**
     * On each ACTION_DOWN, every edit field is checked, and the keyboard is hidden for each field
     * the touch falls outside of. The event is always passed on to super, so normal touch handling
     * still happens.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(problemEdit, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), problemEdit.getWindowToken());
            }
            if (SoftInPutUtils.getInstance().isTouchOutsideView(qqEdit, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), qqEdit.getWindowToken());
            }
            if (SoftInPutUtils.getInstance().isTouchOutsideView(phoneEdit, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), phoneEdit.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
