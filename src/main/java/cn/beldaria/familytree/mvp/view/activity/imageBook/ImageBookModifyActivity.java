/*
 * Runs the page-by-page editor for a photo album book. It reads the book id and style id from the
 * Intent and asks the presenter for the book's pages. Each page becomes an AlbumModelEntity in
 * modelsList, kept in page order, and the selected one is drawn in isvModify while atvPreview
 * shows the thumbnails and holds the selected index. Edits from popups, the image picker and the
 * crop screen rewrite currentModel's JSON image or font config and set modified. Leaving,
 * previewing or turning pages while modified first calls saveAlbumBookLayout, and setSaveEnabled,
 * its completion callback, then finishes, opens the preview, or reloads the current page and
 * clears modified.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.imageBook.ModifyAlbumBookContract;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookPageEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelImageConfigEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsModelListEntity;
import cn.beldaria.familytree.mvp.presenter.imageBook.ModifyAlbumBookPresenter;
import cn.beldaria.familytree.mvp.view.adapter.imageBook.ImageBookModelAdapter;
import cn.beldaria.familytree.mvp.view.adapter.imageBook.ImageBookTextAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.imageBook.ImageBookModifyModelPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.imageBook.ImageBookModifyPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.imageBook.ImageBookModifyTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.ModifyAlbumBookGuidePopWindow;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.album.AlbumThumbnailView;
import cn.beldaria.familytree.view.imageBook.imgSplicing.CanvasDrawEntity;
import cn.beldaria.familytree.view.imageBook.imgSplicing.ImageSplicingEntity;
import cn.beldaria.familytree.view.imageBook.imgSplicing.ImageSplicingView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改界面页面
 */

public class ImageBookModifyActivity extends BaseMvpActivity<ModifyAlbumBookContract.PresenterImpl>
        implements ModifyAlbumBookContract.ViewImpl, ImageBookModifyPopWindow.AlbumBookModifyListener,
        BaseRecycleViewAdapter.AdapterItemClickListener,
        CommonInputTextPopWindow.TextInputListener, ImageSplicingView.ImageSplicingListener {
    /**图片拼图布局的view**/
    @BindView(R.id.isv_modify)
    ImageSplicingView isvModify;
    /**修图的popwindow*/
    private ImageBookModifyPopWindow modifyPopWindow;
    /** 文字的popwindow*/
    private ImageBookModifyTextPopWindow textPopWindow;
    /** 模板的popwindow*/
    private ImageBookModifyModelPopWindow modelPopWindow;
    /** 文字输入的popwindow*/
    private CommonInputTextPopWindow inputTextPopWindow;
    /** 画册id**/
    private String bookId;
    /**当前编辑的模板对象**/
    private AlbumModelEntity currentModel;
    /**模板数据**/
    private AlbumsModelListEntity modelsList;
    /**非首页可选的模板列表**/
    private List<AlbumModelEntity> userModels;
    /**首页可选的模板列表**/
    private List<AlbumModelEntity> defaultModels;
    /**画册页列表**/
    private AlbumsBookPageListEntity bookPages;
    /**当前编辑的文字或者图片的下表**/
    private int editingIndex = -1;
    /**是否已经做了修改的标志**/
    private boolean modified = false;
    /**是否需要在保存之后退出这个界面**/
    private boolean exitAfterSave = false;
    /**是否需要在保存之后进入预览界面**/
    private boolean previewAfterSave = false;
    /**是否正在切换页面或加载数据**/
    private boolean pageSwitching = false;
    /**模板id**/
    private int styleId;

    /**
     * Thumbnail strip of page images; its selected index is the current page index that every
     * method uses to pick entries from modelsList and bookPages.
     */
    @BindView(R.id.atv_preview)
    AlbumThumbnailView atvPreview;
    /**
     * Disabled while the first page is selected.
     */
    @BindView(R.id.tv_last_page)
    TextView tvLastPage;
    /**
     * Disabled while the last page is selected.
     */
    @BindView(R.id.tv_next_page)
    TextView tvNextPage;

    /**
     * 获取当前编辑页的下标
     * @return 当前画册编辑页的下标
     */
    private int getCurrentIndex() {
        // The strip owns the index, so it must be moved with setSelectIndex, selectPrevious or
        // selectNext before modelsList is read for the new page.
        return atvPreview.getSelectIndex();
    }

    /**
     * 标记已修改并刷新UI界面的数据
     */
    private void markModifiedAndRefresh() {
        modified = true;
        // The redraw reads currentModel's config strings, not the canvas, so every caller writes
        // its JSON into currentModel before calling this.
        isvModify.loadEntityAsync(currentModel, bookId);
    }

    @Override
    protected void handleMessage(Message msg) {}


    @Override
    protected void initData() {
        bookId = getIntent().getStringExtra("id");
        styleId = getIntent().getIntExtra("style_id", 0);
        // Both extras are required: an empty id or a style id of 0 ends the activity before any
        // request is sent.
        if (TextUtils.isEmpty(bookId) || styleId == 0) {
            showToast("参数异常");
            finish();
            return;
        }
        // The strip has no pages yet, so these states are provisional; showEditPages sets them
        // again once the pages arrive.
        tvLastPage.setEnabled(getCurrentIndex() != 0);
        tvNextPage.setEnabled((getCurrentIndex() != atvPreview.getFileList().size() - 1));
        // Created before the requests so that showAlbumModelList and showAlbumModelDetail can
        // addAll into them.
        userModels = new ArrayList<>();
        defaultModels = new ArrayList<>();
        // Page data comes back through showEditPages, and the two template lists through
        // showAlbumModelList and showAlbumModelDetail.
        getPresenter().loadAlbumBookForEdit(bookId);
        getPresenter().deleteAlbumPage(styleId);
        getPresenter().selectAlbumStyle(styleId);
        // The guide shows only while the stored guide version is below this value; storing the
        // same value right after keeps it from showing again.
        if (spConstant.getAlbumBookModifyGuideVersion() < 1851) {
            ModifyAlbumBookGuidePopWindow modifyAlbumBookGuidePopWindow = new ModifyAlbumBookGuidePopWindow(this);
            popupWindows.add(modifyAlbumBookGuidePopWindow);
            modifyAlbumBookGuidePopWindow.show(tvLastPage);
            spConstant.setAlbumBookModifyGuideVersion(1851);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_album_book_modify;
    }

    @Override
    protected void initListeners() {
        // Lets the canvas report taps on text and image items to onTextClicked and onImageClicked.
        isvModify.setListener(this);
    }

    @Override
    protected void initViews() {
        // Records a page-view analytics event.
        MobclickAgent.onEvent(this, "page_album_book_modify");
    }

    @Override
    protected ModifyAlbumBookContract.PresenterImpl createPresenter() {
        return new ModifyAlbumBookPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request code is passed by both onExchangeImage and onImageCache. The chosen
        // paths arrive as the "data" string list.
        if (resultCode == Activity.RESULT_OK && requestCode == IntentConstant.ACTIVITY_IMAGE_SELECT) {
            if (data == null) {
                return;
            }
            List<String> selectedPhotoList = data.getStringArrayListExtra("data");
            if (selectedPhotoList == null) {
                return;
            }
            // Paths fill the image slots in order and extras are dropped; for example, 5 paths on
            // a 3-slot page fill slots 0 to 2 and ignore the last two.
            CanvasDrawEntity entity = isvModify.getDrawEntity();
            for (int i = 0; i < selectedPhotoList.size(); i++) {
                if (i < entity.getImageConfigs().size()) {
                    String path = selectedPhotoList.get(i);
                    // Each slot keeps one source: remote addresses go in url and local paths in
                    // image, with the other field set empty.
                    if (RegexUtils.isUrl(path)) {
                        entity.getImageConfigs().get(i).setImage("");
                        entity.getImageConfigs().get(i).setUrl(path);
                    } else {
                        entity.getImageConfigs().get(i).setImage(path);
                        entity.getImageConfigs().get(i).setUrl("");
                    }
                }
            }
            // The edited slot list is serialized back into currentModel because the redraw reads
            // from the model.
            Gson gson = new Gson();
            String imageNewConfig = gson.toJson(entity.getImageConfigs());
            currentModel.setImageConfig(imageNewConfig);
            markModifiedAndRefresh();
        } else if (resultCode == Activity.RESULT_OK && requestCode == IntentConstant.ACTIVITY_IMAGE_CROP) {
            if (data == null) {
                return;
            }
            String select = data.getStringExtra("photo_url");
            if (TextUtils.isEmpty(select)) {
                return;
            }
            // Only the slot that onImageClicked stored in editingIndex is replaced.
            CanvasDrawEntity entity = isvModify.getDrawEntity();
            if (RegexUtils.isUrl(select)) {
                entity.getImageConfigs().get(editingIndex).setImage("");
                entity.getImageConfigs().get(editingIndex).setUrl(select);
            } else {
                entity.getImageConfigs().get(editingIndex).setImage(select);
                entity.getImageConfigs().get(editingIndex).setUrl("");
            }
            Gson gson = new Gson();
            String imageNewConfig = gson.toJson(entity.getImageConfigs());
            currentModel.setImageConfig(imageNewConfig);
            markModifiedAndRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes turn back into a save; exitAfterSave makes setSaveEnabled finish the
        // activity once the save completes.
        if (modified) {
            exitAfterSave = true;
            showLoading("正在保存...");
            // pageId stays null when no page entry is found at the current index, and is passed on
            // as it is.
            Long pageId = null;
            if (bookPages.getData().size() >= getCurrentIndex() && bookPages.getData().get(getCurrentIndex()) != null) {
                pageId = (long) bookPages.getData().get(getCurrentIndex()).getId();
            }
            getPresenter().saveAlbumBookLayout(pageId, modelsList, isvModify.getDrawEntity(), getCurrentIndex(), bookId);
        } else {
            finish();
        }
    }

    /**
     * Each save branch here has the same shape: set what setSaveEnabled should do next, show the
     * loading dialog, look up the current page id, and save.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_preview, R.id.tv_last_page, R.id.tv_next_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // Back saves if needed and then finishes; no preview is opened from here.
                if (modified) {
                    exitAfterSave = true;
                    previewAfterSave = false;
                    showLoading("正在保存...");
                    Long pageId = null;
                    if (bookPages.getData().size() >= getCurrentIndex() && bookPages.getData().get(getCurrentIndex()) != null) {
                        pageId = (long) bookPages.getData().get(getCurrentIndex()).getId();
                    }
                    getPresenter().saveAlbumBookLayout(pageId, modelsList, isvModify.getDrawEntity(), getCurrentIndex(), bookId);
                } else {
                    finish();
                }
                break;
            // When modified, the preview waits for the save callback; otherwise it opens at once
            // with the current index.
            case R.id.iv_preview:
                if (modified) {
                    exitAfterSave = false;
                    previewAfterSave = true;
                    showLoading("正在保存...");
                    Long pageId = null;
                    if (bookPages.getData().size() >= getCurrentIndex() && bookPages.getData().get(getCurrentIndex()) != null) {
                        pageId = (long) bookPages.getData().get(getCurrentIndex()).getId();
                    }
                    getPresenter().saveAlbumBookLayout(pageId, modelsList, isvModify.getDrawEntity(), getCurrentIndex(), bookId);
                } else {
                    startActivity(new Intent(this, ImageBookPreviewActivity.class).putExtra("style_id",
                            styleId).putExtra("index", getCurrentIndex()).putExtra("id", bookId));
                }
                break;
            // The popup is created on first use and reused afterwards.
            case R.id.iv_more:
                if (modifyPopWindow == null) {
                    modifyPopWindow = new ImageBookModifyPopWindow(this, this);
                    popupWindows.add(modifyPopWindow);
                }
                modifyPopWindow.showAtTop(atvPreview);
                break;
            case R.id.tv_last_page:
                // Drops taps while an earlier page turn or data load is still running.
                if (pageSwitching) {
                    return;
                }
                pageSwitching = true;
                if (modified) {
                    showLoading("正在保存...");
                    Long pageId = null;
                    if (bookPages.getData().size() >= getCurrentIndex() && bookPages.getData().get(getCurrentIndex()) != null) {
                        pageId = (long) bookPages.getData().get(getCurrentIndex()).getId();
                    }
                    // The save is sent with the old index and then the selection moves, so
                    // setSaveEnabled later loads the model of the new page.
                    getPresenter().saveAlbumBookLayout(pageId, modelsList, isvModify.getDrawEntity(), getCurrentIndex(), bookId);
                    atvPreview.selectPrevious();
                } else {
                    // The selection moves first so that getCurrentIndex returns the new page
                    // before its model is loaded.
                    atvPreview.selectPrevious();
                    currentModel = modelsList.getData().get(getCurrentIndex());
                    isvModify.loadEntityAsync(currentModel, bookId);
                    modified = false;
                }
                // For example, with 4 pages, index 0 disables the previous-page button and index 3
                // disables the next-page button.
                tvLastPage.setEnabled(getCurrentIndex() != 0);
                tvNextPage.setEnabled((getCurrentIndex() != atvPreview.getFileList().size() - 1));
                break;
            case R.id.tv_next_page:
                if (pageSwitching) {
                    return;
                }
                pageSwitching = true;
                if (modified) {
                    showLoading("正在保存...");
                    Long pageId = null;
                    if (bookPages.getData().size() >= getCurrentIndex() && bookPages.getData().get(getCurrentIndex()) != null) {
                        pageId = (long) bookPages.getData().get(getCurrentIndex()).getId();
                    }
                    getPresenter().saveAlbumBookLayout(pageId, modelsList, isvModify.getDrawEntity(), getCurrentIndex(), bookId);
                    atvPreview.selectNext();
                } else {
                    atvPreview.selectNext();
                    currentModel = modelsList.getData().get(getCurrentIndex());
                    isvModify.loadEntityAsync(currentModel, bookId);
                    modified = false;
                }
                tvLastPage.setEnabled(getCurrentIndex() != 0);
                tvNextPage.setEnabled((getCurrentIndex() != atvPreview.getFileList().size() - 1));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reselects the page given by the position extra, defaulting to 0, and marks it modified
        // so a later exit or page turn saves it.
        int index = intent.getIntExtra("position", 0);
        atvPreview.setSelectIndex(index);
        // Requires modelsList, which only exists after showEditPages has run.
        currentModel = modelsList.getData().get(index);
        markModifiedAndRefresh();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            showLoading("正在加载数据");
        } else {
            hideLoading();
        }
        // Page turns are unlocked only when a load reports that it has ended.
        pageSwitching = isLoading;
    }

    @Override
    public void showModifyResult(NormalEntity normalEntity) {}

    @Override
    public void showEditPages(AlbumsBookPageListEntity albumsBookPageListEntity) {
        // A null result or null data shows an error toast and finishes the activity.
        if (albumsBookPageListEntity != null && albumsBookPageListEntity.getData() != null) {
            bookPages = albumsBookPageListEntity;
            ArrayList<String> images = new ArrayList<>();
            // Rebuilt with one model per page in the same order, so page i maps to modelsList
            // entry i and to thumbnail i.
            modelsList = new AlbumsModelListEntity();
            modelsList.setData(new ArrayList<>());
            for (AlbumBookPageEntity entity : bookPages.getData()) {
                images.add(entity.getImage());
                AlbumModelEntity m = new AlbumModelEntity();
                m.setImageConfig(entity.getImageConfig());
                m.setFontConfig(entity.getFontConfig());
                m.setWidgetConfig(entity.getWidgetConfig());
                // The model id takes the page's background id, and width and height are stored as
                // strings.
                m.setId(entity.getBgcId());
                m.setWidth(entity.getWidth() + "");
                m.setHeight(entity.getHeight() + "");
                modelsList.getData().add(m);
            }
            // The start page comes from the position extra and defaults to the first page.
            int index = getIntent().getIntExtra("position", 0);
            currentModel = modelsList.getData().get(index);
            isvModify.loadEntityAsync(currentModel, bookId);
            atvPreview.setSelectIndex(index);
            atvPreview.setFileList(images);

            tvLastPage.setEnabled(getCurrentIndex() != 0);
            tvNextPage.setEnabled((getCurrentIndex() != atvPreview.getFileList().size() - 1));
        } else {
            showToast("服务异常，请稍后重试");
            finish();
        }
    }

    @Override
    public void showAlbumModelList(AlbumsModelListEntity albumsBookModelListEntity) {
        if (albumsBookModelListEntity != null && albumsBookModelListEntity.getData() != null) {
            // Appends, so repeated callbacks add up; onExchangeModel offers these templates on
            // every page but the first.
            userModels.addAll(albumsBookModelListEntity.getData());
        }
    }

    @Override
    public void showAlbumModelDetail(AlbumsModelListEntity albumsBookModelListEntity) {
        if (albumsBookModelListEntity != null && albumsBookModelListEntity.getData() != null) {
            // Offered only when the first page is being edited.
            defaultModels.addAll(albumsBookModelListEntity.getData());
        }
    }

    @Override
    public void onExchangeImage() {
        CanvasDrawEntity entity = isvModify.getDrawEntity();
        // The picker opens only when the page has image slots and is given their count; its result
        // comes back in onActivityResult.
        if (entity != null && entity.getImageConfigs() != null && entity.getImageConfigs().size() != 0) {
            IntentConstant.startImageBookCache(this, bookId, "", entity.getImageConfigs().size(), false, IntentConstant.ACTIVITY_IMAGE_SELECT);
        }
    }

    @Override
    public void onExchangeText() {
        CanvasDrawEntity entity = isvModify.getDrawEntity();
        // A page without font configs only gets a toast.
        if (entity == null || entity.getFontConfigs() == null || entity.getFontConfigs().size() == 0) {
            showToast("此模板无文案需要修改");
            return;
        }
        if (textPopWindow == null) {
            textPopWindow = new ImageBookModifyTextPopWindow(this, this);
            popupWindows.add(textPopWindow);
        }
        // The adapter rows come from the canvas; onTextCommitted later serializes them back into
        // currentModel.
        textPopWindow.getAdapter().setItems(entity.getFontConfigs());
        textPopWindow.showAtTop(isvModify);
    }

    @Override
    public void onExchangeModel() {
        if (modelPopWindow == null) {
            modelPopWindow = new ImageBookModifyModelPopWindow(this, this);
            popupWindows.add(modelPopWindow);
        }
        // Page 0 chooses from defaultModels, and every other page from userModels.
        if (getCurrentIndex() == 0) {
            modelPopWindow.getAdapter().setItems(defaultModels);
        } else {
            modelPopWindow.getAdapter().setItems(userModels);
        }
        modelPopWindow.showAtTop(isvModify);
    }

    @Override
    public void onImageCache() {
        // This passes a count of 0 but uses the same request code, so its result also goes through
        // the ACTIVITY_IMAGE_SELECT branch.
        IntentConstant.startImageBookCache(this, bookId, "", 0, false, IntentConstant.ACTIVITY_IMAGE_SELECT);
    }

    @Override
    public void onItemClick(String tag, int pos) {
        // The tag is the adapter's simple class name, which tells text rows apart from template
        // rows.
        if (tag.equals(ImageBookTextAdapter.class.getSimpleName())) {
            if (inputTextPopWindow == null) {
                inputTextPopWindow = new CommonInputTextPopWindow(this, this);
                popupWindows.add(inputTextPopWindow);
            }
            // Remembers the text row so onTextCommitted writes to it.
            editingIndex = pos;
            int length;
            // maxLen is held as a string; if it is missing or not numeric, the limit falls back to
            // 20 characters.
            try {
                length = Integer.parseInt(textPopWindow.getAdapter().getItem2(pos).getMaxLen());
            } catch (Exception e) {
                e.printStackTrace();
                length = 20;
            }
            inputTextPopWindow.setMaxLength(length);
            inputTextPopWindow.showWithTextAndHint(isvModify, "修改文案", "确认", textPopWindow.getAdapter().getItem2(pos).getDefaultValue(),
                    "请输入文案内容", "");
        } else if (tag.equals(ImageBookModelAdapter.class.getSimpleName())) {
            if (null != modelPopWindow && modelPopWindow.isShowing()) {
                modelPopWindow.dismiss();
            }
            
            if (modelPopWindow != null) {
                // 把当前模板已选的图片转移到新选的模板上
                List<String> urls = new ArrayList<>();
                Gson gson = new Gson();
                List<AlbumModelImageConfigEntity> configEntities = gson.fromJson(currentModel.getImageConfig(),
                        new TypeToken<List<AlbumModelImageConfigEntity>>(){}.getType());
                // Each old slot gives its url when set, otherwise its local path, in slot order.
                for (AlbumModelImageConfigEntity e : configEntities) {
                    if (!TextUtils.isEmpty(e.getUrl())) {
                        urls.add(e.getUrl());
                    } else {
                        urls.add(e.getImage());
                    }
                }
                currentModel = modelPopWindow.getAdapter().getItem2(pos);
                List<AlbumModelImageConfigEntity> entities = gson.fromJson(currentModel.getImageConfig(),
                        new TypeToken<List<AlbumModelImageConfigEntity>>(){}.getType());
                // Old images map by position: 4 old images on a 2-slot template fill slots 0 and
                // 1, while 2 old images on 3 slots leave slot 2 as the template had it.
                for (int i = 0; i < entities.size(); i++) {
                    if (i < urls.size()) {
                        String url = urls.get(i);
                        if (RegexUtils.isUrl(url)) {
                            entities.get(i).setUrl(url);
                            entities.get(i).setImage("");
                        } else {
                            entities.get(i).setUrl("");
                            entities.get(i).setImage(url);
                        }
                    }
                }
                currentModel.setImageConfig(gson.toJson(entities));
            }
            markModifiedAndRefresh();
        }
    }

    @Override
    public void onTextCommitted(String tag, String inputText) {
        // Empty input is ignored and the text stays as it was.
        if (TextUtils.isEmpty(inputText)) {
            return;
        }
        // Writes the text into the row chosen in onItemClick, then shows the text popup again so
        // more rows can be edited.
        textPopWindow.getAdapter().getItem2(editingIndex).setDefaultValue(inputText);
        textPopWindow.getAdapter().notifyDataSetChanged();
        textPopWindow.showAtTop(isvModify);
        Gson gson = new Gson();
        // All rows, not only the edited one, become the page's new font config.
        String config = gson.toJson(textPopWindow.getAdapter().getItems());
        currentModel.setFontConfig(config);
        markModifiedAndRefresh();

        // The first text on the first page is also sent to updateAlbumBookInfo with the book id.
        if (editingIndex == 0 && getCurrentIndex() == 0) {
            getPresenter().updateAlbumBookInfo(bookId, inputText);
        }
    }

    @Override
    public void onTextClicked(ImageSplicingEntity entity) {
        // Follows the same path as onExchangeText; the tapped entity itself is not read.
        CanvasDrawEntity drawEntity = isvModify.getDrawEntity();
        if (drawEntity == null || drawEntity.getFontConfigs() == null || drawEntity.getFontConfigs().size() == 0) {
            showToast("此模板无文案需要修改");
            return;
        }
        if (textPopWindow == null) {
            textPopWindow = new ImageBookModifyTextPopWindow(this, this);
            popupWindows.add(textPopWindow);
        }
        textPopWindow.getAdapter().setItems(drawEntity.getFontConfigs());
        textPopWindow.showAtTop(isvModify);
    }

    @Override
    public void onImageClicked(int index) {
        // Stored so that the crop result in onActivityResult replaces this slot.
        editingIndex = index;
        ImageSplicingEntity entity = isvModify.getDrawEntity().getImageItems().get(index);
        String url = entity.getImagePath();
        // Paths under /cacheImage/default/ are sent as an empty url.
        if (!TextUtils.isEmpty(url) && url.contains("/cacheImage/default/")) {
            url = "";
        }
        // The slot's rect size goes to the crop screen as width and height.
        startActivityForResult(new Intent(this, ImageBookImageCropActivity.class).
                putExtra("id", bookId).putExtra("width", entity.getRect().width()).
                putExtra("height", entity.getRect().height()).putExtra("url", url), IntentConstant.ACTIVITY_IMAGE_CROP);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Completion callback for every save path; exitAfterSave takes precedence over
        // previewAfterSave.
        hideLoading();
        if (exitAfterSave) {
            finish();
            return;
        }
        if (previewAfterSave) {
            // Reset here so the next save does not reopen the preview.
            previewAfterSave = false;
            startActivity(new Intent(this, ImageBookPreviewActivity.class).putExtra("style_id",
                    styleId).putExtra("index", getCurrentIndex()).putExtra("id", bookId));
        }
        // After a save during a page turn the selection has already moved, so this loads the new
        // page's model and clears modified.
        currentModel = modelsList.getData().get(getCurrentIndex());
        isvModify.loadEntityAsync(currentModel, bookId);
        modified = false;
    }
}
