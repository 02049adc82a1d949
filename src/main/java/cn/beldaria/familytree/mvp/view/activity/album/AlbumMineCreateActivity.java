/*
 * Lets the user create a personal photo album, or edit one when the launching intent carries an
 * "id" extra, and optionally attach images picked with Matisse. initData chooses the mode from
 * that extra; in edit mode it hides the add-images row, relabels the screen and passes the id to
 * the presenter, and showManagedAlbum fills the name and visibility from a ManagerAlbumEntity. The
 * create button sends the name, the visibility code held in jurisdiction and the password text to
 * createAlbum or updateAlbumInfo. After onAlbumAdded, the picked image paths go to addPhotos,
 * updatePage reports progress, and showResultAndFinish returns RESULT_OK and closes. Storage
 * permission is checked before each picker launch, and a reminder popup leads to the runtime
 * request.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.ManagerAlbumEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.album.CreateAlbumContract;
import cn.beldaria.familytree.mvp.presenter.album.CreateAlbumPresenter;
import cn.beldaria.familytree.mvp.view.adapter.album.AlbumCreateImageAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.album.AlbumShowTypePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.utils.MitisseImageEngine;

import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class AlbumMineCreateActivity extends BaseMvpActivity<CreateAlbumContract.PresenterImpl> implements CreateAlbumContract.ViewImpl, AlbumShowTypePopWindow.ItemClickListener, PermissionRemindPopWindow.PermissionRemindClickListener {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    /**
     * Created on the first tap of the type row and reused afterwards.
     */
    private AlbumShowTypePopWindow typePopWindow;
    private AlbumCreateImageAdapter imageAdapter;
    /**
     * Created once, on the first missing-permission prompt, and registered in popupWindows from
     * the base activity at that moment.
     */
    private PermissionRemindPopWindow permissionPopWindow;

    /**
     * Labels offered by the type popup. onTypeSelected matches the chosen label against these by
     * index to set jurisdiction, so their order matters, and the third entry also controls the
     * password row.
     */
    private final String[] typeNames = {"公开", "家人可见", "密码可见", "私密"};
    /**
     * Visibility code sent to the server. It becomes public, family, password or individual after
     * a type is picked, or the value from showManagedAlbum when editing. On a new album where no
     * type is ever picked it stays empty, and the empty string is sent.
     */
    private String jurisdiction = "";
    /**
     * Empty means create mode. A non-empty id from the intent switches every albumId branch below
     * to edit mode.
     */
    private String albumId = "";

    @Override
    protected CreateAlbumContract.PresenterImpl createPresenter() {
        return new CreateAlbumPresenter(this, this);
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_album_create;
    }

    @Override
    protected void initData() {
        albumId = getIntent().getStringExtra("id");
        // In edit mode the add row is hidden, so no images can be picked and tv_create only
        // updates the album's info.
        if (!TextUtils.isEmpty(albumId)) {
            findViewById(R.id.rl_add).setVisibility(View.GONE);
            tvTitle.setText("修改相册");
            tvCreate.setText("立刻修改");
            // Passes the album id to the presenter. showManagedAlbum is the view callback that
            // fills the name and type from an album's data.
            getPresenter().deleteAlbum(albumId);
        }
        imageAdapter = new AlbumCreateImageAdapter(this);
        // Picked images are laid out in three columns.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvImages.setAdapter(imageAdapter);
        rvImages.setLayoutManager(manager);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(this, "page_create_album_personal");
    }

    @Override
    public void onPhotosUploaded() {
        // Closes the loading dialog that tv_create opened and updatePage kept relabelling, then
        // ends the flow.
        hideLoading();
        showResultAndFinish();
    }

    @Override
    public void updatePage(int position, int total) {
        // Replaces the loading text with upload progress. For example, position 3 and total 10
        // give 正在上传图片3/10.
        showLoading(String.format("正在上传图片%s/%s", position, total));
    }

    /**
     * Opens the image picker only when READ_EXTERNAL_STORAGE is granted. Otherwise it shows the
     * reminder popup, whose confirm button requests the permission; a granted result calls this
     * method again.
     */
    public void openMatisse() {
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Picks images only, up to 30 per pick, with a camera option whose photos are written
            // through the given FileProvider authority. The chosen paths come back in
            // onActivityResult under Constants.MATISSE_CHOOSE.
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(false)
                    .capture(true)
                    .maxSelectable(30)
                    .theme(R.style.Matisse_Dracula)
                    .showSingleMediaType(true)
                    .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(Constants.MATISSE_CHOOSE);
        } else {
            showPermissionRemind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code Constants.MATISSE_CHOOSE is handled. A cancelled picker returns a null
        // intent and is ignored.
        if (requestCode == Constants.MATISSE_CHOOSE && data != null) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected != null) {
                // Hands the picked paths to the adapter, whose items onAlbumAdded later uploads.
                imageAdapter.addItems(mSelected);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Constants.REQUEST_PERMISSION_STORAGE is the request code passed in onConfirm.
        if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
            // an interrupted request delivers no results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openMatisse();
            } else {
                // A denied or empty result only shows this toast; the picker is not opened.
                ToastUtil.showToast(this, "权限被禁止，无法读取文件");
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_add, R.id.rl_type, R.id.tv_create})
    public void onViewClicked(View view) {
        // Handles all four bound clicks. rl_add is hidden in edit mode, so it only fires when
        // creating an album.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add:
                openMatisse();
                break;
            case R.id.rl_type:
                if (typePopWindow == null) {
                    typePopWindow = new AlbumShowTypePopWindow(this, this);
                }
                typePopWindow.show(tvType);
                break;
            case R.id.tv_create:
                String name = etName.getText().toString();
                // A blank name stops here, before any loading dialog is shown, so there is nothing
                // to hide.
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入相册名称！");
                    return;
                }
                // The dialog stays up until showResultAndFinish or onPhotosUploaded hides it.
                showLoading();
                if (TextUtils.isEmpty(albumId)) {
                    // The password text is passed whatever type is chosen, along with the fixed
                    // values "" and "1".
                    getPresenter().createAlbum(spConstant.getUserId(), name, "", jurisdiction, etPassword.getText().toString(), "1");
                } else {
                    // Takes the same arguments as createAlbum, preceded by the album id.
                    getPresenter().updateAlbumInfo(albumId + "", spConstant.getUserId(), name, "", jurisdiction, etPassword.getText().toString(), "1");
                }
                break;
        }
    }

    @Override
    public void showManagedAlbum(ManagerAlbumEntity entity) {
        // A null entity or null data leaves the form unchanged.
        if (entity != null && entity.getData() != null) {
            etName.setText(entity.getData().getName());
            jurisdiction = entity.getData().getJurisdiction();
            // Only "public" maps to the 公开 label, and every other code, such as family or
            // password, shows 私密; jurisdiction keeps the real code. The password row's visibility
            // is not changed here.
            tvType.setText("public".equals(entity.getData().getJurisdiction()) ? "公开" : "私密");
        }
    }

    @Override
    public void onAlbumAdded(AddAlbumeEntity entity) {
        // With no picked images the result is shown at once. Otherwise the loading dialog stays up
        // while addPhotos uploads the adapter's paths to the new album's id, and onPhotosUploaded
        // ends the flow.
        if (imageAdapter.getItemCount() > 0) {
            getPresenter().addPhotos(entity.getData().getId(), imageAdapter.getItems());
        } else {
            showResultAndFinish();
        }
    }

    /**
     * Shared end of both flows. The toast text depends on albumId, and the screen returns
     * RESULT_OK with an empty intent before closing.
     */
    private void showResultAndFinish() {
        hideLoading();
        if (TextUtils.isEmpty(albumId)) {
            showToast("创建成功！");
        } else {
            showToast("修改成功！");
        }
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onConfirm() {
        // Called from the reminder popup's confirm button. The answer arrives in
        // onRequestPermissionsResult under the same request code.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                Constants.REQUEST_PERMISSION_STORAGE);
    }

    private void showPermissionRemind() {
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionPopWindow);
        }
        // The popup is anchored to tvCreate.
        permissionPopWindow.showWithMessage(tvCreate, "读取手机存储权限：上传图片到相册功能，需要您授权您的手机存储。");
    }

    @Override
    public void onTypeSelected(String type) {
        tvType.setText(type);
        // The password row is shown only for 密码可见, the third entry of typeNames.
        if (!"密码可见".equals(type)) {
            rlPassword.setVisibility(View.GONE);
        } else {
            rlPassword.setVisibility(View.VISIBLE);
        }
        // A label that matches none of typeNames leaves jurisdiction unchanged. For example,
        // picking the second label sets family.
        if (type.equals(typeNames[0])) {
            jurisdiction = "public";
        } else if (type.equals(typeNames[1])) {
            jurisdiction = "family";
        } else if (type.equals(typeNames[2])) {
            jurisdiction = "password";
        } else if (type.equals(typeNames[3])) {
            jurisdiction = "individual";
        }
    }
}
