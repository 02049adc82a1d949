/*
 * Receives the push SDK's service callbacks and turns pass-through message payloads into tappable
 * system notifications. onReceiveMessageData loads the preferences holder into spConstant, sends a
 * feedback receipt, parses the payload as JSON and then posts an event, drops the message, or
 * builds a notification using the channel or legacy path according to the API level. Both
 * notification builders call createPendingIntent, which maps the payload's viewType to a target
 * activity, using url as its parameter and the whole payload for extra fields. The remaining
 * callbacks only log; command results are dispatched by action code to helpers that turn numeric
 * result codes into string resources.
 */
package cn.beldaria.familytree.background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumMineActivity;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.HistoryTodayDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.chat.SessionListActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.DiaryDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.DiaryTagDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyMemorialDayActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyPubDynamicActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilySignActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyVisitorListActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanOfficialActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FamilyClanPersonalActivity;
import cn.beldaria.familytree.mvp.view.activity.familyTree.FamilyTreeActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.FriendApplyActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.other.MyNoticeActivity;
import cn.beldaria.familytree.mvp.view.activity.other.VipDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserMainPageActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.ui.activity.my.poster.PosterActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;
import cn.beldaria.familytree.ui.activity.remind_day.RemindActivity;
import cn.beldaria.familytree.ui.activity.vistor.VistorActivity;
import cn.beldaria.familytree.ui.event.AddFriendEvent;
import cn.beldaria.familytree.utils.Utilities;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as the push SDK's intent service, so each callback here is invoked by the SDK rather than
 * by app code; only onReceiveMessageData produces any visible output.
 */
public class PushIntentService extends GTIntentService {

    /**
     * Log tag used only for the null-payload error, which goes to the platform log rather than to
     * LogHelper.
     */
    private static final String TAG = "GeTui";
    /**
     * Preferences holder read by createPendingIntent for the user id, access token and stored page
     * URLs; only onReceiveMessageData assigns it, so while it is still null every notification
     * opens the login screen.
     */
    private SpConstant spConstant;


    /**
     * Logs the outcome of an alias bind command by translating its numeric code string into a
     * readable resource string.
     */
    private void logBindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        // Default message kept for any code not listed below, for example 30004 or 99999.
        int text = R.string.bind_alias_unknown_exception;
        // The code arrives as a string and is parsed here; for example "30001" selects the
        // frequency-error text and "0" the success text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;
            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
            default:
                break;
        }

            // getString resolves the resource id chosen above, so the log shows the localized
            // message next to the raw sn and code.
            LogHelper.getInstance().log("bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));

    }

    /**
     * Logs every field of a feedback command result on one multi-line entry; nothing is acted
     * upon.
     */
    private void logFeedbackResult(FeedbackCmdMessage feedbackCmdMessage) {
        String appid = feedbackCmdMessage.getAppid();
        String taskid = feedbackCmdMessage.getTaskId();
        String actionid = feedbackCmdMessage.getActionId();
        String result = feedbackCmdMessage.getResult();
        long timestamp = feedbackCmdMessage.getTimeStamp();
        String cid = feedbackCmdMessage.getClientId();

            LogHelper.getInstance().log("onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid
                    + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);

    }

    /**
     * Builds the intent a notification fires when tapped. With no stored user id or access token
     * it always returns the login screen; otherwise viewTypeId picks the activity, and params (the
     * payload's url field) or all (the full payload JSON) supply its extras. Cases that cannot use
     * their input break out of the switch and fall through to MainActivity at the end, so a
     * non-null PendingIntent is always returned. reqCode keeps concurrent notifications from
     * sharing one PendingIntent, and FLAG_UPDATE_CURRENT makes a matching one take the new extras.
     */
    private PendingIntent createPendingIntent(int viewTypeId, String params, int reqCode, String all) {
        Intent actIntent = null;
        // Both a user id and an access token must be non-empty to count as logged in; an empty
        // token alone sends the user to login.
        if (spConstant != null && !TextUtils.isEmpty(spConstant.getUserId()) && !TextUtils.isEmpty(spConstant.getAccessToken())) {
            String userId = spConstant.getUserId();
            switch (viewTypeId) {
                // Several view types open MainActivity on a given tab through main_page: type 1
                // passes 0, 1001 passes 1001, 3 passes 2, 4 passes 4 and 91 passes 1.
                case 1:
                    actIntent = new Intent(PushIntentService.this, MainActivity.class);
                    actIntent.putExtra("main_page", 0);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                case 1001:
                    actIntent = new Intent(PushIntentService.this, MainActivity.class);
                    actIntent.putExtra("main_page", 1001);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                case 3:
                    actIntent = new Intent(PushIntentService.this, MainActivity.class);
                    actIntent.putExtra("main_page", 2);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                case 4:
                    actIntent = new Intent(PushIntentService.this, MainActivity.class);
                    actIntent.putExtra("main_page", 4);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Chat session list; params is ignored.
                case 1003:
                    actIntent = new Intent(PushIntentService.this, SessionListActivity.class);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Opens the family tree without an id, unlike type 96 which requires one.
                case 2:
                    actIntent = new Intent(PushIntentService.this, FamilyTreeActivity.class);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // The slug is passed as the raw params string with no check, so an empty url field
                // gives an empty slug.
                case 56:
                    actIntent = new Intent(PushIntentService.this, DiaryDetailActivity.class);
                    actIntent.putExtra("slug", params);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Tag detail page; unlike the family cases, an unparsable id does not fall back to
                // the home page but opens the page with id 0.
                case 57:
                    actIntent = new Intent(PushIntentService.this, DiaryTagDetailActivity.class);
                    int tagId;
                    // Integer.parseInt throws on null, empty or non-numeric text, and the catch
                    // turns every such case into 0.
                    try {
                        tagId = Integer.parseInt(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        tagId = 0;
                    }
                    actIntent.putExtra("id", tagId);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Family dynamic page, which needs a numeric id in params. A parse failure sets
                // the sentinel -1 and breaks out to the MainActivity fallback, for example params
                // "abc" or "".
                case 97://家谱动态
                    actIntent = new Intent(PushIntentService.this, FamilyPubDynamicActivity.class);
                    int id;
                    try {
                        id = Integer.parseInt(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        id = -1;
                    }
                    // -1 doubles as the failure marker, so params that literally hold "-1" are
                    // also sent to the home page.
                    if (id == -1) {
                        break;
                    }
                    actIntent.putExtra("id", id);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Same parse-or-fallback pattern as type 97, targeting the family sign-in page.
                case 93://家谱签到
                    actIntent = new Intent(PushIntentService.this, FamilySignActivity.class);
                    int id1;
                    try {
                        id1 = Integer.parseInt(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        id1 = -1;
                    }
                    if (id1 == -1) {
                        break;
                    }
                    actIntent.putExtra("id", id1);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Family tree opened for a specific id; a missing or bad id falls back to the home
                // page rather than to the id-less tree of type 2.
                case 96:
                    actIntent = new Intent(PushIntentService.this, FamilyTreeActivity.class);
                    int id2;
                    try {
                        id2 = Integer.parseInt(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        id2 = -1;
                    }
                    if (id2 == -1) {
                        break;
                    }
                    actIntent.putExtra("id", id2);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Family memorial day page with the same -1 parse guard as the cases above.
                case 95://家谱周年日
                    actIntent = new Intent(PushIntentService.this, FamilyMemorialDayActivity.class);
                    int id3;
                    try {
                        id3 = Integer.parseInt(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        id3 = -1;
                    }
                    if (id3 == -1) {
                        break;
                    }
                    actIntent.putExtra("id", id3);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Album detail page: the album id is validated as an int but then handed over as
                // text.
                case 94:
                    actIntent = new Intent(PushIntentService.this, AlbumDetailActivity.class);
                    int id4;
                    //这个是相册的id
                    try {
                        id4 = Integer.parseInt(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        id4 = -1;
                    }
                    if (id4 == -1) {
                        break;
                    }
                    // Unlike the int id extras in the other cases, this puts a String; params "42"
                    // is parsed to 42 and stored as "42".
                    actIntent.putExtra("id", "" + id4);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Home page on tab 1.
                case 91:
                    actIntent = new Intent(PushIntentService.this, MainActivity.class);
                    actIntent.putExtra("main_page", 1);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Opens params as a web page in the in-app browser.
                case 16://ji bai + url
                    actIntent = new Intent(PushIntentService.this, JiBaiH5DetailActivity.class);
                    // The access token is appended as a token query parameter only when
                    // Utilities.isOwnSiteUrl accepts the URL; otherwise the URL is used unchanged.
                    actIntent.putExtra("url", params + (Utilities.isOwnSiteUrl(params) ? "?token=" + spConstant.getAccessToken() : ""));
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Three view types share one clan-page decision, and all three need a non-empty
                // url field carrying the family id.
                case 18:
                case 24:
                case 25:
                    // An empty url field breaks out to the home page before the JSON is parsed
                    // again.
                    if (TextUtils.isEmpty(params)) {
                        break;
                    }
                    // familyName and siteId come from the full payload, not from params; a parse
                    // failure leaves them at "" and false, which selects the personal page.
                    String familyName = "";
                    boolean siteId = false;
                    try {
                        JSONObject jsonObject = new JSONObject(all);
                        familyName = jsonObject.optString("familyName");
                        siteId = jsonObject.optBoolean("siteId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The official page is chosen only when the payload has both a non-empty
                    // familyName and siteId true; for example {"familyName":"","siteId":true}
                    // still opens the personal page with family_id parsed from params.
                    if (TextUtils.isEmpty(familyName) || !siteId) {
                        actIntent = new Intent(PushIntentService.this, FamilyClanPersonalActivity.class);
                        // A non-numeric family id is caught and breaks to the MainActivity
                        // fallback instead of opening the page without an id.
                        try {
                            actIntent.putExtra("family_id", Integer.parseInt(params));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            break;
                        }
                        actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        return PendingIntent.getActivity(this, reqCode, actIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        actIntent = new Intent(PushIntentService.this, FamilyClanOfficialActivity.class);
                        actIntent.putExtra("family_name", familyName);
                        actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        return PendingIntent.getActivity(this, reqCode, actIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                // Friend application list; params is ignored.
                case 231:
                    actIntent = new Intent(PushIntentService.this, FriendApplyActivity.class);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Another user's main page; user_id is passed as the raw string, and only
                // emptiness is checked.
                case 23:
                    if (TextUtils.isEmpty(params)) {
                        break;
                    }

                    actIntent = new Intent(PushIntentService.this, UserMainPageActivity.class);
                    actIntent.putExtra("user_id", params);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Reminder page; params is ignored.
                case 26:
                    actIntent = new Intent(PushIntentService.this, RemindActivity.class);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Notice page for one notice. An empty url field falls back to the home page, but
                // an unparsable one still opens the page, just without the id extra.
                case 21:
                    if (TextUtils.isEmpty(params)) {
                        break;
                    }

                    actIntent = new Intent(PushIntentService.this, MyNoticeActivity.class);
                    // The id extra is a long here, so the receiving activity has to read it as a
                    // long.
                    try {
                        actIntent.putExtra("id", Long.parseLong(params));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Notice page opened with from set to 2, whether or not an id is supplied; a
                // missing or bad id just leaves that extra out.
                case 20:
                    actIntent = new Intent(PushIntentService.this, MyNoticeActivity.class);
                    if (!TextUtils.isEmpty(params)) {
                        try {
                            actIntent.putExtra("id", Long.parseLong(params));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    actIntent.putExtra("from", 2);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Topic detail needs a numeric id; empty or unparsable params break to the home
                // page.
                case 19:
                    if (TextUtils.isEmpty(params)) {
                        break;
                    }
                    actIntent = new Intent(PushIntentService.this, TopicDetailActivity.class);
                    // topic_id is a long here, while type 33 puts an int under the same key for a
                    // different activity.
                    try {
                        actIntent.putExtra("topic_id", Long.parseLong(params));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        break;
                    }
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Search page whose URL is built from stored preferences rather than from the
                // payload.
                case 10:
                    // The stored URL gets the token added as an access_token query parameter;
                    // params is not used.
                    actIntent = new Intent(PushIntentService.this, SearchZuPulActivity.class).putExtra("url", spConstant.getZupuUrl() + "?access_token=" + spConstant.getAccessToken());
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // History-today detail, opened only when params parses to an int other than -1;
                // otherwise the break below leads to the home page.
                case 33:

                    int id6;
                    try {
                        id6 = Integer.parseInt(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        id6 = -1;
                    }
                    if (id6 != -1) {
                        actIntent = new Intent(PushIntentService.this, HistoryTodayDetailActivity.class);
                        actIntent.putExtra("topic_id", id6);
                        actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        return PendingIntent.getActivity(this, reqCode, actIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    break;
                // The user's own album list; params is ignored.
                case 22:
                    actIntent = new Intent(PushIntentService.this, AlbumMineActivity.class);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Visitor list for a family id taken from params, with the same -1 guard as the
                // other id cases.
                case 92:
                    int id7;
                    try {
                        id7 = Integer.parseInt(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        id7 = -1;
                    }
                    if (id7 != -1) {
                        actIntent = new Intent(PushIntentService.this, FamilyVisitorListActivity.class);
                        // Besides the id, the intent carries type 0 and main_page 1.
                        actIntent.putExtra("id", id7).putExtra("type", 0);
                        actIntent.putExtra("main_page", 1);
                        actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        return PendingIntent.getActivity(this, reqCode, actIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    break;
                // View types 5 to 8 each open a fixed page tagged with from="notifa" and ignore
                // params.
                case 5:
                    actIntent = new Intent(PushIntentService.this, VistorActivity.class);
                    actIntent.putExtra("from", "notifa");
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);


                case 6:
                    actIntent = new Intent(PushIntentService.this, NewWalletActivity.class);
                    actIntent.putExtra("from", "notifa");
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                case 7:
                    actIntent = new Intent(PushIntentService.this, VipDetailActivity.class);
                    actIntent.putExtra("from", "notifa");
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                case 8:
                    actIntent = new Intent(PushIntentService.this, PosterActivity.class);
                    actIntent.putExtra("from", "notifa");
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // Opens the in-app browser on a stored URL instead of the payload's URL.
                case 9:
                    actIntent = new Intent(PushIntentService.this, JiBaiH5DetailActivity.class);
                    actIntent.putExtra("from", "notifa");
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The token is appended directly with no separator, so the stored value must
                    // already end in whatever query key the page expects.
                    actIntent.putExtra("url", spConstant.getJibaiUrl() + spConstant.getAccessToken());
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                // These view types have no page of their own and go straight to the home page
                // fallback.
                case 14:
                case 15:
                case 98:
                    break;
                // Any other view type, including -1 for a payload without viewType, opens params
                // as a web page; with no url it falls back to the home page.
                default:
                    // 其他类型把 url 当作网页打开
                    if (TextUtils.isEmpty(params)) {
                        break;
                    }
                    // Unlike type 16, no token is appended here.
                    actIntent = new Intent(PushIntentService.this, JiBaiH5DetailActivity.class);
                    actIntent.putExtra("url", params);
                    actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return PendingIntent.getActivity(this, reqCode, actIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            }
        } else {
            // Reached whenever the login check fails, whatever the view type.
            actIntent = new Intent(PushIntentService.this, LoginNewActivity.class);
            actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return PendingIntent.getActivity(this, reqCode, actIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // 没有对应页面时打开首页
        actIntent = new Intent(PushIntentService.this, MainActivity.class);
        // The shared fallback for every case that breaks out of the switch.
        actIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(this, reqCode, actIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Posts a notification through a notification channel. It does its work only on API 26 or
     * later, which is the only level at which onReceiveMessageData calls it, so on older versions
     * nothing would be posted.
     */
    private void showNotificationWithChannel(String title, String content, int viewTypeId, String params, String all) {
        // An empty title is replaced by a fixed default, so the notification never shows a blank
        // heading.
        if (TextUtils.isEmpty(title)) {
            title = "族谱";
        }
        // Channel id and name are fixed, so every push notification shares one channel.
        final String channelId = "testNotification";//渠道id
        final String channelName = "notification";
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(PushIntentService.this);
        // NotificationChannel and createNotificationChannel exist only from API 26 on, which is
        // why the whole build sits inside this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            mBuilder.setChannelId(channelId);
            // The request code is a random value from 0 to 999, which keeps each tap target apart
            // from the earlier ones in most cases.
            PendingIntent pendingIntent = createPendingIntent(viewTypeId, params, (int) (Math.random() * 1000), all);//最好随机生成一个

            if (pendingIntent != null) {
                mBuilder.setContentIntent(pendingIntent);
            }
            // Creating a channel that already exists is harmless, so registering it again on every
            // message is fine.
            notificationManager.createNotificationChannel(channel);
            mBuilder.setSmallIcon(R.drawable.icon_logo);
            //使用大图片作为背景图
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo));
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(content);

            // 显示为多行文本
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(content);
            mBuilder.setStyle(bigTextStyle);
            // Auto-cancel removes the notification once it is tapped.
            mBuilder.setAutoCancel(true);
            Notification noti = mBuilder.build();
            // The current time in milliseconds, cut to an int, serves as the notification id, so
            // successive pushes stack instead of replacing each other.
            int id = (int) System.currentTimeMillis();
            notificationManager.notify(id, noti);

        }

    }

    /**
     * Pre-API-26 path: the same content, icon, big-text style and tap target as the channel path,
     * but without a channel.
     */
    private void showLegacyNotification(String title, String content, int viewTypeId, String params, String all) {
        if (TextUtils.isEmpty(title)) {
            title = "族谱";
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(PushIntentService.this);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder.setSmallIcon(R.drawable.icon_logo);
        // Same random request code scheme as the channel path, 0 to 999.
        PendingIntent pendingIntent = createPendingIntent(viewTypeId, params, (int) (Math.random() * 1000), all);
        if (pendingIntent != null) {
            mBuilder.setContentIntent(pendingIntent);
        }
        mBuilder.setAutoCancel(true);

        // 显示为多行文本
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(content);
        mBuilder.setStyle(bigTextStyle);
        mBuilder.setSmallIcon(R.drawable.icon_logo);
        //使用大图片作为背景图
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo));
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        Notification noti = mBuilder.build();
        // Time-based id, as in the channel path, so each push gets its own notification.
        int id = (int) System.currentTimeMillis();
        mNotificationManager.notify(id, noti);

    }

    /**
     * Logs the result of a set-tag command; codes that are not listed, and code 20005, keep the
     * unknown-exception text.
     */
    private void logSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        // For example, code "20003" selects the repeat-tag message and "20010" the limit-exceeded
        // message.
        int text = R.string.add_tag_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;

            case 20001:
                text = R.string.add_tag_error_count;
                break;

            case 20002:
                text = R.string.add_tag_error_frequency;
                break;

            case 20003:
                text = R.string.add_tag_error_repeat;
                break;

            case 20004:
                text = R.string.add_tag_error_unbind;
                break;

            case 20005:
                text = R.string.add_tag_unknown_exception;
                break;

            case 20006:
                text = R.string.add_tag_error_null;
                break;

            case 20008:
                text = R.string.add_tag_error_not_online;
                break;

            case 20009:
                text = R.string.add_tag_error_black_list;
                break;

            case 20010:
                text = R.string.add_tag_error_exceed;
                break;

            default:
                break;
        }

            LogHelper.getInstance().log("settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));

    }

    /**
     * Mirror of logBindAliasResult for unbinding: the same codes from 30001 to 30008 are mapped to
     * unbind-specific strings, and anything else keeps the default.
     */
    private void logUnBindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        int text = R.string.unbind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;
            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;
            default:
                break;
        }

            LogHelper.getInstance().log("unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));

    }


    /**
     * Called when the SDK shows one of its own notifications; its fields are only logged, and no
     * app notification is built.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        String appid = gtNotificationMessage.getAppid();
        String taskid = gtNotificationMessage.getTaskId();
        String messageid = gtNotificationMessage.getMessageId();
        String pkg = gtNotificationMessage.getPkgName();
        String cid = gtNotificationMessage.getClientId();
        String title = gtNotificationMessage.getTitle();
        String content = gtNotificationMessage.getContent();

            LogHelper.getInstance().log("onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid
                    + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + title
                    + "\ncontent = " + content);

    }

    /**
     * Logs the tap on an SDK-shown notification; any navigation for such taps is left to the SDK.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        String appid = gtNotificationMessage.getAppid();
        String taskid = gtNotificationMessage.getTaskId();
        String messageid = gtNotificationMessage.getMessageId();
        String pkg = gtNotificationMessage.getPkgName();
        String cid = gtNotificationMessage.getClientId();
        String title = gtNotificationMessage.getTitle();
        String content = gtNotificationMessage.getContent();

            LogHelper.getInstance().log("onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid
                    + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + title
                    + "\ncontent = " + content);

    }

    /**
     * Logs the client id the SDK assigns to this device and stores it in a static field.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {

            LogHelper.getInstance().log("onReceiveClientId -> " + "clientid = " + clientid);

        // The id is kept in the static Constants.lastCity field, where other code can read it for
        // the life of the process.
        Constants.lastCity = clientid;

    }

    /**
     * Logs the SDK's connection state changes; nothing else reacts to them.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        String status = online ? "online" : "offline";

            LogHelper.getInstance()
                    .log("onReceiveOnlineState -> " + status);

    }

    /**
     * Dispatches command results by action code to the matching logger.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

            LogHelper.getInstance()
                    .log("onReceiveCommandResult -> " + cmdMessage);

        // Each action code pairs with one message subclass, and the casts below rely on that
        // pairing: 10009 set tag, 10010 bind alias, 10011 unbind alias, 10006 feedback. Other
        // codes are only logged by the line above.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            logSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            logBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            logUnBindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }

    }

    /**
     * Main entry for pass-through messages: it acknowledges the message, decodes the payload as
     * JSON and decides whether and how to notify.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Assigned before any notification is built, so createPendingIntent sees the current login
        // state when it picks a page.
        spConstant = SpConstant.getInstance(context);

        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 3rd party透传反馈回执
        boolean isSuccess = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

            LogHelper.getInstance().log("call sendFeedbackMessage = " + (isSuccess ? "success" : "failed"));

            LogHelper.getInstance().log("onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = "
                    + messageid + "\npkg = " + pkg + "\ncid = " + cid);

        // A null payload is logged as an error and produces no notification.
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Decoded with the platform's default charset before JSON parsing.
            String data = new String(payload);

                LogHelper.getInstance().log("receiver payload = " + data);

            try {
                JSONObject jsonObject = new JSONObject(data);
                // A missing or non-numeric viewType becomes -1, which createPendingIntent handles
                // in its default case.
                int viewType = jsonObject.optInt("viewType", -1);
                // Type 12 only posts an AddFriendEvent on the default EventBus for any subscribers
                // to react to, and no notification is shown; type 13 is dropped silently.
                if (viewType == 12) {
                    EventBus.getDefault().post(new AddFriendEvent());
                } else if (jsonObject.optInt("viewType", -1) == 13) {
                    // 该类型不弹通知
                } else {
                    // Chooses the builder by API level: the channel path from API 26, the legacy
                    // builder below it.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Passes title, content, viewType and url to the builder, and the raw
                        // payload string as all so the clan cases can read familyName and siteId.
                        // Missing string fields become "".
                        showNotificationWithChannel(jsonObject.optString("title"), jsonObject.optString("content"), jsonObject.optInt("viewType", -1), jsonObject.optString("url"), data);
                    } else {
                        showLegacyNotification(jsonObject.optString("title"), jsonObject.optString("content"), jsonObject.optInt("viewType", -1), jsonObject.optString("url"), data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

            LogHelper.getInstance().log("----------------------------------------------------------------------------------------------");

    }

    /**
     * Logs the process id the SDK reports for its service.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {

            LogHelper.getInstance().log("onReceiveServicePid -> " + pid);

    }

}
