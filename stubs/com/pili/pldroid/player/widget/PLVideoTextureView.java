// Stand-in for the PLDroid player (com.pili.pldroid.player.widget), a native video player no registry serves: a plain
// view that keeps its video path and play state and reports to its listeners. It decodes nothing: a path that is
// an existing file or a network URL is prepared (onPrepared); a missing local file reports onError(ERROR_CODE_IO_ERROR).
// A started video that does not loop completes at once (onCompletion), as the stand-in has no frames to play.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.io.File;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    public static final int ERROR_CODE_IO_ERROR = -5;

    private PLOnPreparedListener onPrepared;
    private PLOnInfoListener onInfo;
    private PLOnCompletionListener onCompletion;
    private PLOnVideoSizeChangedListener onVideoSizeChanged;
    private PLOnErrorListener onError;
    private View bufferingIndicator;
    private String videoPath;
    private boolean prepared, playing, looping;
    private long position;
    private int aspectRatio;
    private float leftVolume = 1f, rightVolume = 1f;
    private final Runnable complete = () -> {
        if (playing && !looping) {
            playing = false;
            if (onCompletion != null) onCompletion.onCompletion();
        }
    };

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) { onPrepared = listener; }
    public void setOnInfoListener(PLOnInfoListener listener) { onInfo = listener; }
    public void setOnCompletionListener(PLOnCompletionListener listener) { onCompletion = listener; }
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) { onVideoSizeChanged = listener; }
    public void setOnErrorListener(PLOnErrorListener listener) { onError = listener; }
    public void setLooping(boolean looping) { this.looping = looping; }
    public void setVolume(float left, float right) { leftVolume = left; rightVolume = right; }
    public void setDisplayAspectRatio(int ratio) { aspectRatio = ratio; }
    public int getDisplayAspectRatio() { return aspectRatio; }
    public String getVideoPath() { return videoPath; }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setMediaController(IMediaController controller) {
        if (controller == null) return;
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
        controller.setEnabled(prepared);
    }

    /** Keeps the path and prepares it on the next turn of the main loop. */
    public void setVideoPath(String path) {
        stopPlayback();
        videoPath = path;
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(VISIBLE);
        post(this::prepare);
    }

    private void prepare() {
        String path = videoPath;
        if (path == null) return;
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
        boolean remote = path.startsWith("http://") || path.startsWith("https://") || path.startsWith("rtmp://");
        File file = new File(path.startsWith("file://") ? path.substring(7) : path);
        if (!remote && !file.isFile()) {
            if (onError != null) onError.onError(ERROR_CODE_IO_ERROR);
            return;
        }
        prepared = true;
        if (onPrepared != null) onPrepared.onPrepared(0);
        if (playing) post(complete);
    }

    @Override
    public void start() {
        playing = true;
        if (prepared) post(complete);
    }

    @Override
    public void pause() {
        playing = false;
        removeCallbacks(complete);
    }

    public void stopPlayback() {
        pause();
        prepared = false;
        position = 0;
    }

    @Override
    public void seekTo(long pos) {
        position = pos;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }
}
