/*
 * Checks that my albums' images tab still loads the device's images when the read permission is
 * first denied and only granted after the in-app reminder. It reuses the one-image content
 * provider from the jobs test and delivers the permission result by hand, as the framework would
 * once the user answers.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.fragment.album.AlbumLocalImageFragment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import server.ScreenWait;
import server.TestBackend;

/** My albums' images tab when the storage permission is granted only after the reminder. */
@RunWith(RobolectricTestRunner.class)
public class AlbumMineTest {

    @Test
    public void theImagesLoadOnceTheAskedStoragePermissionIsGranted() throws Exception {
        ScreenWait.login("1001", 0);
        TestBackend.answer("app/rest/familyAlbums/findByUserId", "{\"data\": []}");
        // The base info answer carries no counts, which this test never reads.
        TestBackend.answer("app/rest/familyAlbums/getBaseInfo", "{\"status\": 200, \"body\": {\"code\": 0}}");
        File photo = new File(Files.createTempDirectory("dcim").toFile(), "garden.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        AlbumMineJobsTest.Images.photo = photo.getPath();
        Robolectric.setupContentProvider(AlbumMineJobsTest.Images.class, "media");
        // Denying first makes the images tab show its reminder popup instead of loading.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AlbumMineActivity mine = Robolectric.buildActivity(AlbumMineActivity.class).setup().get();

        ScreenWait.tap(mine.findViewById(R.id.rb_local_image));
        // Confirming the reminder is what makes the screen ask the system for the permission.
        ScreenWait.tap(ScreenWait.popup(mine).findViewById(R.id.tv_right));
        // The request records the code and permissions the screen used, so the result below can be
        // matched to it.
        ShadowActivity.PermissionsRequest asked = shadowOf(mine).getLastRequestedPermission();
        // The grant is made before the callback, so any permission check the screen repeats inside
        // it now passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        mine.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        RecyclerView images = mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlbumLocalImageFragment).findFirst().get().getView().findViewById(R.id.rv_album);
        // The load runs in the background, so the test waits for the provider's one image to
        // appear.
        assertTrue(ScreenWait.waitFor(() -> images.getAdapter().getItemCount() == 1));
    }
}
