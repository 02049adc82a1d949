/*
 * Full-screen pager that shows images in one of three modes, chosen from the launch intent. A
 * non-empty "per" extra shows the ZiLizoDataModel list, an "images" extra shows plain URLs, and
 * otherwise the album model's photos are shown. onCreate builds ImageBrowsePresenter, which reads
 * the data and calls back showZiliaoImages, showImages or showPhotos to install the pager adapter
 * once. The more button or a long press opens ImageBroseMorePopWindow, whose callbacks save,
 * share, delete or set a cover. Deletes and cover changes go through the presenter's network calls
 * and come back through onImageDeleted or onCoverSet, and back-press turns the recorded changes
 * into the activity result.
 */
package cn.beldaria.familytree.ui.activity.imagebrose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.entity.ZiLiaoEntity;
import cn.beldaria.familytree.utils.popwindow.ImageBroseMorePopWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 */
public class ImageBrowseActivity
        extends AppCompatActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, ImageBrowseView, ImageBroseMorePopWindow.OnAlubmImageOperateCallback {

    private TextView toolbarName;

    /**
     * Lets the layout extend under the status and navigation bars with stable insets, and paints
     * the status bar black.
     */
    public void setFullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.BLACK);
    }

    private ImageView backView;
    private ViewPager viewPager;
    private TextView hintView;
    private Toolbar toolbar;
    private ImageView moreView;
    private ImageBroseMorePopWindow morePopWindow;

    private ViewPageAdapter pageAdapter;
    /**
     * URL of the image last long-pressed in the plain-URL mode; save and share fall back to it
     * when the more button is not visible.
     */
    private String currentImageUrl;
    /**
     * A non-empty permission string selects the ziliao mode throughout the class; userId is the
     * logged-in id, read once in onCreate and compared with each item's owner to allow deletion.
     */
    private String permission, userId;
    private ImageBrowsePresenter presenter;
    private String albumId;
    /**
     * Ids of ziliao items deleted in this session, returned under delete_ids; it is only allocated
     * in the ziliao mode, which is the only mode that adds to it.
     */
    private ArrayList<Integer> deleteIds;
    /**
     * Set only after a server delete or cover change succeeds, so that onBackPressed can report a
     * result.
     */
    private boolean hasDeletedPhoto, hasDeletedZiliao, coverSet;
    /**
     * Album photo captured when the more button is pressed; the popup's dismiss callback clears
     * it.
     */
    private PhotosBean currentPhoto;

    /**
     * Opens the ziliao mode: the "per" extra makes onCreate load ZiLizoDataModel's list at pos
     * instead of reading "images". Request code 0, and SINGLE_TOP reuses an instance already on
     * top.
     */
    public static void launchWithPermission(Activity activity, int pos, String permission) {
        Intent intent = new Intent(activity, ImageBrowseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("position", pos);
        intent.putExtra("per", permission);
        activity.startActivityForResult(intent, 0, null);
    }

    /**
     * Plain-URL mode, started for a result with request code 0.
     */
    public static void launchWithImages(Activity activity, ArrayList<String> images, int pos) {
        Intent intent = new Intent(activity, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("position", pos);
        activity.startActivityForResult(intent, 0, null);
    }

    /**
     * Album mode: no "images" extra, so the pager shows the album model's photos; the name is the
     * title. A deleted photo comes back as result 405.
     */
    public static void start(Activity activity, int pos, String name, String albumId) {
        Intent intent = new Intent(activity, ImageBrowseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("position", pos);
        intent.putExtra("name", name);
        intent.putExtra("albumId", albumId);
        activity.startActivityForResult(intent, 0, null);
    }

    /**
     * Same plain-URL mode, but started with startActivity, so any result set on back-press does
     * not reach the caller.
     */
    public static void startWithImages(Context context, ArrayList<String> images, int pos) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("position", pos);
        context.startActivity(intent);
    }

    /**
     * In the ziliao mode, deletes the item at the presenter's current position and sends all its
     * fields; in the other modes, deletes the captured album photo at the pager's current item.
     * Either way the list only changes when the server call succeeds and onImageDeleted runs.
     */
    @Override
    public void onDelete() {
        if (!TextUtils.isEmpty(permission)) {
            ZiLiaoEntity.DataBean bean = presenter.getZiliao(presenter.getCurrentPosition());
            // The numeric appId and amount are sent as strings by concatenating them with the
            // empty string.
            presenter.deleteZiliao(userId, bean.getAppId() + "", bean.getType(),
                    bean.getTitle(), bean.getId(), bean.getAmount() + "",
                    bean.getUrl(), bean.getCover(), presenter.getCurrentPosition());
        } else {
            // currentPhoto is null after dismiss, or when the popup was opened by a long press in
            // the plain-URL mode.
            if (currentPhoto == null) return;
            int pos = viewPager.getCurrentItem();
            String userId = SpConstant.getInstance(this).getUserId();
            presenter.deleteAlbumPhoto(userId, currentPhoto.getId(), pos);
        }
    }

    /**
     * Loads the chosen image as a Bitmap through Glide and hands it to MyTarget, using the last
     * URL segment as the file name; for example .../photos/abc.jpg is saved as abc.jpg. A URL with
     * no '/' keeps its whole text, because lastIndexOf returns -1 and substring then starts at 0.
     */
    @Override
    public void onSave() {
        if (!TextUtils.isEmpty(permission)) {
            String url = presenter.getZiliao(presenter.getCurrentPosition()).getUrl();
            Glide.with(this).asBitmap().load(url).apply(new RequestOptions())
                    .into(new ImageBrowseActivity.MyTarget(
                            url.substring(url.lastIndexOf("/") + 1, url.length())));
        } else {
            String imgUrl;
            // A visible more button marks the album mode, where the captured photo is used;
            // otherwise the long-pressed URL is used.
            if (moreView.getVisibility() == View.VISIBLE) {
                imgUrl = currentPhoto.getImgUrl();
            } else {
                imgUrl = currentImageUrl;
            }
            Glide.with(this).asBitmap().load(imgUrl).apply(new RequestOptions())
                    .into(new ImageBrowseActivity.MyTarget(
                            imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length())));
        }
    }

    /**
     * An empty file name shares the bitmap to WeChat, otherwise it is saved under that name.
     */
    private class MyTarget extends SimpleTarget<Bitmap> {

        private String fileName;

        public MyTarget(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource,
                                    @Nullable Transition<? super Bitmap> transition) {
            if (TextUtils.isEmpty(fileName)) {
                WXImageObject imgObj = new WXImageObject(resource);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The SocialUtils transaction tag labels this request, and WXSceneSession sends
                // the image to a chat.
                req.transaction = SocialUtils.buildTransaction("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                WeChat.getWXApi(getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER").sendReq(req);
            } else {
                // The gallery write runs on the shared thread pool, off the main thread; the
                // success toast appears as soon as the job is queued, not when it finishes.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        FileUtil.saveImageToGallery(resource, fileName, getApplicationContext());
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(runnable);
                ToastUtil.showShortToast(getApplicationContext(), "保存成功");
            }
        }
    }

    /**
     * Reachable only in the album mode, because the other popup setups hide the set-first button.
     * It uses the photo captured on the more click, and the pager's current item as the index to
     * move to the front.
     */
    @Override
    public void onSetFirst() {
        String userId = SpConstant.getInstance(this).getUserId();
        presenter.setAlbumCover(userId, currentPhoto.getId(), albumId, viewPager.getCurrentItem());
    }

    /**
     * Popup close hook: clears the captured album photo so a later delete finds nothing to act on.
     */
    @Override
    public void dismiss() {
        currentPhoto = null;
    }

    /**
     * Chooses the image the same way onSave does, but the empty file name makes MyTarget send the
     * bitmap to WeChat instead of saving it.
     */
    @Override
    public void onShare() {
        if (!TextUtils.isEmpty(permission)) {
            Glide.with(this).asBitmap().load(presenter.getZiliao(presenter.getCurrentPosition()).getUrl()).apply(new RequestOptions())
                    .into(new ImageBrowseActivity.MyTarget(""));
        } else {
            String imgUrl;
            if (moreView.getVisibility() == View.VISIBLE) {
                imgUrl = currentPhoto.getImgUrl();
            } else {
                imgUrl = currentImageUrl;
            }
            Glide.with(this).asBitmap().load(imgUrl).apply(new RequestOptions())
                    .into(new ImageBrowseActivity.MyTarget(""));
        }
    }

    /**
     * Result codes: 10003 with delete_ids if any ziliao item was removed; otherwise 405 after an
     * album delete or cover change; otherwise no result is set, which the caller receives as
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (hasDeletedZiliao) {
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("delete_ids", deleteIds);
            setResult(10003, intent);
            finish();
        } else if (hasDeletedPhoto || coverSet) {
            setResult(405);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back views close through onBackPressed, so the result is still set.
            case R.id.toolbar_back_view:
            case R.id.imagebrose_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                // The popup is created on first use and then reused.
                if (morePopWindow == null) {
                    morePopWindow = new ImageBroseMorePopWindow(this);
                    morePopWindow.setOperateCallback(this);
                }
                // Ziliao mode: delete is shown only with the ziliaoshi_delete permission or when
                // the current item belongs to the logged-in user; set-first is always hidden here.
                if (!TextUtils.isEmpty(permission)) {
                    if (permission.contains("ziliaoshi_delete") ||
                            userId.equals(presenter.getZiliao(presenter.getCurrentPosition()).getUserId())) {
                        morePopWindow.setDeleteVisible(true);
                    } else {
                        morePopWindow.setDeleteVisible(false);
                    }
                    morePopWindow.hideSetFirstButton();
                } else {
                    // Album mode: the photo is captured now, so later popup callbacks act on this
                    // page; its isOperate flag decides whether delete is shown.
                    currentPhoto = presenter.getPhoto(viewPager.getCurrentItem());
                    morePopWindow.setDeleteVisible(currentPhoto.isOperate());
                }
                morePopWindow.showAtLocation(toolbar, Gravity.TOP, 0, 0);
                break;
        }
    }

    /**
     * Order matters here. The window feature must be requested before setContentView, and the
     * views and intent fields must be read before initPresenter, because the load calls reach the
     * show methods synchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_browse);
        setFullScreen();
        backView = (ImageView) findViewById(R.id.imagebrose_back);
        backView.setOnClickListener(this);
        moreView = (ImageView) findViewById(R.id.iv_more);
        moreView.setOnClickListener(this);
        findViewById(R.id.toolbar_back_view).setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);
        hintView = findViewById(R.id.hint);
        toolbar = findViewById(R.id.toolbar);
        // Semi-transparent black toolbar (alpha 0x80) drawn over the images.
        toolbar.setBackgroundColor(Color.parseColor("#80000000"));
        toolbarName = findViewById(R.id.toolbar_name);
        albumId = getIntent().getStringExtra("albumId");
        // Only the album launcher passes a name; otherwise the layout's title text stays.
        if (getIntent().getStringExtra("name") != null) {
            toolbarName.setText(getIntent().getStringExtra("name"));
        }
        permission = getIntent().getStringExtra("per");
        userId = SpConstant.getInstance(getApplicationContext()).getUserId();

        initPresenter();
        if (!TextUtils.isEmpty(permission)) {
            deleteIds = new ArrayList<>();
            toolbar.setVisibility(View.VISIBLE);
            // The ziliao mode defaults to position 1 when there is no position extra, while
            // loadData defaults to 0.
            presenter.loadZiliao(1, getIntent().getIntExtra("position", 1));
        } else {
            presenter.loadData();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the presenter's position in step with the pager, because ziliao delete, save, share
     * and the popup read it. The counter is 1-based; for example, the third of ten items shows
     * 3/10.
     */
    @Override
    public void onPageSelected(int position) {
        presenter.setCurrentPosition(position);
        if (!TextUtils.isEmpty(permission)) {
            hintView.setText((position + 1) + "/" + presenter.getZiliaoCount());
        } else {
            hintView.setText((position + 1) + "/" + presenter.getImageCount());
        }

        if(!TextUtils.isEmpty(permission)){
            // In the ziliao mode the toolbar title follows the selected item's title.
            toolbarName.setText(presenter.getZiliao(position).getTitle());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page-duration tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void initPresenter() {
        presenter = new ImageBrowsePresenter(this);
    }

    /**
     * Popup for a long press in the plain-URL mode: only save and share remain, because delete and
     * set-first are hidden.
     */
    void showMorePopWindow() {
        if (morePopWindow == null) {
            morePopWindow = new ImageBroseMorePopWindow(this);
            morePopWindow.setOperateCallback(this);
        }
        morePopWindow.setDeleteVisible(false);
        morePopWindow.hideSetFirstButton();
        morePopWindow.showAtLocation(toolbar, Gravity.TOP, 0, 0);
    }

    /**
     * Album mode: the counter and floating back button are hidden, and the toolbar with the more
     * button is shown instead. The adapter is built only once and only for a non-empty list. The
     * listener is added after setCurrentItem, so the opening position does not pass through
     * onPageSelected; the presenter already holds that position from loadData.
     */
    @Override
    public void showPhotos(List<PhotosBean> photos, int position) {
        hintView.setVisibility(View.GONE);
        backView.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.VISIBLE);
        if (pageAdapter == null && (photos != null) && photos.size() != 0) {
            pageAdapter = new ViewPageAdapter(ImageBrowseActivity.this, photos, -1);
            viewPager.setAdapter(pageAdapter);
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(this);
            hintView.setText((position + 1) + "/" + photos.size());
        }
    }

    /**
     * Plain-URL mode: a tap closes the browser, and a long press records the URL and opens the
     * reduced popup.
     */
    @Override
    public void showImages(List<String> images, int position) {
        if (pageAdapter == null && (images != null) && images.size() != 0) {
            pageAdapter = new ViewPageAdapter(ImageBrowseActivity.this, images, new ViewPageAdapter.LongClickListener() {
                @Override
                public void onTap() {
                    onBackPressed();
                }

                @Override
                public void onLongPress(String url) {
                    currentImageUrl = url;
                    showMorePopWindow();
                }
            });
            viewPager.setAdapter(pageAdapter);
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(this);
            hintView.setText((position + 1) + "/" + images.size());
        }
    }

    /**
     * Runs after a successful server delete. In the ziliao mode, if no items remain the activity
     * ends directly with 10004, skipping onBackPressed and its delete_ids. In the album mode the
     * presenter has already removed the photo, so the count reflects the delete, and an emptied
     * album leaves through onBackPressed with 405.
     */
    @Override
    public void onImageDeleted(String photoId, int position) {
        if (!TextUtils.isEmpty(permission)) {
            hasDeletedZiliao = true;
            // The id is read first, because removeZiliao shifts the list and getZiliao(position)
            // would then return the next item.
            deleteIds.add(presenter.getZiliao(position).getId());
            presenter.removeZiliao(position);
            if (presenter.getZiliaoCount() == 0) {
                setResult(10004);
                finish();
            } else {
                pageAdapter.notifyDataSetChanged();
            }
        } else {
            hasDeletedPhoto = true;
            if (presenter.getImageCount() == 0) {
                onBackPressed();
            } else {
                pageAdapter.notifyDataSetChanged();
            }
        }
        ToastUtil.showShortToast(getApplicationContext(), "删除成功");
    }

    /**
     * Ziliao mode: the same toolbar layout as the album mode, but a long press does nothing. The
     * title comes from the presenter's position, which loadZiliao set to this same position just
     * before this call.
     */
    @Override
    public void showZiliaoImages(List<ZiLiaoEntity.DataBean> images, int position) {
        hintView.setVisibility(View.GONE);
        backView.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.VISIBLE);
        if (pageAdapter == null && (images != null) && images.size() != 0) {
            pageAdapter = new ViewPageAdapter(ImageBrowseActivity.this, images, new ViewPageAdapter.LongClickListener() {
                @Override
                public void onTap() {
                    onBackPressed();
                }

                @Override
                public void onLongPress(String url) {

                }
            }, 1);
            viewPager.setAdapter(pageAdapter);
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(this);
            toolbarName.setText(presenter.getZiliao(presenter.getCurrentPosition()).getTitle());
            hintView.setText((position + 1) + "/" + images.size());
        }
    }

    /**
     * Lets the presenter read the launch extras through the view interface.
     */
    @Override
    public Intent getLaunchIntent() {
        return getIntent();
    }

    /**
     * Records the change for the result, and moves the photo to the front of the album model's
     * list.
     */
    @Override
    public void onCoverSet(int pos) {
        coverSet = true;
        presenter.setCover(pos);
        ToastUtil.showShortToast(this, "设置封面成功");
    }
}
