/*
 * Lets a user send feedback about one order and hands it to WalletQuestionPresenter. initViews
 * reads the order number from the "ordernum" intent extra, shows it, and keeps it in orderNumber
 * for the submit click. Submitting shows a loading dialog and calls the presenter. The view
 * callbacks onQuestionSubmitted and showMessage each hide that dialog, and only
 * onQuestionSubmitted also closes the screen. Leaving by the system back key or the toolbar back
 * view sets result code 123 first.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.MyBackView;

/**
 * 上交问题Activity
 */

public class WalletQuestionActivity extends BaseActivity<BaseView, WalletQuestionPresenter> implements OrderUqestionView {
    @BindView(R.id.wallet_question_root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.wallet_question_ordernumber_tv)
    TextView mOrderNumberTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_name)
    TextView mToolbarNameTv;
    @BindView(R.id.toolbar_back_view)
    MyBackView myBackView;
    @BindView(R.id.wallet_question_ed)
    EditText mWordEd;
    @BindView(R.id.wallet_question_qq_ed)
    EditText mQQEd;
    @BindView(R.id.wallet_question_phone_ed)
    EditText mPhoneEd;
    //订单号
    private String orderNumber;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_question;
    }


    @Override
    public void initData() {

    }

    /**
     * Closes through finish() directly, so onBackPressed is skipped and result 123 is not set
     * after a successful submit.
     */
    @Override
    public void onQuestionSubmitted() {
        hideLoading();
        ToastUtil.showShortToast(getApplicationContext(),"反馈成功，我们会及时解决您的问题");
        finish();

    }

    /**
     * 初始化界面
     */
    @Override
    public void initViews() {

        mToolbarNameTv.setText("订单问题反馈");
        mToolbar.setBackgroundColor(getResources().getColor(R.color.lsq_color_white));

        // 这里进行动态设置
        if (StatusBarUtil.isDarkIconSupported()) {
            // With dark status bar icons supported, the bar is made white to match the toolbar,
            // and status bar padding is added to mRootRl.
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.lsq_color_white));
            StatusBarUtil.applyStatusBarPadding(this, mRootRl);
        } else {
            // Without dark icon support, the bar takes statusbar_color and mRootRl gets no extra
            // padding.
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }

        // Routed through onBackPressed so that the toolbar back view and the system back key both
        // set result 123.
        myBackView.setOnBackClickListenter(new MyBackView.MyBackViewClickLisenter() {
            @Override
            public void onBackClick() {

               WalletQuestionActivity.this.onBackPressed();

            }
        });

        //获取订单号
        orderNumber = getIntent().getStringExtra("ordernum");
        // If the extra is missing, orderNumber stays null, and that null is later passed to
        // submitQuestion unchanged.
        mOrderNumberTv.setText(orderNumber);
    }


    /**
     *使用MVP框架
     */
    @Override
    public WalletQuestionPresenter createPresenter() {
        return new WalletQuestionPresenter(this, this, this);
    }

    @Override
    public void onBackPressed() {
        // Code 123 is returned to the caller whether or not any feedback was sent.
        setResult(123);
        finish();
    }

    @OnClick({R.id.wallet_question_submit_btn ,R.id.tv_call_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_question_submit_btn :


                 // Counts raw characters, whitespace included: two spaces pass and a single letter
                 // fails. The QQ and phone fields are not checked and may be empty.
                 if (mWordEd.getText().toString().length() < 2){

                     ToastUtil.showShortToast(getApplicationContext(),"最少输入两个字");
                 }else {
                     // The dialog stays up until onQuestionSubmitted or showMessage hides it.
                     showLoading("信息反馈中", true);
                     presenter.submitQuestion(spConstant.getUserId(), orderNumber,
                             mWordEd.getText().toString(),
                             mQQEd.getText().toString(),
                             mPhoneEd.getText().toString());
                 }
                break;
            case R.id.tv_call_service:
                Utilities.dialPhone(this, "4001234567");
                break;

        }
    }


    /**
     * Hides the dialog but leaves the screen open, so the user can edit the text and submit again.
     */
    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtil.showShortToast(this, message);
    }
}
