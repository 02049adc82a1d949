package cn.beldaria.familytree.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.beldaria.familytree.R;

import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Real-name verification: name and ID number, then the three ID photos, then the submission. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class IdCardVerifyActivityTest {

    /**
     * Path of the image upload, used both to register its answer under the app/rest prefix and to
     * count requests made to it.
     */
    private static final String UPLOAD = "common/uploadImageVerify";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void theFormThenTheThreePhotosAreSubmittedForReview() throws Exception {
        ScreenWait.login("v-1", 0);
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {}}");
        TestBackend.answer("app/rest/Cation/certification", "{}");
        IdCardVerifyActivity screen = Robolectric.buildActivity(IdCardVerifyActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.id_name_ext)).setText("张三");
        ((EditText) screen.findViewById(R.id.id_card_number_ext)).setText("11010519491231002X");
        // This first tap on next comes before cb_proxy is ticked, so the screen shows the
        // agreement toast instead of moving on.
        ScreenWait.tap(screen.findViewById(R.id.id_next_txt));
        assertEquals("请先阅读并同意《实名认证协议》", ShadowToast.getTextOfLatestToast());
        ScreenWait.tap(screen.findViewById(R.id.cb_proxy));
        Thread.sleep(1000); // the screen drops a repeat tap within a second (wall clock)
        ScreenWait.tap(screen.findViewById(R.id.id_next_txt));
        // id_card_img_ll turning visible is how the test knows the form step was accepted and the
        // photo step is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.id_card_img_ll).getVisibility());

        // Granted up front so that tapping a slot goes on to start the picker that
        // getNextStartedActivity reads back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String[] names = {"front.jpg", "back.jpg", "hand.jpg"};
        int[] slots = {R.id.id_image_positive, R.id.id_image_opposite, R.id.id_image_handheld};
        for (int i = 0; i < 3; i++) {
            File photo = File.createTempFile("idcard", ".jpg");
            // A real 8x8 JPEG is written so the picked path points at a decodable image.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            // The upload answer is registered again before each tap, so slot i gets names[i]. The
            // fields front, reverse and photo therefore read front.jpg, back.jpg and hand.jpg at
            // the end.
            TestBackend.answer("app/rest/" + UPLOAD, "{\"code\": 0, \"data\": {\"fileName\": \"" + names[i] + "\"}}");
            // Counted before the tap so that request below waits for this slot's upload and not an
            // earlier one.
            int before = ScreenWait.count(UPLOAD);
            ScreenWait.tap(screen.findViewById(slots[i]));
            Intent picker = shadowOf(screen).getNextStartedActivity();
            // The result carries the path under Matisse's selection-path key, which is where the
            // screen reads the chosen file from.
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                    MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
            ScreenWait.request(UPLOAD, before);
        }

        // The mark is taken after all uploads, so sent matches only the certification request
        // caused by the save tap.
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.save_bt));
        StandInServer.Request sent = ScreenWait.sent("Cation/certification", mark);
        assertEquals("v-1 张三 11010519491231002X front.jpg back.jpg hand.jpg", sent.fields.get("userId") + " "
                + sent.fields.get("userName") + " " + sent.fields.get("idCard") + " " + sent.fields.get("front") + " "
                + sent.fields.get("reverse") + " " + sent.fields.get("photo"));
        assertTrue(screen.isFinishing());
    }
}
