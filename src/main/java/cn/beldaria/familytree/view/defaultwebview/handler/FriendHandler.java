/*
 * Opens the native user-detail screen for a user picked in the web page, passing the request's
 * "userId" string to UserDetailActivity under the extra key "userid".
 */
package cn.beldaria.familytree.view.defaultwebview.handler;

import android.app.Activity;
import android.util.Log;

import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;
import cn.beldaria.familytree.view.defaultwebview.DefaultNativeHandler;

import org.json.JSONException;

public class FriendHandler extends DefaultNativeHandler {
    public void detail() {
        Log.d("FriendHandler", "data => " + data);
        try {
            String userId = data.getString("userId");
            // The cast requires the handler's context to be an Activity; a missing userId ends the
            // call silently, with no failure reported.
            Utilities.openActivityWithString((Activity) getContext(), UserDetailActivity.class, "userid", userId);
        } catch (JSONException e) {
            //do nothing
        }


    }
}
