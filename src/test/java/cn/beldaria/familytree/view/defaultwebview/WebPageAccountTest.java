/*
 * Logs in through the password screen against canned backend answers, then opens a book page and
 * has it ask the app, through the bridge, for the current user. The user info answered at login
 * gives user u-42 a name and a mobile, and the bridge's answer must carry exactly those. This
 * shows that what the login fetched is what a page later receives. The class runs with the OwnApp
 * shadow.
 */
package cn.beldaria.familytree.view.defaultwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.webkit.WebView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.login.OldUserInputPwdActivity;
import cn.beldaria.familytree.utils.Utilities;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.TestBackend;

/** A web page asks the app who is signed in (its account handler's currentUserInfo) after a password login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class WebPageAccountTest {

    @Test
    public void aPageAskingForTheCurrentUserGetsTheLoginsNameAndMobile() throws Exception {
        TestBackend.get();
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        // Cleared first so that no user left over from another test can be the one the bridge
        // reports.
        sp.resetUserData();
        sp.setMobile("13800000000"); // the phone step keeps the number typed
        // Each answer is keyed by its request path. The login, token, user info and weak-password
        // check are all answered before the tap.
        TestBackend.answer("app/rest/login/doLogin",
                "{\"data\": {\"userId\": \"u-42\", \"token_info\": {\"access_token\": \"tok42\"}}}");
        TestBackend.answer("app/rest/login/getToken", "{\"data\": {\"access_token\": \"tok42\", \"userId\": \"u-42\"}}");
        TestBackend.answer("app/rest/login/getUserinfo",
                "{\"data\": {\"userId\": \"u-42\", \"userName\": \"李明\", \"mobile\": \"13800000000\"}}");
        TestBackend.answer("app/rest/common/checkWeakPassword", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"weakPassword\": false}}");
        OldUserInputPwdActivity login = Robolectric.buildActivity(OldUserInputPwdActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_pwd)).setText("secret1");
        // Taken just before the tap, so the check that user info was requested looks only at
        // requests made after it.
        int mark = mark();
        tap(login.findViewById(R.id.btn_next));
        sent("app/rest/login/getUserinfo", mark);
        // The login is taken as done once the password screen has started its next screen.
        assertTrue(waitFor(() -> shadowOf(login).getNextStartedActivity() != null));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Utilities.openUrl("https://legacy.example/jiapuxiu/books/b7/pages/3", "", host);
        Intent page = shadowOf(host).getNextStartedActivity();
        DefaultFamilyBookActivity screen = Robolectric.buildActivity(DefaultFamilyBookActivity.class, page).setup().get();
        WebView web = screen.findViewById(R.id.family_book_zupu_view);
        // what the page's script sends through the bridge the web view gives it
        ((DefaultNativeHandlerDispatcher) shadowOf(web).getJavascriptInterface("webkit"))
                .postMessage("{\"className\": \"Account\", \"methodName\": \"currentUserInfo\", \"taskId\": 7}");
        // A successful answer to task 7 is a script call to success with the task id as its first
        // argument and the user as the second.
        String prefix = "javascript:window.AndroidNativeAdapter.success(7, ";
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith(prefix)));
        String answer = shadowOf(web).getLastLoadedUrl().substring(prefix.length());
        // The second argument is a JavaScript string literal holding JSON. It is first read as a
        // string value, then parsed as an object.
        JSONObject user = new JSONObject((String) new JSONTokener(answer).nextValue());
        assertEquals("u-42 李明 13800000000", user.getString("id") + " " + user.getString("name") + " " + user.getString("mobile"));
    }
}
