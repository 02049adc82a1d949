package cn.beldaria.familytree.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;

/** The video players' controller: keeps the player it drives and the view it hangs on. */
public class MediaController extends FrameLayout implements IMediaController {
    private MediaPlayerControl player;
    private View anchor;

    public MediaController(Context context) {
        super(context);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    @Override
    public void setAnchorView(View view) {
        this.anchor = view;
    }

    public MediaPlayerControl getMediaPlayer() {
        return player;
    }
}
