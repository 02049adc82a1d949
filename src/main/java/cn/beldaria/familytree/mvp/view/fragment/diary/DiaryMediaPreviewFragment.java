/*
 * Previews one diary media item, chosen by the URL passed to setMediaUrl before the views are set
 * up. A URL ending in .mp4 plays in the PLVideoView, and any other value, including an empty one,
 * loads into the ImageView with a default placeholder. When the fragment is hidden, playback
 * pauses, and when it is shown again, the video restarts from the beginning. Destroying the view
 * stops playback. No presenter is made, since both presenter methods return null.
 */
package cn.beldaria.familytree.mvp.view.fragment.diary;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.ui.view.MediaController;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

public class DiaryMediaPreviewFragment extends BaseMvpFragment
        implements PLOnPreparedListener, PLOnInfoListener, PLOnCompletionListener, PLOnVideoSizeChangedListener, PLOnErrorListener {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.vv_video)
    PLVideoView vvVideo;
    /**
     * Stays empty until setMediaUrl receives a non-empty value. initListeners reads it once to
     * pick image or video, and the pause and stop checks read it again later.
     */
    private String mediaUrl = "";

    protected BlankContract.PresenterImpl createBlankPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diary_media_preview;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initListeners() {
        vvVideo.setOnPreparedListener(this);
        vvVideo.setOnInfoListener(this);
        vvVideo.setOnCompletionListener(this);
        vvVideo.setOnVideoSizeChangedListener(this);
        vvVideo.setOnErrorListener(this);

        MediaController mMediaController = new MediaController(getContext());
        vvVideo.setMediaController(mMediaController);
        vvVideo.setDisplayAspectRatio(2);
        // Only the case-sensitive suffix decides the branch: clip.mp4 plays as video, while
        // photo.jpg or clip.MP4 load as an image.
        if (TextUtils.isEmpty(mediaUrl) || !mediaUrl.endsWith(".mp4")) {
            ivImg.setVisibility(View.VISIBLE);
            vvVideo.setVisibility(View.GONE);
            LogHelper.getInstance().log("load url:"+mediaUrl);
            ImageLoadMnanger.INSTANCE.loadImage(ivImg, R.drawable.icon_default_img,R.drawable.icon_default_img, mediaUrl);
        } else {
            ivImg.setVisibility(View.GONE);
            vvVideo.setVisibility(View.VISIBLE);
            vvVideo.setVideoPath(mediaUrl);
            vvVideo.start();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPrepared(int i) {

    }

    @Override
    public void onInfo(int i, int i1) {

    }

    @Override
    public void onCompletion() {
        LogHelper.getInstance().log("onCompletion");
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {

    }

    @Override
    public boolean onError(int i) {
        // Only logs the error code; the fragment does no handling of its own.
        LogHelper.getInstance().log("onError:"+i);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setMediaUrl(String mediaUrl) {
        // Empty values are ignored, so the previous URL is kept.
        if (TextUtils.isEmpty(mediaUrl))
            return;
        this.mediaUrl = mediaUrl;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same .mp4 test as initListeners, so image previews never touch the player.
        if (!TextUtils.isEmpty(mediaUrl) && mediaUrl.endsWith(".mp4")) {
            if (vvVideo != null) {
                if (vvVideo.isPlaying())
                    vvVideo.pause();
                vvVideo.stopPlayback();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!TextUtils.isEmpty(mediaUrl) && mediaUrl.endsWith(".mp4")) {
            if (vvVideo != null) {
                // When hidden, the video pauses if it is playing. When shown, it seeks to 0 and
                // starts, so each return replays from the beginning. A null vvVideo, before the
                // views are bound, skips both.
                if (!isVisibleToUser) {
                    if (vvVideo.isPlaying())
                        vvVideo.pause();
                } else {
                    vvVideo.seekTo(0);
                    vvVideo.start();
                }
            }
        }
    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        // Calls createBlankPresenter, which also returns null, and discards its result.
        createBlankPresenter();
        return null;
    }
}
