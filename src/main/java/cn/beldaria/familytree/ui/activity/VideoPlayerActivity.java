/*
 * Plays the URL from the "videourl" extra full-screen in a PLVideoTextureView. A top bar hides
 * after 2 s and comes back for 2 s after a short tap. Its "more" popup offers download and, when
 * the "per" extra is true, delete. A delete request returns 10023 with "pos". Leaving while this
 * video is downloading returns 10024 with "cur_pos". Download state is shared through the
 * ZPInstance selected index, which this class treats as -1 when no download is running and as the
 * video id during one.
 */
package cn.beldaria.familytree.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.background.DownLoadService;
import cn.beldaria.familytree.ui.view.MediaController;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.ImageBroseMorePopWindow;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoPlayerActivity extends AppCompatActivity implements PLOnPreparedListener, PLOnInfoListener,
        PLOnCompletionListener, PLOnVideoSizeChangedListener, PLOnErrorListener, View.OnClickListener, ImageBroseMorePopWindow.OnAlubmImageOperateCallback {
    private PLVideoTextureView videoView;
    private RelativeLayout topBar;

    //当前的视频地址
    private String videoUrl;
    //控制器的显示状态
    private boolean controlsShowing;
    //获取到当前点击的touch时间
    long touchDownTime;
    private ImageBroseMorePopWindow morePopWindow;
    //是否有编辑权限
    private boolean hasPermission;
    //视频id，为-1时隐藏更多按钮
    private int videoId;
    //当前编辑的视频位置
    private int position;
    /**
     * Set to true when this screen starts a download. onDelete and onBackPressed check it again
     * and reset it to false once the ZPInstance index no longer equals videoId.
     */
    private boolean isDownloading;

    @Override
    public void onDelete() {
        // A position of -1 means no "pos" extra was given, and delete then does nothing.
        if (position != -1) {
            // For example, with videoId 7 and a download started here: while the index is still 7,
            // delete is refused with a toast; once the index changes, the flag drops to false and
            // delete goes ahead.
            isDownloading = isDownloading && ZPInstance.getInstance().getSelectedIndex() == videoId;
            if (isDownloading) {
                ToastUtil.showShortToast(getApplicationContext(), "请等待视频下载完成哦");
            } else {
                    Intent i = new Intent();
                    i.putExtra("pos", position);
                    // The caller gets the position of the video to delete under "pos".
                    setResult(10023, i);
                    finish();
            }
        }
    }

    @Override
    public void onSave() {
        // A videoId of -1 also hides the more button in onCreate, so this guard only matters if
        // the callback is reached another way.
        if (videoId != -1) {
            // Only one download at a time across screens: any index other than -1 blocks a new
            // one.
            if (ZPInstance.getInstance().getSelectedIndex() == -1) {
                // isDownloading is cleared once the selected index no longer holds videoId. Until
                // then delete stays blocked and back returns 10024.
                isDownloading = true;
                ToastUtil.showShortToast(getApplicationContext(), "开始下载");
                    //将当前点击的子位置暂时缓存
                    ZPInstance.getInstance().setSelectedIndex(videoId);
                    // DownLoadService receives only the URL; the video id travels through
                    // ZPInstance.
                    Intent intent = new Intent(this, DownLoadService.class);
                    intent.putExtra("url", videoUrl);
                    startService(intent);
            } else {
                ToastUtil.showShortToast(getApplicationContext(), "还有视频未下载完成哦!");
            }
        }
    }

    @Override
    public void onSetFirst() {

    }

    @Override
    public void onShare() {

    }

    @Override
    public void onBackPressed() {
        // Checks the download flag again, in the same way as onDelete.
        isDownloading = isDownloading && ZPInstance.getInstance().getSelectedIndex() == videoId;
        if (isDownloading) {
            //将当前位置缓存
            Intent i = new Intent();
            i.putExtra("cur_pos", position);
            // Tells the caller that this video is still downloading, with its position under
            // "cur_pos".
            setResult(10024, i);
            finish();
        } else {
            // Without a running download, back works normally and no result is set.
            super.onBackPressed();
        }
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onClick(View v) {
        // Both back_iv and iv_more send their clicks here; any view other than iv_more is treated
        // as back.
        if (v.getId() == R.id.iv_more) {
            // The popup is created once and reused. Its buttons are set again on each show.
            if (morePopWindow == null) {
                morePopWindow = new ImageBroseMorePopWindow(this);
                morePopWindow.setOperateCallback(this);
            }
            morePopWindow.hideSetFirstButton();
            morePopWindow.hideShareButton();
            morePopWindow.setDeleteVisible(hasPermission);
            morePopWindow.showAtLocation(videoView, Gravity.TOP,0,0);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onCompletion() {
        // Finished playback leaves through the same back logic, so the 10024 rule applies.
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);
        StatusBarUtil.applyDefaultTranslucent(this);
        videoView = (PLVideoTextureView) findViewById(R.id.PLVideoTextureView);
        ProgressBar loadingProgressBar = (ProgressBar) findViewById(R.id.progressBar2);
        ImageView iv_back = (ImageView) findViewById(R.id.back_iv);
        iv_back.setOnClickListener(this);
        ImageView iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        topBar = (RelativeLayout) findViewById(R.id.top_rl);
        videoView.setBufferingIndicator(loadingProgressBar);
        videoView.setOnPreparedListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnVideoSizeChangedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setMediaController(new MediaController(this));
        videoView.setDisplayAspectRatio(2);
        videoUrl = getIntent().getStringExtra("videourl");
        hasPermission = getIntent().getBooleanExtra("per", false);
        // The default of -1 hides the more button and turns off download.
        videoId = getIntent().getIntExtra("id", -1);
        position = getIntent().getIntExtra("pos", -1);
        videoView.setVideoPath(videoUrl);
        if (videoId == -1) {
            iv_more.setVisibility(View.GONE);
        }

        //自动隐藏顶部栏
        topBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This first hide leaves controlsShowing alone, because the flag is false until a
                // tap sets it.
                topBar.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onError(int i) {
        return false;
    }

    @Override
    public void onInfo(int i, int i1) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses in onPause, starts in onStart and is stopped in onStop, so returning
        // from the background calls start again.
        videoView.pause();
    }

    @Override
    public void onPrepared(int i) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        videoView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.stopPlayback();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press counts as a tap when it is released less than 1500 ms after ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
        } else if(event.getAction() == MotionEvent.ACTION_UP
                && (System.currentTimeMillis() - touchDownTime) < 1500){
            //短按时显示顶部栏，2秒后自动隐藏
            if (!controlsShowing && topBar.getVisibility() == View.GONE) {
                // The flag stops taps from scheduling several hide runnables. For example, a tap
                // at 0 ms shows the bar and schedules a hide at 2000 ms, and a second tap at 500
                // ms is ignored because the bar is visible.
                controlsShowing = true;
                topBar.setVisibility(View.VISIBLE);

                topBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        controlsShowing = false;
                        topBar.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        }
        // The event is still passed on to the default handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {

    }
}
