/*
 * Collects a name, sex and phone number to sign up for one activity and sends them through the
 * presenter; on success it returns RESULT_OK to its caller and closes. The activity id comes from
 * the intent, and the name and phone are prefilled from spConstant. Input is checked locally
 * before the loading dialog shows and submit is called.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyActivity.ApplyInfoContract;
import cn.beldaria.familytree.mvp.presenter.familyActivity.ApplyInfoPresenter;
import cn.beldaria.familytree.utils.regex.RegexUtils;

public class ApplyInfoActivity extends BaseMvpActivity<ApplyInfoContract.PresenterImpl> implements ApplyInfoContract.ViewImpl {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.et_iphone)
    EditText etIphone;

    /**
     * Stays -1 when the intent has no "act_id" extra; sent as is on submit.
     */
    private int actId = -1;

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    public void onApplySuccess(NormalEntity result) {
        hideLoading();
        showToast("报名成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_info;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            actId = intent.getIntExtra("act_id", -1);
        }
        etName.setText(spConstant.getName());
        etIphone.setText(spConstant.getMobile());
    }

    @Override
    protected ApplyInfoContract.PresenterImpl createPresenter() {
        return new ApplyInfoPresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_ensure, R.id.tv_auto_phone_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Checks run in order: an empty name or phone first, then the phone format. Only input
            // that passes both shows the loader and submits.
            case R.id.tv_ensure:
                String name = etName.getText().toString();
                String phone = etIphone.getText().toString();
                String sex;
                int sexId = rgSex.getCheckedRadioButtonId();
                // Any other checked id, including -1 when nothing is checked, is sent as female.
                if (sexId == R.id.rb_male) {
                    sex = "男";
                } else {
                    sex = "女";
                }
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                    showToast("用户名和手机号码不能为空");
                } else {
                    if (!RegexUtils.isPhoneNumber(phone)) {
                        showToast("请输入正确的手机号码");
                    } else {
                        showLoading("报名中...");
                        getPresenter().submitApplyInfo(actId, 0L, "", sex, name, phone);
                    }
                }
                break;
            // Refills the phone box with the stored mobile number, overwriting any edits.
            case R.id.tv_auto_phone_number:
                etIphone.setText(spConstant.getMobile());
                break;
        }
    }
}
