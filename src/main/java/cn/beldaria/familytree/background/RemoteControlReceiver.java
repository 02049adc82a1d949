/*
 * Checks incoming broadcasts for the media-button action but takes no action in any case, so every
 * intent is ignored.
 */
package cn.beldaria.familytree.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RemoteControlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            // media button events are not handled
        }
    }
}
