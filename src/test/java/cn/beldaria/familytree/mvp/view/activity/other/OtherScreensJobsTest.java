/*
 * Drives the clan certification form, the push router GeTuiActivity, the permission and
 * personalisation lists and the splash ad, using answers registered with TestBackend. Each test
 * logs in as u7 and enables clicks first. It then builds an activity, taps through ScreenWait, and
 * reads back started intents, toasts or the requests the backend received. A ScreenWait.mark taken
 * before an action lets ScreenWait.sent match only requests made after it. The routed helper
 * returns the first intent a push starts and asserts that the second one is the splash.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.familyTree.FamilyTreeActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;

import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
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

/** Clan-association certification, opening a push notification, the permission list, the personalisation toggles and the splash ad. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensJobsTest {

    /**
     * Prefix of the paths given to TestBackend.answer; ScreenWait.sent takes the same paths
     * without it.
     */
    private static final String REST = "app/rest/";

    @BeforeClass
    public static void backend() throws Exception {
        // Gets the shared backend once per class so answers can be registered before activities
        // send requests; the returned server isn't kept because requests are checked through
        // ScreenWait.
        TestBackend.get();
    }

    @Before
    public void user() throws Exception {
        // The certification test expects this u7 id in the saved request, and the push tests rely
        // on this login until one empties the token.
        ScreenWait.login("u7", 0);
        ScreenWait.enableClicks();
    }

    /**
     * Reads the newest toast, so if a tap showed none, the toast from an earlier step would be
     * returned.
     */
    private static String sendRefusedWith(Activity auth) throws Exception {
        ScreenWait.tap(auth.findViewById(R.id.tv_send));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void clanCertificationNeedsInfoPositionAndAPhotoThenSendsTheUploadedPhoto() throws Exception {
        // Granted before the screen exists, so the tap on the image cell already runs with storage
        // read permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A real 8x8 PNG on disk gives the upload a readable file; the upload answer lists the
        // same file name with an image URL.
        File photo = File.createTempFile("clan", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestBackend.answer(REST + "common/uploadImages", "{\"status\": 200, \"body\": {\"code\": 0, \"data\": [{\"fileName\": \""
                + photo.getName() + "\", \"imageUrl\": \"https://img.example/clan.png\"}]}}");
        // The save answer's message is what the final toast must show.
        TestBackend.answer(REST + "family/userClanAuth/save", "{\"message\": \"提交成功\"}");
        ZongQinAuthActivity auth = Robolectric.buildActivity(ZongQinAuthActivity.class).setup().get();

        // With nothing filled in, the send is refused for the content field; once that is set, for
        // the job; once both are set, for the missing picture, so the checks run in this order and
        // each one stops the send.
        assertEquals("请输入宗亲会认证信息", sendRefusedWith(auth));
        ((EditText) auth.findViewById(R.id.et_content)).setText("李氏宗亲会");
        assertEquals("请输入宗亲会职务", sendRefusedWith(auth));
        ((EditText) auth.findViewById(R.id.et_job)).setText("会长");
        assertEquals("请上传认证图片", sendRefusedWith(auth));

        // The first cell of the image list starts the picker, which is answered with a Matisse
        // result holding the temp file's path, as if the user had chosen it.
        ScreenWait.tap(((RecyclerView) auth.findViewById(R.id.rv_imgs)).getChildAt(0));
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
        // Taken after the refusals, so the sent lookups match only requests from this final send.
        int mark = ScreenWait.mark();
        ScreenWait.tap(auth.findViewById(R.id.tv_send));
        // The upload is expected first, and the save must carry the URL that the upload answered.
        ScreenWait.sent("common/uploadImages", mark);
        StandInServer.Request saved = ScreenWait.sent("family/userClanAuth/save", mark);
        // The save fields map userId to u7, title to the job text, info to the content text and
        // pics to the uploaded image URL; they are joined with spaces into one comparison.
        assertEquals("u7 会长 李氏宗亲会 https://img.example/clan.png", saved.fields.get("userId") + " " + saved.fields.get("title")
                + " " + saved.fields.get("info") + " " + saved.fields.get("pics"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
    }

    /** The screen a push with this payload opens after the splash it always starts. */
    private static Intent routed(String payload) {
        // Only create is run, which is enough for the push activity to read its payload extra and
        // start both screens.
        Activity push = Robolectric.buildActivity(GeTuiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GeTuiActivity.class).putExtra("payload", payload)).create().get();
        Intent target = shadowOf(push).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
        assertTrue(push.isFinishing());
        return target;
    }

    @Test
    public void aPushOpensTheScreenOfItsTypeOnlyForALoggedInUser() {
        // viewType 7 opens VipDetailActivity, and 96 opens the family tree with the url text 12
        // passed as the int extra id. An unknown type such as 4242 yields the splash as its target
        // as well.
        assertEquals(VipDetailActivity.class.getName(), routed("{\"viewType\": 7}").getComponent().getClassName());
        Intent tree = routed("{\"viewType\": 96, \"url\": \"12\"}");
        assertEquals(FamilyTreeActivity.class.getName(), tree.getComponent().getClassName());
        assertEquals(12, tree.getIntExtra("id", 0));
        assertEquals(SplashActivity.class.getName(), routed("{\"viewType\": 4242}").getComponent().getClassName());

        // With the token emptied, the same type-7 payload opens only the splash, so typed routing
        // needs a login.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setAccessToken("");
        assertEquals(SplashActivity.class.getName(), routed("{\"viewType\": 7}").getComponent().getClassName());
    }

    @Test
    public void aWorshipPushToAnotherSiteOpensWithoutTheToken() {
        // A type-16 link on another host passes its url through unchanged, with no token appended.
        assertEquals("https://elsewhere.example/jb/1", routed("{\"viewType\": 16, \"url\": \"https://elsewhere.example/jb/1\"}").getStringExtra("url"));
    }

    @Test
    public void aTopicPushWithoutItsTopicIdOpensTheMainScreen() {
        // Type 19 with no topic id falls back to MainActivity with main_page 1.
        Intent main = routed("{\"viewType\": 19}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("main_page", 0));
    }

    @Test
    public void aPushForTheCirclesOrForMeOpensThatTabOfTheMainScreen() {
        // The routed intent is fed to a real MainActivity: type 3 checks the circle tab and type 4
        // the mine tab.
        MainActivity circles = Robolectric.buildActivity(MainActivity.class, routed("{\"viewType\": 3}")).setup().get();
        assertTrue(((RadioButton) circles.findViewById(R.id.rb_circle)).isChecked());
        MainActivity mine = Robolectric.buildActivity(MainActivity.class, routed("{\"viewType\": 4}")).setup().get();
        assertTrue(((RadioButton) mine.findViewById(R.id.rb_mine)).isChecked());
    }

    @Test
    public void aPermissionRowOpensTheAppsSettingsAndPersonalisationTogglesAreKept() throws Exception {
        Activity permissions = Robolectric.buildActivity(PermissionListActivity.class).setup().get();
        // The third row opens the system app-details settings for this package.
        ScreenWait.tap(((RecyclerView) permissions.findViewById(R.id.rv_family_list)).getChildAt(2));
        Intent settings = shadowOf(permissions).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:cn.beldaria.familytree", settings.getDataString());

        // Stored off first; after one tap, a freshly built PersonalListActivity shows cb_1
        // checked, so the toggle was saved and not only held by the first view.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setGxhglEnabled(false);
        ScreenWait.tap(Robolectric.buildActivity(PersonalListActivity.class).setup().get().findViewById(R.id.cb_1));
        assertTrue(((CheckBox) Robolectric.buildActivity(PersonalListActivity.class).setup().get().findViewById(R.id.cb_1)).isChecked());
    }

    @Test
    public void theSplashAdIsSkippedOrTappedToPassItsLinkOn() throws Exception {
        // Stored as not the first launch; both ways out of the ad are expected to reach
        // MainActivity.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setIsFirst(false);
        Intent ad = new Intent(RuntimeEnvironment.getApplication(), SplashAdActivity.class)
                .putExtra("photo_url", "https://img.example/ad.png").putExtra("url", "https://www.example.com/ad");
        // Skipping via tv_jump leaves Constants.deviceId empty. Tapping the ad image stores the
        // ad's url there and finishes the screen.
        Activity skipped = Robolectric.buildActivity(SplashAdActivity.class, ad).setup().get();
        ScreenWait.tap(skipped.findViewById(R.id.tv_jump));
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Constants.deviceId);

        Activity tapped = Robolectric.buildActivity(SplashAdActivity.class, ad).setup().get();
        ScreenWait.tap(tapped.findViewById(R.id.iv_icon));
        assertEquals(MainActivity.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://www.example.com/ad", Constants.deviceId);
        assertTrue(tapped.isFinishing());
    }
}
