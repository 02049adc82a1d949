/*
 * Covers the older login, profile, splash ad, album list and home tab flows, mixing three ways of
 * driving them. Full screens are built with setup() and used through their views, with ScreenWait
 * tapping them and reading the backend requests sent after a mark. Presenters are called directly
 * with ViewRecorder views, and the recorded callbacks are awaited. Home fragments are added to the
 * recorder's host with commitNow. Several tests compare started intents and the URLs they load,
 * including whether an access token is appended, which depends on whether the link points at the
 * app's own site.
 */
package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.AdWebActivity;
import cn.beldaria.familytree.ui.activity.AdvertisementActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.MainSearchActivity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.activity.information.CompleteInformationFirstActivity;
import cn.beldaria.familytree.ui.activity.information.CompleteInformationSecondActivity;
import cn.beldaria.familytree.ui.activity.login.CountryActivity;
import cn.beldaria.familytree.ui.activity.login.NewUserActivity;
import cn.beldaria.familytree.ui.activity.login.SetPwdActivity;
import cn.beldaria.familytree.ui.activity.my.WxBindPhoneActivity;
import cn.beldaria.familytree.ui.activity.my.mine.presenter.BindPhonePresenter;
import cn.beldaria.familytree.ui.activity.my.mine.view.BindPhoneView;
import cn.beldaria.familytree.ui.fragment.HomeBannerItemFragment;
import cn.beldaria.familytree.ui.fragment.HomeRecommendFragment;
import cn.beldaria.familytree.ui.inter.OnLoadMoreOrRefreshLisnter;
import cn.beldaria.familytree.ui.view.DynamicView;
import cn.beldaria.familytree.ui.view.FamilyAlbumView;
import cn.beldaria.familytree.ui.view.NewHomeView;
import cn.beldaria.familytree.utils.CountyTools.CountrySortModel;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * The older login, profile, splash-ad, album-list and home-tab jobs. The screens behind base/BaseActivity's environment
 * check begin behind it (OwnApp) and are used through their views; WxBindPhoneActivity (another part's screen) is only
 * built and its presenter driven with the preferences its onCreate would have set; old home fragments run in a plain host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class OldLoginAndHomeTest {

    private static StandInServer server;

    @BeforeClass
    public static void backend() throws Exception {
        // Kept for fields() and for direct lastRequest lookups.
        server = TestBackend.get();
    }

    /**
     * Builds the activity without creating it, so neither onCreate nor its checks run. spConstant
     * is therefore assigned here from the recorder's host, so the presenter has preferences to
     * read.
     */
    private static <T extends BaseActivity> T behindTheCheck(Class<T> type, ViewRecorder rec) {
        T screen = Robolectric.buildActivity(type).get();
        screen.spConstant = SpConstant.getInstance(rec.host);
        return screen;
    }

    /**
     * Joins the named fields of the last request to path with single spaces. For example, names
     * page, size and userId give "2 10 t1". A fresh lookup is made for each name.
     */
    private static String fields(String path, String... names) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(server.lastRequest(path).fields.get(name));
        return out.toString();
    }

    @Test
    public void theCountryPickerFiltersAndReturnsTheTappedDialCode() throws Exception {
        // setup runs the full start of the lifecycle, so the list is filled before it is read.
        Activity picker = Robolectric.buildActivity(CountryActivity.class).setup().get();
        ListView rows = picker.findViewById(R.id.country_lv_list);
        // With no filter applied, the first row is the China entry.
        assertEquals("中国", ((CountrySortModel) rows.getAdapter().getItem(0)).name);

        ((EditText) picker.findViewById(R.id.country_et_search)).setText("日本");
        ScreenWait.tap(rows.getChildAt(0));   // the row a user taps: shown, with a size, inside the window
        // After the text filter, row 0 is the searched country. performItemClick runs the list's
        // item listener for that position.
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        // The picker finishes with this result code, and the dial code is carried in the
        // countryNumber extra.
        assertEquals(505, shadowOf(picker).getResultCode());
        assertEquals("+81", shadowOf(picker).getResultIntent().getStringExtra("countryNumber"));
    }

    @Test
    public void theSplashAdOpensItsPageWithTheTokenAndSkippingGoesToTheMainScreen() throws Exception {
        // The token later appended is token-ad, which follows this login's user id.
        ScreenWait.login("ad", 0);
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setName("张三");
        // The tap forwards url with fromapp=1 added and passes to through unchanged.
        Intent ad = new Intent().putExtra("img", "http://img.example/ad.png").putExtra("url", "http://m.app.example/act").putExtra("to", "main");
        Activity splash = Robolectric.buildActivity(AdvertisementActivity.class, ad).setup().get();
        ScreenWait.tap(splash.findViewById(R.id.ad_iv));
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdWebActivity.class.getName() + " http://m.app.example/act?fromapp=1 main",
                page.getComponent().getClassName() + " " + page.getStringExtra("url") + " " + page.getStringExtra("to"));

        // The web screen is built from the very intent the splash started.
        Activity web = Robolectric.buildActivity(AdWebActivity.class, page).setup().get();
        // For the app's own site the token is appended as access_token after the existing query,
        // joined with &.
        assertEquals("http://m.app.example/act?fromapp=1&access_token=token-ad",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.ad_web)).getLastLoadedUrl());

        // A second splash is built from the same intent so that the skip path starts from a fresh
        // screen.
        Activity skipped = Robolectric.buildActivity(AdvertisementActivity.class, ad).setup().get();
        ScreenWait.tap(skipped.findViewById(R.id.ad_count_view));
        // Tapping the countdown goes straight to MainActivity when to is main.
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewUserGetsTheSmsCodeConfirmsItInTheFourBoxesAndAWrongCodeIsRefused() throws Exception {
        // Mobile and dialing code are saved before the screen is built, because the screen sends
        // the code request during setup.
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setMobile("13900000000");
        sp.setDialingCode("86");
        TestBackend.answer("app/rest/login/sendVerificationCode", "{\"code\": 0}");
        int mark = ScreenWait.mark();
        NewUserActivity screen = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        StandInServer.Request code = ScreenWait.sent("login/sendVerificationCode", mark);
        // The mobile comes from the saved preferences, not from any input on the screen.
        assertEquals("13900000000 1277861", code.fields.get("mobile") + " " + code.fields.get("tpl_id"));

        VerificationCodeView boxes = screen.findViewById(R.id.codeview);
        TestBackend.answer("app/rest/login/verificationCodeLogin", "{\"code\": 4, \"message\": \"验证失败,请重新输入\"}");
        mark = ScreenWait.mark();
        // Four digits typed into the boxes submit by themselves, with no button tapped.
        boxes.getEditText().setText("0000");
        ScreenWait.sent("login/verificationCodeLogin", mark);
        // The refusal surfaces as a toast with the reply's message. waitFor polls because the
        // reply arrives off the main thread's call.
        assertTrue(ScreenWait.waitFor(() -> "验证失败,请重新输入".equals(ShadowToast.getTextOfLatestToast())));
        // The boxes are emptied after a refusal, so the user can type again.
        assertEquals("", boxes.getInputContent());

        TestBackend.answer("app/rest/login/verificationCodeLogin", "{\"data\": {\"userId\": \"u-7\"}}");
        mark = ScreenWait.mark();
        boxes.getEditText().setText("2468");
        StandInServer.Request confirmed = ScreenWait.sent("login/verificationCodeLogin", mark);
        // The accepted request carries the saved mobile and the newly typed code.
        assertEquals("13900000000 2468", confirmed.fields.get("mobile") + " " + confirmed.fields.get("verificationLoginCode"));
        assertEquals(SetPwdActivity.class.getName(),
                ScreenWait.awaitOnMain(() -> shadowOf(screen).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    public void aWeChatSignUpOnABoundNumberOffersTheLinkAndLinkingLogsIn() throws Exception {
        // An empty user id, because no one is logged in during sign-up.
        ViewRecorder rec = new ViewRecorder("");
        // The host is the context, and the activity built without its lifecycle is the screen
        // argument.
        BindPhonePresenter presenter = new BindPhonePresenter(rec.host, behindTheCheck(WxBindPhoneActivity.class, rec),
                rec.view(BindPhoneView.class));
        TestBackend.answer("app/rest/login/mobileJudge", "{\"data\": {\"status\": \"1\", \"token_info\": {\"accessToken\": \"tok-wx\"}}}");
        // The last argument, 1357, goes out as verificationCode, and the first and third go out as
        // mobile and unionId.
        presenter.registerByWeChat("13900000000", "86", "union-1", "微信名", "http://img/a.png", "1", "1357");
        // With status 1 in the reply, the presenter reports showAlreadyBound.
        assertEquals("[showAlreadyBound]", rec.await().keySet().toString());
        assertEquals("13900000000 union-1 1357", fields("login/mobileJudge", "mobile", "unionId", "verificationCode"));
        // The accessToken from token_info is stored in the static Constants.userName even before
        // linking.
        assertEquals("tok-wx", Constants.userName);

        TestBackend.answer("app/rest/login/aLink", "{\"data\": {\"userId\": \"u-8\"}}");
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"u-8\", \"userName\": \"王五\"}}");
        TestBackend.answer("app/rest/login/getToken", "{\"data\": {\"access_token\": \"tok-linked\"}}");
        rec.calls.clear();
        presenter.bindWeChat("13900000000", "union-1", "微信名", "http://img/a.png", "1");   // the popup's "link" button
        assertEquals("[showBindSuccess]", rec.await().keySet().toString());
        assertEquals("13900000000 union-1", fields("login/aLink", "mobile", "unionId"));
        // Linking chains three calls. The id comes from aLink, the name from getUserinfo, and the
        // token from getToken; the first two end up in preferences, and the token in
        // Constants.userName.
        assertEquals("u-8 王五 tok-linked", SpConstant.getInstance(rec.host).getUserId() + " "
                + SpConstant.getInstance(rec.host).getName() + " " + Constants.userName);
    }

    @Test
    public void theProfileStepsUploadTheAvatarThenGoOnToTheAddressesAndTheMainScreen() throws Exception {
        ViewRecorder rec = new ViewRecorder("u-9");
        CompleteInformationFirstActivity first = Robolectric.buildActivity(CompleteInformationFirstActivity.class).setup().get();
        // Camera permission is granted before the tap, so the head tap starts the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScreenWait.tap(first.findViewById(R.id.iv_head));
        Intent picker = shadowOf(first).getNextStartedActivity();
        File avatar = File.createTempFile("avatar", ".png");
        // Three bytes are enough, since only the upload request and its reply are checked.
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        TestBackend.answer("app/rest/common/uploadUserAvatar", "{\"data\": {\"imageUrl\": \"http://img/u-9.png\", \"fileName\": \"u-9.png\"}}");
        int mark = ScreenWait.mark();
        // The result is fed back in the picker library's format: a list with one selected path.
        shadowOf(first).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(avatar.getPath()))));
        ScreenWait.sent("common/uploadUserAvatar", mark);
        // The reply's imageUrl is saved as the user's head, while its fileName is used in the
        // profile request below.
        assertTrue(ScreenWait.waitFor(() -> "http://img/u-9.png".equals(first.spConstant.getUserHead())));

        ((EditText) first.findViewById(R.id.et_name)).setText("张三");
        ScreenWait.tap(first.findViewById(R.id.tv_female));
        // The birth picker is opened and confirmed, and the shown date is read back instead of
        // fixed, because it is whatever the picker offered.
        ScreenWait.tap(first.findViewById(R.id.ll_select_born));
        ScreenWait.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_get_data));
        String born = ((TextView) first.findViewById(R.id.tv_born)).getText().toString();
        TestBackend.answer("app/rest/login/updData", "{}");
        mark = ScreenWait.mark();
        ScreenWait.tap(first.findViewById(R.id.btn_next));
        StandInServer.Request profile = ScreenWait.sent("login/updData", mark);
        // headimgurl carries the upload's fileName, sex is female from tv_female, and bornAt is
        // the displayed date.
        assertEquals("u-9 张三 u-9.png female " + born, profile.fields.get("userId") + " " + profile.fields.get("name") + " "
                + profile.fields.get("headimgurl") + " " + profile.fields.get("sex") + " " + profile.fields.get("bornAt"));
        assertEquals(CompleteInformationSecondActivity.class.getName(),
                ScreenWait.awaitOnMain(() -> shadowOf(first).getNextStartedActivity()).getComponent().getClassName());
        // Name and gender are also saved locally once the profile request succeeds.
        assertEquals("张三 female", first.spConstant.getName() + " " + first.spConstant.getGender());

        CompleteInformationSecondActivity second = Robolectric.buildActivity(CompleteInformationSecondActivity.class).setup().get();
        ScreenWait.tap(second.findViewById(R.id.btn_next));
        // Going on before an origin is chosen is refused with a toast.
        assertEquals("请选择祖籍地址", ShadowToast.getTextOfLatestToast());
        ScreenWait.tap(second.findViewById(R.id.ll_origin_address));
        second.onCitySelected("110101", "北京-北京-东城区", "origin");   // the city popup's choice
        ScreenWait.tap(second.findViewById(R.id.ll_present_address));
        // The third argument tells which row the city fills, origin or presenter.
        second.onCitySelected("330106", "浙江-杭州-西湖区", "presenter");
        TestBackend.answer("app/rest/login/updData", "{\"data\": {\"addressCode\": \"330106\"}}");
        mark = ScreenWait.mark();
        ScreenWait.tap(second.findViewById(R.id.btn_next));
        StandInServer.Request addresses = ScreenWait.sent("login/updData", mark);
        // The present address is the second pick and bornAddress is the first.
        assertEquals("330106 110101", addresses.fields.get("presentAddress") + " " + addresses.fields.get("bornAddress"));
        Intent main = ScreenWait.awaitOnMain(() -> shadowOf(second).getNextStartedActivity());
        // The flags must be exactly NEW_TASK with CLEAR_TASK, so the profile screens are not left
        // behind. replaceAll keeps only the simple class name.
        assertEquals("MainActivity " + (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                main.getComponent().getClassName().replaceAll(".*\\.", "") + " " + main.getFlags());
    }

    @Test
    public void theAlbumListAsksForTheTabsAlbumsAndCreatesANamedPublicAlbum() throws Exception {
        ViewRecorder rec = new ViewRecorder("a1");
        FamilyAlbumPresenter presenter = new FamilyAlbumPresenter(rec.host, rec.host, rec.view(FamilyAlbumView.class));
        int mark = ScreenWait.mark();
        presenter.getAlbumList("a1", "0", "10", "myCreate");   // AlbumListActivity: the "my albums" tab
        // The list request sends the tab type and the page arguments as text.
        StandInServer.Request sent = ScreenWait.sent("familyAlbums/findByUserId", mark);
        assertEquals("a1 myCreate 0 10", sent.fields.get("userId") + " " + sent.fields.get("type") + " " + sent.fields.get("page")
                + " " + sent.fields.get("size"));

        presenter.createAlbum("", "a1", "", "春节", "春节", "public", "", "0");   // the guide dialog's album name
        // The same mark is reused. The lookup is by a different path, so the list request does not
        // match it.
        sent = ScreenWait.sent("familyAlbums/saveOrUpdateFamilyAlbums", mark);
        // Of the eight arguments, four are checked: creator, name, jurisdiction and isShareFamily.
        assertEquals("a1 春节 public 0", sent.fields.get("createUserId") + " " + sent.fields.get("name") + " "
                + sent.fields.get("jurisdiction") + " " + sent.fields.get("isShareFamily"));
    }

    @Test
    public void anAdAtAnotherSiteOpensWithoutTheToken() throws Exception {
        ScreenWait.login("ad2", 0);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), AdWebActivity.class)
                .putExtra("url", "https://elsewhere.example/page?fromapp=1").putExtra("to", "main");
        Activity web = Robolectric.buildActivity(AdWebActivity.class, page).setup().get();
        // A URL outside the app's own site is loaded unchanged, with no access_token added.
        assertEquals("https://elsewhere.example/page?fromapp=1",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.ad_web)).getLastLoadedUrl());
    }

    @Test
    public void theRecommendedFeedShowsItsRowsAndANewsRowOpensItsPage() throws Exception {
        ViewRecorder rec = new ViewRecorder("h1");
        TestBackend.answer("app/rest/news/sxyList", "{\"data\": [{\"type\": \"news\", \"id\": \"n1\", \"title\": \"清明祭祖\", \"url\": \"http://m.app.example/n1\"}]}");
        HomeRecommendFragment feed = new HomeRecommendFragment();
        feed.setOnLoadMoreOrRefreshListener(rec.view(OnLoadMoreOrRefreshLisnter.class));   // as MainNewFragment2 does
        // commitNow adds the fragment synchronously, so getView is ready on the next line.
        rec.host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();

        RecyclerView rows = feed.getView().findViewById(R.id.home_square_list);
        // Waits until the adapter holds the reply's row before child 0 is read.
        ScreenWait.awaitOnMain(() -> rows.getAdapter().getItemCount() > 0 ? rows : null);
        assertEquals("h1", server.lastRequest("news/sxyList").fields.get("userId"));
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.item_news_rl));
        Intent page = shadowOf(rec.host).getNextStartedActivity();
        // News rows append token and then fromapp=1. The token is token-h1, following the
        // recorder's user h1.
        assertEquals(SearchZuPulActivity.class.getName() + " http://m.app.example/n1?token=token-h1&fromapp=1",
                page.getComponent().getClassName() + " " + page.getStringExtra("url"));
    }

    @Test
    public void aBannerOpensTheSearchByItsViewTypeOrItsWebPageWithTheToken() throws Exception {
        ViewRecorder rec = new ViewRecorder("h2");
        // Each entry gives the banner URL, the expected activity and the expected url extra. The
        // entry is null when none is passed, and it prints as null in the comparison below.
        String[][] banners = {{"app://open?viewType=20", MainSearchActivity.class.getName(), null},
                {"http://m.app.example/act?id=3", JiBaiH5DetailActivity.class.getName(), "http://m.app.example/act?id=3&access_token=tok"}};
        for (String[] banner : banners) {
            Bundle args = new Bundle();
            args.putString("url", banner[0]);
            args.putString("token", "tok");
            Fragment item = new HomeBannerItemFragment();
            item.setArguments(args);
            // Each banner gets its own fragment in the same host. getNextStartedActivity removes
            // the intent it returns, so each loop reads its own start.
            rec.host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, item).commitNow();
            ScreenWait.tap(item.getView().findViewById(R.id.item_image));
            Intent next = shadowOf(rec.host).getNextStartedActivity();
            // The search entry carries no url extra, so both sides end in null.
            assertEquals(banner[1] + " " + banner[2], next.getComponent().getClassName() + " " + next.getStringExtra("url"));
        }
    }

    @Test
    public void aBannerAtAnotherSiteOpensItsWebPageWithoutTheToken() throws Exception {
        ViewRecorder rec = new ViewRecorder("h3");
        StringBuilder opened = new StringBuilder();
        // Links at another site get no token, whether or not they already have a query.
        for (String link : new String[]{"https://elsewhere.example/act?id=3", "https://elsewhere.example/act"}) {
            Bundle args = new Bundle();
            args.putString("url", link);
            args.putString("token", "tok");
            Fragment item = new HomeBannerItemFragment();
            item.setArguments(args);
            rec.host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, item).commitNow();
            ScreenWait.tap(item.getView().findViewById(R.id.item_image));
            Intent next = shadowOf(rec.host).getNextStartedActivity();
            opened.append(next.getComponent().getClassName()).append(' ').append(next.getStringExtra("url")).append(' ');
        }
        String page = JiBaiH5DetailActivity.class.getName();
        // The trailing space comes from the loop appending one after each url.
        assertEquals(page + " https://elsewhere.example/act?id=3 " + page + " https://elsewhere.example/act ", opened.toString());
    }

    @Test
    public void theTimelineLoadsLikesCommentsAndDeletesAPost() throws Exception {
        ViewRecorder rec = new ViewRecorder("t1");
        // This presenter takes the recorder's fragment, not the host, as its first argument.
        DynamicPresenter presenter = new DynamicPresenter(rec.fragment(), rec.host, rec.view(DynamicView.class));
        TestBackend.answer("app/rest/index/square", "{\"data\": [{\"id\": \"s5\", \"content\": \"回乡\"}]}");
        presenter.loadDynamicList("t1", 2, 10);   // DynamicFragment's second page
        assertEquals("回乡", ((MultiEntity) rec.await().get("showMultiData")).getData().get(0).getContent());
        // The page and size arguments are sent as text next to the user.
        assertEquals("2 10 t1", fields("index/square", "page", "size", "userId"));

        TestBackend.answer("app/rest/index/like", "{}");
        TestBackend.answer("app/rest/index/user_comment", "{\"data\": {\"commentId\": \"c9\"}}");
        TestBackend.answer("app/rest/personalCenter/delStatuses", "{\"code\": 0}");
        rec.calls.clear();
        // The post, the like value 1 and the user are sent. The last argument, 0, is not among the
        // fields checked.
        presenter.updateLike("s5", 1, "t1", 0);
        presenter.addReplyComment("s5", "t1", "想念家乡");   // the order DynamicFragment passes: post, me, text
        presenter.deleteDynamic("s5");
        // The three calls can report in any order, so the names are sorted in a TreeSet before
        // comparing. The like is reported through updateCounts.
        assertEquals("[showCommentSuccess, showDeleteResult, updateCounts]", new java.util.TreeSet<>(rec.await(3).keySet()).toString());
        assertEquals("s5 1 t1", fields("index/like", "id", "like", "userId"));
        assertEquals("s5 t1 想念家乡", fields("index/user_comment", "id", "userId", "content"));
        // Deleting sends only the post id, as statusesId.
        assertEquals("s5", fields("personalCenter/delStatuses", "statusesId"));

        TestBackend.answer("app/rest/index/user_comment", "{\"code\": 6, \"message\": \"评论过于频繁\"}");
        rec.calls.clear();
        presenter.addSubComment("s5", "t1", "u2", "同感");
        // The refused comment shows only the reply's message.
        assertEquals("{showMessage=评论过于频繁}", rec.await().toString());
        // A sub-comment sends its third argument, u2, as pinglunId.
        assertEquals("u2", fields("index/user_comment", "pinglunId"));
    }
    @Test
    public void theOldHomeTabLoadsItsShortcutsBannerAdsAndMyProfile() throws Exception {
        ViewRecorder rec = new ViewRecorder("m2");
        // Like the timeline, the home presenter takes the recorder's fragment first.
        HomePresenter presenter = new HomePresenter(rec.fragment(), rec.host, rec.view(NewHomeView.class));
        TestBackend.answer("app/rest/family/app/menuList", "{\"data\": [{\"name\": \"领币\"}]}");
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"m2\", \"userName\": \"赵六\", \"vip\": 1}}");
        int mark = ScreenWait.mark();
        presenter.loadHomeTabs("m2");   // MainNewFragment2's first load
        presenter.loadAds(10, "APP_AD_4_6");
        presenter.loadUserData("m2");
        // The test waits for hasCachedData to become true before reading the requests.
        assertTrue(ScreenWait.waitFor(presenter::hasCachedData));
        assertEquals("1 m2", fields("family/app/menuList", "status", "userId"));
        // size comes from the request found after the mark, and type comes from the last request
        // to index/ad.
        assertEquals("10 APP_AD_4_6", ScreenWait.sent("index/ad", mark).fields.get("size") + " " + fields("index/ad", "type"));
        // getUserinfo's userName and vip are saved in preferences, so the test polls until the
        // name is there.
        assertTrue(ScreenWait.waitFor(() -> "赵六".equals(SpConstant.getInstance(rec.host).getName())));
        assertEquals(1, SpConstant.getInstance(rec.host).getVip());
    }

    @Test
    public void aNewsRowAtAnotherSiteOpensWithoutTheToken() throws Exception {
        ViewRecorder rec = new ViewRecorder("h4");
        TestBackend.answer("app/rest/news/sxyList", "{\"data\": [{\"type\": \"news\", \"id\": \"n2\", \"title\": \"修谱\", \"url\": \"https://elsewhere.example/n2\"}]}");
        HomeRecommendFragment feed = new HomeRecommendFragment();
        feed.setOnLoadMoreOrRefreshListener(rec.view(OnLoadMoreOrRefreshLisnter.class));
        rec.host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();

        RecyclerView rows = feed.getView().findViewById(R.id.home_square_list);
        // Waits for the reply's row before tapping it.
        ScreenWait.awaitOnMain(() -> rows.getAdapter().getItemCount() > 0 ? rows : null);
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.item_news_rl));
        Intent page = shadowOf(rec.host).getNextStartedActivity();
        // Outside the app's site only fromapp=1 is added, and no token.
        assertEquals(SearchZuPulActivity.class.getName() + " https://elsewhere.example/n2?fromapp=1",
                page.getComponent().getClassName() + " " + page.getStringExtra("url"));
    }
}
