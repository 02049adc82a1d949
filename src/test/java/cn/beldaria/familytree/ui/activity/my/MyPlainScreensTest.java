/*
 * Drives three "me" screens that run without the OwnApp shadow. The QR code screen renders an
 * invitation link. The test decodes it back with ZXing, compares it against the logged-in id, and
 * checks that the share popup shows the same bitmap. The about screen opens the version history,
 * which must not finish at once. The old password screen refuses a mismatched confirmation without
 * a request, shows the server's 422 message and stays, then closes after a 200. The backend is
 * obtained once for the class.
 */
package cn.beldaria.familytree.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.ModifyPwActivity;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.my.aboutcompany.AboutCompanyActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The older "me" screens that run as they are: my QR code, the version history page, the old REST password change. */
@RunWith(RobolectricTestRunner.class)
public class MyPlainScreensTest {

    /**
     * Path of the old REST password update; counting its requests tells which submission each step
     * caused.
     */
    private static final String PASSWORD_PATH = "api/v1/account/password/actions/update.json";

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.get();
    }

    @Test
    public void myQrCodeCarriesMyInvitationLinkAndIsOfferedForSharing() throws Exception {
        // The decoded link must end with the id given here.
        ScreenWait.login("q7", 0);
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setAddress("浙江杭州");
        MyQrcodeActivity screen = Robolectric.buildActivity(MyQrcodeActivity.class).setup().get();
        assertEquals("张三 浙江杭州", ((TextView) screen.findViewById(R.id.tv_family_clan_name)).getText() + " "
                + ((TextView) screen.findViewById(R.id.tv_address)).getText());

        ImageView qr = screen.findViewById(R.id.iv_qr_code);
        // Polls until the image view holds a bitmap, since the code may not be set when setup
        // returns.
        Bitmap code = ScreenWait.awaitOnMain(() -> qr.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) qr.getDrawable()).getBitmap() : null);
        // The pixels are copied into an ARGB array and decoded with ZXing's QR reader, so the test
        // checks the encoded text rather than the drawing.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("https://m.app.example/invitation.html?userId=q7", link);

        // The share popup must show the very same bitmap as the screen.
        ScreenWait.tap(screen.findViewById(R.id.icon_share));   // the share sheet shows the same code
        ImageView shared = ScreenWait.popup(screen).findViewById(R.id.iv_qr_code);
        assertEquals(code, ((BitmapDrawable) shared.getDrawable()).getBitmap());
    }

    @Test
    public void theVersionHistoryOpensFromAboutTheApp() throws Exception {
        AboutCompanyActivity about = Robolectric.buildActivity(AboutCompanyActivity.class).setup().get();
        ScreenWait.tap(about.findViewById(R.id.history_version));
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(HistoryVersionActivity.class.getName(), opened.getComponent().getClassName());
        // Not finishing means the history screen did not close itself when opened.
        assertFalse(Robolectric.buildActivity(HistoryVersionActivity.class, opened).setup().get().isFinishing());
    }

    @Test
    public void theOldPasswordChangeRefusesAMismatchThenSendsAndCloses() throws Exception {
        ScreenWait.login("m9", 0);
        ModifyPwActivity screen = Robolectric.buildActivity(ModifyPwActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_oldpw)).setText("Old#2020");
        ((EditText) screen.findViewById(R.id.et_newpw)).setText("New#2024");
        ((EditText) screen.findViewById(R.id.et_confirmpw)).setText("New#2025");
        // Counted before the first tap; an unchanged count after it proves the mismatch was caught
        // on the screen.
        int before = ScreenWait.count(PASSWORD_PATH);
        ScreenWait.tap(screen.findViewById(R.id.btn_modifypw));
        assertEquals("密码不一致，请重新输入！!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ScreenWait.count(PASSWORD_PATH));

        // A 422 with a message is the refusal case: its message must appear as a toast and the
        // screen must stay open.
        TestBackend.answer(PASSWORD_PATH, "{\"status\": 422, \"body\": {\"message\": \"旧密码错误\"}}");
        ((EditText) screen.findViewById(R.id.et_confirmpw)).setText("New#2024");
        ScreenWait.tap(screen.findViewById(R.id.btn_modifypw));
        StandInServer.Request sent = ScreenWait.request(PASSWORD_PATH, before);
        // The token sent pairs with the id given to login, and the two passwords are the ones
        // typed.
        assertEquals("token-m9 Old#2020 New#2024", sent.fields.get("access_token") + " " + sent.fields.get("old_password")
                + " " + sent.fields.get("password"));
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        TestBackend.answer(PASSWORD_PATH, "{\"status\": 200, \"body\": {}}");
        ScreenWait.tap(screen.findViewById(R.id.btn_modifypw));
        // before + 1 skips the refused request, so this waits for the second submission.
        ScreenWait.request(PASSWORD_PATH, before + 1);
        assertEquals(true, screen.isFinishing());
    }
}
