// Stand-in for the PLDroid player (com.pili.pldroid.player.widget): the SurfaceView-based player view; the stand-in shares PLVideoTextureView's behaviour.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoView extends PLVideoTextureView {
    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
