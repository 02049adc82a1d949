/*
 * Robolectric tests for the family home tab, NewFamilyFragment, added to a plain FragmentActivity
 * by open after the family home and task list endpoints are answered. The first test checks the
 * userId in the family home request, the family name on the tab and the album link. The second
 * points external storage and the file provider at FileUtil.PATH_HEAD, then walks the cover
 * change: tap, picker, picked photo, crop, cancelled crop, and checks that no upload is sent and
 * no toast shown.
 */
package cn.beldaria.familytree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import cn.beldaria.common.utils.FileUtil;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.album.AlbumListActivity;

import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ScreenWait;
import server.TestBackend;

/** The family home tab of ui/activity/MainActivity (ui/fragment/NewFamilyFragment), and its cover: a photo is picked, then cropped. */
@RunWith(RobolectricTestRunner.class)
public class NewFamilyFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /** The tab as ui/activity/MainActivity shows it, on the user's family. */
    private static NewFamilyFragment open(FragmentActivity host) throws Exception {
        // Code 4 with no family in the answer; the name asserted in the first test does not come
        // from this response, which carries none.
        TestBackend.answer("app/rest/familyAffection/getFamilyHome", "{\"code\": 4, \"message\": \"请先创建家庭\"}");
        TestBackend.answer("app/rest/familyAffection/getNewTaskList", "{\"data\": []}");
        NewFamilyFragment tab = new NewFamilyFragment();
        // commitNow attaches the fragment at once, so its view exists for the settle and the
        // lookups that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ScreenWait.settle();
        return tab;
    }

    @Test
    public void theTabOpensOnTheUsersFamily() throws Exception {
        ScreenWait.login("c1", 0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int mark = ScreenWait.mark();
        NewFamilyFragment tab = open(host);
        // The family home request must carry the signed-in user id as userId.
        assertEquals("c1", ScreenWait.sent("familyAffection/getFamilyHome", mark).fields.get("userId"));
        assertEquals("张三的家庭", ((TextView) tab.getView().findViewById(R.id.family_name_tv)).getText().toString());
        ScreenWait.tap(tab.getView().findViewById(R.id.myfamiyr_album_rl));
        assertEquals(AlbumListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * FileUtil.PATH_HEAD keeps the external storage folder of the test that first loaded it, while each test gets a
     * folder of its own: the app's file provider is pointed at PATH_HEAD's folder, as on a phone, where both agree.
     */
    private static void storageAsTheAppKeepsIt() {
        // External storage is set to the folder PATH_HEAD names, so the app's files land where its
        // paths expect.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileUtil.PATH_HEAD));
        // Emptying FileProvider's static cache through reflection forces the next lookup to read
        // the new storage folder.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<String, Object>());
    }

    @Test
    public void aCoverWhoseCropIsCancelledIsNotUploaded() throws Exception {
        ScreenWait.login("c1", 0);
        storageAsTheAppKeepsIt();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewFamilyFragment tab = open(host);

        // A real 8 by 8 JPEG, so the picked file can be decoded by the code that follows.
        File photo = File.createTempFile("cover", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // CAMERA is granted before the tap, so the picker is started without a permission request
        // in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScreenWait.tap(tab.getView().findViewById(R.id.family_cover_iv));
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        // The result carries the photo both as a Uri list and as a path list, under Matisse's two
        // extras.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(Uri.fromFile(photo))))
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
        Intent crop = shadowOf(host).getNextStartedActivity();
        assertTrue(crop.getComponent().getClassName().endsWith("CropImageActivity"));

        // Toasts are cleared so only one raised by the cancel could be seen.
        ShadowToast.reset();
        // The upload count before the cancel is the baseline; an unchanged count means nothing was
        // uploaded.
        int before = ScreenWait.count("common/uploadImages");
        shadowOf(host).receiveResult(crop, Activity.RESULT_CANCELED, null);
        // The sleep gives any background work time to start before settle drains it.
        Thread.sleep(500);
        ScreenWait.settle();
        assertEquals(before, ScreenWait.count("common/uploadImages"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
