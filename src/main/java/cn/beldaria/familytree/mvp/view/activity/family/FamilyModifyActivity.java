package cn.beldaria.familytree.mvp.view.activity.family;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.mvp.model.family.FamilyHomePageEntity;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SignUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Edits the owner's family ("jiating"): name, introduction, avatar, custom background, and
 * whether it is public or private (with a visit password). Opened by FamilyFragment and
 * NewFamilyFragment with the extra "id" (request 222). Loads the family through
 * FamilyApi.fetchFamilyHomePage, saves through FamilyApi.updateFamilyInfo. Written from
 * FamilyModifyActivity_ViewBinding and its callers.
 */
public class FamilyModifyActivity extends BaseMvpActivity<BlankContract.PresenterImpl> {
    private static final int REQUEST_AVATAR = 1551;
    private static final int REQUEST_BG = 1552;
    private static final int MAX_CONTENT = 200;

    EditText etContent;
    EditText etName;
    EditText etPassword;
    TextView tvPermission;
    RecyclerView rvImages;
    TextView tvTextLength;
    ImageView ivAvatar;
    TextView tvCustomBg;

    private int familyId = -1;
    private String userId;
    private String icon = "";
    private String backGround = "";
    private boolean isPrivate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_modify;
    }

    @Override
    protected BlankContract.PresenterImpl createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvTextLength.setText(s.length() + "/" + MAX_CONTENT);
            }
        });
    }

    @Override
    protected void initData() {
        userId = spConstant.getUserId();
        if ((familyId = getIntent().getIntExtra("id", -1)) == -1) {
            showToast("出现未知错误");
            finish();
            return;
        }
        FamilyApi.fetchFamilyHomePage(userId, familyId + "").compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<FamilyHomePageEntity>>(null) {
                    @Override
                    protected void onSuccess(NormalEntity<FamilyHomePageEntity> result) {
                        if (!isActivityValid() || result.getData() == null || result.getData().getJiating() == null) {
                            return;
                        }
                        FamilyHomePageEntity.JiatingBean jiating = result.getData().getJiating();
                        etName.setText(jiating.getJiatingName());
                        etContent.setText(jiating.getMemo());
                        icon = jiating.getIcon() == null ? "" : jiating.getIcon();
                        backGround = jiating.getBackGround() == null ? "" : jiating.getBackGround();
                        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, icon);
                        setPrivate("private".equals(jiating.getPermissions()));
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        onRequestFailed(msg);
                    }
                });
    }

    private void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
        tvPermission.setText(isPrivate ? "私密" : "公开");
        etPassword.setVisibility(isPrivate ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_finish || id == R.id.tv_create) {
            save();
        } else if (id == R.id.rl_permission) {
            setPrivate(!isPrivate);
        } else if (id == R.id.rl_avatar) {
            pickImage(REQUEST_AVATAR);
        } else if (id == R.id.rl_bg_select) {
            pickImage(REQUEST_BG);
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入家庭名称");
            return;
        }
        String password = etPassword.getText().toString().trim();
        if (isPrivate && TextUtils.isEmpty(password)) {
            showToast("请设置访问密码");
            return;
        }
        showLoading("正在保存...");
        FamilyApi.updateFamilyInfo(userId, familyId, name, icon, isPrivate ? "private" : "public",
                        etContent.getText().toString(), backGround, isPrivate ? password : "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onSuccess(NormalEntity result) {
                        hideLoading();
                        showToast(result.getMessage());
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        hideLoading();
                        onRequestFailed(msg);
                    }
                });
    }

    private void pickImage(int requestCode) {
        Matisse.from(this).choose(MimeType.ofImage(), false).countable(false).capture(true).maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                .imageEngine(new MitisseImageEngine()).forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || (requestCode != REQUEST_AVATAR && requestCode != REQUEST_BG)) {
            return;
        }
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths != null && !paths.isEmpty()) {
            uploadImage(paths.get(0), requestCode == REQUEST_AVATAR);
        }
    }

    private void uploadImage(String path, final boolean isAvatar) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", userId);
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id", userId)
                .addFormDataPart("signature", SignUtils.getInstance().computeSignatureNoNull(params))
                .setType(MultipartBody.FORM)
                .addFormDataPart(file.getName(), file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        showLoading("正在上传...");
        NetworkApiHelper.getInstance().uploadMoreImages(builder.build().parts())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<UpLoadMoreImageEntity>(null) {
                    @Override
                    protected void onSuccess(UpLoadMoreImageEntity result) {
                        hideLoading();
                        if (result.getData() == null || result.getData().isEmpty()) {
                            onRequestFailed(result.getMessage());
                            return;
                        }
                        String url = result.getData().get(0).getImageUrl();
                        if (isAvatar) {
                            icon = url;
                            ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, url);
                        } else {
                            backGround = url;
                            tvCustomBg.setText("已选择");
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        hideLoading();
                        onRequestFailed(msg);
                    }
                });
    }
}
