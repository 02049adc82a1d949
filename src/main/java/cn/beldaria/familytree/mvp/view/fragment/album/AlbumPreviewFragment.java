/*
 * Shows one album item as a full-size preview: a cover image, a play button for video items, a
 * favorite check box and an editable description. The owner calls setPhoto, and optionally
 * setDescHidden, before initListeners runs. setPhoto splits the item into coverUrl and videoUrl,
 * and initListeners reads those fields to load the image and to show or hide the play button, so
 * values set after that are not shown. Check box changes and committed description text go to the
 * presenter with photoId. A tap on the play button opens the video player with videoUrl.
 */
package cn.beldaria.familytree.mvp.view.fragment.album;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.album.AlbumImageContract;
import cn.beldaria.familytree.mvp.presenter.album.AlbumImagePresenter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.ui.activity.VideoPlayerActivity;

public class AlbumPreviewFragment extends BaseMvpFragment<AlbumImageContract.PresenterImpl> implements AlbumImageContract.ViewImpl,
        CommonInputTextPopWindow.TextInputListener {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_play_video)
    ImageView ivPlayVideo;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.cb_favorite)
    CheckBox cbFavorite;


    /**
     * Starts empty, so the favorite listener makes no presenter call until setPhoto supplies an
     * item whose id is not empty.
     */
    private String photoId = "";
    private CommonInputTextPopWindow descPopWindow;
    /**
     * Stays null for image items; only a non-empty value makes the play button visible.
     */
    private String videoUrl;
    private String coverUrl;
    private boolean descHidden = false;

    @Override
    protected void initListeners() {
        // Visible only when setPhoto found a URL ending in .mp4.
        if (!TextUtils.isEmpty(videoUrl)) {
            ivPlayVideo.setVisibility(View.VISIBLE);
        } else {
            ivPlayVideo.setVisibility(View.GONE);
        }
        // The same default drawable is both the placeholder and the error image. coverUrl is the
        // video cover for video items and the image URL otherwise.
        ImageLoadMnanger.INSTANCE.
                loadImage(ivImg, R.drawable.icon_default_img, R.drawable.icon_default_img,  coverUrl);
        if (photo != null) {
            cbFavorite.setChecked(photo.isCollect());
            tvDesc.setText(photo.getIntro());
        }
        // INVISIBLE keeps the description's space in the layout. Nothing in this class makes it
        // visible again.
        if (descHidden)
            tvDesc.setVisibility(View.INVISIBLE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_preview;
    }

    @Override
    protected void initData() {
        cbFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no photoId the check box keeps its new state locally and nothing is sent.
                if (TextUtils.isEmpty(photoId))
                    return;
                getPresenter().setFavorite(photoId, isChecked);
            }
        });
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    public void showResult(NormalEntity entity) {

    }

    @Override
    public void showSaveResult(NormalEntity entity) {

    }

    @Override
    public void onTextCommitted(String hint, String text) {
        // The label changes at once, before the presenter reports any result.
        tvDesc.setText(text);
        getPresenter().updateImageName(photoId, text);
    }

    @Override
    protected AlbumImageContract.PresenterImpl createPresenter() {
        return new AlbumImagePresenter(getContext(), this);
    }

    private PhotosBean photo;

    public void setPhoto(PhotosBean photo) {
        this.photo = photo;
        if ( photo!= null) {
            photoId = photo.getId();
            // The match is case-sensitive. For example, "x/a.mp4" sets coverUrl to the video cover
            // and videoUrl to "x/a.mp4". "x/a.jpg", ".MP4" or an empty URL sets coverUrl to the
            // image URL and leaves videoUrl unchanged.
            if(!TextUtils.isEmpty(photo.getImgUrl())&&photo.getImgUrl().endsWith(".mp4")) {
                coverUrl = photo.getVideoCover();
                videoUrl = photo.getImgUrl();
            }
            else
                coverUrl = photo.getImgUrl();
        }
    }

    @OnClick({R.id.tv_desc, R.id.iv_play_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_desc:
                // The popup is built on the first tap and reused afterwards. It is added once to
                // the inherited popupWindows list.
                if (descPopWindow == null) {
                    descPopWindow = new CommonInputTextPopWindow(getContext(), this);
                    popupWindows.add(descPopWindow);
                }
                descPopWindow.showWithHint(tvDesc, "写描述", "确认", "请输入描述内容");
                break;
            case R.id.iv_play_video:
                // The player receives the video address under the extra key "videourl".
                startActivity(new Intent(getContext(), VideoPlayerActivity.class)
                        .putExtra("videourl", videoUrl));
                break;
        }
    }

    /**
     * This only takes effect if it is called before initListeners reads the flag.
     */
    public void setDescHidden(boolean descHidden) {
        this.descHidden = descHidden;
    }
}
