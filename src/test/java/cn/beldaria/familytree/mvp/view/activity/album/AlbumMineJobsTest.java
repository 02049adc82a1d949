/*
 * Exercises my-albums, the album picker and the photo viewer against a scripted backend, with each
 * test starting from a logged-in user whose only album is 88. Tests drive taps and popups, then
 * look up the request a tap caused by a mark or count taken just before it, and read its form
 * fields. Uploads go through a local storage directory named by a system property, and the
 * device's images come from a one-row content provider installed under the media authority. The
 * image picker is skipped by feeding its result back to the screen as if it had returned.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.LoadingDialog;
import cn.beldaria.familytree.mvp.view.fragment.album.AlbumLocalImageFragment;
import cn.beldaria.familytree.utils.SignUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.zhihu.matisse.ui.MatisseActivity;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** My albums with the device's images, adding picked images to one of my albums, and the photo viewer's actions. */
@RunWith(RobolectricTestRunner.class)
public class AlbumMineJobsTest {

    /**
     * Every album endpoint here is this prefix plus a method name.
     */
    private static final String REST = "app/rest/familyAlbums/";

    /** The device's image store: one photo (the store's video and thumbnail tables are empty). */
    public static class Images extends ContentProvider {
        /**
         * Static so a test can set the file path before the provider is installed, and other test
         * classes can reuse it.
         */
        static String photo;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and MatrixCursor rejects a row whose
            // length differs from it, so the four values must match a four-column query.
            MatrixCursor rows = new MatrixCursor(projection);
            // Only image URIs get a row; video and thumbnail queries return an empty cursor with
            // the same columns.
            if (uri.getPath().contains("images")) rows.addRow(new Object[]{1, photo, 1765843200L, "image/jpeg"});
            return rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void login() throws Exception {
        ScreenWait.login("1001", 0);
        // Album 88 is the one row every later tap on the first child of the album list acts on.
        TestBackend.answer(REST + "findByUserId", "{\"data\": [{\"id\": \"88\", \"name\": \"家族旅行\", \"photoNumber\": 3}]}");
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass fills in the target on the given intent, so callers may pass a bare Intent
        // carrying only extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** My albums, once the first page of them has come. */
    private static AlbumMineActivity openMine() throws Exception {
        // The base info comes wrapped in status and body; its counts feed the tab and favourites
        // labels checked later.
        TestBackend.answer(REST + "getBaseInfo", "{\"status\": 200, \"body\": {\"code\": 0, \"selfAlbumsCount\": 1,"
                + " \"photosNumbers\": 3, \"collectCount\": 2, \"vipGrade\": 3}}");
        int lists = ScreenWait.count(REST + "findByUserId");
        AlbumMineActivity mine = start(AlbumMineActivity.class, new Intent());
        // Waiting for this request also proves the first list load asked for the albums the user
        // created.
        assertEquals("myCreate", ScreenWait.request(REST + "findByUserId", lists).fields.get("type"));
        return mine;
    }

    @Test
    public void anAlbumsMenuPinsAndDeletesItAndShowsARefusal() throws Exception {
        TestBackend.answer(REST + "setTop", "{}");
        // The delete is answered with a refusal first, so the loop's second pass shows the
        // server's message.
        TestBackend.answer(REST + "deleteFamilyAlbums", "{\"code\": 500, \"message\": \"相册内有他人照片\"}");
        AlbumMineActivity mine = openMine();
        int mark = ScreenWait.mark();
        View row = ((RecyclerView) mine.findViewById(R.id.rv_album)).getChildAt(0);
        // Each pass opens the row's menu afresh, because choosing an item closes the popup.
        for (int id : new int[]{R.id.tv_album_top, R.id.tv_album_delete}) {
            ScreenWait.tap(row.findViewById(R.id.iv_album_operate));
            ScreenWait.tap(ScreenWait.popup(mine).findViewById(id));
        }
        // Pinning sends the album under id while deleting sends it under albumsId; both are 88,
        // the only album.
        assertEquals("88", ScreenWait.sent(REST + "setTop", mark).fields.get("id"));
        assertEquals("88", ScreenWait.sent(REST + "deleteFamilyAlbums", mark).fields.get("albumsId"));
        assertEquals("相册内有他人照片", ShadowToast.getTextOfLatestToast());

        // An empty answer, with no code at all, is taken as success, giving the success toast and
        // a reload.
        TestBackend.answer(REST + "deleteFamilyAlbums", "{}");
        mark = ScreenWait.mark();
        ScreenWait.tap(row.findViewById(R.id.iv_album_operate));
        ScreenWait.tap(ScreenWait.popup(mine).findViewById(R.id.tv_album_delete));
        ScreenWait.sent(REST + "deleteFamilyAlbums", mark);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        ScreenWait.sent(REST + "findByUserId", mark); // the list is reloaded
    }

    @Test
    public void anAlbumsMenuUploadsPickedPhotosIntoIt() throws Exception {
        // Uploads are written under this fresh directory, so the save below can only happen after
        // the file is stored.
        System.setProperty("upyun.dir", Files.createTempDirectory("upyun").toString());
        File photo = File.createTempFile("garden", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        TestBackend.answer(REST + "savePhoto", "{\"code\": 0}");
        // The upload path checks the read permission before opening the picker, so it is granted
        // up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AlbumMineActivity mine = openMine();
        int mark = ScreenWait.mark();
        ScreenWait.tap(((RecyclerView) mine.findViewById(R.id.rv_album)).getChildAt(0).findViewById(R.id.iv_album_operate));
        ScreenWait.tap(ScreenWait.popup(mine).findViewById(R.id.tv_album_upload));

        // The next started activity is the picker; handing back RESULT_OK with one path stands in
        // for the user choosing that file.
        shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
        StandInServer.Request saved = ScreenWait.sent(REST + "savePhoto", mark);
        // The URL path names album 88, showing the photo was stored under the album picked from
        // the menu.
        assertTrue(saved.fields.get("imgUrl").startsWith("https://images.familytree.example/photos/album/88/"));
        ScreenWait.sent(REST + "findByUserId", mark); // the list is reloaded after the last photo
    }

    @Test
    public void anUploadThatFailsStillEndsWithTheAlbumsReloaded() throws Exception {
        // The property is saved so the finally block can put it back, since other tests read the
        // same JVM-wide setting.
        String storage = System.getProperty("upyun.dir");
        System.setProperty("upyun.dir", File.createTempFile("upyun", ".txt").getPath()); // the storage can't take the photo
        File photo = File.createTempFile("garden", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AlbumMineActivity mine = openMine();
        int mark = ScreenWait.mark();
        ScreenWait.tap(((RecyclerView) mine.findViewById(R.id.rv_album)).getChildAt(0).findViewById(R.id.iv_album_operate));
        ScreenWait.tap(ScreenWait.popup(mine).findViewById(R.id.tv_album_upload));

        shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
        try {
            ScreenWait.sent(REST + "findByUserId", mark); // the list is reloaded after the last photo
        } finally {
            // A null old value means the property was unset before, so it is cleared rather than
            // set to null, which setProperty refuses.
            if (storage == null) System.clearProperty("upyun.dir");
            else System.setProperty("upyun.dir", storage);
        }
    }

    @Test
    public void myAlbumsShowTheirCountsOpenFavouritesAndCreationAndTheImagesTabPicksImagesForAnAlbum() throws Exception {
        // The photo lives in its own temporary directory so the provider's row points at a real
        // readable file.
        File photo = new File(Files.createTempDirectory("dcim").toFile(), "garden.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Images.photo = photo.getPath();
        // Registering the provider under the media authority makes the app's image queries reach
        // Images.query.
        Robolectric.setupContentProvider(Images.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        AlbumMineActivity mine = openMine();
        // The label's count comes from selfAlbumsCount, 1 in the base info.
        assertEquals("我的相册 (1)", ((TextView) mine.findViewById(R.id.rb_my_album)).getText().toString());
        // collectCount 2 shows up as the number above the label, split by a newline.
        assertEquals("2\n收藏", ((TextView) mine.findViewById(R.id.tv_favorite_count)).getText().toString());
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.rv_album)).getAdapter().getItemCount());
        ScreenWait.tap(mine.findViewById(R.id.tv_favorite_count));
        assertEquals(AlbumFavoriteListActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        ScreenWait.tap(mine.findViewById(R.id.iv_add_album));
        assertEquals(AlbumMineCreateActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        ScreenWait.tap(mine.findViewById(R.id.rb_local_image));
        ScreenWait.tap(mine.findViewById(R.id.tv_upload));
        // Uploading with nothing ticked is refused before any screen opens.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        RecyclerView images = mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlbumLocalImageFragment).findFirst().get().getView().findViewById(R.id.rv_album);
        // The images tab loads in the background, so the test waits until the provider's single
        // row is listed.
        ScreenWait.waitFor(() -> images.getAdapter().getItemCount() == 1);
        ScreenWait.tap(images.getChildAt(0).findViewById(R.id.cb_selected));
        ScreenWait.tap(mine.findViewById(R.id.tv_upload));
        Intent select = shadowOf(mine).getNextStartedActivity();
        assertEquals(AlbumSelectActivity.class.getName(), select.getComponent().getClassName());
        // The list holds exactly the one ticked path, as a string list extra under image_list.
        assertEquals("[" + photo.getPath() + "]", select.getStringArrayListExtra("image_list").toString());
    }

    @Test
    public void pickedImagesAreUploadedAndSavedToTheChosenAlbumOrRefusedWithoutAnAlbum() throws Exception {
        File storage = Files.createTempDirectory("upyun").toFile();
        System.setProperty("upyun.dir", storage.getPath());
        File photo = File.createTempFile("garden", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        TestBackend.answer(REST + "savePhoto", "{\"code\": 0}");
        int lists = ScreenWait.count(REST + "findByUserId");
        // Both counts are taken before the screen opens, so the requests it makes are the ones
        // read below.
        int saves = ScreenWait.count(REST + "savePhoto");

        AlbumSelectActivity select = start(AlbumSelectActivity.class, new Intent().putExtra("image_list",
                new ArrayList<>(List.of(photo.getPath()))));
        ScreenWait.request(REST + "findByUserId", lists);
        ScreenWait.tap(select.findViewById(R.id.tv_add));
        // Adding before choosing an album is refused with a toast and sends no save.
        assertEquals("请先选择相册", ShadowToast.getTextOfLatestToast());

        // Tapping the first row chooses album 88, the only album the login answer lists.
        ScreenWait.tap(((RecyclerView) select.findViewById(R.id.rv_members)).getChildAt(0));
        ScreenWait.tap(select.findViewById(R.id.tv_add));
        StandInServer.Request saved = ScreenWait.request(REST + "savePhoto", saves);
        assertEquals("88", saved.fields.get("albumsId"));
        // Stripping the host leaves the storage key, for example /photos/album/88/ followed by a
        // file name.
        String key = saved.fields.get("imgUrl").replace("https://imgs0.photo-cdn.example", "");
        // The key is resolved under the storage directory, so the check proves the upload wrote
        // the file there before the save was sent.
        assertTrue(key, key.startsWith("/photos/album/88/") && new File(storage, key).isFile());
        // The screen closes itself once the save is answered, so the test waits for that instead
        // of asserting at once.
        ScreenWait.waitFor(select::isFinishing);
        assertTrue(select.isFinishing());
    }

    @Test
    public void theViewerShowsWhyAPhotoWasNotDeleted() throws Exception {
        // The creator is the logged-in user 1001, so the viewer's menu offers delete and
        // set-cover.
        TestBackend.answer(REST + "viewFamilyAlbums", "{\"data\": {\"familyAlbums\": {\"name\": \"家族旅行\", \"createUserId\": \"1001\"}}}");
        TestBackend.answer(REST + "findPhotoList", "{\"data\": [{\"id\": \"p1\", \"imgUrl\": \"https://img.example/a.jpg\"}]}");
        // A code 500 refusal makes the delete fail with the server's message.
        TestBackend.answer(REST + "operateFamilyAlbumsPhoto", "{\"code\": 500, \"message\": \"照片已被引用\"}");
        int mark = ScreenWait.mark();
        AlbumPreviewActivity viewer = start(AlbumPreviewActivity.class, new Intent().putExtra("id", "88"));
        ScreenWait.sent(REST + "viewFamilyAlbums", mark);
        ScreenWait.sent(REST + "findPhotoList", mark);

        ScreenWait.tap(viewer.findViewById(R.id.iv_album_operate));
        ScreenWait.tap(ScreenWait.popup(viewer).findViewById(R.id.pub_src_delete));
        StandInServer.Request deleted = ScreenWait.sent(REST + "operateFamilyAlbumsPhoto", mark);
        assertEquals("p1 delete", deleted.fields.get("photoId") + " " + deleted.fields.get("operate"));
        TestBackend.answer(REST + "operateFamilyAlbumsPhoto", "{}");
        assertEquals("照片已被引用", ShadowToast.getTextOfLatestToast());
        LoadingDialog loading = (LoadingDialog) viewer.getSupportFragmentManager().findFragmentByTag("loading");
        // The loading dialog counts as closed whether it was never added, never created its
        // dialog, or is no longer showing.
        assertTrue("正在删除... is closed", loading == null || loading.getDialog() == null || !loading.getDialog().isShowing());
    }

    @Test
    public void theViewerFavouritesDescribesAndSetsTheShownPhotoAsCover() throws Exception {
        TestBackend.answer(REST + "viewFamilyAlbums", "{\"data\": {\"familyAlbums\": {\"name\": \"家族旅行\", \"createUserId\": \"1001\"}}}");
        // The single photo is not marked collected, so the favourite tap adds it.
        TestBackend.answer(REST + "findPhotoList", "{\"data\": [{\"id\": \"p1\", \"imgUrl\": \"https://img.example/a.jpg\", \"intro\": \"老屋\"}]}");
        TestBackend.answer("app/rest/family/familyPhoteCollection/save", "{}");
        TestBackend.answer(REST + "addIntro", "{}");
        TestBackend.answer(REST + "setCover", "{\"message\": \"设置成功\"}");
        int mark = ScreenWait.mark();

        AlbumPreviewActivity viewer = start(AlbumPreviewActivity.class, new Intent().putExtra("id", "88"));
        ScreenWait.sent(REST + "findPhotoList", mark);
        assertEquals("家族旅行", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        // The favourite box may not exist right after start, so the test waits for it before
        // tapping.
        ScreenWait.waitFor(() -> viewer.findViewById(R.id.cb_favorite) != null);
        ScreenWait.tap(viewer.findViewById(R.id.cb_favorite));
        StandInServer.Request sent = ScreenWait.sent("familyPhoteCollection/save", mark);
        // true means adding to favourites, the opposite of the withdraw sent from the favourites
        // list.
        assertEquals("p1 true", sent.fields.get("photoId") + " " + sent.fields.get("doOrCancel"));

        ScreenWait.tap(viewer.findViewById(R.id.tv_desc));
        ((EditText) ScreenWait.popup(viewer).findViewById(R.id.et_input)).setText("祖屋门前");
        ScreenWait.tap(ScreenWait.popup(viewer).findViewById(R.id.tv_commit));
        sent = ScreenWait.sent(REST + "addIntro", mark);
        assertEquals("p1 祖屋门前", sent.fields.get("photoId") + " " + sent.fields.get("intro"));
        // A TreeMap copy orders the sent fields by key for the signing helper.
        TreeMap<String, String> signed = new TreeMap<>(sent.fields);
        // Recomputing the signature from the fields as sent must give the value sent under
        // signature.
        assertEquals("the signature covers the fields sent", SignUtils.getInstance().computeSignatureNoNull(signed), signed.get("signature"));

        ScreenWait.tap(viewer.findViewById(R.id.iv_album_operate));
        ScreenWait.tap(ScreenWait.popup(viewer).findViewById(R.id.pub_src_setfirst));
        sent = ScreenWait.sent(REST + "setCover", mark);
        assertEquals("p1 88", sent.fields.get("photoId") + " " + sent.fields.get("albumsId"));
        // The toast repeats the message field of the set-cover answer.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
