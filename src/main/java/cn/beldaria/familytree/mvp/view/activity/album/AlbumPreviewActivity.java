/*
 * Shows photos full screen in a ViewPager, one AlbumPreviewFragment per photo, and offers delete,
 * save, share and a set-first action from a popup. Without an "id" extra it starts paging with
 * loadPhotoPage; with one it calls deletePhoto and updatePhotoPosition. showFavoritePhoto
 * continues paging through loadPhotoPage, and showPhoto continues through updatePhotoPosition.
 * Both add each page to photos and build the fragments only after a page shorter than 20 arrives,
 * then jump to the position extra. The photos list and the pager's fragments share indexes, and
 * each operation acts on the current item.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.OperateEntity;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.album.AlbumPreviewContract;
import cn.beldaria.familytree.mvp.model.album.AlbumDetailEntity;
import cn.beldaria.familytree.mvp.presenter.album.AlbumPreviewPresenter;
import cn.beldaria.familytree.mvp.view.adapter.common.CommonFragmentPagerAdapter;
import cn.beldaria.familytree.mvp.view.fragment.album.AlbumPreviewFragment;
import cn.beldaria.familytree.utils.popwindow.ImageBroseMorePopWindow;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellebex.android.socialsdk.SocialUtils;
import com.vellebex.android.socialsdk.WeChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.List;

public class AlbumPreviewActivity extends BaseMvpActivity<AlbumPreviewContract.PresenterImpl> implements AlbumPreviewContract.ViewImpl, ImageBroseMorePopWindow.OnAlubmImageOperateCallback {

    @BindView(R.id.vp_preview)
    ViewPager vpPreview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private ImageBroseMorePopWindow operatePopWindow;
    /**
     * Set by showAlbumDetail from the album creator's id; it decides whether the popup shows its
     * delete item.
     */
    private boolean isOwner = false;
    /**
     * Collects every page loaded so far. Index i matches fragment i in pagerAdapter, and deleting
     * removes both at the same index to keep them aligned.
     */
    private List<PhotosBean> photos;
    private CommonFragmentPagerAdapter pagerAdapter;
    /**
     * Page to show first, taken from the intent extra; it is ignored if fewer photos than that
     * were loaded.
     */
    private int position;
    /**
     * Zero-based page counter, raised by one after each full page.
     */
    private int pageIndex = 0;
    private String albumId;

    @Override
    protected AlbumPreviewContract.PresenterImpl createPresenter() {
        return new AlbumPreviewPresenter(this, this);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_album_preview;
    }

    @Override
    protected void initData() {
        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        vpPreview.setAdapter(pagerAdapter);
        photos = new ArrayList<>();
        position = getIntent().getIntExtra("position", 0);
        albumId = getIntent().getStringExtra("id");
        // With no album id, the operate button, title and time are hidden, so the delete, save and
        // share popup cannot be opened in this mode.
        if (TextUtils.isEmpty(albumId)) {
            getPresenter().loadPhotoPage(pageIndex);
            findViewById(R.id.iv_album_operate).setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
            tvTime.setVisibility(View.INVISIBLE);
        } else {
            // The album id goes to the presenter in two calls, the second starting at page 0.
            getPresenter().deletePhoto(albumId);
            getPresenter().updatePhotoPosition(albumId, pageIndex);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.iv_back, R.id.iv_album_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_album_operate:
                if (operatePopWindow == null) {
                    operatePopWindow = new ImageBroseMorePopWindow(this);
                    operatePopWindow.setOperateCallback(this);
                }
                // Delete visibility is refreshed on every open, because isOwner can change once
                // the album details arrive.
                operatePopWindow.setDeleteVisible(isOwner);
                operatePopWindow.showAtLocation(tvTime, Gravity.TOP, 0, 0);
                break;
        }
    }

    @Override
    public void showAlbumDetail(AlbumDetailEntity entity) {
        // A null entity or null data leaves the header blank and isOwner unchanged.
        if (entity != null && entity.getData() != null) {
            tvTitle.setText(entity.getData().getFamilyAlbums().getName());
            tvTime.setText(entity.getData().getFamilyAlbums().getUpdatedAt());
            // isOwner is true only when the stored user id equals the album creator's id.
            isOwner = spConstant.getUserId().equals(entity.getData().getFamilyAlbums().getCreateUserId());
        }
    }

    @Override
    public void showPhoto(AlbumPhotoEntity entity) {
        if (entity != null && entity.getData() != null) {
            photos.addAll(entity.getData());
            // A page shorter than 20 is the last one. For example, 45 photos arrive as pages of
            // 20, 20 and 5 at pageIndex 0, 1 and 2, and only the third call builds all 45
            // fragments. With exactly 40 photos, an empty third page ends the loop.
            if (entity.getData().size() < 20) {
                List<Fragment> fragments = new ArrayList<>();
                // Fragments are rebuilt for the whole list, not only for the last page.
                for (int i = 0; i < photos.size(); i++) {
                    AlbumPreviewFragment fragment = new AlbumPreviewFragment();
                    fragment.setPhoto(photos.get(i));
                    fragments.add(fragment);
                }
                pagerAdapter.setFragments(fragments);
                // An out-of-range position leaves the pager on its first page.
                if (position < fragments.size()) {
                    vpPreview.setCurrentItem(position);
                }
            } else {
                pageIndex++;
                getPresenter().updatePhotoPosition(albumId, pageIndex);
            }
        } else {
            // A null response closes the whole preview, even when earlier pages were already
            // added.
            showToast("服务异常！");
            finish();
        }
    }

    @Override
    public void showFavoritePhoto(AlbumPhotoEntity entity) {
        if (entity != null && entity.getData() != null) {
            photos.addAll(entity.getData());
            if (entity.getData().size() < 20) {
                List<Fragment> fragments = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    AlbumPreviewFragment fragment = new AlbumPreviewFragment();
                    // Differs from showPhoto only here, where descriptions are hidden, and in
                    // paging through loadPhotoPage.
                    fragment.setDescHidden(true);
                    fragment.setPhoto(photos.get(i));
                    fragments.add(fragment);
                }
                pagerAdapter.setFragments(fragments);
                if (position < fragments.size()) {
                    vpPreview.setCurrentItem(position);
                }
            } else {
                pageIndex++;
                getPresenter().loadPhotoPage(pageIndex);
            }
        } else {
            showToast("服务异常！");
            finish();
        }
    }

    @Override
    public void onDelete() {
        showLoading("正在删除...");
        // Passes the current photo's id to the presenter while the loading dialog is up.
        // showOperateResult is the callback that hides the dialog and removes the page.
        getPresenter().setCoverPhoto(photos.get(vpPreview.getCurrentItem()).getId());
    }

    @Override
    public void showOperateResult(OperateEntity entity) {
        showToast(entity.getMessage());
        hideLoading();
        // With one page left, the screen closes instead of leaving an empty pager.
        if (pagerAdapter.getCount() == 1) {
            finish();
            return;
        }
        // Both removals use the same current index, so the list and the fragments stay aligned.
        photos.remove(vpPreview.getCurrentItem());
        pagerAdapter.removeFragment(vpPreview.getCurrentItem());
    }

    @Override
    public void onSave() {
        // Saving runs only for a URL that RegexUtils.isUrl accepts; any other value does nothing.
        String url = photos.get(vpPreview.getCurrentItem()).getImgUrl();
        if (RegexUtils.isUrl(url)) {
            // The file name is the URL text after the last slash, so .../photos/abc.jpg gives
            // abc.jpg. A URL ending in a slash gives an empty name, which MyTarget treats as a
            // share.
            Glide.with(this).asBitmap().load(url).apply(new RequestOptions()
            ).into(new MyTarget(url.substring(url.lastIndexOf("/") + 1, url.length())));
        }
    }

    @Override
    public void onShare() {
        String url = photos.get(vpPreview.getCurrentItem()).getImgUrl();
        if (RegexUtils.isUrl(url)) {
            // An empty name makes MyTarget share the bitmap instead of saving it.
            Glide.with(this).asBitmap().load(url).apply(new RequestOptions()
            ).into(new MyTarget(""));
        }
    }

    @Override
    public void dismiss() {

    }

    /**
     * Shares the loaded image to WeChat when no file name is given, otherwise saves it under that name.
     */
    private class MyTarget extends SimpleTarget<Bitmap> {

        /**
         * Empty selects sharing; otherwise this is the file name passed to
         * FileUtil.saveImageToGallery.
         */
        private String savePath;

        public MyTarget(String savePath) {
            this.savePath = savePath;
        }

        @Override
        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> glideAnimation) {
            if (TextUtils.isEmpty(savePath)) {
                // Sends the bitmap to a WeChat chat session as an image message, with a
                // transaction tag built from "img".
                WXImageObject imageObject = new WXImageObject(resource);
                WXMediaMessage media = new WXMediaMessage();
                media.mediaObject = imageObject;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = SocialUtils.buildTransaction("img");
                req.message = media;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                WeChat.getWXApi(getApplicationContext(), "YOUR_WECHAT_APP_ID").sendReq(req);
            } else {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The write runs on the thread pool so that the main thread, where Glide
                        // delivers this callback, is not blocked.
                        FileUtil.saveImageToGallery(resource, savePath, getApplicationContext());
                    }
                };
                ThreadPoolProxyFactory.getInstance().execute(runnable);
                // The toast is shown as soon as the save is queued, before the write completes.
                ToastUtil.showToast(getApplicationContext(), "保存成功");
            }
        }
    }

    @Override
    public void showUpdateResult(UpDataEntity entity) {
        showToast(entity.getMessage());
    }

    @Override
    public void onSetFirst() {
        // Passes the album id and the current photo's id to the presenter.
        getPresenter().updatePhotoDescription(albumId, photos.get(vpPreview.getCurrentItem()).getId());
    }
}
