/*
 * Screen for creating a family album: it reads the parent id and an optional album type from the
 * launching intent, takes a required title, and lets the user pick a type from a popup and up to
 * 30 images through the Matisse picker once storage access is granted. Tapping create sends the
 * title, type text and user id to the presenter. The presenter answers in onAlbumAdded, and if
 * images were picked their upload runs next, reporting progress through updatePage and ending in
 * onPhotosUploaded. Both paths end in finishWithSuccess, which returns RESULT_OK to the caller.
 * The adapter's list of picked paths and the text of tvTag are the state that carries over from
 * the user's input to the requests.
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
import cn.beldaria.familytree.constants.UrlType;
import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.ManagerAlbumEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.album.CreateAlbumContract;
import cn.beldaria.familytree.mvp.presenter.album.CreateAlbumPresenter;
import cn.beldaria.familytree.mvp.view.adapter.album.AlbumCreateImageAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.album.AlbumShowTypePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.MitisseImageEngine;

import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

/**
 * Besides the presenter's view callbacks, it listens to the tag popup (onItemClick) and to the
 * permission reminder popup (onConfirm), both of which it creates itself.
 */
public class AlbumFamilyCreateActivity extends BaseMvpActivity<CreateAlbumContract.PresenterImpl>
        implements CreateAlbumContract.ViewImpl, AlbumShowTypePopWindow.ItemClickListener, CommonVerticalSelectPopWindow.ItemClickListener,
        PermissionRemindPopWindow.PermissionRemindClickListener {
    @BindView(R.id.et_title)
    EditText etName;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;
    /**
     * Holds the local paths of the picked images; its items are the list handed to addPhotos after
     * the album exists.
     */
    private AlbumCreateImageAdapter adapter;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    /**
     * Taken from the "id" extra; -1 means the extra was missing, and initViews then closes the
     * screen before anything else is set up.
     */
    private int targetId = -1;
    /**
     * Both popups are built lazily on first use and added to the base class's popupWindows list.
     */
    private PermissionRemindPopWindow permissionPopWindow;
    private CommonVerticalSelectPopWindow tagPopWindow;

    @Override
    protected void initViews() {
        targetId = getIntent().getIntExtra("id", -1);
        if (targetId == -1) {
            showToast("参数异常");
            finish();
            return;
        }
        // With a type extra the tag is pre-filled; without one the text is cleared and the whole
        // tag row hidden, so creation sends an empty type string.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            tvTag.setText(type);
        } else {
            tvTag.setText("");
            rlTag.setVisibility(View.GONE);
        }
        // Colours only the "*" of the hint, marking the title as required.
        etName.setHint(ColorUtil.colorKeyword("输入标题 *", "#FD605F", "*"));
        adapter = new AlbumCreateImageAdapter(this);
        // Picked images are shown three per row.
        GridLayoutManager gl = new GridLayoutManager(this, 3);
        rvImages.setAdapter(adapter);
        rvImages.setLayoutManager(gl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_album_create;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        MobclickAgent.onEvent(this, "page_create_album_family");
    }

    @Override
    public void showManagedAlbum(ManagerAlbumEntity result) {

    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    /**
     * Photos can only be uploaded after the album exists, because addPhotos needs the new album's
     * id from this result. With no picked images the screen finishes at once.
     */
    @Override
    public void onAlbumAdded(AddAlbumeEntity result) {
        if(adapter.getItemCount()>0){
            getPresenter().addPhotos(result.getData().getId(), adapter.getItems());
        }else {
            finishWithSuccess();
        }
    }

    @Override
    public void onPhotosUploaded() {
        hideLoading();
        finishWithSuccess();
    }

    /**
     * For example page 3 of total 10 shows the loading text "正在上传图片3/10".
     */
    @Override
    public void updatePage(int page, int total) {
        showLoading(String.format("正在上传图片%s/%s", page, total));
    }

    @Override
    protected CreateAlbumContract.PresenterImpl createPresenter() {
        return new CreateAlbumPresenter(this, this);
    }

    /**
     * The caller receives RESULT_OK with an empty intent; AlbumFamilyTypeActivity passes this on
     * to its own caller.
     */
    private void finishWithSuccess() {
        hideLoading();
        showToast("创建成功！");
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_create, R.id.rl_add, R.id.tv_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_create:
                String name = etName.getText().toString();

                // Only an empty title is rejected; a title of spaces passes because
                // TextUtils.isEmpty checks length only.
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入相册名称！");
                    return;
                }
                // The loading dialog stays up across album creation and any photo upload, and is
                // hidden in finishWithSuccess.
                showLoading();
                // The stored user id is passed as both the second and the third argument, and the
                // type is whatever tvTag currently shows.
                getPresenter().createAlbumWithType(targetId, spConstant.getUserId(), spConstant.getUserId(), name, tvTag.getText().toString());
                break;
            case R.id.rl_add:
                openImagePicker();
                break;
            case R.id.tv_tag:
                // Built once, filled from UrlType.ALBUM_TYPES and anchored to tvTag; the chosen
                // entry comes back through onItemClick.
                if(tagPopWindow==null){
                    tagPopWindow = new CommonVerticalSelectPopWindow(this, this);
                    popupWindows.add(tagPopWindow);
                    tagPopWindow.setItemsArray(UrlType.ALBUM_TYPES);
                }
                tagPopWindow.show(tvTag);
                break;
            default:
                break;
        }
    }

    /**
     * Without READ_EXTERNAL_STORAGE the reminder popup is shown instead; confirming it requests
     * the permission, and a grant brings control back here.
     */
    public void openImagePicker() {
        if(checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Allows up to 30 images, with camera capture through the file provider authority
            // given, and returns the paths under Constants.MATISSE_CHOOSE.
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
        }else {
            showPermissionRemind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code Constants.MATISSE_CHOOSE that carry data are read. Picked
        // paths are appended, so picking again adds to the existing list.
        if (requestCode == Constants.MATISSE_CHOOSE && data != null) {
            List<String> images = Matisse.obtainPathResult(data);
            if(images!=null) {
                adapter.addItems(images);
            }

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The caller does not treat this exit as a success.
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    /**
     * The reminder is anchored to tvTag and explains why storage access is needed.
     */
    private void showPermissionRemind() {
        if(permissionPopWindow==null){
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionPopWindow);
        }
        permissionPopWindow.showWithMessage(tvTag, "读取手机存储权限：创建相册并上传图片到相册功能，需要您授权您的手机存储。");
    }

    /**
     * Request code Constants.REQUEST_PERMISSION_STORAGE matches the one sent in onConfirm. On a
     * grant the picker is retried. A denial, or an empty result array from a dismissed dialog,
     * shows a toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.REQUEST_PERMISSION_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    ToastUtil.showShortToast(this, "权限被禁止，无法读取文件");
                }
        }
    }

    /**
     * Called when the user confirms the reminder popup. The answer arrives in
     * onRequestPermissionsResult under code Constants.REQUEST_PERMISSION_STORAGE.
     */
    @Override
    public void onConfirm() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_STORAGE);
    }

    @Override
    public void onTypeSelected(String type) {

    }

    /**
     * The selected type replaces the tag text, which is read when the album is created.
     */
    @Override
    public void onItemClick(String myTag, int position, String item) {
        tvTag.setText(item);
    }
}
