/*
 * Fills five text fields from the presenter's user-info load and sends them back through
 * saveUserBasic. initData starts the load, and showUserInfo copies the loaded values into the
 * fields. The save button shows a loading state and passes all five texts untrimmed. onInfoUpdated
 * ends the loading state. On code 0 it caches rank and generation name in spConstant and finishes
 * with RESULT_OK; otherwise the screen stays open.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.userInfo.UserInfoInputContract;
import cn.beldaria.familytree.mvp.presenter.userInfo.UserInfoInputPresenter;

/**
 * Edits my family info: birthplace, rank among siblings, generation name (seniority), hall name
 * (tang) and first ancestor (shizu). The form is filled from the server's user info; saving stores
 * the rank and generation name and closes with RESULT_OK.
 */
public class ModifyUserFamilyInfoActivity extends BaseMvpActivity<UserInfoInputContract.PresenterImpl> implements UserInfoInputContract.ViewImpl {

    /**
     * Filled from the user info's origin address.
     */
    private EditText etBornAddress;
    private EditText etRank;
    private EditText etSeniority;
    private EditText etTang;
    private EditText etShizu;

    @Override
    protected UserInfoInputContract.PresenterImpl createPresenter() {
        return new UserInfoInputPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_family_info;
    }

    @Override
    protected void initView() {
        etBornAddress = findViewById(R.id.et_born_address);
        etRank = findViewById(R.id.et_rank);
        etSeniority = findViewById(R.id.et_seniority);
        etTang = findViewById(R.id.et_tang);
        etShizu = findViewById(R.id.et_shizu);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Saving does not wait for showUserInfo. A save tapped before the form is filled sends the
        // fields as they are, possibly empty.
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hideLoading is called in onInfoUpdated, so the loading state lasts until the
                // presenter reports the update.
                showLoading("保存中");
                // The presenter hands its arguments to the API in its own order: birthplace,
                // rank, generation name, hall name, first ancestor.
                getPresenter().saveUserBasic(etBornAddress.getText().toString(), etRank.getText().toString(),
                        etSeniority.getText().toString(), etTang.getText().toString(), etShizu.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        // The answer arrives in showUserInfo, which fills the five fields.
        getPresenter().loadUserInfo();
    }

    @Override
    public void showUserInfo(NormalEntity<UserInfoEntity> entity) {
        // A missing entity or missing data leaves the fields as they are, still editable and
        // savable.
        if (entity == null || entity.getData() == null) {
            return;
        }
        UserInfoEntity userInfo = entity.getData();
        etBornAddress.setText(userInfo.getOriginAddress());
        etRank.setText(userInfo.getRank());
        etSeniority.setText(userInfo.getSeniority());
        etTang.setText(userInfo.getTang());
        etShizu.setText(userInfo.getShizu());
    }

    @Override
    public void onInfoUpdated(UpDataEntity entity) {
        hideLoading();
        // Code 0 is the only success case. A null entity just ends the loading state and keeps the
        // screen open with no message.
        if (entity != null && entity.getCode() == 0) {
            // Only rank and generation name are cached locally; birthplace, hall name and first
            // ancestor are sent but not stored in spConstant. The cached values are read from the
            // fields at callback time.
            spConstant.setRank(etRank.getText().toString());
            spConstant.setSeniority(etSeniority.getText().toString());
            showToast("保存成功");
            // The result tells the opening screen that the info changed before this one closes.
            setResult(Activity.RESULT_OK);
            finish();
        } else if (entity != null) {
            showToast(entity.getMessage());
        }
    }

    /**
     * This screen uploads no image.
     */
    @Override
    public void onImageUploaded(String imageUrl, String name) {
    }
}
