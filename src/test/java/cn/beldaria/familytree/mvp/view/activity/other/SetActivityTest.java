/*
 * Checks SetActivity with stored user u-42 and token tok-42, and a getUserinfo answer registered
 * once for the class. Tests build the activity and let settle run the main looper while replies
 * arrive from other threads. They then tap rows and read the started intent, dialog buttons,
 * toasts or the clipboard. Some rows are followed into their next screen: text size, customer
 * service, the QR capture fed with a generated code image, and MainActivity for logout. After each
 * test the main looper is idled, so tasks a test queued run before it ends.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.other.IdCardVerifyActivity;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.friend.UserDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.ui.activity.login.LogoutActivity;
import cn.beldaria.familytree.ui.activity.my.MyQrcodeActivity;
import cn.beldaria.familytree.ui.activity.my.aboutcompany.AboutCompanyActivity;
import cn.beldaria.familytree.ui.activity.my.aboutcompany.TouSuActivity;
import cn.beldaria.familytree.ui.activity.my.mine.UpdatePhoneActivity;
import cn.beldaria.familytree.ui.activity.password.SecuritySettingActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Settings: the profile state it shows from the server, each row's screen, the text size switch, and logging out through the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * Kept so tests can read the last request that the backend received for a path.
     */
    private static StandInServer server;
    private SpConstant sp;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestBackend.get();
        // The profile SetActivity fetches; its accepted verification, phone and name are what the
        // first test expects on screen and in storage.
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"u-42\", \"userName\": \"李明\","
                + " \"mobile\": \"13800000000\", \"user_verify_personal\": \"accepted\"}}");
    }

    @Before
    public void clicksEnabled() throws Exception {
        ScreenWait.enableClicks();
    }

    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void storedUser() {
        sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("u-42");
        sp.setAccessToken("tok-42");
        sp.setHasRemindChangeTextSize(true);
        // Constants.userName holds the token, matching what the splash sets at start and what
        // logout empties in the last test.
        Constants.userName = "tok-42";
    }

    /**
     * Ten rounds of a 50 ms sleep and 100 ms of looper time: about half a second of wall time and
     * one second of looper time, so replies posted from other threads get handled before
     * assertions.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view as a user does and returns the screen it started. */
    private static Intent tap(Activity activity, int id) throws Exception {
        ScreenWait.tap(activity.findViewById(id));
        // Null if the tap started nothing, in which case opened throws on getComponent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String opened(Activity activity, int id) throws Exception {
        return tap(activity, id).getComponent().getClassName();
    }

    /** Taps a button of the dialog on top. */
    private static void tapDialog(int which) throws Exception {
        // Uses the latest dialog shown, so it must follow the tap that opened it.
        ScreenWait.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which));
    }

    @Test
    public void showsTheVerifiedStateAndPhoneTheServerHolds() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        settle();

        // The profile request carries the stored user id; the answer's verification shows as the
        // verified label and its name is written back to storage.
        assertEquals("u-42", server.lastRequest("app/rest/login/getUserinfo").fields.get("userId"));
        assertEquals("已认证", text(set, R.id.my_rz_status_tv));
        assertEquals("13800000000", text(set, R.id.tv_bind_phone));
        assertEquals("李明", sp.getName());
    }

    @Test
    public void theTextSizeSwitchIsStoredAndShownBackInSettings() throws Exception {
        // Stored off, so the row starts with the not-enabled label.
        sp.setTextSizeLarge(false);
        ActivityController<SetActivity> set = Robolectric.buildActivity(SetActivity.class).setup();
        assertEquals("未开启", text(set.get(), R.id.tv_change_text_size_state));

        Intent opened = tap(set.get(), R.id.rl_change_text);
        // Built from the intent the row started; ticking cb_large_text stores the large-text flag.
        ChangeTextSizeActivity textSize = Robolectric.buildActivity(ChangeTextSizeActivity.class, opened).setup().get();
        ScreenWait.tap(textSize.findViewById(R.id.cb_large_text));
        // Pausing and resuming the settings screen is what this test relies on for the label to
        // show the new flag.
        set.pause().resume();

        assertTrue(sp.isTextSizeLarge());
        assertEquals("已开启", text(set.get(), R.id.tv_change_text_size_state));
    }

    @Test
    public void eachSettingsRowOpensItsScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        settle();

        assertEquals(UserDetailActivity.class.getName(), opened(set, R.id.rl_personal_data));
        assertEquals(IdCardVerifyActivity.class.getName(), opened(set, R.id.rl_real_name));
        assertEquals(UpdatePhoneActivity.class.getName(), opened(set, R.id.rl_bind_phone));
        assertEquals(SecuritySettingActivity.class.getName(), opened(set, R.id.rl_safe_layout));
        assertEquals(MyQrcodeActivity.class.getName(), opened(set, R.id.rl_my_qrcode));
        // The bind-card intent carries index 2, the product row appends the stored token as
        // access_token, and the reward row passes the literal url dashang.
        assertEquals(2, tap(set, R.id.rl_bind_card).getIntExtra("index", 0));
        assertEquals("https://m.genealogy.example/zp/chuisitu.html?access_token=tok-42", tap(set, R.id.rl_product).getStringExtra("url"));
        assertEquals("dashang", tap(set, R.id.rl_dashang).getStringExtra("url"));
        assertEquals(AboutCompanyActivity.class.getName(), opened(set, R.id.rl_about));
        assertEquals(TouSuActivity.class.getName(), opened(set, R.id.rl_tousu));
        // The account-deletion row is checked by its first child's label before it is tapped.
        ViewGroup deletion = set.findViewById(R.id.rl_zhuxiao);
        assertEquals("注销账号", ((TextView) deletion.getChildAt(0)).getText().toString());
        assertEquals(LogoutActivity.class.getName(), opened(set, R.id.rl_zhuxiao));

        // Clearing the cache asks first; the positive button clears it and toasts success.
        ScreenWait.tap(set.findViewById(R.id.rl_clear_cache));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        // The text that the customer-service screen copies to the clipboard when tv_service is
        // tapped.
        Constants.dictValue = "kefu-001";
        Activity service = Robolectric.buildActivity(ContactCustomerServiceActivity.class, tap(set, R.id.rl_kefu)).setup().get();
        ScreenWait.tap(service.findViewById(R.id.tv_service));
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kefu-001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Native graphics give bitmaps decoded from the picked image real pixels for the QR decoder.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCodeScannedFromAnAlbumPictureOpensItsPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        settle();
        ScreenWait.tap(set.findViewById(R.id.rl_scan_qrcode));
        // The scan row asks in a dialog first; its positive button starts the capture screen, and
        // that intent is kept so the result can be returned against it.
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        Intent scan = shadowOf(set).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();

        // A 300x300 QR matrix is drawn pixel by pixel into an RGB image, black where set and white
        // elsewhere, then written as PNG bytes.
        BitMatrix code = new QRCodeWriter().encode("https://m.memorial.example/hall/7", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves those bytes for the picked URI, so the album result resolves
        // to the generated code.
        shadowOf(capture.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));

        ArrayList<View> album = new ArrayList<>();
        capture.getWindow().getDecorView().findViewsWithText(album, "相册", View.FIND_VIEWS_WITH_TEXT);
        ScreenWait.tap(album.get(0));
        // The album picker is answered with the URI; the capture screen decodes it and puts the
        // text in codedContent on its result.
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("https://m.memorial.example/hall/7", shadowOf(capture).getResultIntent().getStringExtra("codedContent"));

        // Delivered to settings under the original scan intent; settings opens the decoded URL
        // with the stored token added as a token query parameter.
        shadowOf(set).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("https://m.memorial.example/hall/7?token=tok-42", shadowOf(set).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void loggingOutClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        settle();
        ScreenWait.tap(set.findViewById(R.id.tv_exit));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming logout doesn't open login directly; it starts MainActivity with main_page 8.
        Intent toMain = shadowOf(set).getNextStartedActivity();
        assertEquals(8, toMain.getIntExtra("main_page", -1));

        // Given that intent, MainActivity starts LoginNewActivity and finishes. It leaves
        // Constants.userName, the stored token and the stored user id empty.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();

        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", Constants.userName);
        assertEquals("", sp.getAccessToken());
        assertEquals("", sp.getUserId());
    }
}
