/*
 * Lets the user pick a background skin for the reminder screens. The source is either a
 * three-column grid of server images fetched page by page through the presenter, or one album
 * image chosen with Matisse and uploaded. Both paths show the image as this screen's background
 * through Glide and store its URL with spConstant.setSkin. Opening the album first needs storage
 * read permission, which is requested with code 2 and retried once granted. Back always finishes
 * with result 205.
 */
package cn.beldaria.familytree.ui.activity.remind_day;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.CommonImageEntity;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.ui.adapter.RemindSkinAdapter;
import cn.beldaria.familytree.ui.inter.onItemClickLisenter;
import cn.beldaria.familytree.ui.presenter.RemindSkinPresenter;
import cn.beldaria.familytree.ui.view.RemindSkinView;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：纪念日皮肤模板
 */
public class RemindSkinActivity extends BaseActivity<BaseView, RemindSkinPresenter> implements onItemClickLisenter, RemindSkinView, PermissionRemindPopWindow.PermissionRemindClickListener {
    @BindView(R.id.recycleview)
    RecyclerView mRv;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root_vg)
    LinearLayout mRootVg;
    /**
     * Shared with the adapter, so pages are appended here and the adapter is notified rather than
     * replaced.
     */
    private List<CommonImageEntity.DataBean> images;
    private RemindSkinAdapter adapter;
    /**
     * Zero-based page index, advanced before each load-more. With pageSize 20, the third request
     * asks for page 2.
     */
    int pageNum = 0;
    int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_skin;
    }

    /**
     * Also clears the upload loading dialog, so a message reported during an upload ends the wait.
     */
    @Override
    public void showMessage(String msg) {
        hideLoading();
        ToastUtil.showToast(getApplicationContext(), msg);
    }

    @Override
    public void initData() {
        // The list must exist before the first page reaches showSkinImages.
        images = new ArrayList<>(20);
        presenter.loadSkinImage(spConstant.getUserId(), "FamilyReminderBackground", pageNum, pageSize);
    }

    /**
     * The first call creates and attaches the adapter even for a null list, which leaves an empty
     * grid. Later calls append the page and refresh the grid, then end the load-more spinner even
     * when the page is null. The raw List is added without a type check.
     */
    @Override
    public void showSkinImages(List list) {
        if (adapter == null) {
            if (list != null) {
                images.addAll(list);
            }
            adapter = new RemindSkinAdapter(images, this);
            adapter.setOnItemClickListener(this);
            mRv.setAdapter(adapter);
        } else {
            if (list != null) {
                images.addAll(list);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initViews() {
        // Same background rule as the detail screen: an empty stored skin uses the bundled
        // drawable, otherwise the URL is loaded asynchronously.
        if (TextUtils.isEmpty(spConstant.getSkin())) {
            mRootVg.setBackground(getResources().getDrawable(R.drawable.memoryday_back_iv));
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(spConstant.getSkin())
                    .apply(new RequestOptions())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mRootVg.setBackground(new BitmapDrawable(resource));
                        }
                    });
        }
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRv.setLayoutManager(manager);
        StatusBarUtil.applyDefaultTranslucent(this);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page index moves first, so the request fetches the next page.
                pageNum++;
                presenter.loadSkinImage(spConstant.getUserId(), "FamilyReminderBackground", pageNum, pageSize);
            }
        });
    }

    @Override
    public RemindSkinPresenter createPresenter() {
        return new RemindSkinPresenter(this, this, this);
    }

    private static final int REQUEST_CODE_CHOOSE = 1550;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_CHOOSE is the album picker's request code. Only the first returned path is
        // uploaded.
        if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
            // The result code is not checked, so any intent returned for this request is read.
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && paths.size() > 0) {
                final String imgPath = paths.get(0);
                // The loading dialog stays until showRemindSkin or showMessage hides it.
                showLoading("上传中", true);
                presenter.uploadSkinImage(spConstant.getUserId(), imgPath, "FamilyReminderBackground");
            }
        }
    }

    /**
     * Reports 205 on every exit, whether or not a skin was chosen.
     */
    @Override
    public void onBackPressed() {
        setResult(205);
        finish();
    }

    @OnClick({R.id.back_iv, R.id.album_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.album_tv:
                openAlbum();
                break;
        }
    }

    /**
     * With permission, opens Matisse for exactly one image; its camera option writes through the
     * given file provider authority. The choice returns to onActivityResult under
     * REQUEST_CODE_CHOOSE. Without permission, the request goes out with code 2, and
     * onRequestPermissionsResult calls back here once it is granted.
     */
    private void openAlbum() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .maxSelectable(1)
                    .capture(true)
                    .theme(R.style.Matisse_Dracula)
                    .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        } else {
            // 无权限 弹窗
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    protected boolean hasPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onItemClick(Object data) {
        // The URL is stored at once, while the background changes only when Glide delivers the
        // bitmap.
        CommonImageEntity.DataBean image = (CommonImageEntity.DataBean) data;
        Glide.with(this)
                .asBitmap()
                .load(image.getImgUrl())
                .apply(new RequestOptions())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mRootVg.setBackground(new BitmapDrawable(resource));
                    }
                });
        spConstant.setSkin(image.getImgUrl());
    }

    @Override
    public void showRemindSkin(Object data) {
        // Receives the uploaded image's URL as a String and ends the upload dialog. It then
        // applies and stores the URL as onItemClick does.
        String skinUrl = (String) data;
        hideLoading();
        Glide.with(this)
                .asBitmap()
                .load(skinUrl)
                .apply(new RequestOptions())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mRootVg.setBackground(new BitmapDrawable(resource));
                    }
                });
        spConstant.setSkin(skinUrl);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // An empty grant array, which Android returns when the request is interrupted, counts
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                ToastUtil.showToast(this, "权限被禁止，无法打开相机");
            }
        }
    }

    @Override
    public void onConfirm() {
        // Uses the same request code 2, so a grant reopens the album through
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
    }
}
