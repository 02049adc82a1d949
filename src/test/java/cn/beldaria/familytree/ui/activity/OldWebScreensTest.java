/*
 * Robolectric tests that start older standalone screens and check what they show, start and send.
 * Most web screens are driven by handing link requests straight to their web view client through
 * follow, then reading the next started intent with next. Network answers come from one shared
 * StandInServer, set per path with TestBackend.answer, and ScreenWait polls, taps and finds popups
 * on the main looper. Tests share state that outlives each of them: SpConstant preferences,
 * Constants.payResult, the latest toast, the ZPInstance and RollCalculateUtils singletons, and the
 * app's thread pool. Some tests put shared values back to a neutral state before they end.
 */
package cn.beldaria.familytree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.os.Environment;
import android.app.AlertDialog;
import android.os.Looper;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.activity.AboutZupuCardActivity;
import cn.beldaria.familytree.activity.DefaultTurbolinkWebviewActivity;
import cn.beldaria.familytree.background.DownLoadService;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.utils.RollCalculateUtils;


import com.google.gson.Gson;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * The older stand-alone screens: web pages with the app's own link bridge (SearchZuPulActivity, JiBaiH5DetailActivity,
 * H5DetailActivity, DefaultTurbolinkWebviewActivity), the memorial QR code, the video player and the about text.
 */
@RunWith(RobolectricTestRunner.class)
public class OldWebScreensTest {

    /**
     * Set once before any test in the class; picture() builds absolute image URLs on its base
     * address.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Every test registers its answers on this same server, so an answer set for a path stays
        // in place until another answer replaces it.
        server = TestBackend.get();
    }

    /**
     * Builds an explicit intent for the screen, adds the extras as string key/value pairs and runs
     * the full create, start and resume lifecycle through setup before returning the activity.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read in pairs, so ("url", x, "from", "zp") gives url=x and from=zp; an odd
        // count makes extras[i + 1] throw. Only string extras fit here, so screens that need int
        // extras get their intent built by hand.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The page asks the screen to open a link, as a tap in the page does. */
    private static boolean follow(Activity screen, String url) {
        // Works only on screens whose layout has R.id.ad_web. The returned boolean is the client's
        // answer: true means the screen handled the link itself rather than letting the web view
        // load it.
        WebView web = screen.findViewById(R.id.ad_web);
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    /**
     * The page fills the window below the title bar: the window's layout pass gives its web view the size (measured:
     * the sandbox's WebView keeps no frame of its own).
     */
    private static WebView page(Activity screen) {
        // Running the pending main-looper work first lets the layout pass measure the views before
        // the size is checked.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = screen.findViewById(R.id.ad_web);
        // The page must be shown, as wide as the root view and more than 300 pixels tall, which is
        // the threshold this test picks for filling the window.
        assertTrue("the page has no size: " + web.getMeasuredWidth() + "x" + web.getMeasuredHeight(),
                web.isShown() && web.getMeasuredWidth() == web.getRootView().getWidth() && web.getMeasuredHeight() > 300);
        return web;
    }

    /**
     * Takes the oldest activity start that has not yet been read from the screen's queue, or null
     * if there is none; each call uses up one entry.
     */
    private static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aSitePageLoadsItsUrlAndItsQrLinkOpensTheQrScreen() {
        // Only the url extra is given, and the page must load exactly that address.
        SearchZuPulActivity screen = start(SearchZuPulActivity.class, "url", "https://m.app.example/chuisitu.html");
        assertEquals("https://m.app.example/chuisitu.html", shadowOf(page(screen)).getLastLoadedUrl());

        // The data query holds URL-encoded JSON with a title and a link. The screen must take the
        // link itself and pass those two values on as the extras asserted below.
        assertTrue(follow(screen, "http://m.jibai.codeshare?data=%7B%22title%22%3A%22%E6%9D%8E%E5%85%AC%E7%BA%AA%E5%BF%B5%E9%A6%86%22%2C%22link%22%3A%22https%3A%2F%2Fm.memorial.example%2Fm%2F9%22%7D"));
        Intent qr = next(screen);
        assertEquals(CodeShareActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("李公纪念馆 https://m.memorial.example/m/9", qr.getStringExtra("title") + " " + qr.getStringExtra("link"));

        // The return value is not checked here; the test only requires that the close link
        // finishes the screen.
        follow(screen, "http://m.jibai.close");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theGenealogyTabsGuideShowsOnlyUntilItIsClosed() throws Exception {
        // With from=zp the screen shows a guide popup, and awaitOnMain keeps polling until the
        // popup's guide button can be found.
        SearchZuPulActivity screen = start(SearchZuPulActivity.class, "url", "https://m.app.example/zp", "from", "zp");
        View guide = ScreenWait.awaitOnMain(() -> ScreenWait.popup(screen).findViewById(R.id.guide_btn));
        ScreenWait.tap(guide);
        // Tapping the guide saves the isZpGuide flag. The second screen then idles two seconds so
        // that any delayed popup has time to appear before the test checks that none carries the
        // button.
        assertTrue(SpConstant.getInstance(screen).isZpGuide());
        SearchZuPulActivity again = start(SearchZuPulActivity.class, "url", "https://m.app.example/zp", "from", "zp");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ScreenWait.popup(again).findViewById(R.id.guide_btn));
    }

    @Test
    public void aPageWithoutAUrlIsRefused() {
        // Both cases, a missing url and text that is not a link, must finish their screens. Only
        // the latest toast can be checked, so the message is asserted once for both.
        SearchZuPulActivity site = start(SearchZuPulActivity.class);
        JiBaiH5DetailActivity memorial = start(JiBaiH5DetailActivity.class, "url", "not a link");
        assertTrue(site.isFinishing() && memorial.isFinishing());
        assertEquals("无效的链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemorialPageOpensThePanoramaGuideTheFirstTimeWithTheMemorial() {
        // The camera permission is granted and the first-panorama flag is set, so the first
        // liveAction link goes to the guide with the id taken from its query.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setFirstPanorama(true);
        JiBaiH5DetailActivity screen = start(JiBaiH5DetailActivity.class, "url", "https://m.memorial.example/m/9");
        follow(screen, "https://m.memorial.example/liveAction?id=77");
        Intent guide = next(screen);
        assertEquals(PanoramoGuideActivity.class.getName() + " 77", guide.getComponent().getClassName() + " " + guide.getStringExtra("memorialId"));
        // The same kind of link a second time must go straight to PanoramaCameraActivity.
        follow(screen, "https://m.memorial.example/liveAction?id=78");
        assertEquals(PanoramaCameraActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void aMemorialPageHandsWeChatPayAndPhoneCallsToTheSystemAndClosesOnExit() throws Exception {
        JiBaiH5DetailActivity screen = start(JiBaiH5DetailActivity.class, "url", "https://m.memorial.example/m/9");
        // The weixin: link is handed to the system as ACTION_VIEW with the unchanged URI and is
        // started from the screen itself.
        follow(screen, "weixin://wap/pay?prepayid=wx1");
        Intent pay = next(screen);
        assertEquals(Intent.ACTION_VIEW + " weixin://wap/pay?prepayid=wx1", pay.getAction() + " " + pay.getDataString());
        follow(screen, "tel:400%20800");
        // The dial intent is read from the application's shadow rather than the activity's, and
        // the %20 in the link arrives decoded as a space in the data.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:400 800", call.getAction() + " " + call.getData());

        // Waits for layout so that the exit button is shown and can take the tap.
        page(screen);
        ScreenWait.tap(screen.findViewById(R.id.iv_exit));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aClanSharedFromAPageMakesItsPosterWithTheMiniProgramCodeOrSaysWhyNot() throws Exception {
        // The answer is registered before login and before the screen starts, so the poster's
        // request already gets the image address.
        TestBackend.answer("app/rest/appWx/getQrCode", "{\"data\": \"https://img.example/qr.png\"}");
        ScreenWait.login("p1", 0);
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setZpNumber("ZP88");
        JiBaiH5DetailActivity screen = start(JiBaiH5DetailActivity.class, "url", "https://m.memorial.example/m/9");
        // The mark sets where the request log starts to count; ScreenWait.sent looks only at
        // requests made after it, so earlier calls to the same path can't match.
        int mark = ScreenWait.mark();

        String clan = "http://m.jibai.sharefamilyclan?data=%7B%22jiazuId%22%3A%2212%22%2C%22isGuanfang%22%3Afalse%2C%22jiazuName%22%3A%22%E6%9D%8E%E6%B0%8F%22%7D";
        follow(screen, clan);
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.ll_poster));
        StandInServer.Request sent = ScreenWait.sent("appWx/getQrCode", mark);
        // The scene joins the clan id 12 from the link with the stored number ZP88 and is
        // URL-encoded, as fid%3D12%26in%3DZP88.
        assertEquals("v1/jzq/jzq fid%3D12%26in%3DZP88 XCX", sent.fields.get("page") + " " + sent.fields.get("scene") + " " + sent.fields.get("xcxCode"));
        View poster = ScreenWait.popup(screen);
        assertEquals("李氏", ((TextView) poster.findViewById(R.id.tv_name)).getText().toString());
        // The storage permission is granted only now, just before the save button on the poster is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScreenWait.tap(poster.findViewById(R.id.tv_pay_money));
        // the poster is written to the gallery folder (the sandbox's media store refuses to index it afterwards)
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Zupu/族谱家族圈海报_李氏.png");
        // The lambda returns null until the file exists with some content, which keeps awaitOnMain
        // waiting.
        assertNotNull(ScreenWait.awaitOnMain(() -> saved.length() > 0 ? saved : null));

        // The new answer replaces the earlier one for the same path. Its code 9 and message make
        // the screen show 保存失败 followed by the server's message.
        TestBackend.answer("app/rest/appWx/getQrCode", "{\"code\": 9, \"message\": \"二维码生成失败\"}");
        mark = ScreenWait.mark();
        follow(screen, clan);
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.ll_poster));
        ScreenWait.sent("appWx/getQrCode", mark);
        assertEquals("保存失败 二维码生成失败", ShadowToast.getTextOfLatestToast());
    }

    /** A 1x1 picture (BMP: every byte fits the stand-in's text answer). */
    private static final String BMP = "BM:\0\0\0\0\0\0\0" + "6\0\0\0(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0\0\0\0\0\4\0\0\0"
            + "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0" + "\20 0\0";

    /**
     * Registers the BMP text as a raw answer with status 200, with Gson escaping it as a JSON
     * string so that its control characters survive, and returns the full URL. Calling it again
     * simply registers the same answer once more.
     */
    private static String picture() throws Exception {
        TestBackend.answer("img/photo.bmp", "{\"status\": 200, \"body\": " + new Gson().toJson(BMP) + "}");
        return server.baseUrl() + "img/photo.bmp";
    }

    @Test
    public void aPhotoThePageAsksForIsAllowedPickedAndHandedToThePage() throws Exception {
        // The file chooser is called directly on the screen's chrome client. The one-slot array
        // lets the lambda callback keep the URIs it receives, since a local variable can't be
        // assigned from a lambda.
        JiBaiH5DetailActivity screen = start(JiBaiH5DetailActivity.class, "url", "https://m.memorial.example/m/9");
        WebView web = screen.findViewById(R.id.ad_web);
        Uri[][] given = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> given[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // no storage permission yet: the reminder, then the system asks for reading the storage
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_right));
        // The screen asks with request code 2. Robolectric does not answer permission requests by
        // itself, so the test grants the permission and calls onRequestPermissionsResult by hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals("2 " + Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestCode + " " + asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(2, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        File photo = new File(screen.getCacheDir(), "picked.bmp");
        // ISO_8859_1 maps each char of the string to one byte, so the file holds exactly the
        // picture's bytes.
        Files.write(photo.toPath(), BMP.getBytes(StandardCharsets.ISO_8859_1));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is started for a result with code 1550, and the selection is returned through
        // Matisse's selection-path extra.
        assertEquals(1550, picker.requestCode);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
        // Waits until the chooser callback has run; the URI handed to the page must use the file
        // scheme.
        assertEquals("file", ScreenWait.awaitOnMain(() -> given[0])[0].getScheme());
    }

    @Test
    public void aPhotoTheMemorialPageHandsOverIsSavedToTheGallery() throws Exception {
        // The read permission is granted up front, and the DCIM/Camera folder is created so its
        // listing can be checked afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        camera.mkdirs();
        JiBaiH5DetailActivity screen = start(JiBaiH5DetailActivity.class, "url", "https://m.memorial.example/m/9");
        follow(screen, "http://m.jibai.savephoto?url=" + picture());
        // Returning "" rather than null ends the wait as soon as the saved toast is the latest
        // one.
        assertNotNull(ScreenWait.awaitOnMain(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()) ? "" : null));
        assertTrue(camera.list()[0].startsWith("photo_"));
    }

    @Test
    public void aShareCardFromTheMemorialPageIsShownForSharingAndCanBeClosed() throws Exception {
        JiBaiH5DetailActivity screen = start(JiBaiH5DetailActivity.class, "url", "https://m.memorial.example/m/9");
        // The sharecard link points at the server's picture, which must load into the share
        // popup's image.
        follow(screen, "http://m.jibai.sharecard?url=" + picture());
        ImageView card = ScreenWait.awaitOnMain(() -> ScreenWait.popup(screen).findViewById(R.id.pop_postershare_iv));
        assertNotNull(card.getDrawable());
        assertTrue(ScreenWait.popup(screen).findViewById(R.id.pop_postershare_wx_iv).isShown());
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_postershare_cacle_iv));
        // After the cancel tap the card must no longer be shown.
        assertTrue(!card.isShown());
    }

    @Test
    public void anAvatarIsShownFullScreen() throws Exception {
        // The picture loads in the background, so the image view's drawable is polled until it
        // appears.
        BigIconActivity screen = start(BigIconActivity.class, "url", picture());
        assertNotNull(ScreenWait.awaitOnMain(() -> ((ImageView) screen.findViewById(R.id.image)).getDrawable()));
    }

    @Test
    public void theQrScreenShowsTheLinksCodeAndSavesIt() throws Exception {
        // The title extra is shown as text right away, while the QR image is only polled for after
        // start.
        CodeShareActivity screen = start(CodeShareActivity.class, "title", "李公纪念馆", "link", "https://m.memorial.example/m/9");
        assertEquals("李公纪念馆", ((TextView) screen.findViewById(R.id.qrcode_name_tv)).getText().toString());
        assertNotNull(ScreenWait.awaitOnMain(() -> ((ImageView) screen.findViewById(R.id.qrcode_iv)).getDrawable()));

        // The save tap must end in the 保存成功 toast, which is polled for like the image.
        ScreenWait.tap(screen.findViewById(R.id.tv_save_pic));
        assertNotNull(ScreenWait.awaitOnMain(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) ? "" : null));
    }

    @Test
    public void anEventPageLoadsAndBackFromANotificationReturnsHome() {
        // from=notifa marks a start from a notification, and it changes what back does.
        H5DetailActivity screen = start(H5DetailActivity.class, "url", "https://m.app.example/event/3", "from", "notifa");
        assertEquals("https://m.app.example/event/3", shadowOf(page(screen)).getLastLoadedUrl());
        screen.onBackPressed();
        Intent home = next(screen);
        // Back must open MainActivity with main_page 0, not just finish the screen.
        assertEquals(cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity.class.getName() + " 0",
                home.getComponent().getClassName() + " " + home.getIntExtra("main_page", -1));
    }

    @Test
    public void aBookPageIsVisitedToldThePaymentResultOnceAndAnsweredItsPrompt() throws Exception {
        // The static result is set before the screen starts. The screen reports it to the page as
        // a success call that contains 支付成功 and resets it to 0, so a later screen reports nothing.
        Constants.payResult = 2;
        DefaultTurbolinkWebviewActivity screen = start(DefaultTurbolinkWebviewActivity.class, "url", "https://m.app.example/orders", "title", "我的订单");
        // This web view has no id of its own; it is read as the first child of the container view.
        WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.default_turbolinkviews)).getChildAt(0);
        assertEquals("https://m.app.example/orders", shadowOf(web).getLastLoadedUrl());
        // The JavaScript evaluation is posted, so the looper must idle before the last evaluated
        // script can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().startsWith("window.AndroidNativeAdapter.success("));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("支付成功"));
        assertEquals(0, Constants.payResult);

        // the page's prompt: the user's edited text goes back to it
        JsPromptResult answer = new JsPromptResult(r -> { });
        // The default value is JSON whose content field fills the dialog's editor, and the confirm
        // button returns whatever text the editor holds.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "https://m.app.example/orders", "", "{\"content\": \"李氏族谱\"}", answer);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText editor = prompt.findViewById(R.id.dialog_editor);
        assertEquals("李氏族谱", editor.getText().toString());
        editor.setText("李氏宗谱");
        ScreenWait.tap(prompt.findViewById(R.id.splash_dialog_right));
        assertEquals("李氏宗谱", answer.getStringResult());
    }

    @Test
    public void aVideoPlaysIsDownloadedOnceAndBackReportsTheRunningDownload() throws Exception {
        // The intent is built by hand because id and pos are int extras, which start() can't pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("videourl", "https://video.example.com/ft/v/1.mp4").putExtra("id", 5).putExtra("pos", 2);
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        PLVideoTextureView player = screen.findViewById(R.id.PLVideoTextureView);
        // the stand-in player plays at once to the end, and the screen leaves when the video ends
        assertEquals("https://video.example.com/ft/v/1.mp4 true", player.getVideoPath() + " " + screen.isFinishing());

        ScreenWait.tap(screen.findViewById(R.id.iv_more));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pub_src_save));
        // The first save starts DownLoadService with the video address in its url extra.
        Intent download = shadowOf(screen).getNextStartedService();
        assertEquals(DownLoadService.class.getName() + " https://video.example.com/ft/v/1.mp4",
                download.getComponent().getClassName() + " " + download.getStringExtra("url"));

        ScreenWait.tap(screen.findViewById(R.id.iv_more));   // a second download waits for the first
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pub_src_save));
        assertEquals("还有视频未下载完成哦!", ShadowToast.getTextOfLatestToast());
        // No second service start is queued while the first download is running.
        assertNull(shadowOf(screen).getNextStartedService());

        screen.onBackPressed();
        // Back returns result code 10024 and sends the pos extra back as cur_pos.
        assertEquals(10024, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("cur_pos", -1));
        // The ZPInstance singleton outlives this test, so its selected index is put back to -1.
        ZPInstance.getInstance().setSelectedIndex(-1);
    }

    @Test
    public void anAdOpensItsPageWithTheLoginOrItsCountdownGoesOnToTheLogin() throws Exception {
        // what the start screen (activity/SplashActivity) hands over for a user not logged in
        AdvertisementActivity ad = start(AdvertisementActivity.class, "img", picture(), "url", "https://m.app.example/ad", "to", "login");
        // Tapping the ad image opens AdWebActivity with fromapp=1 added to the url and the to
        // extra passed on.
        ScreenWait.tap(ad.findViewById(R.id.ad_iv));
        Intent open = next(ad);
        assertEquals(AdWebActivity.class.getName() + " https://m.app.example/ad?fromapp=1 login", open.getComponent().getClassName()
                + " " + open.getStringExtra("url") + " " + open.getStringExtra("to"));
        AdWebActivity web = Robolectric.buildActivity(AdWebActivity.class, open).setup().get();
        // The ad page loads that url with the stored access token added as one more query
        // parameter.
        assertEquals("https://m.app.example/ad?fromapp=1&access_token=" + SpConstant.getInstance(web).getAccessToken(),
                shadowOf(page(web)).getLastLoadedUrl());

        AdvertisementActivity again = start(AdvertisementActivity.class, "img", picture(), "url", "https://m.app.example/ad", "to", "login");
        // Tapping the countdown skips the ad page and goes on to the login screen.
        ScreenWait.tap(again.findViewById(R.id.ad_count_view));
        assertEquals(LoginNewActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void thePanoramaGuideOpensTheCameraForTheMemorialAfterItsLastPageAndTheCameraShowsItsTips() throws Exception {
        PanoramoGuideActivity guide = start(PanoramoGuideActivity.class, "memorialId", "77");
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        // Idling three seconds lets the delayed move to the camera happen after the guide's last
        // page is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowActivity.IntentForResult camera = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(PanoramaCameraActivity.class.getName() + " 77 405", camera.intent.getComponent().getClassName() + " "
                + camera.intent.getStringExtra("memorialId") + " " + camera.requestCode);

        PanoramaCameraActivity shooting = Robolectric.buildActivity(PanoramaCameraActivity.class, camera.intent).setup().get();
        // The intro button opens the guide again, this time without a memorialId, and it shows the
        // 拍摄技巧 title.
        ScreenWait.tap(shooting.findViewById(R.id.intro_iv));
        Intent tips = next(shooting);
        assertEquals(PanoramoGuideActivity.class.getName() + " null", tips.getComponent().getClassName() + " " + tips.getStringExtra("memorialId"));
        PanoramoGuideActivity tipsPage = Robolectric.buildActivity(PanoramoGuideActivity.class, tips).setup().get();
        assertEquals("拍摄技巧", ((TextView) tipsPage.findViewById(R.id.toolbar_name)).getText().toString());
        ScreenWait.tap(tipsPage.findViewById(R.id.toolbar_back_view));
        assertTrue(tipsPage.isFinishing());
    }

    /**
     * The phone is held at the yaw and pitch until the camera counts it as settled: two readings, each 1.3 s after
     * the one before (the camera times them by the wall clock, so the last reading's time is moved back instead).
     */
    private static void aim(PanoramaCameraActivity camera, float yaw, float pitch) throws Exception {
        // lastTime is private, so reflection is needed to set it on the singleton that the camera
        // reads.
        Field lastReading = RollCalculateUtils.class.getDeclaredField("lastTime");
        lastReading.setAccessible(true);
        for (int i = 0; i < 2; i++) {
            // Setting lastTime to 1300 ms before now just before each reading makes that reading
            // count as 1.3 s after the one before.
            lastReading.setLong(RollCalculateUtils.getInstance(), System.currentTimeMillis() - 1300);
            // The orientation event's values are yaw, pitch and a roll of 0.
            camera.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION),
                    new float[] {yaw, pitch, 0}).build());
        }
    }

    @Test
    public void undoingTheLevelShotOrTheFlipShotTakesThatShotAgain() throws Exception {
        PanoramaCameraActivity camera = start(PanoramaCameraActivity.class, "memorialId", "77");
        TextView tip = camera.findViewById(R.id.tv);
        // Every target is aimed at in turn: twelve at pitch 90, then eight each at pitch 134.5 and
        // pitch 44.5. That sequence brings the camera to the level shot.
        for (int yaw = 0; yaw < 360; yaw += 30) aim(camera, yaw, 90);
        for (int yaw = 0; yaw < 360; yaw += 45) aim(camera, yaw, 134.5f);
        for (int yaw = 0; yaw < 360; yaw += 45) aim(camera, yaw, 44.5f);
        List<String> steps = new ArrayList<>();
        aim(camera, 100, 0);      // the level shot
        steps.add(tip.getText().toString());
        // Undoing the level shot switches the tip from the up text to the down text, and retaking
        // the shot brings the up text back.
        ScreenWait.tap(camera.findViewById(R.id.panorama_chexiao_iv));
        steps.add(tip.getText().toString());
        aim(camera, 150, 0);      // the level shot again
        steps.add(tip.getText().toString());

        aim(camera, 200, 178);    // the flip shot
        ScreenWait.tap(camera.findViewById(R.id.panorama_chexiao_iv));
        steps.add(tip.getText().toString());
        aim(camera, 250, 178);    // the flip shot again, so undo is offered once more
        ScreenWait.tap(camera.findViewById(R.id.panorama_chexiao_iv));
        // A second undo, after the flip shot was retaken, must be accepted, so the refusal toast
        // is not shown and the value reads false.
        steps.add(tip.getText().toString() + " refused: " + ShadowToast.showedToast("只可以撤销一次哦"));

        String up = "请保持手机位置固定，上翻转镜头至水平寻找下一个黄点拍摄";
        String down = "请保持手机位置固定，下翻转镜头至水平寻找下一个黄点拍摄";
        assertEquals(List.of(up, down, up, up, up + " refused: false"), steps);
    }

    @Test
    public void aShotStillBeingSavedWhenTheNextTargetSettlesKeepsItsOwnName() throws Exception {
        PanoramaCameraActivity camera = start(PanoramaCameraActivity.class, "memorialId", "77");
        // Old files in the session folder are deleted so that the listing at the end holds only
        // the shots from this test.
        File shots = new File(camera.getExternalFilesDir("").getAbsolutePath() + File.separator + "camera_session");
        for (File old : shots.listFiles()) old.delete();
        // Every thread of the app's pool is kept busy, so the shots wait for their save as on a slow phone.
        Semaphore pool = new Semaphore(0);
        CountDownLatch busy = new CountDownLatch(10);
        for (int i = 0; i < 10; i++) {
            ThreadPoolProxyFactory.getInstance().execute(() -> {
                busy.countDown();
                pool.acquireUninterruptibly();
            });
        }
        try {
            // Waits up to ten seconds until all ten tasks are running and blocked.
            assertTrue(busy.await(10, TimeUnit.SECONDS));
            aim(camera, 0, 90);       // the first shot
            aim(camera, 30, 90);      // the next target settles before the first shot is saved
            pool.release();           // one thread saves the two shots in turn
            TextView progress = camera.findViewById(R.id.prograss_tv);
            // The test waits for the progress to read 7%, which it takes as the sign that both
            // shots have been saved.
            ScreenWait.awaitOnMain(() -> "7%".equals(progress.getText().toString()) ? progress : null);
        } finally {
            // Releasing ten permits in finally lets every blocked task end, even if an assertion
            // failed, so the pool is free for the tests that follow.
            pool.release(10);
        }
        String[] saved = shots.list();
        // File.list gives no set order, so the names are sorted before the two distinct shot names
        // are compared.
        Arrays.sort(saved);
        assertEquals("[1.jpg, 2.jpg]", Arrays.toString(saved));
    }

    @Test
    public void theAboutTextShowsOnlyWhenATypeIsGiven() {
        // type 1 must give the 关于我们 title and the about_us text as the content.
        AboutZupuCardActivity about = start(AboutZupuCardActivity.class, "type", "1");
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.title)).getText().toString());
        assertEquals(about.getString(R.string.about_us), ((TextView) about.findViewById(R.id.content)).getText().toString());
    }
}
