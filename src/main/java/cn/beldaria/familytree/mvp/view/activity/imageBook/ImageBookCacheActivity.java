/*
 * Lets the user gather images for a book page into a list cached under the intent's "id" key. The
 * list is shown as an unused grid and a used grid, and the user may pick up to a maximum count of
 * images and return their paths or URLs to the caller. initData reads the extras and builds both
 * adapters; the unused adapter always starts with an empty placeholder that opens the image-source
 * popup. It then splits the cached JSON list between the grids by each entity's used flag. New
 * images from the local picker or the family album list arrive in onActivityResult and join the
 * unused grid, and saveSelection writes both grids back to the same key before leaving or
 * previewing.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.imageBook.AlbumImageCacheContract;
import cn.beldaria.familytree.mvp.model.imageBook.ImageCacheEntity;
import cn.beldaria.familytree.mvp.presenter.imageBook.AlbumImageCachePresenter;
import cn.beldaria.familytree.mvp.view.adapter.imageBook.ImageBookImageCacheAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.imageBook.ImageBookSelectImageTypePopWindow;
import cn.beldaria.familytree.utils.MitisseImageEngine;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class ImageBookCacheActivity extends BaseMvpActivity<AlbumImageCacheContract.PresenterImpl>
        implements AlbumImageCacheContract.ViewImpl,
        ImageBookImageCacheAdapter.AlbumImageListener,
        ImageBookSelectImageTypePopWindow.AlbumBookSelectImageTypeListener,
        CommonRemindPopWindow.RemindClickListener {

    @BindView(R.id.rv_images_un_use)
    RecyclerView rvImagesUnuse;
    @BindView(R.id.rv_images_used)
    RecyclerView rvImagesUsed;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_used_img)
    TextView tvUsedImg;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.tv_set_type)
    TextView tvEnsure;
    @BindView(R.id.tv_import)
    TextView tvImport;

    /**
     * The default of 20 is replaced in initData by the "count" extra. A value of 0 means nothing
     * may be selected, and the ensure button then opens the image-source popup instead of
     * returning a result.
     */
    private int maxImageCount = 20;

    /**
     * Key in the inherited key-value store spConstant under which the JSON list is kept. It comes
     * from the "id" extra, and an empty extra closes the screen at once.
     */
    private String cacheKey = "default";
    private ImageBookImageCacheAdapter usedImageAdapter;
    private ImageBookImageCacheAdapter unusedImageAdapter;
    private ImageBookSelectImageTypePopWindow selectTypePopWindow;
    private CommonRemindPopWindow remindPopWindow;
    private String familyId;
    /**
     * The field starts true, but initData reads "is_create" with false as its default. In create
     * mode the select-all box is shown, and each batch of new images checks it.
     */
    private boolean isCreateMode = true;

    @Override
    protected void onHandleMessage(Message message) {

    }

    @Override
    protected void initData() {
        cacheKey = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(cacheKey)) {
            showToast("参数异常");
            finish();
            return;
        }
        maxImageCount = getIntent().getIntExtra("count", 20);
        isCreateMode = getIntent().getBooleanExtra("is_create", false);
        tvSelectCount.setText("可选" + maxImageCount + "张");
        if (isCreateMode){
            tvSelectCount.setVisibility(View.GONE);
            cbSelectAll.setVisibility(View.VISIBLE);
            tvEnsure.setText("一键排版");
        }else {
            tvSelectCount.setVisibility(View.VISIBLE);
            cbSelectAll.setVisibility(View.GONE);
            tvEnsure.setText("确认");

        }
        // This runs after the mode branch above, so a count of 0 overrides it. INVISIBLE hides
        // both controls but keeps their layout space.
        if (maxImageCount == 0) {
            tvSelectCount.setVisibility(View.INVISIBLE);
            cbSelectAll.setVisibility(View.INVISIBLE);
            tvEnsure.setText("继续导入");
        }
        // 未使用的图片
        unusedImageAdapter = new ImageBookImageCacheAdapter(this,
                this, "unuse");
        // A three-column grid with its own vertical scrolling turned off. The used grid below is
        // built the same way.
        GridLayoutManager unusedLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvImagesUnuse.setLayoutManager(unusedLayoutManager);
        rvImagesUnuse.setAdapter(unusedImageAdapter);
        // 已使用的图片
        usedImageAdapter = new ImageBookImageCacheAdapter(this,
                this, "use");
        GridLayoutManager usedLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvImagesUsed.setLayoutManager(usedLayoutManager);
        rvImagesUsed.setAdapter(usedImageAdapter);
        // 首位放一个空的占位项，点击后添加图片
        unusedImageAdapter.addItem(new ImageCacheEntity());

        // Both caps start at the full maximum. onSelectionChanged then narrows each cap to
        // whatever the other grid leaves free.
        unusedImageAdapter.setMaxSelectable(maxImageCount);
        usedImageAdapter.setMaxSelectable(maxImageCount);
        if (maxImageCount == 0) {
            // 不允许选图
            unusedImageAdapter.setCheckBoxHidden(true);
            usedImageAdapter.setCheckBoxHidden(true);
        } else {
            unusedImageAdapter.setCheckBoxHidden(false);
            usedImageAdapter.setCheckBoxHidden(false);
        }

        // Every cached entity has its selection cleared, so each visit starts at zero selected,
        // matching the counter set below. If parsing fails, the exception is printed and the grids
        // keep whatever was added before it.
        String cache = spConstant.getValue(cacheKey);
        if (!TextUtils.isEmpty(cache)) {
            try {
                List<ImageCacheEntity> data = new Gson().fromJson(cache, new TypeToken<List<ImageCacheEntity>>() {
                }.getType());
                for (ImageCacheEntity m : data) {
                    m.setSelected(false);
                    if (m.isUsed()) {
                        usedImageAdapter.addItem(m);
                    } else {
                        unusedImageAdapter.addItem(m);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The used grid has no placeholder, so this count is the number of used images.
        tvUsedImg.setText(String.format("已使用的照片[%s]", usedImageAdapter.getItemCount()));
        tvImport.setText(String.format("已选择%s/%s张", 0, maxImageCount));

        // With a family id present, the family album list opens straight away, and its picks come
        // back as ACTIVITY_IMAGE_SELECT.
        familyId = getIntent().getStringExtra("family_id");
        if (!TextUtils.isEmpty(familyId)) {
            onZupuAlbumSelected();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_album_images_cache;
    }

    @Override
    protected void initListener() {
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                selectAll(b);
            }
        });
    }

    /**
     * Selects in order, unused items first and then used ones, checking the combined countSelected
     * of both adapters before each item. For example, with a max of 5, three real unused images
     * and four used ones, all three unused images are selected, then two used ones, for 5 in
     * total. Unchecking clears every item.
     */
    private void selectAll(boolean select) {
        for (ImageCacheEntity m : unusedImageAdapter.getItems()) {
            // The placeholder has neither a URL nor a local path, so it is never selected.
            if (TextUtils.isEmpty(m.getUrl()) && TextUtils.isEmpty(m.getLocalPath())){
                continue;
            }
            if (select) {
                if (usedImageAdapter.countSelected() + unusedImageAdapter.countSelected() < maxImageCount) {
                    m.setSelected(true);
                }
            } else {
                m.setSelected(false);
            }
        }

        for (ImageCacheEntity m : usedImageAdapter.getItems()) {
            if (select) {
                if (usedImageAdapter.countSelected() + unusedImageAdapter.countSelected() < maxImageCount) {
                    m.setSelected(true);
                }
            } else {
                m.setSelected(false);
            }
        }

        // Flags were changed on the entities directly, so both grids must be told to redraw.
        unusedImageAdapter.notifyDataSetChanged();
        usedImageAdapter.notifyDataSetChanged();

        tvImport.setText(String.format("已选择%s/%s张",
                usedImageAdapter.countSelected() + unusedImageAdapter.countSelected(),
                maxImageCount));
    }

    @Override
    public void onLeftClick(String tag) {

    }

    /**
     * Right button of the "not enough images" popup: returns the current selection even when it is
     * smaller than the maximum. Only the unused list needs the placeholder filter. Entities are
     * marked used before saveSelection, so on the next visit they load into the used grid.
     */
    @Override
    public void onRightClick(String tag) {
        List<ImageCacheEntity> selected = new ArrayList<>();
        for (ImageCacheEntity m : unusedImageAdapter.getItems()) {
            if (m.isSelected()) {
                if (!TextUtils.isEmpty(m.getLocalPath()) || !TextUtils.isEmpty(m.getUrl())) {
                    selected.add(m);
                }
            }
        }

        for (ImageCacheEntity m : usedImageAdapter.getItems()) {
            if (m.isSelected()) {
                selected.add(m);
            }
        }

        // A local path wins over a URL, so picker images return file paths and album images return
        // URLs.
        ArrayList<String> dest = new ArrayList<>();
        for (ImageCacheEntity m : selected) {
            if (TextUtils.isEmpty(m.getLocalPath())) {
                dest.add(m.getUrl());
            } else {
                dest.add(m.getLocalPath());
            }
            m.setUsed(true);
        }

        saveSelection();

        // The extra is put on the launching intent, so the caller gets back its own extras
        // together with "data".
        getIntent().putStringArrayListExtra("data", dest);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Each grid's cap is the maximum minus what the other grid has selected. For example, with a
     * max of 10, 4 unused and 3 used selected, the used cap becomes 6 and the unused cap 7, so
     * both can grow until the total reaches 10. The label then reads 7 of 10.
     */
    @Override
    public void onSelectionChanged(String tag, int count) {
        usedImageAdapter.setMaxSelectable(maxImageCount - unusedImageAdapter.countSelected());
        unusedImageAdapter.setMaxSelectable(maxImageCount - usedImageAdapter.countSelected());
        tvImport.setText(String.format("已选择%s/%s张",
                usedImageAdapter.countSelected() + unusedImageAdapter.countSelected(),
                maxImageCount));
    }

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(this, "page_album_book_image_cache");
    }

    @Override
    public void onZupuAlbumSelected() {
        startActivityForResult(new Intent(this, ZupuAlbumListActivity.class)
                .putExtra("family_id", familyId), IntentConstant.ACTIVITY_IMAGE_SELECT);

    }

    @Override
    public void onLocalAlbumSelected() {
        openImagePicker();
    }

    @Override
    protected AlbumImageCacheContract.PresenterImpl createPresenter() {
        return new AlbumImageCachePresenter(this, this);
    }

    /**
     * 打开相册
     */
    public void openImagePicker() {
        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            int num = maxImageCount;
            // The picker lets the user take at least 50 images at a time. For example, a max of 20
            // becomes 50, while a max of 80 stays 80. The per-selection limit is applied later by
            // the grids, not by the picker.
            if (num <= 50) {
                num = 50;
            }
            // The capture strategy names the app's file provider authority for camera shots. The
            // chosen paths come back under MATISSE_CHOOSE.
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(false)
                    .capture(true)
                    .maxSelectable(num)
                    .showSingleMediaType(true)
                    .theme(R.style.Matisse_Dracula)
                    .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(Constants.MATISSE_CHOOSE);
        } else {
            // If the user grants the permission, onRequestPermissionsResult calls openImagePicker
            // again.
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, IntentConstant.PERMISSION_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MATISSE_CHOOSE is the code passed to the picker above, and its result adds local paths.
        // ACTIVITY_IMAGE_SELECT (family album list) adds URLs. Both add the images as unused items.
        if (resultCode == RESULT_OK && requestCode == Constants.MATISSE_CHOOSE) {
            if (data == null) return;
            List<String> images = Matisse.obtainPathResult(data);
            if (images != null && images.size() > 0) {
                for (String m : images) {
                    ImageCacheEntity cacheEntity = new ImageCacheEntity();
                    cacheEntity.setLocalPath(m);
                    cacheEntity.setUsed(false);
                    unusedImageAdapter.addItem(cacheEntity);
                }
                unusedImageAdapter.notifyDataSetChanged();
                if (isCreateMode) {
                    // setChecked calls the listener only when the state changes, so selectAll runs
                    // here only if the box was unchecked.
                    cbSelectAll.setChecked(true);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == IntentConstant.ACTIVITY_IMAGE_SELECT) {
            if (data == null) return;
            List<String> images = data.getStringArrayListExtra("data");
            // A missing list returns early, and an empty list adds nothing.
            if (images == null) return;
            if (images.size() > 0) {
                for (String m : images) {
                    ImageCacheEntity cacheEntity = new ImageCacheEntity();
                    cacheEntity.setUrl(m);
                    cacheEntity.setUsed(false);
                    unusedImageAdapter.addItem(cacheEntity);
                }
                unusedImageAdapter.notifyDataSetChanged();
                if (isCreateMode) {
                    cbSelectAll.setChecked(true);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == IntentConstant.ACTIVITY_PREVIEW) {
            // After a preview, both grids are rebuilt from the cache that the preview screen may
            // have changed. The placeholder is re-added first so it stays at index 0. Unlike
            // initData, the stored selection flags are kept.
            String cache = spConstant.getValue(cacheKey);
            if (!TextUtils.isEmpty(cache)) {
                try {
                    List<ImageCacheEntity> cachedItems = new Gson().fromJson(cache, new TypeToken<List<ImageCacheEntity>>() {
                    }.getType());
                    usedImageAdapter.clearItems();
                    unusedImageAdapter.clearItems();
                    unusedImageAdapter.addItem(new ImageCacheEntity());
                    for (ImageCacheEntity m : cachedItems) {
                        if (m.isUsed()) {
                            usedImageAdapter.addItem(m);
                        } else {
                            unusedImageAdapter.addItem(m);
                        }
                    }
                    unusedImageAdapter.notifyDataSetChanged();
                    usedImageAdapter.notifyDataSetChanged();
                    tvUsedImg.setText(String.format("已使用的照片[%s]", usedImageAdapter.getItemCount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


    @Override
    public void onBackPressed() {
        // Saves the grids as they are; nothing is marked used on this path.
        saveSelection();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since a single permission is requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        } else {
            ToastUtil.showShortToast(this, "权限被禁止，无法读取文件");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_set_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                saveSelection();
                finish();
                break;
            case R.id.tv_set_type:
                // With no selection allowed, the button opens the image-source popup anchored on
                // the select-all box. The popup is created once and registered in popupWindows.
                if (maxImageCount == 0) {
                    if (selectTypePopWindow == null) {
                        selectTypePopWindow = new ImageBookSelectImageTypePopWindow(
                                this, this);
                        popupWindows.add(selectTypePopWindow);
                    }
                    selectTypePopWindow.showAtTop(cbSelectAll);
                } else {
                    // Gathers the selection the same way onRightClick does, skipping the
                    // placeholder.
                    List<ImageCacheEntity> selected = new ArrayList<>();
                    for (ImageCacheEntity m : unusedImageAdapter.getItems()) {
                        if (m.isSelected()) {
                            if (!TextUtils.isEmpty(m.getLocalPath()) || !TextUtils.isEmpty(m.getUrl())) {
                                selected.add(m);
                            }
                        }
                    }

                    for (ImageCacheEntity m : usedImageAdapter.getItems()) {
                        if (m.isSelected()) {
                            selected.add(m);
                        }
                    }

                    // Exactly the maximum returns at once. A smaller selection asks first, and its
                    // confirm button runs onRightClick. An empty selection only shows a toast.
                    if(selected.size() > 0) {
                        if(selected.size() == maxImageCount) {
                            ArrayList<String> dest = new ArrayList<>();
                            for (ImageCacheEntity m : selected) {
                                if (TextUtils.isEmpty(m.getLocalPath())) {
                                    dest.add(m.getUrl());
                                } else {
                                    dest.add(m.getLocalPath());
                                }
                                m.setUsed(true);
                            }

                            saveSelection();

                            getIntent().putStringArrayListExtra("data", dest);
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            if (remindPopWindow == null) {
                                remindPopWindow = new CommonRemindPopWindow(this, this);
                                popupWindows.add(remindPopWindow);
                            }
                            remindPopWindow.showWithTexts(tvEnsure, "图片不足，是否继续？", "取消", "确认");
                        }
                    }else {
                        showToast("至少需要选择1张图片");
                    }
                }
                break;
        }
    }

    /**
     * Saves the unused images followed by the used ones. Each entity's used flag, not its
     * position, decides which grid it lands in on reload.
     */
    private void saveSelection() {
        List<ImageCacheEntity> selected = new ArrayList<>();
        // Index 0 of the unused list is always the empty placeholder, added in initData and again
        // on the preview reload, so it is dropped before saving. The null checks cover a screen that
        // closed in initData before any adapter existed.
        if (unusedImageAdapter != null && unusedImageAdapter.getItems().size() > 0) {
            selected.addAll(unusedImageAdapter.getItems());
            // 去掉首位的占位项
            selected.remove(0);
        }

        if (usedImageAdapter != null && usedImageAdapter.getItems().size() > 0) {
            selected.addAll(usedImageAdapter.getItems());
        }

        try {
            // If writing fails, the error is printed and logged, and the previous cache value
            // stays.
            spConstant.putValue(cacheKey, new Gson().toJson(selected));
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
        }
    }

    /**
     * Maps a grid position to an index in the saved list, which holds the unused images without
     * the placeholder, followed by the used ones. For example, with an unused count of 4
     * (placeholder plus 3 images), used item 0 becomes 0 + 4 - 1 = 3, and unused item 2 becomes 1.
     */
    @Override
    public void onItemClick(String tag, int position) {
        ImageCacheEntity item;
        if (tag.equals(unusedImageAdapter.getAlbumId())) {
            item = unusedImageAdapter.getItem2(position);
        } else {
            item = usedImageAdapter.getItem2(position);
            position = position + unusedImageAdapter.getItemCount();
        }
        // 预览列表里没有占位项
        position = position - 1;
        // An entity with neither a local path nor a URL is the placeholder, so tapping it opens
        // the image-source popup instead of the preview.
        if (TextUtils.isEmpty(item.getLocalPath()) && TextUtils.isEmpty(item.getUrl())) {
            if (selectTypePopWindow == null) {
                selectTypePopWindow = new ImageBookSelectImageTypePopWindow(
                        this, this);
                popupWindows.add(selectTypePopWindow);
            }
            selectTypePopWindow.showAtTop(cbSelectAll);
        } else {
            // The preview screen reads the same cache key, so the current lists must be saved
            // before it opens. Its result (ACTIVITY_PREVIEW) rebuilds both lists from that cache.
            saveSelection();

            startActivityForResult(new Intent(
                            this, ImageBookImageCachePreviewActivity.class)
                            .putExtra("id", cacheKey)
                            .putExtra("index", position)
                            .putExtra("count", maxImageCount),
                    IntentConstant.ACTIVITY_PREVIEW);
        }
    }
}
