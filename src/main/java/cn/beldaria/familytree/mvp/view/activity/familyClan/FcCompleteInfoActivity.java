/*
 * Form where the user confirms surname, given name, gender and ancestral home before quick-joining
 * a clan. initData pre-fills the form from the stored profile. Confirm validates the surname and
 * passes the fields to the presenter's fastJoinClan. onFastJoinSuccess stores the returned family
 * name, opens the recommendation screen when clans came back, and closes this screen. The city
 * picker's callback updates the shown label and the code used to reopen the picker at the same
 * place.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FastJoinEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyClan.FcCompleteInfoContract;
import cn.beldaria.familytree.mvp.presenter.familyClan.FcCompleteInfoPresenter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CitySelectPopWindow;
import cn.beldaria.familytree.utils.SoftInPutUtils;

import java.io.Serializable;

public class FcCompleteInfoActivity extends BaseMvpActivity<FcCompleteInfoContract.PresenterImpl> implements FcCompleteInfoContract.ViewImpl,
    CitySelectPopWindow.CitySelectListener {

  @BindView(R.id.et_first_name) EditText etFirstName;
  @BindView(R.id.et_last_name) EditText etLastName;
  @BindView(R.id.rg_sex) RadioGroup rgSex;
  @BindView(R.id.tv_ancestral_home_) TextView tvAncestralHome;

  private CitySelectPopWindow cityPopWindow;
  /**
   * Starts empty and is replaced by each onCitySelected, so the picker reopens at the last chosen
   * path.
   */
  private String ancestralHomeCode = "";

  @Override public boolean isLightStatusBar() {
    return false;
  }

  @Override public int getWindowMode() {
    return MODE_STATUS_BAR;
  }

  @Override protected void handleMessage(Message msg) {

  }

  @Override protected void initData() {
    // The picker is created at most once per activity and reused by every ancestral-home tap.
    if (cityPopWindow == null) {
      cityPopWindow = new CitySelectPopWindow(this, this);
    }
    String userName = spConstant.getName();
    // The stored name is split after its first character: "ABC" gives surname "A" and given name
    // "BC". An empty name gives "" for both.
    String firstName = TextUtils.isEmpty(userName) ? "" : userName.substring(0, 1);
    etFirstName.setText(firstName);
    String lastName = !TextUtils.isEmpty(userName) ? userName.substring(1) : "";
    etLastName.setText(lastName);
    LogHelper.getInstance().log(spConstant.getGender());
    // "男" or "male" checks the male button; any other stored value checks the female button.
    int genderId =
        spConstant.getGender().equals("男") || spConstant.getGender().equals("male") ? R.id.rb_sex_male : R.id.rb_sex_female;
    rgSex.check(genderId);
    tvAncestralHome.setText(spConstant.getOriginAddress());
  }

  @Override protected int getLayoutId() {
    return R.layout.acticity_family_complete_info;
  }

  @Override protected void initListener() {

  }

  @Override protected void initView() {

  }

  @Override protected FcCompleteInfoContract.PresenterImpl createPresenter() {
    return new FcCompleteInfoPresenter(this, this);
  }

  @OnClick({ R.id.iv_back, R.id.iv_select_ancestral_home, R.id.tv_ensure })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_select_ancestral_home:
        SoftInPutUtils.getInstance().hideSoftInput(this, etFirstName.getWindowToken());
        SoftInPutUtils.getInstance().hideSoftInput(this, etLastName.getWindowToken());
        // Both input fields are asked to hide the keyboard so it does not cover the picker,
        // whichever field had focus.
        cityPopWindow.showWithPath(ancestralHomeCode, tvAncestralHome);
        break;
      case R.id.tv_ensure:
        // The loading dialog opens before validation, so the empty-surname branch below must hide
        // it again.
        showLoading("正在完善信息");
        String firstName = etFirstName.getText().toString();
        String lastName = etLastName.getText().toString();
        String gender = rgSex.getCheckedRadioButtonId() == R.id.rb_sex_male ? "male" : "female";
        String ancestralHome = tvAncestralHome.getText().toString();
        // The unchanged placeholder prompt counts as no selection and is sent as an empty string.
        if (ancestralHome.equals("请选择您的祖籍")) {
          ancestralHome = "";
        }
        if (TextUtils.isEmpty(firstName)) {
          hideLoading();
          showToast("姓氏不能为空");
          return;
        }
        // The arguments are passed as given name, surname, gender, ancestral home.
        getPresenter().fastJoinClan(lastName, firstName, gender, ancestralHome);
        break;
    }
  }

  @Override public void onCitySelected(String codes, String label, String codes_str) {
    tvAncestralHome.setText(label);
    ancestralHomeCode = codes;
  }

  @Override public void onFastJoinSuccess(FastJoinEntity entity) {
    hideLoading();
    spConstant.setFamilyName(entity.getUsers().getFamilyName());
    // The recommendation screen opens only when the response holds at least one clan. It receives
    // the surname typed in the form and the list as a Serializable extra. This screen finishes in
    // both cases.
    if (entity.getData() != null && entity.getData().size() > 0) {
      startActivity(new Intent(this, FcRecommendJoinActivity.class).putExtra("family_name",
          etFirstName.getText().toString()).putExtra("family_list", (Serializable) entity.getData()));
    }
    finish();
  }
}
