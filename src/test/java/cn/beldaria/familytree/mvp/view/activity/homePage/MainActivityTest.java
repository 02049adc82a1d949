/*
 * Checks MainActivity's tabs against canned server answers. backend() registers default answers
 * for user info, tiles, news channels, the feed, ads, the zupu home and the mine tab. Any test
 * that changes an answer restores it in finally, some by calling backend() again. Before each test
 * a stored user u-42 with token tok-42 is written. After each test the main looper is drained and
 * the city table emptied. settle() lets server replies land, and visibleTexts, tabTexts and shown
 * read back what a tab displays.
 */
package cn.beldaria.familytree.mvp.view.activity.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.CityEntity;
import cn.beldaria.familytree.db.util.DaoUtils;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumMineActivity;
import cn.beldaria.familytree.mvp.view.activity.diary.MyDiaryActivity;
import cn.beldaria.familytree.mvp.view.activity.other.MyNoticeActivity;
import cn.beldaria.familytree.mvp.view.activity.other.SetActivity;
import cn.beldaria.familytree.mvp.view.activity.other.SysMsgActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.NewsDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserInfoActivity;
import cn.beldaria.familytree.mvp.view.adapter.homePage.MainPageFunctionAdapter;
import cn.beldaria.familytree.mvp.view.fragment.homePage.FamilyClanCompleteInfoFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.FamilyClanRecommendFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.FamilyFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.MainRecommendFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.MainZupuFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.MainZupuOldUserFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.MineFragment;
import cn.beldaria.familytree.mvp.view.fragment.homePage.NoFamilyFragment;
import cn.beldaria.familytree.mvp.view.activity.zupu.ZupuSearchActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.ui.activity.vistor.VistorActivity;
import cn.beldaria.familytree.activity.other.IdCardVerifyActivity;
import cn.beldaria.familytree.view.zupu.zupuWheelView.ZpWheelView;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The newer main screen: with a stored user it opens the home tab on the server's data; each tab shows its own. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set once in backend() and read by tests that check the requests the screen sent.
     */
    private static StandInServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.get();
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"u-42\", \"userName\": \"李明\"}}");
        // Five menu items are answered but only four tiles are expected, so the home tab shows at
        // most four. Code 22 marks the album tile.
        TestBackend.answer("app/rest/family/app/menuListv2", "{\"data\": [{\"id\": 1, \"code\": 22, \"name\": \"家族相册\"}, {\"id\": 2, \"name\": \"祭祀\"},"
                + " {\"id\": 3, \"name\": \"纪念日\"}, {\"id\": 4, \"name\": \"族谱库\"}, {\"id\": 5, \"name\": \"名人堂\"}]}");
        // The first entry's value n1 is the channel the home tab asks news for.
        TestBackend.answer("app/rest/common/getDictByType", "{\"data\": [{\"label\": \"姓氏新闻\", \"value\": \"n1\"}, {\"label\": \"家风家训\", \"value\": \"n2\"}]}");
        // myDynamicUnreadCount 3 appears on the home tab as the text "3".
        TestBackend.answer("app/rest/index/getSystemSquare2", "{\"data\": {\"myDynamicUnreadCount\": 3, \"status\": [{\"content\": \"张三上传了家族相册\"}]}}");
        TestBackend.answer("app/rest/index/ad", "{\"data\": [{\"img\": \"http://127.0.0.1/ad.png\", \"url\": \"http://127.0.0.1/ad\"}]}");
        TestBackend.answer("app/rest/zupuapp/getZupuHome", "{\"data\": {\"familyNameTotalZp\": \"李氏族谱\", \"familyNameTotalZpcount\": 120,"
                + " \"relatedZupu\": [], \"zupuDynamic\": [], \"mapJson\": []}}");
        // level 5, dailyNum 12 and friendCount 34 appear on the mine tab as "LV5", "12" and "34";
        // mytask and browseHistory each fill one row.
        TestBackend.answer("app/rest/familyAffection/my", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"level\": {\"level\": 5}, \"dailyNum\": 12, \"friendCount\": 34,"
                + " \"mytask\": [{\"title\": \"看看访客\", \"state\": \"uncompleted\", \"buttonName\": \"去看看\", \"viewType\": 5}],"
                + " \"browseHistory\": [{\"title\": \"李氏源流\", \"viewType\": 27, \"viewId\": 5}]}}");
    }

    @Before
    public void clicksEnabled() throws Exception {
        ScreenWait.enableClicks();
    }

    @After
    public void idleMainLooper() {
        // Runs work still queued on the main looper before the next test, then removes the cities
        // the circle-tab test inserted.
        shadowOf(Looper.getMainLooper()).idle();
        DaoUtilsStore.getInstance().getCityUtils().deleteAll();
    }

    @Before
    public void storedUser() {
        // The activity reads these values when it is created, so they must be written before it is
        // built.
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("u-42");
        sp.setAccessToken("tok-42");
        sp.setName("李明");
        // Set to true so that no large-text offer pops up; the large-text test sets it back to
        // false to get that popup.
        sp.setHasRemindChangeTextSize(true);
        // The stored token is also put in Constants.userName; the login test empties it to count
        // as signed out.
        Constants.userName = "tok-42";
    }

    /**
     * Fifteen rounds of 60 ms real sleep give server threads time to reply. Each round also
     * advances the main looper by 100 ms of simulated time, 1.5 s in all, so posted and delayed
     * callbacks run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Recurses through the view tree and collects the text of each shown TextView. A hidden group
     * is not entered, so off-screen tabs add nothing. The LinkedHashSet drops duplicates and keeps
     * the order for failure messages.
     */
    private static Set<String> visibleTexts(View view, Set<String> texts) {
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    private static Set<String> tabTexts(MainActivity main, int tab) throws Exception {
        ScreenWait.tap(main.findViewById(tab));
        settle();
        // Reads only fl_main, the container that holds the tabs' fragments.
        return visibleTexts(main.findViewById(R.id.fl_main), new LinkedHashSet<>());
    }

    /**
     * Returns the first visible fragment of the type, or null. Tests compare the result with null
     * to tell which variant a tab put up.
     */
    private static Fragment shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theHomeTabShowsWhatTheServerHolds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        Set<String> texts = visibleTexts(main.findViewById(R.id.fl_main), new LinkedHashSet<>());
        assertTrue(texts.toString(), texts.containsAll(Set.of("姓氏新闻", "家风家训", "张三上传了家族相册", "3")));
        MainPageFunctionAdapter tiles = (MainPageFunctionAdapter) ((RecyclerView) main.findViewById(R.id.rv_main_function)).getAdapter();
        StringBuilder names = new StringBuilder();
        // Reads the adapter's items rather than the laid-out rows, so tiles off-screen still
        // count.
        for (int i = 0; i < tiles.getItemCount(); i++) {
            names.append(tiles.getItem2(i).getName()).append(' ');
        }
        assertEquals("the first four tiles", "家族相册 祭祀 纪念日 族谱库 ", names.toString());
        assertEquals("u-42", server.lastRequest("app/rest/login/getUserinfo").fields.get("userId"));
        // The news request carries n1, the first channel from the dictionary answer.
        assertEquals("n1", server.lastRequest("app/rest/news/getNewsByChannel").fields.get("channelId"));
    }

    @Test
    public void theHomeTabsTilesAndFeedAreTappedThrough() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        // The first tile, code 22, opens the user's album.
        ScreenWait.tap(((RecyclerView) main.findViewById(R.id.rv_main_function)).getChildAt(0));
        assertEquals(AlbumMineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ViewPager banners = main.findViewById(R.id.vp_banner);
        // awaitOnMain calls the lambda until it returns a view. The page whose left edge equals
        // the pager's scrollX is the one on screen.
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> { // the page shown once the pager has scrolled to it
            banners.computeScroll();   // what drawing a frame does: moves the pager's scroll on
            for (int i = 0; i < banners.getChildCount(); i++) {
                if (banners.getChildAt(i).getLeft() == banners.getScrollX()) return banners.getChildAt(i);
            }
            return null;
        }));
        // A banner on the app's own host gets access_token=tok-42 appended.
        assertEquals("http://127.0.0.1/ad?access_token=tok-42", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        int mark = ScreenWait.mark();
        ScreenWait.tap(main.findViewById(R.id.rb_hot_mine));
        // Picking the "mine" filter asks the feed again with type=my.
        assertEquals("my", ScreenWait.sent("index/getSystemSquare2", mark).fields.get("type"));
        ScreenWait.tap(main.findViewById(R.id.v_dynamic_click));
        Intent feed = shadowOf(main).getNextStartedActivity();
        // The feed then opens SysMsgActivity with tag "mine".
        assertEquals(SysMsgActivity.class.getName() + " mine", feed.getComponent().getClassName() + " " + feed.getStringExtra("tag"));
    }

    @Test
    public void theHomeTabsTilesAndBannerAtAnotherSiteOpenWithoutTheToken() throws Exception {
        // Tiles and ads pointing to another host. The expected result is that a plain tile gains
        // ?fromapp=1, a tile ending in "token=" is passed unchanged and the off-host banner is
        // passed unchanged.
        TestBackend.answer("app/rest/family/app/menuListv2", "{\"data\": [{\"id\": 1, \"name\": \"外站\", \"url\": \"https://elsewhere.example/t\"},"
                + " {\"id\": 2, \"code\": 16, \"name\": \"族谱\", \"url\": \"https://elsewhere.example/zp?token=\"}]}");
        TestBackend.answer("app/rest/index/ad", "{\"data\": [{\"img\": \"http://127.0.0.1/ad.png\", \"url\": \"https://elsewhere.example/ad\"}]}");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();

            StringBuilder opened = new StringBuilder();
            // Taps both tiles in order, joining their url extras with spaces.
            for (int i = 0; i < 2; i++) {
                ScreenWait.tap(((RecyclerView) main.findViewById(R.id.rv_main_function)).getChildAt(i));
                opened.append(shadowOf(main).getNextStartedActivity().getStringExtra("url")).append(' ');
            }
            ViewPager banners = main.findViewById(R.id.vp_banner);
            ScreenWait.tap(ScreenWait.awaitOnMain(() -> { // the page shown once the pager has scrolled to it
                banners.computeScroll();   // what drawing a frame does: moves the pager's scroll on
                for (int i = 0; i < banners.getChildCount(); i++) {
                    if (banners.getChildAt(i).getLeft() == banners.getScrollX()) return banners.getChildAt(i);
                }
                return null;
            }));
            opened.append(shadowOf(main).getNextStartedActivity().getStringExtra("url"));
            assertEquals("https://elsewhere.example/t?fromapp=1 https://elsewhere.example/zp?token= https://elsewhere.example/ad", opened.toString());
        } finally {   // the other cases' tiles and banner
            TestBackend.answer("app/rest/family/app/menuListv2", "{\"data\": [{\"id\": 1, \"code\": 22, \"name\": \"家族相册\"}, {\"id\": 2, \"name\": \"祭祀\"},"
                    + " {\"id\": 3, \"name\": \"纪念日\"}, {\"id\": 4, \"name\": \"族谱库\"}, {\"id\": 5, \"name\": \"名人堂\"}]}");
            TestBackend.answer("app/rest/index/ad", "{\"data\": [{\"img\": \"http://127.0.0.1/ad.png\", \"url\": \"http://127.0.0.1/ad\"}]}");
        }
    }

    @Test
    public void aNewUsersZupuMapShowsAProvinceAndTheZupuIsMadeFromTheNamesTyped() throws Exception {
        // The save answer's message is what the toast must show.
        TestBackend.answer("app/rest/zupuapp/save", "{\"code\": 0, \"message\": \"族谱已生成\"}");
        TestBackend.answer("app/rest/zupuapp/getZupuHome", "{\"data\": {\"familyNameTotalZp\": \"李氏族谱\", \"familyNameTotalZpcount\": 120,"
                + " \"relatedZupu\": [], \"zupuDynamic\": [{\"title\": \"李氏\", \"content\": \"修谱\"}],"
                + " \"mapJson\": [{\"pop\": \"6500\", \"zptotal\": \"42\", \"name\": {\"name\": \"浙江\", \"fullName\": \"浙江省\"}}]}}");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            tabTexts(main, R.id.rb_contact);
            View tab = shown(main, MainZupuFragment.class).getView();

            View map = tab.findViewById(R.id.cmsv);
            ScreenWait.tap(map);
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)); // a finger on the first province
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            // The popup opened by the province tap. Its count row searches zupu by the province's
            // short name 浙江, not its full name.
            PopupWindow province = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ScreenWait.tap(province.getContentView().findViewById(R.id.ll_zupu_count));
            assertEquals("浙江", shadowOf(main).getNextStartedActivity().getStringExtra("address"));

            ((EditText) tab.findViewById(R.id.et_father_name)).setText("李大山");
            ((EditText) tab.findViewById(R.id.et_mother_name)).setText("王秀英");
            int mark = ScreenWait.mark();
            ScreenWait.tap(tab.findViewById(R.id.tv_create));

            StandInServer.Request sent = ScreenWait.sent("zupuapp/save", mark);
            // The name comes from the stored user 李明, and the father's and mother's names from the
            // two typed fields.
            assertEquals("李明 李大山 王秀英", sent.fields.get("name") + " " + sent.fields.get("father") + " " + sent.fields.get("mother"));
            assertEquals("族谱已生成", ShadowToast.getTextOfLatestToast());
            // After a successful save, the tab switches to the returning user's fragment.
            assertTrue("made: the returning user's zupu tab", shown(main, MainZupuOldUserFragment.class) != null);
        } finally {
            // Re-registers the default answers, including the empty-map zupu home the other tests
            // expect.
            backend();
        }
    }

    @Test
    public void theMineTabOpensDiariesSettingsNoticesTasksAndReadings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tabTexts(main, R.id.rb_mine);

        // taps and screens are paired by index: each tap must start the class at the same
        // position.
        View[] taps = {main.findViewById(R.id.ll_diary_count), main.findViewById(R.id.iv_more_info), main.findViewById(R.id.iv_msg_notify),
                ((RecyclerView) main.findViewById(R.id.rv_task)).getChildAt(0), ((RecyclerView) main.findViewById(R.id.rv_my_read)).getChildAt(0)};
        Class<?>[] screens = {MyDiaryActivity.class, SetActivity.class, MyNoticeActivity.class, VistorActivity.class, NewsDetailActivity.class};
        for (int i = 0; i < taps.length; i++) {
            Thread.sleep(500); // the tab drops a tap within half a second of the last
            ScreenWait.tap(taps[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theFirstOpenOffersLargeTextAndTurnsItOn() throws Exception {
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        // Both set to false so that the first open offers large text.
        sp.setHasRemindChangeTextSize(false);
        sp.setTextSizeLarge(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_right accepts the offer: it closes the popup and turns large text on.
        ScreenWait.tap(offer.getContentView().findViewById(R.id.tv_right));

        assertFalse(offer.isShowing());
        assertTrue(sp.isTextSizeLarge());
    }

    @Test
    public void theMineTabsServiceTileAsksAnUnverifiedUserToVerifyAndItsNotesOpen() throws Exception {
        // User info that also carries a mobile; the service tile still asks for identity
        // verification.
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"u-42\", \"userName\": \"李明\", \"mobile\": \"13900000000\"}}");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            tabTexts(main, R.id.rb_mine);

            ScreenWait.tap(main.findViewById(R.id.iv_earn_remind));
            PopupWindow note = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // bv closes the earnings note, which the assertFalse confirms.
            ScreenWait.tap(note.getContentView().findViewById(R.id.bv));
            assertFalse(note.isShowing());

            ScreenWait.tap(main.findViewById(R.id.iv_more_function));
            RecyclerView functions = main.findViewById(R.id.rv_function);
            ScreenWait.tap(functions.getChildAt(functions.getChildCount() - 1)); // 服务商
            View ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Confirming the verify prompt opens IdCardVerifyActivity.
            ScreenWait.tap(ask.findViewById(R.id.rz_pop_ok_tv));
            assertEquals(IdCardVerifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend();
        }
    }

    @Test
    public void anActivityPosterAndTheRealNamePromptLeadToTheirPages() throws Exception {
        TestBackend.answer("app/rest/activity/getAliveActivitys", "{\"data\": [{\"pic1\": \"http://127.0.0.1/a.png\","
                + " \"pic2\": \"http://m.example/act\"}]}");
        // With the stored name "Li Ming", the screen puts up a dialog during setup whose confirm
        // opens ModifyUserInfoActivity.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setName("Li Ming");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The dialog is already up once setup() returns, so it is tapped before settle().
            ScreenWait.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
            assertEquals(ModifyUserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            settle();

            PopupWindow poster = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ScreenWait.tap(poster.getContentView().findViewById(R.id.iv_detail));
            // The poster links to its pic2 url, with the token appended as token=.
            assertEquals("http://m.example/act?token=tok-42", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        } finally {
            // Puts back the empty activity list, so later tests get no poster popup.
            TestBackend.answer("app/rest/activity/getAliveActivitys", "{\"data\": []}");
        }
    }

    @Test
    public void aHomeSearchWithAWordTheServerForbidsIsRefused() throws Exception {
        // The forbidden word 赌博 is contained in the keyword typed below, so that search is
        // refused.
        TestBackend.answer("app/rest/personalCenter/sysIllegalKeyword", "{\"data\": [\"赌博\"]}");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            EditText search = main.findViewById(R.id.et_search);

            search.setText("李氏赌博");
            // Both routes into search are checked: the keyboard's search action here, and the
            // search icon further down.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals("存在敏感词汇，请修改", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(main).getNextStartedActivity());

            search.setText("李氏");
            ScreenWait.tap(main.findViewById(R.id.iv_search));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(ZupuSearchActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("李氏", opened.getStringExtra("data"));
        } finally {
            TestBackend.answer("app/rest/personalCenter/sysIllegalKeyword", "{\"data\": []}");
            // Also empties the static word set the list was loaded into, so later tests start
            // without forbidden words.
            WarningTextUtil.sensitiveWords.clear();
        }
    }

    @Test
    public void eachTabShowsItsOwnData() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        String zupu = tabTexts(main, R.id.rb_contact).toString();
        // The zupu title and its count share one TextView and are separated by a newline.
        assertTrue(zupu, zupu.contains("李氏族谱\n120册") && zupu.contains("李明"));

        tabTexts(main, R.id.rb_circle);
        assertTrue("no real name stored: the circle tab asks for it first", shown(main, FamilyClanCompleteInfoFragment.class) != null);

        tabTexts(main, R.id.rb_family);
        assertTrue("no family yet: create or join", shown(main, NoFamilyFragment.class) != null);

        Set<String> mine = tabTexts(main, R.id.rb_mine);
        assertTrue(mine.toString(), mine.containsAll(Set.of("LV5", "12", "34")));
    }

    @Test
    public void aFamilyCreatedFromTheFamilyTabShowsItsHome() throws Exception {
        // A family is created in three steps: it is saved, listed with id 7 marked as the default,
        // and then its home is loaded by that id.
        TestBackend.answer("app/rest/jiating/saveJiating", "{\"code\": 0}");
        TestBackend.answer("app/rest/jiating/getAllJiatings", "{\"data\": {\"totalElements\": 1, \"content\": [{\"id\": 7, \"isDefault\": 1}]}}");
        TestBackend.answer("app/rest/jiating/getJiatingHome", "{\"data\": {\"jiating\": {\"id\": 7, \"jiatingName\": \"李家\"}}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tabTexts(main, R.id.rb_family);

        ScreenWait.tap(main.findViewById(R.id.tv_create_family));
        // Tapping with no name typed only shows the prompt toast.
        assertEquals("请输入家庭名称", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.et_name)).setText("李家");
        ScreenWait.tap(main.findViewById(R.id.tv_create_family));
        settle();

        StandInServer.Request sent = server.lastRequest("app/rest/jiating/saveJiating");
        // The family is saved as public, since the form offers no other choice here.
        assertEquals("李家 public", sent.fields.get("jiatingName") + " " + sent.fields.get("permissions"));
        // The home request uses id 7, the default family from the list answer.
        assertEquals("7", server.lastRequest("app/rest/jiating/getJiatingHome").fields.get("jiatingId"));
        assertTrue(shown(main, FamilyFragment.class) != null);
        assertEquals("李家", ((TextView) shown(main, FamilyFragment.class).getView().findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Opens the area picker from the given button and sets the wheel to the given row, then taps
     * finish. The looper is idled after each tap so the popup appears and the choice is applied.
     */
    private static void pickArea(View form, int button, int area) throws Exception {
        ScreenWait.tap(form.findViewById(button));
        shadowOf(Looper.getMainLooper()).idle();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ZpWheelView) picker.findViewById(R.id.wv_area)).setSelection(area);
        ScreenWait.tap(picker.findViewById(R.id.tv_finish));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCircleTabTakesTheRealNameInfoThenShowsRecommendedClans() throws Exception {
        DaoUtils<CityEntity> cities = DaoUtilsStore.getInstance().getCityUtils();
        cities.deleteAll();
        // Each row holds a code, a name and its parent code. Province 11 has parent -1, city 1101
        // sits under it, and districts 110101 and 110102 sit under that city.
        String[][] rows = {{"11", "北京", "-1"}, {"1101", "北京市", "11"}, {"110101", "东城区", "1101"}, {"110102", "西城区", "1101"}};
        for (String[] row : rows) {
            CityEntity city = new CityEntity();
            city.setCityId(row[0]);
            // The same code is stored as both cityId and code.
            city.setCode(row[0]);
            city.setName(row[1]);
            city.setParentCode(row[2]);
            cities.insertOrReplace(city);
        }
        TestBackend.answer("app/rest/login/updData", "{\"data\": {\"userName\": \"李明\"}}");
        TestBackend.answer("app/rest/familyClan/recommendFamilyClanList",
                "{\"body\": {\"code\": 0, \"message\": \"ok\", \"content\": [{\"name\": \"李氏宗亲会\"}, {\"name\": \"东城李氏\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tabTexts(main, R.id.rb_circle);
        View form = shown(main, FamilyClanCompleteInfoFragment.class).getView();

        // Picking row 0 sets the present address to 110101, and row 1 sets the origin to 110102,
        // as the request check below confirms.
        pickArea(form, R.id.iv_select_address, 0);
        pickArea(form, R.id.iv_select_origin_address, 1);
        ((EditText) form.findViewById(R.id.et_name)).setText("李明");
        ScreenWait.tap(form.findViewById(R.id.tv_create));
        settle();

        StandInServer.Request sent = server.lastRequest("app/rest/login/updData");
        assertEquals("李明 now 110101 origin 110102", sent.fields.get("name") + " now " + sent.fields.get("presentAddress")
                + " origin " + sent.fields.get("bornAddress"));
        // Once the real-name info is saved, the tab asks for recommended clans with type=useTags.
        assertEquals("useTags", server.lastRequest("app/rest/familyClan/recommendFamilyClanList").fields.get("type"));
        Set<String> texts = visibleTexts(shown(main, FamilyClanRecommendFragment.class).getView(), new LinkedHashSet<>());
        // Both clan names from the answer appear joined in one sentence.
        assertTrue(texts.toString(), texts.contains("为您成功找到李氏宗亲会和东城李氏"));
    }

    @Test
    public void aUserWhoHasAZupuGetsTheReturningUsersZupuTabAndOpensABook() throws Exception {
        TestBackend.answer("app/rest/search/myBook", "{\"data\": [{\"id\": \"88\", \"name\": \"李氏族谱\", \"url\": \"https://m.example/zp/88\"}]}");
        // With search-self set to 2, the zupu tab shows the returning user's fragment instead of
        // the new user's.
        TestBackend.answer("app/rest/zupuapp/getZupuHome", "{\"data\": {\"search-self\": 2, \"familyNameTotalZp\": \"李氏族谱\","
                + " \"relatedZupu\": [], \"zupuDynamic\": [], \"mapJson\": []}}");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            tabTexts(main, R.id.rb_contact);

            assertTrue(shown(main, MainZupuOldUserFragment.class) != null);
            assertTrue(shown(main, MainZupuFragment.class) == null);
            RecyclerView books = shown(main, MainZupuOldUserFragment.class).getView().findViewById(R.id.rv_zupu);
            ScreenWait.tap(books.getChildAt(0));
            Intent book = shadowOf(main).getNextStartedActivity();
            // The book's url gets token=tok-42 appended.
            assertEquals("https://m.example/zp/88?token=tok-42", book.getStringExtra("url"));
        } finally {
            backend();
        }
    }

    @Test
    public void aReturningUserSwitchesToTheBrowsedZupuByItsTabRightOfTheTypeIcon() throws Exception {
        TestBackend.answer("app/rest/search/myBook", "{\"data\": []}");
        TestBackend.answer("app/rest/zupuapp/getZupuHome", "{\"data\": {\"search-self\": 2, \"familyNameTotalZp\": \"李氏族谱\","
                + " \"relatedZupu\": [], \"zupuDynamic\": [], \"mapJson\": []}}");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            tabTexts(main, R.id.rb_contact);
            View tabs = shown(main, MainZupuOldUserFragment.class).getView().findViewById(R.id.ztv);

            // Drawn left to right: "我的族谱(2)", 10 px, the type icon, 30 px, "我的浏览"; the tap is on the last one's right end.
            Paint paint = new Paint();
            // Measures at sp_18, the size the measurement assumes the tabs are drawn at, so the
            // computed offsets line up with the drawn text.
            paint.setTextSize(main.getResources().getDimensionPixelOffset(R.dimen.sp_18));
            int end = (int) paint.measureText("我的族谱(2)") + 10 + main.getResources().getDimensionPixelOffset(R.dimen.dp_13) + 30
                    + (int) paint.measureText("我的浏览");
            int mark = ScreenWait.mark();
            long t = SystemClock.uptimeMillis();
            // Touching at end - 1, one pixel inside the right end of "我的浏览", makes sure the tap
            // lands on that tab.
            tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, end - 1, tabs.getHeight() / 2f, 0));
            tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, end - 1, tabs.getHeight() / 2f, 0));
            // Switching to the browsed tab asks myBook again with type=views.
            assertEquals("views", ScreenWait.sent("app/rest/search/myBook", mark).fields.get("type"));
        } finally {
            backend();
        }
    }

    @Test
    public void theMainPageExtraOpensTheRequestedTab() throws Exception {
        // A main_page extra of 4 opens the mine tab.
        Intent toMine = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_page", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMine).setup().get();
        settle();

        assertTrue(shown(main, MineFragment.class) != null);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_mine)).isChecked());
    }

    @Test
    public void withoutATokenATabOpensTheLoginScreen() throws Exception {
        // An empty token makes the app treat the user as signed out.
        Constants.userName = "";
        // Counts the requests sent so far, so the check at the end looks only at requests made by
        // this screen.
        int before = server.requests().size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        ScreenWait.tap(main.findViewById(R.id.rb_mine));

        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(main, MainRecommendFragment.class) != null);
        // While signed out, no user info may be requested.
        assertFalse(server.requests().subList(before, server.requests().size()).stream().anyMatch(r -> r.path.contains("getUserinfo")));
    }
}
