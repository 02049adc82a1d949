/*
 * Form for adding a debit card. The holder name comes from stored profile data, the bank is picked
 * in BankListActivity, and the card number and branch are typed. Next checks that each field is
 * filled and asks the presenter to look up the card number; the answer arrives in showBankStatus.
 * There, a "DC" card opens BankCardFragment, whose confirm binds the card through the presenter,
 * and any other type gets a toast. refreshCards closes the screen.
 */
package cn.beldaria.familytree.ui.activity.my.bankcard;

import android.content.Intent;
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
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.BankEntity;
import cn.beldaria.familytree.entity.BankStatusEntity;
import cn.beldaria.familytree.ui.activity.bankcard.BankListActivity;
import cn.beldaria.familytree.ui.presenter.BankCardPresenter;
import cn.beldaria.familytree.ui.view.BankCardView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;

public class BankCardAddActivity extends BaseActivity<BaseView, BankCardPresenter> implements BankCardView {


    @BindView(R.id.toolbar2)
    Toolbar toolbar2;

    @BindView(R.id.user_name)
    //用户名
            TextView userEdit;

    @BindView(R.id.cardnum_edit)
    EditText cardnumEdit;

    @BindView(R.id.bank_edit)
    TextView bankEdit;

    @BindView(R.id.dot_edit)
    EditText dotEdit;

    @BindView(R.id.bank_next)
    Button bankNext;

    private SpannableString cardNumHint;
    private SpannableString dotHint;
    //选择的银行类型
    private String bankType = "";
    BankCardFragment cardFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_add;
    }

    @Override
    public void initData() {
        // The hint size comes from a dimension resource, and the span below applies it in pixels
        // because its second argument is false.
        float hintSize = getResources().getDimension(R.dimen.sp_14);
        cardNumHint = new SpannableString("请输入卡号");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) hintSize, false);//设置字体大小，单位为px
        cardNumHint.setSpan(ass, 0, cardNumHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cardnumEdit.setHint(new SpannedString(cardNumHint));

        dotHint = new SpannableString("请填写开户网点或网点号");
        AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan((int) hintSize, false);//设置字体大小，单位为px
        dotHint.setSpan(ass2, 0, dotHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dotEdit.setHint(new SpannedString(dotHint));

        // The holder name is filled from stored data rather than typed in.
        userEdit.setText(spConstant.getRealName());
    }

    @OnClick({R.id.iv_check_bank, R.id.bank_edit, R.id.bank_next})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.bank_edit:
            case R.id.iv_check_bank:
                Intent intent = new Intent(BankCardAddActivity.this, BankListActivity.class);
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(intent.putExtra("type", bankType), 1);

                break;
            case R.id.bank_next:
                // Bank, card number and name are checked first, then the branch, so each case gets
                // its own toast; TextUtils.isEmpty only catches zero length.
                if (!TextUtils.isEmpty(bankEdit.getText()) && !TextUtils.isEmpty(cardnumEdit.getText()) && !TextUtils.isEmpty(userEdit.getText())) {
                    if (!TextUtils.isEmpty(dotEdit.getText())) {
                        // Builds the lookup address from the card number exactly as typed, plus
                        // cardBinCheck=true; the presenter's answer decides the card type.
                        StringBuffer stringBuffer = new StringBuffer("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?cardNo=");
                        stringBuffer.append(cardnumEdit.getText().toString())
                                .append("&cardBinCheck=true");
                        //检查银行卡类型
                        presenter.checkBankCard(String.valueOf(stringBuffer));

                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), "开户网点不能为空");

                    }
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), "银行卡信息不能为空");

                }
                break;
        }
    }

    @Override
    public void initViews() {

        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.parseColor("#ffffff"));
            StatusBarUtil.setStatusBarDarkMode(this, true);

        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        toolbar2.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BankCardPresenter createPresenter() {
        return new BankCardPresenter(this, this, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and non-null data are checked, not the result code; backing out of
        // the list without data leaves the previous bank in place.
        if (requestCode == 1 && data != null) {
            bankType = data.getStringExtra("data");
            bankEdit.setText(bankType);
        }


    }

    @Override
    public void refreshCards() {
        // Closes the form; it is the BankCardView callback that the presenter reaches.
        finish();
    }

    @Override
    public void showBankInfo(BankEntity bankEntity) {

    }

    @Override
    public void showBankStatus(BankStatusEntity bankStatusEntity) {
        // "DC" is the only accepted card type; every other value gets the message that credit
        // cards are not supported yet.
        if (bankStatusEntity.getCardType().equals("DC")) {
            cardFragment = BankCardFragment.newInstance(userEdit.getText().toString(), cardnumEdit.getText().toString(),
                    TextUtils.isEmpty(dotEdit.getText().toString()) ? "" : dotEdit.getText().toString()
                    , bankEdit.getText().toString());
            cardFragment.setCallback(new BankCardFragment.BankCardIterface() {
                @Override
                public void onConfirm(String user, String cardnum, String mobile) {
                    // The fragment's confirm supplies the holder, card number and phone number,
                    // and binding starts only then.
                    presenter.bindBankCard(user, cardnum, mobile);

                }
            });
            cardFragment.show(getSupportFragmentManager(), "bankinfo");
        } else {
            ToastUtil.showShortToast(this, "暂不支持信用卡");
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each text field is checked on its own: a touch outside either one hides the keyboard
        // through that field's window token.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(cardnumEdit, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), cardnumEdit.getWindowToken());
            }
            if (SoftInPutUtils.getInstance().isTouchOutsideView(dotEdit, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), dotEdit.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
