/*
 * Opens older screens the way their callers do, under the OwnApp shadow, and checks what each
 * screen sends and which activity it starts next. TestBackend answers each request path. The open
 * helper builds an activity from an intent whose string extras are given as name and value pairs,
 * firstRow waits for a list's first row, and text reads a TextView. Each test logs in with
 * ScreenWait.login and registers answers before it opens the screen. Taps are bracketed with
 * ScreenWait.mark and sent, so only requests made after the mark are matched. Tests that change
 * the shared SpConstant store put the old value back in a finally block.
 */
package cn.beldaria.familytree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.ChoosePrivacyActivity;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.mvp.view.activity.common.CameraActivity;
import cn.beldaria.familytree.ui.activity.my.vip.NewVipActivity;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The older screens behind base/BaseActivity's environment check, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class OldScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called for its side effect of starting the backend once for the class. No handle is
        // kept.
        TestBackend.get();
    }

    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in name, value order: open(X, "userid", "u9") puts userid=u9. An odd count
        // would index past the end on the last name.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup moves the activity through create, start and resume, so the returned screen is
        // already in the resumed state.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View firstRow(Activity screen, int list) throws Exception {
        RecyclerView rows = screen.findViewById(list);
        // getChildAt returns null until the list has laid out a row, so the wait lasts until a
        // first row exists.
        return ScreenWait.awaitOnMain(() -> rows.getChildAt(0));
    }

    private static String text(View view) {
        // Casts without a check, so callers pass only ids of TextViews.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void theOlderMainScreenOpensAndPollsTheChatList() throws Exception {
        ScreenWait.login("m3", 0);
        TestBackend.answer("app/rest/friendsChart/getUpdateInfo", "{\"code\": 0, \"friendList\": []}");
        MainActivity screen = open(MainActivity.class);
        // The mark is taken after the screen opens. The matched request must therefore come from
        // the clock time advanced below, not from start-up.
        int mark = ScreenWait.mark();
        // Advancing the main looper's clock by one second runs the delayed work that sends the
        // chat-list poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandInServer.Request polled = ScreenWait.sent("friendsChart/getUpdateInfo", mark);
        // The screen must also still be open after the base screen's environment check.
        // isFinishing would be true if the screen had closed itself.
        assertEquals("m3 false", polled.fields.get("userId") + " " + screen.isFinishing());
    }

    @Test
    public void theOlderMainScreenOpensForAUserWhoseIdCheckWasRejected() throws Exception {
        ScreenWait.login("m4", 0);
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        // The screen reads this value while it builds, so it is set before open.
        sp.setUserVerifyPersonal("rejected");
        try {
            MainActivity screen = open(MainActivity.class);
            TextView status = screen.findViewById(R.id.my_rz_status_tv);
            // Both colours are compared as hex strings, so a failure prints readable ARGB values
            // rather than negative ints.
            assertEquals(Integer.toHexString(0xFF920300), Integer.toHexString(status.getCurrentTextColor()));
        } finally {
            sp.setUserVerifyPersonal("");   // the store outlives the test
        }
    }

    @Test
    public void theOlderMainScreenPromptsForARealNameOnlyWhenTheNameIsNotOneInChinese() throws Exception {
        ScreenWait.login("m5", 0);
        // The name that login leaves in the store is 张三, as the restore below and the
        // friend-request greeting in a later test both show. Opening with that name must leave no
        // dialog showing.
        open(MainActivity.class);
        // getLatestDialog is null when no dialog was ever made, hence the null check before
        // isShowing.
        boolean promptedZhang = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        // A name not written in Chinese must bring up the real-name prompt when the screen opens a
        // second time.
        sp.setName("Tom");
        try {
            open(MainActivity.class);
        } finally {
            sp.setName("张三");   // the store outlives the test
        }
        // Read after the finally block. The second open's dialog is still the latest, and
        // restoring the name does not close it.
        boolean promptedTom = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        assertEquals("张三 false, Tom true", "张三 " + promptedZhang + ", Tom " + promptedTom);
    }

    @Test
    public void theOlderMainScreenShowsTheTabThatANewIntentAsksFor() throws Exception {
        ScreenWait.login("m6", 0);
        // The family tab's two requests are answered before setup, so the screen can build with
        // either tab.
        TestBackend.answer("app/rest/familyAffection/getFamilyHome", "{\"code\": 4, \"message\": \"请先创建家庭\"}");
        TestBackend.answer("app/rest/familyAffection/getNewTaskList", "{\"data\": []}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // newIntent delivers the totab extra to the running screen instead of building a new one.
        main.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("totab", 1));
        // Runs the pending main-thread work, so the tab switch is in place before the fragments
        // are read.
        ScreenWait.settle();
        StringBuilder shown = new StringBuilder();
        // Only fragments in the fragment_main container that are not hidden are counted. The
        // assertion requires that exactly one, NewFamilyFragment, is showing.
        for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
            if (tab.getId() == R.id.fragment_main && !tab.isHidden()) shown.append(tab.getClass().getSimpleName());
        }
        assertEquals("NewFamilyFragment", shown.toString());
    }

    @Test
    public void aSystemMessageRowOpensItsSendersProfile() throws Exception {
        ScreenWait.login("u4", 0);
        // The one message comes from u9, so tapping its avatar must open u9's profile.
        TestBackend.answer("app/rest/index/getSystemSquare", "{\"data\": [{\"id\": \"7\", \"userId\": \"u9\", \"content\": \"宗亲会通知\", \"createdAt\": \"3月8日\"}]}");
        // The mark is taken before open, so the request the screen sends while starting is caught.
        int mark = ScreenWait.mark();
        AllSystemMessageActivity screen = open(AllSystemMessageActivity.class);
        StandInServer.Request sent = ScreenWait.sent("index/getSystemSquare", mark);
        // The system messages start at page 1 with 20 per page, unlike the people search's page 0
        // with 10 per page.
        assertEquals("u4 1 20", sent.fields.get("userId") + " " + sent.fields.get("page") + " " + sent.fields.get("size"));

        View row = firstRow(screen, R.id.systemmessage_rv);
        assertEquals("宗亲会通知", text(row.findViewById(R.id.item_notice_content)));
        // Tapping the avatar starts UserDetailActivity with the sender's userId as the userid
        // extra.
        ScreenWait.tap(row.findViewById(R.id.item_user_img));
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName() + " u9", profile.getComponent().getClassName() + " " + profile.getStringExtra("userid"));
    }

    @Test
    public void aLinkInASystemMessageGetsTheTokenOnlyOnTheAppsOwnSite() throws Exception {
        ScreenWait.login("u5", 0);
        // The content holds four links. Two are plain hrefs, and two are JSON hrefs with viewType
        // 9 whose url field is the target. Each pair has one link on the app's site and one on
        // another site.
        TestBackend.answer("app/rest/index/getSystemSquare", "{\"data\": [{\"id\": \"8\", \"userId\": \"u9\", \"createdAt\": \"3月8日\", \"content\": \""
                + "<a href='https://m.appsite.example/baike/1'>百科</a> <a href='https://elsewhere.example/page'>外站</a>"
                + " <a href='{\\\"viewType\\\": \\\"9\\\", \\\"url\\\": \\\"https://m.appsite.example/baike/2\\\"}'>百科</a>"
                + " <a href='{\\\"viewType\\\": \\\"9\\\", \\\"url\\\": \\\"https://elsewhere.example/bk\\\"}'>外站</a>\"}]}");
        AllSystemMessageActivity screen = open(AllSystemMessageActivity.class);
        TextView content = firstRow(screen, R.id.systemmessage_rv).findViewById(R.id.item_notice_content);
        StringBuilder opened = new StringBuilder();
        // Each link is clicked in turn. The page it starts is recorded, or null if it starts none.
        for (ClickableSpan link : ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)) {
            link.onClick(content);   // what LinkMovementMethod does when the link is tapped
            Intent page = shadowOf(screen).getNextStartedActivity();
            opened.append(page == null ? null : page.getStringExtra("url")).append(' ');
        }
        // The expected token is read from the store, so the assertion follows whatever login
        // saved.
        String token = SpConstant.getInstance(screen).getAccessToken();
        // Own-site links gain token= with the stored access token, and outside links stay as they
        // were. The parameter name here is token, while the search screens add access_token.
        assertEquals("https://m.appsite.example/baike/1?token=" + token + " https://elsewhere.example/page "
                + "https://m.appsite.example/baike/2?token=" + token + " https://elsewhere.example/bk ", opened.toString());
    }

    @Test
    public void aSearchFindsPeopleInTheChosenTablesAndARowOpensTheProfile() throws Exception {
        ScreenWait.login("s1", 0);
        TestBackend.answer("app/rest/search/queryGenealogyLibrary", "{\"message\": \"0\", \"data\": []}");
        TestBackend.answer("app/rest/common/getProvinces", "{\"data\": []}");
        TestBackend.answer("app/rest/search/appQuery", "{\"data\": [{\"index\": \"zupu_users\", \"id\": \"u9\", \"name\": \"李大山\"}]}");
        MainSearchActivity screen = open(MainSearchActivity.class);
        // One mark covers both the genealogy and the people request, so sent can find each of them
        // after it.
        int mark = ScreenWait.mark();
        ((EditText) screen.findViewById(R.id.main_search_ed)).setText("李");
        ScreenWait.tap(screen.findViewById(R.id.main_search_ok));
        assertEquals("李", ScreenWait.sent("search/queryGenealogyLibrary", mark).fields.get("keyword"));

        ScreenWait.tap(screen.findViewById(R.id.tv_search_people));
        StandInServer.Request sent = ScreenWait.sent("search/appQuery", mark);
        // The people search asks three tables for page 0 with 10 rows, using the keyword kept from
        // the search box.
        assertEquals("李 zupu_users,genealogy_clansman,es_family_contacts 0 10", sent.fields.get("keyword") + " "
                + sent.fields.get("type") + " " + sent.fields.get("page") + " " + sent.fields.get("size"));
        // A fresh mark keeps the rb_zupu request apart from the appQuery the people tab already
        // sent.
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.rb_zupu));
        // rb_zupu narrows the tables by dropping genealogy_clansman.
        assertEquals("zupu_users,es_family_contacts", ScreenWait.sent("search/appQuery", mark).fields.get("type"));

        View row = firstRow(screen, R.id.sear_recycle);
        assertEquals("李大山", text(row.findViewById(R.id.tv_name)));
        // In a zupu_users row, bt_addfriend opens the person's profile with the row's id as the
        // userid extra.
        ScreenWait.tap(row.findViewById(R.id.bt_addfriend));
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName() + " u9", profile.getComponent().getClassName() + " " + profile.getStringExtra("userid"));
    }

    @Test
    public void aClansmanFoundGetsTheTokenOnlyWhenHisSourceIsOnTheAppsOwnSite() throws Exception {
        ScreenWait.login("s3", 0);
        TestBackend.answer("app/rest/search/queryGenealogyLibrary", "{\"message\": \"0\", \"data\": []}");
        TestBackend.answer("app/rest/common/getProvinces", "{\"data\": []}");
        // Both rows come from genealogy_clansman with genealogyType 1. One source is on a
        // genealogy site, which the test treats as the app's own, and the other is elsewhere.
        TestBackend.answer("app/rest/search/appQuery", "{\"data\": ["
                + "{\"index\": \"genealogy_clansman\", \"genealogyType\": \"1\", \"name\": \"李大山\", \"sourceUrl\": \"https://m.genealogy.example/c/1\"},"
                + " {\"index\": \"genealogy_clansman\", \"genealogyType\": \"1\", \"name\": \"李小山\", \"sourceUrl\": \"https://elsewhere.example/page\"}]}");
        MainSearchActivity screen = open(MainSearchActivity.class);
        int mark = ScreenWait.mark();
        ((EditText) screen.findViewById(R.id.main_search_ed)).setText("李");
        ScreenWait.tap(screen.findViewById(R.id.main_search_ok));
        ScreenWait.sent("search/queryGenealogyLibrary", mark);
        ScreenWait.tap(screen.findViewById(R.id.tv_search_people));
        ScreenWait.sent("search/appQuery", mark);

        RecyclerView rows = screen.findViewById(R.id.sear_recycle);
        // Waits until both rows are bound with their buttons, so neither tap lands on an empty
        // slot.
        ScreenWait.awaitOnMain(() -> rows.getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.bt_addfriend) != null ? rows : null);
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.bt_addfriend));
        String own = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        ScreenWait.tap(rows.getChildAt(1).findViewById(R.id.bt_addfriend));
        String outside = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        // The rule is the same as for genealogies: access_token then search=1 for the own-site
        // source, and only search=1 otherwise.
        assertEquals("https://m.genealogy.example/c/1?access_token=token-s3&search=1 https://elsewhere.example/page?search=1", own + " " + outside);
    }

    @Test
    public void aGenealogyOrAMemorialFoundIsOpenedFromItsRow() throws Exception {
        ScreenWait.login("s2", 0);
        TestBackend.answer("app/rest/search/queryGenealogyLibrary", "{\"message\": \"1\", \"data\": [{\"name\": \"李氏族谱\", \"url\": \"https://m.app.example/zp/5\"}]}");
        TestBackend.answer("app/rest/common/getProvinces", "{\"data\": []}");
        TestBackend.answer("app/rest/search/queryMemorial", "{\"data\": [{\"name\": \"李公纪念馆\", \"url\": \"https://m.memorial.example/m/9\"}]}");
        MainSearchActivity screen = open(MainSearchActivity.class);
        ((EditText) screen.findViewById(R.id.main_search_ed)).setText("李");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.main_search_ok));
        ScreenWait.sent("search/queryGenealogyLibrary", mark);
        ScreenWait.tap(firstRow(screen, R.id.sear_recycle).findViewById(R.id.bt_see_zupu));
        // The found genealogy opens with token-s2, since its URL is on the app's own site.
        assertEquals("https://m.app.example/zp/5?access_token=token-s2&search=1", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));

        // The memorial tab sends queryMemorial with the kept keyword and the user. The earlier
        // mark still comes before this request.
        ScreenWait.tap(screen.findViewById(R.id.tv_search_jng));
        StandInServer.Request memorials = ScreenWait.sent("search/queryMemorial", mark);
        assertEquals("李 s2", memorials.fields.get("keyword") + " " + memorials.fields.get("userId"));
        // Only a row that holds bt_jibai is taken, so a genealogy row still left in the list is
        // not tapped.
        View memorial = ScreenWait.awaitOnMain(() -> {
            View first = ((RecyclerView) screen.findViewById(R.id.sear_recycle)).getChildAt(0);
            return first != null && first.findViewById(R.id.bt_jibai) != null ? first : null;
        });
        ScreenWait.tap(memorial.findViewById(R.id.bt_jibai));
        Intent hall = shadowOf(screen).getNextStartedActivity();
        // The memorial opens in JiBaiH5DetailActivity with its URL unchanged and no token added.
        assertEquals(JiBaiH5DetailActivity.class.getName() + " https://m.memorial.example/m/9", hall.getComponent().getClassName() + " " + hall.getStringExtra("url"));
    }

    @Test
    public void aPostIsPublishedWithTheVisibilityPicked() throws Exception {
        ScreenWait.login("d1", 0);
        TestBackend.answer("app/rest/personalCenter/addStatuses", "{}");
        PubDynamicActivity screen = open(PubDynamicActivity.class);

        ScreenWait.tap(screen.findViewById(R.id.privacy_line));
        // Tapping the privacy row opens ChoosePrivacyActivity for a result.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChoosePrivacyActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Hands back result code 2 with privacy 1. The label then reads 自己可见, and the publish
        // request carries privacyPolicy private.
        shadowOf(screen).receiveResult(pick.intent, 2, new Intent().putExtra("privacy", 1));
        assertEquals("自己可见", text(screen.findViewById(R.id.privacy_text)));

        ((EditText) screen.findViewById(R.id.pub_ed)).setText("清明回乡祭祖");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.pub_ok));
        StandInServer.Request sent = ScreenWait.sent("personalCenter/addStatuses", mark);
        // The request carries the poster, the typed text and the privacy chosen before publishing.
        assertEquals("d1 清明回乡祭祖 private", sent.fields.get("userId") + " " + sent.fields.get("content") + " " + sent.fields.get("privacyPolicy"));
    }

    /** What a profile loads: the user, the friendship, memorials, clans, badges and visitors. */
    private static void profileAnswers() throws Exception {
        // All profile tests log in as u3, so u3 is the userId in every request they check.
        ScreenWait.login("u3", 0);
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userName\": \"李四\", \"avatar_url\": \"\", \"familyAffectionLevel\": {\"levelTransferred\": \"0-0-1\"}}}");
        TestBackend.answer("app/rest/Cation/judgeIsFriend", "{\"data\": {\"status\": \"false\"}}");
        TestBackend.answer("app/rest/Cation/concern", "{\"data\": []}");
        TestBackend.answer("app/rest/familyClan/myFamilyClanList", "{\"data\": []}");
        TestBackend.answer("app/rest/family/userPackage/myPackage", "{\"data\": []}");
        TestBackend.answer("app/rest/personalCenter/visitorList", "{\"data\": {\"list\": []}}");
        // An empty post list. A test that needs posts answers anotherSquare again after calling
        // this method.
        TestBackend.answer("app/rest/index/anotherSquare", "{\"data\": []}");
    }

    @Test
    public void aPhotoTakenForAPostIsShownAndCanBeTakenOutAgain() throws Exception {
        ScreenWait.login("d2", 0);
        // The permissions are granted before the screen opens, so the camera choice is not held up
        // by a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PubDynamicActivity screen = open(PubDynamicActivity.class);
        View add = screen.findViewById(R.id.pub_add_iv);
        ScreenWait.tap(add);
        // ScreenWait.popup gives the content of the popup now showing, and pub_src_img in it is
        // the camera choice.
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pub_src_img));
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The camera opens for a result with request code 201.
        assertEquals(CameraActivity.class.getName() + " 201", camera.intent.getComponent().getClassName() + " " + camera.requestCode);
        // The camera's result hands back only a file path under photo_url.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("photo_url", "/sdcard/DCIM/p1.jpg"));

        ViewGroup grid = screen.findViewById(R.id.pub_dragview);
        // The first child of the grid becomes the photo cell once the result has been handled.
        View photo = ScreenWait.awaitOnMain(() -> grid.getChildAt(0));
        // Once a photo has been added, the separate add button is hidden and the grid keeps its
        // own add cell.
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(2, grid.getChildCount());   // the photo and the cell that adds more
        ScreenWait.tap(photo.findViewById(R.id.iv_delete));
        // Deleting the only photo brings the separate add button back.
        assertEquals(View.VISIBLE, add.getVisibility());
    }

    @Test
    public void anotherUsersProfileShowsAndAFriendRequestCarriesTheGreeting() throws Exception {
        profileAnswers();
        TestBackend.answer("app/rest/Cation/addFriend", "{}");
        int mark = ScreenWait.mark();
        // The userid extra u9 is the profile being viewed, while u3 is the viewer.
        UserDetailActivity screen = open(UserDetailActivity.class, "userid", "u9");
        // The profile's posts are asked for on page 1 with size 10, for viewer u3 and owner u9.
        StandInServer.Request posts = ScreenWait.sent("index/anotherSquare", mark);
        assertEquals("u3 u9 1 10", posts.fields.get("userId") + " " + posts.fields.get("anotherId") + " "
                + posts.fields.get("page") + " " + posts.fields.get("size"));
        TextView name = screen.findViewById(R.id.userdetail_name_tv);
        // The name is filled in when the user info arrives, so the test waits for it to become
        // non-empty.
        ScreenWait.awaitOnMain(() -> name.getText().length() > 0 ? name : null);
        assertEquals("李四", text(name));

        // Waits for the friendship check, so the button acts on the not-friend status answered
        // above.
        ScreenWait.sent("Cation/judgeIsFriend", mark);
        ScreenWait.tap(screen.findViewById(R.id.userdeatil_addfriend_btn));
        View pop = ScreenWait.popup(screen);
        // The greeting is prefilled with the viewer's stored name 张三.
        assertEquals("我是张三，很高兴与你在族谱相识。", text(pop.findViewById(R.id.addfriend_ed)));
        ScreenWait.tap(pop.findViewById(R.id.pop_addfriend_ok_btn));
        StandInServer.Request sent = ScreenWait.sent("Cation/addFriend", mark);
        assertEquals("u3 u9 我是张三，很高兴与你在族谱相识。", sent.fields.get("userId") + " " + sent.fields.get("otherUserId") + " "
                + sent.fields.get("verificationNew"));
        // After the request is sent, the button shows that verification is pending.
        assertEquals("等待验证通过", text(screen.findViewById(R.id.userdeatil_addfriend_btn)));
    }

    @Test
    public void aFriendRequestOverTheDailyLimitOffersTheVipPage() throws Exception {
        profileAnswers();
        // Code 9 with the daily-limit message makes the screen offer the VIP page. The offer text
        // is this message followed by an upgrade line.
        TestBackend.answer("app/rest/Cation/addFriend", "{\"code\": 9, \"message\": \"已达到今日加好友数量上限\"}");
        int mark = ScreenWait.mark();
        UserDetailActivity screen = open(UserDetailActivity.class, "userid", "u9");
        ScreenWait.sent("Cation/judgeIsFriend", mark);
        ScreenWait.tap(screen.findViewById(R.id.userdeatil_addfriend_btn));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_addfriend_ok_btn));
        ScreenWait.sent("Cation/addFriend", mark);
        View offer = ScreenWait.popup(screen);
        assertEquals("已达到今日加好友数量上限，升级VIP获得更多人脉", text(offer.findViewById(R.id.hiht_tv)));
        ScreenWait.tap(offer.findViewById(R.id.lock_pop_ok_tv));
        Intent vip = shadowOf(screen).getNextStartedActivity();
        // The page opens with target_vip 1. The default 0 would show that the extra was missing.
        assertEquals(NewVipActivity.class.getName() + " 1", vip.getComponent().getClassName() + " " + vip.getIntExtra("target_vip", 0));
    }

    @Test
    public void aPostOnAProfileIsLikedAndCommentedFromItsMenu() throws Exception {
        profileAnswers();
        // Answered after profileAnswers, so this one post s1 with no likes takes the place of the
        // empty list.
        TestBackend.answer("app/rest/index/anotherSquare", "{\"data\": [{\"id\": \"s1\", \"userId\": \"u9\", \"name\": \"李四\", \"content\": \"清明祭祖\", \"likes\": 0, \"likePeople\": [], \"commentList\": []}]}");
        TestBackend.answer("app/rest/index/like", "{}");
        TestBackend.answer("app/rest/index/user_comment", "{\"data\": {}}");
        UserDetailActivity screen = open(UserDetailActivity.class, "userid", "u9");
        View post = firstRow(screen, R.id.rv);
        int mark = ScreenWait.mark();
        ScreenWait.tap(post.findViewById(R.id.iv_more));
        // Advances the main looper 300 ms after the menu opens, so its delayed work has run before
        // the like tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ScreenWait.tap(post.findViewById(R.id.ll_zan));
        StandInServer.Request like = ScreenWait.sent("index/like", mark);
        // like 1 is sent for a post whose likePeople list was empty.
        assertEquals("s1 1 u3", like.fields.get("id") + " " + like.fields.get("like") + " " + like.fields.get("userId"));

        ScreenWait.tap(post.findViewById(R.id.iv_more));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ScreenWait.tap(post.findViewById(R.id.ll_comment));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The comment input appears as a popup after the second 300 ms advance.
        View input = ScreenWait.popup(screen);
        ((EditText) input.findViewById(R.id.etContent)).setText("缅怀先祖");
        ScreenWait.tap(input.findViewById(R.id.send_reply_btn));
        StandInServer.Request comment = ScreenWait.sent("index/user_comment", mark);
        // The comment request carries the post id s1 and the typed text.
        assertEquals("s1 缅怀先祖", comment.fields.get("id") + " " + comment.fields.get("content"));
    }

    @Test
    public void aFriendRequestIsAcceptedFromTheRequestersProfile() throws Exception {
        profileAnswers();
        TestBackend.answer("app/rest/Cation/consentApply", "{}");
        int mark = ScreenWait.mark();
        // from=newdriend with request id r5 turns the add button into an accept button.
        UserDetailActivity screen = open(UserDetailActivity.class, "userid", "u9", "from", "newdriend", "id", "r5");
        ScreenWait.sent("Cation/judgeIsFriend", mark);
        View accept = screen.findViewById(R.id.userdeatil_addfriend_btn);
        assertEquals("通过申请", text(accept));
        ScreenWait.tap(accept);
        // consentApply carries the request id r5, not the user id.
        assertEquals("r5", ScreenWait.sent("Cation/consentApply", mark).fields.get("id"));
        // After accepting, the same button offers to send a message.
        assertEquals("发消息", text(accept));
    }

    @Test
    public void aShortcutTappedInTheShortcutEditorIsCountedAndOpensItsPageAndTheEditsGoBack() throws Exception {
        ScreenWait.login("t1", 0);
        // Each shortcut tap is counted through statisticsVisitData.
        TestBackend.answer("app/rest/sys/statistics/statisticsVisitData", "{}");
        // what the home tab (MainNewFragment2) hands over: the shortcuts shown and the ones to add
        ArrayList<HomeTabEntity> shown = new ArrayList<>();
        // Code 10 is the genealogy shortcut, which opens SearchZuPulActivity. Code 33 is the
        // "more" tile. Both get real drawables, so their icons have images to show.
        for (String tab : new String[]{"{\"code\": 10, \"name\": \"族谱\", \"url\": \"https://m.app.example/zp\", \"icon\": " + R.drawable.ic_add + "}",
                "{\"code\": 33, \"name\": \"更多\", \"icon\": " + R.drawable.ic_more + "}"}) {
            shown.add(new Gson().fromJson(tab, HomeTabEntity.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreTabsActivity.class)
                .putExtra("drag", shown).putExtra("rv", new ArrayList<HomeTabEntity>());
        MoreTabsActivity screen = Robolectric.buildActivity(MoreTabsActivity.class, intent).setup().get();
        int mark = ScreenWait.mark();
        ViewGroup tiles = screen.findViewById(R.id.pop_tabs_dragview);
        // Waits until the first tile shows its icon, which means the grid is bound.
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> {
            ImageView icon = tiles.getChildAt(0) == null ? null : tiles.getChildAt(0).findViewById(R.id.item_drags_iv);
            return icon != null && icon.getDrawable() != null ? icon : null;
        }));
        StandInServer.Request sent = ScreenWait.sent("sys/statistics/statisticsVisitData", mark);
        // The tap is logged as click_zupu with the user and the device id read from the store.
        assertEquals("t1 click_zupu " + SpConstant.getInstance(screen).getDeviceId(), sent.fields.get("userId") + " " + sent.fields.get("operate") + " " + sent.fields.get("device_id"));
        Intent zupu = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchZuPulActivity.class.getName() + " zp", zupu.getComponent().getClassName() + " " + zupu.getStringExtra("from"));

        // right_tv toggles. The first tap enters editing and reads 保存; the second saves and ends
        // the screen with a result.
        View edit = screen.findViewById(R.id.right_tv);
        ScreenWait.tap(edit);
        assertEquals("保存", text(edit));
        ScreenWait.tap(edit);
        // Result code 403 returns both shortcuts in the drag extra.
        assertEquals(403, shadowOf(screen).getResultCode());
        assertEquals(2, ((ArrayList<?>) shadowOf(screen).getResultIntent().getSerializableExtra("drag")).size());
    }

    @Test
    public void aShortcutsWebPageGetsTheTokenOnlyOnTheAppsOwnSite() throws Exception {
        ScreenWait.login("t2", 0);
        TestBackend.answer("app/rest/sys/statistics/statisticsVisitData", "{}");
        ArrayList<HomeTabEntity> shown = new ArrayList<>();
        // Four tiles: genealogy code 10 on an outside site, and code 9 on an outside site whose
        // URL already has token=. Then two code 0 pages, one outside and one on the app's site.
        // Each JSON string is closed by the icon suffix added below.
        for (String tab : new String[]{"{\"code\": 10, \"name\": \"族谱\", \"url\": \"https://elsewhere.example/zp\"",
                "{\"code\": 9, \"name\": \"祭拜\", \"url\": \"https://elsewhere.example/jb?token=\"",
                "{\"code\": 0, \"name\": \"外站\", \"url\": \"https://elsewhere.example/c\"",
                "{\"code\": 0, \"name\": \"本站\", \"url\": \"https://m.app.example/d\""}) {
            shown.add(new Gson().fromJson(tab + ", \"icon\": " + R.drawable.ic_add + "}", HomeTabEntity.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreTabsActivity.class)
                .putExtra("drag", shown).putExtra("rv", new ArrayList<HomeTabEntity>());
        MoreTabsActivity screen = Robolectric.buildActivity(MoreTabsActivity.class, intent).setup().get();
        ViewGroup tiles = screen.findViewById(R.id.pop_tabs_dragview);
        StringBuilder opened = new StringBuilder();
        // Tiles are tapped in order, and each started intent is read right after its own tap.
        for (int i = 0; i < shown.size(); i++) {
            int tile = i;
            ScreenWait.tap(ScreenWait.awaitOnMain(() -> {
                ImageView icon = tiles.getChildAt(tile) == null ? null : tiles.getChildAt(tile).findViewById(R.id.item_drags_iv);
                return icon != null && icon.getDrawable() != null ? icon : null;
            }));
            Intent page = shadowOf(screen).getNextStartedActivity();
            opened.append(page == null ? null : page.getStringExtra("url")).append(' ');
        }
        // Outside pages gain only fromapp=1, and the URL that already has token= opens unchanged.
        // Only the own-site page gets access_token, placed before fromapp=1.
        assertEquals("https://elsewhere.example/zp?fromapp=1 https://elsewhere.example/jb?token= https://elsewhere.example/c?fromapp=1"
                + " https://m.app.example/d?access_token=token-t2&fromapp=1 ", opened.toString());
    }
}
