/*
 * Covers creating a personal album, refusing one without a name, and the detail screen of album 88
 * against a scripted backend. Creation sends the name, creator, privacy type and password; the
 * detail screen loads the album, its photos and the user's album list, which holds the next album
 * to step to. Each request is read as the one sent after a mark or count taken just before the
 * action.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Albums: creating a personal album with who may see it, and an album's detail (photos, rename, next, upload, delete). */
@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {

    private static final String REST = "app/rest/familyAlbums/";
    /**
     * New albums and edits share this endpoint; a new album is sent without an id.
     */
    private static final String SAVE = REST + "saveOrUpdateFamilyAlbums";

    @Before
    public void login() throws Exception {
        ScreenWait.login("1001", 0);
    }

    /**
     * The name is typed after setup, so the create tap reads whatever text the field holds then.
     */
    private static AlbumMineCreateActivity createAlbumNamed(String name) throws Exception {
        AlbumMineCreateActivity screen = Robolectric.buildActivity(AlbumMineCreateActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        return screen;
    }

    @Test
    public void aNewAlbumIsSavedWithThePickedPrivacyAndPassword() throws Exception {
        // The answer gives id 88, though this test only checks what was sent and the success path.
        TestBackend.answer(SAVE, "{\"data\": {\"id\": \"88\"}}");
        int mark = ScreenWait.mark();
        AlbumMineCreateActivity screen = createAlbumNamed("家族旅行");

        ScreenWait.tap(screen.findViewById(R.id.rl_type));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_type_password));
        // Picking the password option relabels the privacy row.
        assertEquals("密码可见", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_password)).setText("8888");
        ScreenWait.tap(screen.findViewById(R.id.tv_create));

        StandInServer.Request sent = ScreenWait.sent(SAVE, mark);
        // The four fields are joined in one string so a single assertion shows them all; password
        // is the privacy value for the password option.
        assertEquals("家族旅行 1001 password 8888", sent.fields.get("name") + " " + sent.fields.get("createUserId") + " "
                + sent.fields.get("jurisdiction") + " " + sent.fields.get("password"));
        // No id is sent because this screen was opened without one, which marks it as a new album.
        assertEquals(null, sent.fields.get("id"));
        assertEquals("创建成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAlbumWithoutANameIsRefusedWithoutARequest() throws Exception {
        int before = ScreenWait.count(SAVE);

        AlbumMineCreateActivity screen = createAlbumNamed("");
        ScreenWait.tap(screen.findViewById(R.id.tv_create));

        assertEquals("请输入相册名称！", ShadowToast.getTextOfLatestToast());
        // The unchanged count shows the empty name was refused before any request went out.
        assertEquals(before, ScreenWait.count(SAVE));
        assertFalse(screen.isFinishing());
    }

    /** Album 88 of my two albums, opened from my albums, once its photos have come. */
    private static AlbumDetailActivity openDetail() throws Exception {
        // The creator is the logged-in user 1001, which the delete test relies on to reach the
        // confirm step.
        TestBackend.answer(REST + "viewFamilyAlbums", "{\"data\": {\"familyAlbums\": {\"name\": \"家族旅行\","
                + " \"createUserId\": \"1001\", \"updatedAt\": \"2026-12-01\", \"photoNumber\": \"2\"}}}");
        TestBackend.answer(REST + "findPhotoList", "{\"data\": [{\"id\": \"p1\"}, {\"id\": \"p2\"}]}");
        // Album 88 is followed by 89 in the user's list, which is where the next button leads.
        TestBackend.answer(REST + "findByUserId", "{\"data\": [{\"id\": \"88\"}, {\"id\": \"89\"}]}");
        int mark = ScreenWait.mark();
        AlbumDetailActivity screen = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumDetailActivity.class).putExtra("id", "88")).setup().get();
        assertEquals("88", ScreenWait.sent(REST + "findPhotoList", mark).fields.get("albumsId"));
        ScreenWait.sent(REST + "findByUserId", mark);
        return screen;
    }

    @Test
    public void anAlbumShowsItsPhotosOpensItsEditorAndStepsToTheNextAlbum() throws Exception {
        int deletes = ScreenWait.count(REST + "deleteFamilyAlbums");
        AlbumDetailActivity screen = openDetail();
        assertEquals("家族旅行", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_images)).getAdapter().getItemCount());
        // Opening an album must not send a delete.
        assertEquals(deletes, ScreenWait.count(REST + "deleteFamilyAlbums"));

        ScreenWait.tap(screen.findViewById(R.id.iv_modify_name));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        // The editor is opened with the album's id, so it edits album 88 rather than creating a
        // new one.
        assertEquals(AlbumMineCreateActivity.class.getName() + " 88", edit.getComponent().getClassName() + " " + edit.getStringExtra("id"));

        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.cv_next));
        // Stepping on loads album 89 in the same screen instead of starting a new one.
        assertEquals("89", ScreenWait.sent(REST + "viewFamilyAlbums", mark).fields.get("albumsId"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void pickedPhotosAreUploadedIntoTheOpenAlbum() throws Exception {
        System.setProperty("upyun.dir", Files.createTempDirectory("upyun").toString());
        File photo = File.createTempFile("garden", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        TestBackend.answer(REST + "savePhoto", "{\"code\": 0}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AlbumDetailActivity screen = openDetail();
        int mark = ScreenWait.mark();

        ScreenWait.tap(screen.findViewById(R.id.tv_upload));
        // The picker is skipped by handing its result with one path straight back to the detail
        // screen.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
        // The save targets the album that is open, 88.
        assertEquals("88", ScreenWait.sent(REST + "savePhoto", mark).fields.get("albumsId"));
    }

    @Test
    public void theCreatorDeletesTheAlbumAfterConfirming() throws Exception {
        TestBackend.answer(REST + "deleteFamilyAlbums", "{\"code\": 0}");
        AlbumDetailActivity screen = openDetail();
        int mark = ScreenWait.mark();

        ScreenWait.tap(screen.findViewById(R.id.iv_delete));
        View confirm = ScreenWait.popup(screen);
        // The delete is sent only after the confirm button in the popup is tapped.
        ScreenWait.tap(confirm.findViewById(R.id.tv_confirm));

        assertEquals("88", ScreenWait.sent(REST + "deleteFamilyAlbums", mark).fields.get("albumsId"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK lets the screen that opened the detail know the album is gone.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
