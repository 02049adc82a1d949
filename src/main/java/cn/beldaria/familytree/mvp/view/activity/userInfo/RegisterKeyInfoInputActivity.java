/*
 * Collects a new user's name, sex, birthday, origin address and current address, validates them,
 * and hands them to the register presenter. On start it asks the presenter to check registration,
 * and showRegisterResult pre-fills the current address and its code. City choices arrive through
 * onCitySelected, keyed by a tag, and are stored as codes. register sends those codes rather than
 * the displayed names. When the upload result reports code 0, the returned profile goes into
 * spConstant and the user moves on to MainActivity.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.userInfo.RegisterContract;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserRegisterPresenter;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CitySelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.utils.DialogGLC;

public class RegisterKeyInfoInputActivity extends BaseMvpActivity<RegisterContract.PresenterImpl>
        implements RegisterContract.ViewImpl, CitySelectPopWindow.CitySelectListener, CommonVerticalSelectPopWindow
        .ItemClickListener {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_orgin_address)
    TextView tvOrginAddress;
    @BindView(R.id.tv_now_address)
    TextView tvNowAddress;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Accepts only characters from U+4E00 to U+9FA5. The Next check adds a length of 2 to 6, so a
     * two-character name in that range passes, while any Latin letter, digit or space fails.
     */
    private String namePattern = "[\\u4e00-\\u9fa5]+";
    private String name;
    private String gender;
    private String birthday;
    private String nowAddress;
    private String originAddress;
    private DialogGLC dateDialog;
    private CitySelectPopWindow cityPopWindow;
    /**
     * Passed to the popup as its extra and switched on in onCitySelected, so the one shared city
     * popup knows which field to fill. Both tags must stay compile-time constants for the switch
     * cases.
     */
    private final String nowAddressTag = "now_address";
    private final String originAddressTag = "origin_address";

    @Override
    protected RegisterContract.PresenterImpl createPresenter() {
        return new UserRegisterPresenter(this, this);
    }

    @Override
    public void showRegisterResult(UserInfoEntity entity) {
        // Keeps the code as well as the text, so register sends this code even if the user never
        // opens the city picker.
        tvNowAddress.setText(entity.getAddress());
        nowAddress = entity.getAddress();
        addressCode = entity.getAddressCode();
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        getPresenter().checkRegistration();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uset_key_info_input;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initViews() {
    }

    @OnClick({R.id.tv_birthday, R.id.tv_orgin_address, R.id.tv_now_address, R.id.tv_next, R.id.et_name})
    public void onViewClicked(View view) {
        // Runs for every bound click, including the name field, which has no case below. The
        // tapped field gets the red-stroke background and the others turn plain.
        highlightSelectedView(view.getId());
        switch (view.getId()) {
            case R.id.tv_birthday:
                showBirthdayPicker();
                break;
            case R.id.tv_next:
                gender = rgSex.getCheckedRadioButtonId()==R.id.rb_sex_male?"male":"female";
               String tempName = etName.getText().toString();
               // All four conditions must hold. A valid name falls through the empty branch;
               // anything else shows the real-name toast and stops before the sex check.
               if(!TextUtils.isEmpty(tempName)&&tempName.matches(namePattern)&&tempName.length()<=6&&tempName.length()>=2){
               }else {
                   showToast("寻根录为实名APP，请填写真实姓名");
                   return;
               }
                // An unchecked group returns -1, which also made gender "female" above, but this
                // return stops before that value is used.
                if (rgSex.getCheckedRadioButtonId() == -1) {
                    showToast("请选择性别");
                    return;
                }
                    name = tempName;
                    birthday = tvBirthday.getText().toString();
                    nowAddress = tvNowAddress.getText().toString();
                    originAddress = tvOrginAddress.getText().toString();
                showLoading();
                // originAddressCode and addressCode are the values last set by onCitySelected or
                // showRegisterResult, or empty strings if neither ran. The fourth, seventh and
                // eighth arguments are always empty. The loading shown above stays until
                // showUploadResult hides it.
                getPresenter().register(tempName, gender, birthday, "", originAddressCode, addressCode, "", "");
                break;
            case R.id.tv_orgin_address:
                // Created on first use and shared by both address fields, with tvNext as the
                // anchor view.
                if (cityPopWindow == null) {
                    cityPopWindow = new CitySelectPopWindow(this, this);
                }
                cityPopWindow.showWithPathAndExtra(tvOrginAddress.getText().toString(), tvNext, originAddressTag);
                break;
            case R.id.tv_now_address:
                if (cityPopWindow == null) {
                    cityPopWindow = new CitySelectPopWindow(this, this);
                }
                cityPopWindow.showWithPathAndExtra(tvNowAddress.getText().toString(), tvNext, nowAddressTag);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCitySelected(String cityCode, String cityName, String extra) {
        // An extra that matches neither tag is ignored, leaving both fields and both codes
        // unchanged.
        switch (extra) {
            case nowAddressTag:
                addressCode = cityCode;
                tvNowAddress.setText(cityName);
                break;
            case originAddressTag:
                tvOrginAddress.setText(cityName);
                originAddressCode = cityCode;
                break;
        }
    }
    /**
     * Both start empty, so register can be called before any city is picked.
     */
    private String addressCode = "";
    private String originAddressCode = "";

    private void showBirthdayPicker() {
        if (dateDialog != null) {
            dateDialog = null;
        }

        dateDialog = new DialogGLC(RegisterKeyInfoInputActivity.this);
        dateDialog.setDateListener(new DialogGLC.DateInterface() {
            @Override
            public void onDateSelected(String date, String dateNoMin, int flag) {
                // flag 1 takes the full date string and any other flag takes the one without
                // minutes. Whichever is shown is what Next later reads as the birthday.
                String dateStr = flag == 1 ? date : dateNoMin;
                tvBirthday.setText(dateStr);
            }
        });

        if (dateDialog.isShowing()) {
            dateDialog.dismiss();
        } else {
            dateDialog.setCancelable(true);
            dateDialog.setCanceledOnTouchOutside(true);
            dateDialog.show();
            String birthday = tvBirthday.getText().toString();
            // Preselects the dialog only when the text splits on "-" into exactly three parts, so
            // "yyyy-M-d" becomes setDate(yyyy, M, d). Empty text or any other shape leaves the
            // dialog's default.
            if (!TextUtils.isEmpty(birthday)) {
                String[] split = birthday.split("-");
                if (split.length == 3) {
                    int y = Integer.parseInt(split[0]);
                    int m = Integer.parseInt(split[1]);
                    int d = Integer.parseInt(split[2]);
                    dateDialog.setDate(y, m, d);
                }
            }
            dateDialog.reset();
        }
    }

    @Override
    public void onItemClick(String key, int position, String tag) {

    }

    /**
     * Only the field whose id matches gets the stroke background. An id matching none of the four,
     * such as tv_next, resets all four to plain.
     */
    private void highlightSelectedView(int id) {
        etName.setBackgroundResource(id == etName.getId() ? R.drawable.shape_rect_color_ffffff_radius_10_stroke_b20b30 :
                R.drawable.shape_rect_color_ffffff_radius_10);
        tvBirthday.setBackgroundResource(id == tvBirthday.getId() ? R.drawable
                .shape_rect_color_ffffff_radius_10_stroke_b20b30 : R.drawable.shape_rect_color_ffffff_radius_10);
        tvOrginAddress.setBackgroundResource(id == tvOrginAddress.getId() ? R.drawable
                .shape_rect_color_ffffff_radius_10_stroke_b20b30 : R.drawable.shape_rect_color_ffffff_radius_10);
        tvNowAddress.setBackgroundResource(id == tvNowAddress.getId() ? R.drawable
                .shape_rect_color_ffffff_radius_10_stroke_b20b30 : R.drawable.shape_rect_color_ffffff_radius_10);
    }

    @Override
    public void showUploadResult(UpDataEntity upDataEntity) {
        // Loading is hidden whatever the outcome. A null entity or a non-zero code leaves the user
        // here with the inputs intact.
        hideLoading();
        if (upDataEntity != null && upDataEntity.getCode() == 0) {
            // Stores the server's returned values, not the local inputs, for later screens.
            spConstant.setName(upDataEntity.getData().getUserName());
            spConstant.setGender(upDataEntity.getData().getSex());
            spConstant.setUserHead(upDataEntity.getData().getAvatar_url());
            spConstant.setOriginAddress(upDataEntity.getData().getOriginAddress());
            spConstant.setAddressCode(upDataEntity.getData().getAddressCode());

            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes this screen, so Back from MainActivity does not return to
            // registration.
            finish();
        }
    }


}
