/*
 * Turns the JSON string in the launching Intent's "payload" extra into one navigation: the integer
 * "viewType" picks a destination activity and the string "url" supplies its id, slug or address.
 * onCreate and onNewIntent both hand the extra to handlePayload, which parses it and calls
 * openTargetPage. A missing payload, malformed JSON, an unknown viewType or a missing stored login
 * sends the user to SplashActivity instead. Each branch of handlePayload and openTargetPage starts
 * an activity and then calls finish(), so this activity shows no UI of its own.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.beldaria.common.utils.LogHelper;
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
import cn.beldaria.familytree.mvp.view.activity.familyTree.FamilyTreeActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.FriendApplyActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserMainPageActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.activity.my.poster.PosterActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;
import cn.beldaria.familytree.ui.activity.remind_day.RemindActivity;
import cn.beldaria.familytree.ui.activity.vistor.VistorActivity;
import cn.beldaria.familytree.utils.Utilities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; all input comes from the incoming Intent and from the user id, access token and
 * family-tree URL that SpConstant provides.
 */
public class GeTuiActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SplashActivity is started before the payload is read, so on a fresh launch it is
        // requested first and whatever handlePayload starts is requested after it; a null Intent
        // therefore leaves only the splash page.
        Intent intent0 = new Intent(this, SplashActivity.class);
        startActivity(intent0);
        LogHelper.getInstance().info("GeTuiActivity onCreate");
        Intent intent = getIntent();
        if (intent != null) {
            String payload = intent.getStringExtra("payload");
            LogHelper.getInstance().log("payload = " + payload);
            handlePayload(payload);
        } else finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogHelper.getInstance().info("GeTuiActivity onNewIntent");
        // Unlike onCreate, this path starts SplashActivity only when the delivered Intent is null;
        // a non-null Intent goes straight to handlePayload. setIntent is not called, so
        // getIntent() keeps returning the original launch Intent.
        if (intent != null) {
            String payload = intent.getStringExtra("payload");
            LogHelper.getInstance().log("payload = " + payload);
            handlePayload(payload);
        } else {
            Intent intent0 = new Intent(this, SplashActivity.class);
            startActivity(intent0);
            finish();
        }
    }

    private void handlePayload(String payload) {
        // getStringExtra yields null both when the extra is absent and when it holds a non-String
        // value, and both cases end on the splash page.
        if (payload == null) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            try {
                LogHelper.getInstance().log("receiver payload = " + payload);
                JSONObject jsonObject = new JSONObject(payload);
                // A missing viewType becomes -1, which matches no case and reaches the default
                // branch (SplashActivity); org.json also coerces numeric strings, so
                // "viewType":"3" behaves like 3.
                int viewType = jsonObject.optInt("viewType", -1);
                // optString gives "" rather than null when "url" is absent, so the numeric parses
                // below throw on "" and take their fallback. The raw payload is passed on as well
                // because cases 18, 24 and 25 read extra keys from it.
                String url = jsonObject.optString("url");
                openTargetPage(viewType, url, payload);
            } catch (JSONException e) {
                e.printStackTrace();
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    private void openTargetPage(int viewType, String url, String payload) {
        Intent intent;
        String id = SpConstant.getInstance(this).getUserId();
        String token = SpConstant.getInstance(this).getAccessToken();
        // Every viewType needs a stored user id and access token; if either is empty, the payload
        // is ignored and only the splash page opens.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(token)) {
            // 跳到启动页面
            intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Cases that leave intent null (for example 14, 15 and 98, or a failed id parse) fall
            // through to the check after the switch, which opens MainActivity with main_page 1.
            switch (viewType) {
                case 7://跳转VIP详情
                    intent = new Intent(this, VipDetailActivity.class);
                    // Cases 7, 6, 9, 5 and 8 differ only in the target class; each tags the launch
                    // with from="notifa" and passes no id.
                    intent.putExtra("from", "notifa");
                    break;
                case 6:
                    intent = new Intent(this, NewWalletActivity.class);
                    intent.putExtra("from", "notifa");
                    break;
                case 9:
                    intent = new Intent(this, JiBaiH5DetailActivity.class);
                    intent.putExtra("from", "notifa");
                    break;
                case 3:
                    intent = new Intent(this, MainActivity.class);
                    // Cases 3, 4, 91, 1 and 1001 all open MainActivity and differ only in the
                    // main_page value: 2, 4, 1, 0 and 1001 respectively.
                    intent.putExtra("main_page", 2);
                    break;
                case 4:
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("main_page", 4);
                    break;
                case 5: //访客
                    intent = new Intent(this, VistorActivity.class);
                    intent.putExtra("from", "notifa");
                    break;
                case 8: //族谱海报
                    intent = new Intent(this, PosterActivity.class);
                    intent.putExtra("from", "notifa");
                    break;
                case 10:
                    // The search page is started here directly with the stored family-tree URL
                    // plus "?access_token=" and the token, so this case starts two activities:
                    // this one first, then MainActivity through the null fallback.
                    Intent intentTxl = new Intent(this, SearchZuPulActivity.class)
                            .putExtra("url", SpConstant.getInstance(this).getZupuUrl() + "?access_token=" + token);
                    startActivity(intentTxl);
                    // 之后仍打开首页
                    intent = null;
                    break;
                case 14:
                case 15:
                    intent = null;
                    break;
                case 16:
                    intent = new Intent(this, JiBaiH5DetailActivity.class);
                    // The token is appended only when Utilities.isOwnSiteUrl accepts the url; any
                    // other url is passed through unchanged.
                    intent.putExtra("url", url + (Utilities.isOwnSiteUrl(url) ? "?token=" + token : ""));
                    break;
                case 91:
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("main_page", 1);
                    break;
                case 95: // 跳到纪念日页面
                    // Cases 95, 96, 92, 93, 94 and 97 share one pattern: url is parsed as an int
                    // with -1 as the failure marker. url "42" opens the page with id 42, while "",
                    // "abc" or a value too large for int leaves -1 and the MainActivity fallback
                    // runs. A url of literally "-1" takes the fallback too.
                    int memorialId = -1;
                    try {
                        memorialId = Integer.parseInt(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (memorialId != -1) {
                        intent = new Intent(this, FamilyMemorialDayActivity.class);
                        intent.putExtra("id", memorialId);
                        intent.putExtra("main_page", 1);
                    } else
                        intent = null;
                    break;
                case 96: // 跳转族谱详情
                    int treeId = -1;
                    try {
                        treeId = Integer.parseInt(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (treeId != -1) {
                        intent = new Intent(this, FamilyTreeActivity.class);
                        intent.putExtra("id", treeId);
                        intent.putExtra("main_page", 1);
                    } else
                        intent = null;
                    break;
                case 92: // 跳转访客列表
                    int vistorId = -1;
                    try {
                        vistorId = Integer.parseInt(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (vistorId != -1) {
                        intent = new Intent(this, FamilyVisitorListActivity.class);
                        // The visitor list also gets type 0, an extra no other case sets.
                        intent.putExtra("id", vistorId)
                                .putExtra("type", 0);
                        intent.putExtra("main_page", 1);
                    } else
                        intent = null;
                    break;
                case 93: // 跳转签到详情
                    int activityId = -1;
                    try {
                        activityId = Integer.parseInt(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (activityId != -1) {
                        intent = new Intent(this, FamilySignActivity.class);
                        intent.putExtra("id", activityId);
                        intent.putExtra("main_page", 1);
                    } else
                        intent = null;
                    break;
                case 94: // 跳转相册详情
                    int albumId = -1;
                    try {
                        albumId = Integer.parseInt(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (albumId != -1) {
                        intent = new Intent(this, AlbumDetailActivity.class);
                        // Unlike the sibling cases, the album id goes out as a String built from
                        // the parsed int, so url "0042" becomes "42".
                        intent.putExtra("id", "" + albumId);
                        intent.putExtra("main_page", 1);
                    } else
                        intent = null;
                    break;
                case 97: //跳转家族动态
                    int eventId = -1;
                    try {
                        eventId = Integer.parseInt(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (eventId != -1) {
                        intent = new Intent(this, FamilyPubDynamicActivity.class);
                        intent.putExtra("id", eventId);
                        intent.putExtra("main_page", 1);
                    } else
                        intent = null;
                    break;
                case 98:
                    intent = null;
                    break;
                case 1:
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("main_page", 0);
                    break;
                case 18:
                case 24:
                case 25: // 跳转到族谱主页
                    // optBoolean returns false when "siteId" is absent, so the initial true
                    // survives only if the catch below runs, and that branch leaves intent null
                    // anyway.
                    boolean siteId = true;
                    String familyName = "";
                    try {
                        JSONObject jsonObject = new JSONObject(payload);
                        familyName = jsonObject.optString("familyName");
                        siteId = jsonObject.optBoolean("siteId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        intent = null;
                        break;
                    }
                    // With familyName "Li" and siteId true, MainActivity opens with family_name
                    // and no main_page extra. With an empty name or siteId false or absent, url
                    // must parse as the family id; a non-numeric url clears intent and the home
                    // fallback runs.
                    if (!TextUtils.isEmpty(familyName) && siteId) {
                        // 跳转到首页姓氏族谱主页
                        intent = new Intent(this, MainActivity.class);
                        intent.putExtra("family_name", familyName);
                    } else {
                        try {
                            int familyId = Integer.parseInt(url);
                            intent = new Intent(this, FamilyClanOfficialActivity.class);
                            intent.putExtra("family_id", familyId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            intent = null;
                        }
                    }
                    break;
                case 20: // 跳转到我的通知
                    // Cases 20 and 21 both open MyNoticeActivity with an optional long id. A url
                    // that is not a number only leaves out the id, and the page still opens. Case
                    // 20 also adds from=2 and the NEW_TASK and CLEAR_TOP flags.
                    intent = new Intent(this, MyNoticeActivity.class);
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            intent.putExtra("id", Long.parseLong(url));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("from", 2);
                    // CLEAR_TOP brings an existing instance of the target to the front of its task
                    // and removes the activities above it, rather than adding a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 21: // 跳转到我的通知
                    intent = new Intent(this, MyNoticeActivity.class);
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            intent.putExtra("id", Long.parseLong(url));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 19://跳转到话题详情
                    // The topic id must parse as a long. On failure intent is cleared and the home
                    // fallback runs, so TopicDetailActivity never opens without an id.
                    try {
                        intent = new Intent(this, TopicDetailActivity.class);
                        intent.putExtra("topic_id", Long.parseLong(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        intent = null;
                    }
                    break;
                case 33://跳转到那年今日详情
                    // Same -1 pattern as the cases above, but the id goes out as an int under
                    // "topic_id", not as a long as in case 19.
                    int topicId = -1;
                    try {
                        topicId = Integer.parseInt(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (topicId != -1) {
                        intent = new Intent(this, HistoryTodayDetailActivity.class);
                        intent.putExtra("topic_id", topicId);
                    } else intent = null;
                    break;
                case 231://跳转到好友申请列表
                    intent = new Intent(this, FriendApplyActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 1001:
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("main_page", 1001);
                    break;
                case 1003://跳转到会话列表
                    intent = new Intent(this, SessionListActivity.class);
                    break;
                case 22: // 跳转到我的相册
                    intent = new Intent(this, AlbumMineActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 23: // 跳转到个人的用户详情
                    intent = new Intent(this, UserMainPageActivity.class);
                    // The user id is passed as the raw url string with no numeric check, so an
                    // empty url still opens the page with an empty user_id.
                    intent.putExtra("user_id", url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 26: // 跳转到提醒页面
                    intent = new Intent(this, RemindActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 56: //跳转到日记详情页
                    intent = new Intent(this, DiaryDetailActivity.class);
                    intent.putExtra("slug", url);
                    break;
                case 57: //跳转到日记标签页
                    // Here the default is 0, not -1, and it is never checked, so a url that does
                    // not parse still opens the diary tag page with id 0.
                    int topic_id = 0;
                    try {
                        topic_id = Integer.parseInt(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent = new Intent(this, DiaryTagDetailActivity.class);
                    intent.putExtra("id", topic_id);
                    break;
                default: // 默认跳转开启页
                    // Any viewType without a case, including the -1 used for a missing key, ends
                    // on the splash page, not on the home fallback.
                    intent = new Intent(this, SplashActivity.class);
                    break;
            }
            // 没有目标页时打开首页
            if (intent == null) {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("main_page", 1);
            }
            startActivity(intent);
            // The activity finishes itself right after handing off, so it does not stay in the
            // back stack behind the opened page.
            finish();
        }
    }

}
