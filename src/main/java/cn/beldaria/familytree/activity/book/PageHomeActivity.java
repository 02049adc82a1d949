/*
 * Shows the pages of one catalog entry of a genealogy book as a sortable photo grid and lets the
 * user add, reorder, delete and open pages. onCreate reads the catalog id, book id, name and an
 * auto-open flag from the intent. With no id it fetches the catalog first; refreshPage then either
 * opens the photo picker or loads the pages. Picked photos are uploaded through MultiUploadEngine,
 * their URLs are collected by index in imageUrls, and submitPages posts them before the list is
 * reloaded. Page lists returned by loading, deleting and moving all pass through showPages, which
 * fills bookImage and the grid in the same order so that a grid position indexes bookImage.
 */
package cn.beldaria.familytree.activity.book;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.entity.BookCatelogEntity;
import cn.beldaria.familytree.entity.BookImage;
import cn.beldaria.familytree.entity.BookPageEntity;
import cn.beldaria.familytree.entity.UploadImage;
import cn.beldaria.familytree.entity.UploadImageResult;
import cn.beldaria.familytree.fragment.main.presenter.ZupuContactPresenter;
import cn.beldaria.familytree.net.BookCatelogRequestManager;
import cn.beldaria.familytree.net.BookPageRequestManager;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.net.UrlConnection;
import cn.beldaria.familytree.queue.listener.MultiUploadEngine;
import cn.beldaria.familytree.queue.listener.OnUploadListener;
import cn.beldaria.familytree.utils.AnimationUtils;
import cn.beldaria.familytree.utils.LogUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWebViewActivity;
import cn.beldaria.familytree.constants.SpConstant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PageHomeActivity extends ZupuCommonActivity implements BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.ll_left_img)
    ImageView llLeftImg;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    private static final int PRC_PHOTO_PICKER = 1;
    private static int PageSeed =10010101;

    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    @BindView(R.id.sort_list_ll)
    LinearLayout sort_list_ll;
    /**
     * Read from the intent's "open" extra. refreshPage and showPages clear it before opening the
     * picker, so one true flag opens the picker once rather than on every later refresh.
     */
    private boolean autoOpenPicker = false;
    @BindView(R.id.page_upload_btn_txt)
    TextView pageUploadBtnTxt;
    @BindView(R.id.page_empty_ll)
    LinearLayout pageEmptyLl;

    /**
     * Sent as the page and per_page parameters of loadPages. pageNum is only ever set to 1, so
     * each load asks for the first 400 entries.
     */
    private int pageNum = 1;
    private int perPage = 400;
    @BindView(R.id.snpl_moment_add_photos)

    BGASortableNinePhotoLayout sortableNinePhotoLayout;
    private BookCatelogEntity catelog = new BookCatelogEntity();
    /**
     * Holds the current batch. onPhotosPicked replaces it with the picker's paths, and each
     * successful upload overwrites its index with the uploaded URL.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Page entities in grid order. The delete, click and exchange callbacks look entities up here
     * by grid position, so it must be refilled whenever the grid data is set.
     */
    private BookImage  bookImage = new BookImage();


    /**
     * Volatile so that the value cleared in the upload listener is seen by onBackPressed, which
     * refuses to leave while it is true.
     */
    private volatile boolean uploading = false;
    /**
     * One slot per picked photo. Slot i gets the URL from upload thread i, and submitPages sends
     * it as position i.
     */
    private String[] imageUrls;
    MultiUploadEngine uploadEngine;

    /**
     * bind must follow setContentView so the views exist. readIntentExtras must precede initViews,
     * which branches on the id read from the extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_page_home);
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
    }

    private void initViews(){
        llLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        llRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_eye);
        // StringUtils.isBlank treats null, empty and whitespace-only ids alike. In that case
        // loadCatelog fetches the catalog and calls refreshPage from its callback.
        if(StringUtils.isBlank(catelog.getId())){
            loadCatelog(catelog.getBookId());
        } else {
            refreshPage();
        }
        // Only logs drag start and end. Returning false leaves each event to the view's own
        // onDragEvent.
        sortableNinePhotoLayout.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED :
                        Log.d("PageHomeActivity","Drag start");
                        break;
                    case DragEvent.ACTION_DRAG_ENDED :
                        Log.d("PageHomeActivity","Drag end");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Runs from initViews, from loadCatelog's callback and from onStart when ZPInstance reports
     * synced, so it can run several times per visit. While autoOpenPicker is set, the picker opens
     * instead of the page load.
     */
    private void refreshPage(){
        updateTitle();
        if(autoOpenPicker) {
            autoOpenPicker = false;
            PageHomeActivityPermissionsDispatcher.showPhotoPickerWithPermission(this);
        } else {
            loadPages();
        }
    }

    /**
     * Called by the dispatcher once CAMERA is granted. The picker allows only the grid's free
     * slots: a layout holding at most 9 items with 4 shown gives maxChooseCount 5. Camera shots go
     * to BGAPhotoPickerTakePhoto on external storage, and the result returns to onActivityResult
     * under RC_CHOOSE_PHOTO.
     */
    @NeedsPermission("android.permission.CAMERA")
    public void takePhoto() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(sortableNinePhotoLayout.getMaxItemCount() - sortableNinePhotoLayout.getItemCount()) // 最多可以选择的图片张数
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);
    }
    /**
     * Shows the catalog name and reapplies the grid settings. It is called before the picker opens
     * so that a catalog just fetched gets its title.
     */
    public void updateTitle(){
        tvTitle.setText(catelog.getName());
        initPhotoLayout();
    }

    /**
     * Registers this activity for the grid's add, delete, click and exchange callbacks. Sortable
     * lets a drag reorder items, which is reported through onNinePhotoItemExchanged.
     */
    private void initPhotoLayout() {
        sortableNinePhotoLayout.setDelegate(this);
        sortableNinePhotoLayout.setSortable(true);
        sortableNinePhotoLayout.setEditable(false);
    }
    /**
     * Requires the launching intent to carry extras. An absent id, book_id or name stays null, and
     * an absent "open" reads as false.
     */
    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        catelog.setId(bundle.getString("id"));
        catelog.setBookId(bundle.getString("book_id"));
        catelog.setName(bundle.getString("name"));
        autoOpenPicker = bundle.getBoolean("open");
    }


    /**
     * Only a RESULT_OK return under RC_CHOOSE_PHOTO is handled, so a cancelled picker changes
     * neither the grid nor the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                onPhotosPicked(data);
            }
        }
    }

    /**
     * While a batch is uploading, the back key only shows a toast. The title-bar back area in
     * onClick still finishes.
     */
    @Override
    public void onBackPressed() {
        if(uploading){
            ToastUtil.showLong(this, "正在上传图片中....");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Replaces bookImage's entities and the grid data with the same list in the same order, which
     * keeps grid positions valid as bookImage indexes. An empty list switches to the empty view. A
     * still-set autoOpenPicker is cleared and the picker opened after the pages are shown.
     */
    private void showPages(List<BookPageEntity> pages) {
        bookImage.getPageEntityList().clear();
        bookImage.addAll(pages);
        sortableNinePhotoLayout.setData((ArrayList)BookImage.itemToStringList(pages));
        if(bookImage.getPageEntityList().size()>0){
            sort_list_ll.setVisibility(View.VISIBLE);
            pageEmptyLl.setVisibility(View.GONE);
            initPhotoLayout();
        }else {
            showEmptyView();
        }
        if (autoOpenPicker){
            autoOpenPicker = false;
            updateTitle();
            PageHomeActivityPermissionsDispatcher.showPhotoPickerWithPermission(this);
        }
    }


    /**
     * Refreshes only when ZPInstance reports synced; otherwise the pages already shown stay.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(ZPInstance.getInstance().getSynced()){
            refreshPage();
        }
    }

    public void showEmptyView(){
            sort_list_ll.setVisibility(View.GONE);
            pageEmptyLl.setVisibility(View.VISIBLE);
    }

    /**
     * Left finishes, right opens the book's URL in DefaultZupuWebViewActivity, and both upload
     * buttons go through the permission dispatcher to the picker.
     */
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.page_image_upload_btn_txt, R.id.page_upload_btn_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                HashMap<String,Serializable> info = new HashMap<>();
                info.put("url", UrlConnection.getBookUrl(catelog.getBookId()));
            	Utilities.startActivityWithExtras(this, DefaultZupuWebViewActivity.class, info);
            	break;
            case R.id.page_upload_btn_txt:
                PageHomeActivityPermissionsDispatcher.showPhotoPickerWithPermission(this);
                break;
            case R.id.page_image_upload_btn_txt:
                PageHomeActivityPermissionsDispatcher.showPhotoPickerWithPermission(this);
            default:
                break;
        }
    }

    /**
     * Requests page pageNum of this catalog with a loading indicator. A status below 400 is parsed
     * as a JSON array of BookPageEntity and shown. Otherwise the indicator is hidden and the
     * server's message field is toasted, or the JSONException is logged.
     */
    public void loadPages() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SpConstant.getInstance(this).getAccessToken());
        params.put("per_page", perPage + "");
        params.put("page", pageNum + "");
        showLoading("加载中...", true);
        BookPageRequestManager.requestPage(this, catelog.getBookId(), catelog.getId(),params, new OkHttpResultCallback<Response, String>(this) {
            @Override
            public void onResponse2(Response response, String result) {
                Log.e("HomeActivity", "loadMore Result" + result);
                if (response.code() < 400) {
                    // excludeFieldsWithModifiers replaces Gson's default exclusion of static and
                    // transient fields, so here only protected fields are skipped.
                    Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create();
                    Type resultType = new TypeToken<List<BookPageEntity>>() {
                    }.getType();
                    List<BookPageEntity> pages = gson.fromJson(result, resultType);
                    PageHomeActivity.this.hideLoading();
                    PageHomeActivity.this.showPages(pages);
                } else {
                    PageHomeActivity.this.hideLoading();
                    try {
                        ResponseUtil responseUtil = new ResponseUtil(result);
                        ToastUtil.showLong(PageHomeActivity.this, responseUtil.getJson().getString("message"));
                    } catch (JSONException e) {
                        LogUtil.logError("HomeActivity", e.getMessage());
                    }
                }
            }

        });
    }

    /**
     * If the grid was hidden, as in an empty catalog, it is shown with an animation. The picked
     * local paths are appended as previews and uploaded. Picking 3 photos gives imageUrls slots 0
     * to 2, matching upload thread ids 0 to 2.
     */
    private void onPhotosPicked(Intent data) {
        if(!sort_list_ll.isShown()){
            sort_list_ll.setVisibility(View.VISIBLE);
            sort_list_ll.setAnimation(AnimationUtils.getShowAnimation());
            pageEmptyLl.setVisibility(View.GONE);
        }
        ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
        imagePaths.clear();
        imagePaths = photos;
        imageUrls = new String[imagePaths.size()];
        sortableNinePhotoLayout.addMoreData((ArrayList) imagePaths);
        uploadPhotos();
    }

    /**
     * Runs after a successful submit. It drops the local page mirror and reloads the first page,
     * so the server's pages replace the local previews.
     */
    private void resetUpload(){
        pageNum = 1;
        bookImage = new BookImage();
        loadPages();
    }

    /**
     * Sets uploading before starting, so back is blocked until onUploadAllSuccess or
     * onUploadAllFailed clears it. Files are uploaded under genealogy_book/<bookId>/<catelogId>.
     */
    private void uploadPhotos() {
        uploading = true;
        showLoading("正在上传图片", true);
        String key = "genealogy_book/" +  catelog.getBookId() + "/" + catelog.getId();
        uploadEngine = new MultiUploadEngine(key);
        uploadEngine.setUploadListener(new OnUploadListener() {

            @Override
            public void onThreadStart(int tid) {
            }

            @Override
            public void onThreadProgress(int tid, int progress) {
                // Thread ids start at 0, so tid 0 is shown to the user as image 1.
                showProgress("正在上传第" + (tid+1) + "张图片(" + progress + "%)");
            }

            @Override
            public void onThreadSuccess(int tid, String result) {
                LogUtil.logInfo("PageHomeActivity", result);
                imagePaths.get(tid);
                // The body's relative url gets the image host prefix and is stored at the thread's
                // index in both imageUrls and imagePaths.
                String fullUrl = "https://img.example/" + new Gson().fromJson(result, UploadImageResult.class).getUrl();
                imageUrls[tid] = fullUrl;
                imagePaths.set(tid,fullUrl);
            }

            @Override
            public void onThreadFailure(int tid, String result) {

            }

            @Override
            public void onUploadAllSuccess() {
                uploading = false;
                submitPages();
            }

            @Override
            public void onUploadAllFailed() {
                uploading = false;
                hideLoading();
            }

            @Override
            public void onThreadInterrupted(int tid) {
                hideLoading();
            }
        });
        uploadEngine.startUpload((ArrayList<String>)imagePaths);
    }

    /**
     * Passes the system's answer to the dispatcher, which reacts only to its own request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PageHomeActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * OK asks for CAMERA again through request.proceed; CANCEL reports a denial through
     * request.cancel.
     */
    @OnShowRationale("android.permission.CAMERA")
    void showCameraRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this).setMessage("需要访问设备上的照片")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                }).show();

    }
    /**
     * Asks the engine to cancel an upload still in progress. uploadEngine stays null until photos
     * are first picked.
     */
    @Override
    protected void onDestroy() {
        if (uploadEngine != null) {
            uploadEngine.cancelUpload();
        }
        super.onDestroy();
    }

    @OnPermissionDenied("android.permission.CAMERA")
    void onCameraPermissionDenied() {
        ToastUtil.showShort(this, "请开起存储空间和相机权限，以正常使用");
    }

    /**
     * Reached when a denial comes with no rationale due; nothing is shown.
     */
    @OnNeverAskAgain("android.permission.CAMERA")
    void onCameraNeverAskAgain() {

    }

    /**
     * Android calls onRestart before onStart when a stopped activity returns. The pages therefore
     * reload here and may reload again from onStart's refreshPage when synced.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadPages();
    }

    /**
     * Builds one UploadImage per imageUrls slot with its index as position, so photo i of the
     * batch is sent as position i. These are posted as a JSON array with the catalog id. On
     * success it toasts and resetUpload reloads the list; an error status toasts the server's
     * message. Both status branches hide the loading.
     */
    public void submitPages(){
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SpConstant.getInstance(this).getAccessToken());
        params.put("array", "images");
        params.put("catelog_id",catelog.getId());
        List<UploadImage> imageArray = new ArrayList<>();
        for(int idx =0 ;idx < imageUrls.length; idx++){
            UploadImage uploadImage = new UploadImage();
            uploadImage.setPosition(idx);
            uploadImage.setUrl(imageUrls[idx]);
            imageArray.add(uploadImage);
        }
        BookPageRequestManager.postPageArray(this, catelog.getBookId(), params, ZupuContactPresenter.toJsonArray(imageArray), new OkHttpResultCallback<Response, String>(this) {
            @Override
            public void onResponse2(Response response, String result) {
                if (response.code() < 400) {
                    hideLoading();
                    ToastUtil.showLong(PageHomeActivity.this, "上传成功");
                    resetUpload();
                } else {
                    hideLoading();
                    try {
                        ResponseUtil responseUtil = new ResponseUtil(result);
                        ToastUtil.showLong(PageHomeActivity.this, responseUtil.getJson().getString("message"));
                    } catch (JSONException e) {
                        LogUtil.logError("HomeActivity", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure2(Request request, Exception e) {
                super.onFailure2(request, e);
            }
        });
    }

    /**
     * The grid's add cell opens the picker through the same permission path as the upload buttons.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableLayout, View view, int position, ArrayList<String> models) {
        PageHomeActivityPermissionsDispatcher.showPhotoPickerWithPermission(this);
    }

    /**
     * The cell is removed at once. bookImage is a separate list that removeItem does not change,
     * so position still finds the deleted entity there. The server's returned list later resyncs
     * both.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableLayout, View view, int position, String model, ArrayList<String> models) {
        sortableLayout.removeItem(position);
        BookPageEntity bookPageEntity = bookImage.getPageEntityList().get(position);
        deletePage(bookPageEntity);
    }

    /**
     * Opens PageDetailActivity with the tapped page's fields plus offset, the number of the first
     * page in the list. A list starting at number 5 gives offset 5.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableLayout, View view, int position, String model, ArrayList<String> models) {
        LogUtil.logError("PageHomeActivity", "frome:" +position +",to:");
        Map<String,Serializable> params = new HashMap<>();
        BookPageEntity bookPageEntity = bookImage.getPageEntityList().get(position);
        params.put("id",bookPageEntity.getId());
        params.put("book_id", bookPageEntity.getBookId());
        params.put("catelog_id",bookPageEntity.getCatelogId());
        params.put("image_url", bookPageEntity.getImageUrl());
        params.put("thumbnail_url", bookPageEntity.getThumbnailUrl());
        params.put("number", bookPageEntity.getNumber());
        params.put("offset", bookImage.getPageEntityList().get(0).getNumber());
        Utilities.startActivityWithExtras(this, PageDetailActivity.class,params);
    }

    /**
     * Sends the moved page with the number of the page at toPosition as its target position, then
     * moves it in bookImage to match the grid. Moving 0 to 2 over pages numbered 1, 2, 3 sends
     * position 3. The number is read before bookImage.moveItem reorders the list.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        LogUtil.logError("PageHomeActivity", "frome:" +fromPosition +",to:" + toPosition);
        movePage(bookImage.getPageEntityList().get(fromPosition),bookImage.getPageEntityList().get(toPosition).getNumber());
        bookImage.moveItem(fromPosition,toPosition);
    }

    /**
     * Deletes entity by id through requestPageList. A status below 400 toasts success and shows
     * the page list from the response; other statuses are silent.
     */
    public void deletePage(BookPageEntity entity){
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SpConstant.getInstance(this).getAccessToken());
        BookPageRequestManager.requestPageList(this, catelog.getBookId(), entity.getId()
                , params, new OkHttpResultCallback<Response, String>(this) {
            @Override
            public void onResponse2(Response response, String result) {
                if (response.code() < 400) {
                    ToastUtil.showShort(PageHomeActivity.this, "删除成功");
                    Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create();
                    Type resultType = new TypeToken<List<BookPageEntity>>() {
                    }.getType();
                    List<BookPageEntity> pages = gson.fromJson(result, resultType);
                    PageHomeActivity.this.showPages(pages);
                }
            }
        });
    }

    /**
     * Fetches the catalog for bookId. On a status below 400 it replaces catelog with the parsed
     * entity, whose id and name then drive refreshPage.
     */
    public void loadCatelog(String bookId){
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SpConstant.getInstance(this).getAccessToken());
        BookCatelogRequestManager.requestCatalogs(this, bookId, params, new OkHttpResultCallback<Response, String>(this) {
            @Override
            public void onResponse2(Response response, String result) {
                if (response.code() < 400) {
                    hideLoading();
                    Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create();
                    catelog = gson.fromJson(result, BookCatelogEntity.class);
                    refreshPage();
                }
            }

        });
    }

    /**
     * Sends pos as the page's new position. On success the returned list is redrawn through
     * showPages, so the server's order overrides the local move.
     */
    public void movePage(BookPageEntity page ,int pos){
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SpConstant.getInstance(this).getAccessToken());
        params.put("position",pos+"");
        BookPageRequestManager.requestSortedPages(this, catelog.getBookId(), page.getId()
                , params, new OkHttpResultCallback<Response, String>(this) {
                    @Override
                    public void onResponse2(Response response, String result) {
                        if (response.code() < 400) {
                            ToastUtil.showShort(PageHomeActivity.this, "调整成功!");
                            Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED).create();
                            Type resultType = new TypeToken<List<BookPageEntity>>() {
                            }.getType();
                            List<BookPageEntity> pages = gson.fromJson(result, resultType);
                            PageHomeActivity.this.showPages(pages);
                        }
                    }
        });
    }
}
