/*
 * Drives the older album screens through AlbumListActivity, AlbumActivity, AddAlbumActivity and
 * AlbumMemberActivity, logged in as u1 before each test. Each test registers replies under the
 * shared REST prefix, takes a mark, acts, then reads the request sent after that mark to check its
 * fields. Screens are opened through open(), which idles the main looper so loading has landed.
 * openAlbum() prepares album 7 with two photos for the album tests. The tab tests check that a
 * page arriving after a tab switch is kept with the tab that asked for it.
 */
package cn.beldaria.familytree.ui.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.background.UploadAlbumImageService;
import cn.beldaria.familytree.view.verificationcodeview.VerificationCodeView;

import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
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

/**
 * The older album screens (ui/activity/album, behind the environment check): the album list, an album (its password,
 * photos, deleting chosen photos, sharing, uploading), creating and managing an album, and an album's members.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class OldAlbumScreensTest {

    /**
     * Prefix shared by every album endpoint these tests answer and inspect.
     */
    private static final String REST = "app/rest/familyAlbums/";

    /**
     * Runs before each test, so "u1" is the userId or createUserId expected in the requests.
     */
    @Before
    public void login() throws Exception {
        ScreenWait.login("u1", 0);
    }

    /**
     * Binds the intent to the screen class, runs the full setup, then lets the main looper run one
     * second of posted work, so the first replies are drawn before any assertion.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T shown = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shown;
    }

    @Test
    public void theListOpensAPublicAlbumAsOwnerAnotherOnesPasswordAlbumAsVisitorAndItsFooterCreatesOne() throws Exception {
        // One public album created by u1 and one password album created by u2, so the two rows
        // open as owner and as visitor.
        TestBackend.answer(REST + "findByUserId", "{\"data\": [{\"id\": \"7\", \"name\": \"老照片\", \"createUserId\": \"u1\","
                + " \"jurisdiction\": \"public\"}, {\"id\": \"8\", \"name\": \"堂兄的\", \"createUserId\": \"u2\", \"jurisdiction\": \"password\"}]}");
        // The mark is taken before opening, so sent() finds the list request the screen makes
        // during setup.
        int mark = ScreenWait.mark();
        AlbumListActivity list = open(AlbumListActivity.class, new Intent());
        StandInServer.Request sent = ScreenWait.sent(REST + "findByUserId", mark);
        // The first load asks for page 0 of the "myCreate" type for the logged-in user.
        assertEquals("u1 0 myCreate", sent.fields.get("userId") + " " + sent.fields.get("page") + " " + sent.fields.get("type"));

        RecyclerView rows = list.findViewById(R.id.home_recycle);
        assertEquals(3, rows.getAdapter().getItemCount()); // two albums and the "new album" footer
        // Row 0 (album 7, own) must open AlbumActivity with isvisitor "0"; row 1 (album 8, u2's
        // password album) with isvisitor "1".
        for (int row = 0; row < 2; row++) {
            ScreenWait.tap(rows.getChildAt(row));
            Intent album = shadowOf(list).getNextStartedActivity();
            assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
            assertEquals((row == 0 ? "7 0" : "8 1"), album.getStringExtra("albumid") + " " + album.getStringExtra("isvisitor"));
        }
        // The third adapter item is the footer; its image opens AddAlbumActivity.
        ScreenWait.tap(rows.getChildAt(2).findViewById(R.id.iv));
        assertEquals(AddAlbumActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        mark = ScreenWait.mark();
        // Switching to the viewed tab asks again with type "myScanned".
        ScreenWait.tap(list.findViewById(R.id.album_myview_tv));
        assertEquals("myScanned", ScreenWait.sent(REST + "findByUserId", mark).fields.get("type"));
    }

    @Test
    public void aPageThatArrivesAfterTheUserLeftItsTabStaysWithItsTab() throws Exception {
        // Only one own album this time, so the list holds that row plus the footer.
        TestBackend.answer(REST + "findByUserId", "{\"data\": [{\"id\": \"7\", \"name\": \"老照片\", \"createUserId\": \"u1\","
                + " \"jurisdiction\": \"public\"}]}");
        AlbumListActivity list = open(AlbumListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.home_recycle);
        assertEquals(2, rows.getAdapter().getItemCount()); // my album and the "new album" footer

        // A look at the viewed tab and straight back, before its page arrives.
        TestBackend.answer(REST + "findByUserId", "{\"data\": [{\"id\": \"8\", \"name\": \"堂兄的\", \"createUserId\": \"u2\","
                + " \"jurisdiction\": \"public\"}]}");
        int mark = ScreenWait.mark();
        // enableClicks comes before each of the two back-to-back performClick calls, so the second
        // click, made with no wait, is not dropped by the double-tap guard.
        ScreenWait.enableClicks();
        list.findViewById(R.id.album_myview_tv).performClick();
        ScreenWait.enableClicks();
        list.findViewById(R.id.album_my_tv).performClick();
        // The viewed tab's request has gone out, but the user is already back on the own tab,
        // which must still show its one album and the footer.
        assertEquals("myScanned", ScreenWait.sent(REST + "findByUserId", mark).fields.get("type"));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rows.getVisibility());

        // Counting requests before the tap lets the assertion after it prove no new list request
        // was made.
        int before = ScreenWait.count(REST + "findByUserId");
        ScreenWait.tap(list.findViewById(R.id.album_myview_tv)); // the viewed tab shows its page without asking again
        assertEquals(before, ScreenWait.count(REST + "findByUserId"));
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first row on the viewed tab opens album 8, so the late page was stored for the tab
        // that requested it.
        ScreenWait.tap(rows.getChildAt(0));
        assertEquals("8", shadowOf(list).getNextStartedActivity().getStringExtra("albumid"));
    }

    @Test
    public void withNoAlbumsOfMyOwnAViewedPageThatArrivesLateLeavesMyTabBlank() throws Exception {
        // An empty reply leaves the own tab on its blank view.
        TestBackend.answer(REST + "findByUserId", "{\"data\": []}");
        AlbumListActivity list = open(AlbumListActivity.class, new Intent());
        assertEquals(View.VISIBLE, list.findViewById(R.id.blank_album).getVisibility());

        TestBackend.answer(REST + "findByUserId", "{\"data\": [{\"id\": \"8\", \"name\": \"堂兄的\", \"createUserId\": \"u2\","
                + " \"jurisdiction\": \"public\"}]}");
        int mark = ScreenWait.mark();
        ScreenWait.enableClicks();
        list.findViewById(R.id.album_myview_tv).performClick();
        ScreenWait.enableClicks();
        list.findViewById(R.id.album_my_tv).performClick();
        assertEquals("myScanned", ScreenWait.sent(REST + "findByUserId", mark).fields.get("type"));
        // The viewed page arrived with one album, yet the own tab stays blank and its list stays
        // hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.blank_album).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.home_recycle).getVisibility());
    }

    /** Album 7 with two photos, made by the given user, as the album list opens it (first: just created). */
    private static AlbumActivity openAlbum(String creator, String visitor, boolean first) throws Exception {
        // The creator id decides whether u1 sees the album as owner; members are empty, so only
        // the photos fill the screen.
        TestBackend.answer(REST + "viewFamilyAlbums", "{\"data\": {\"shareUrl\": \"https://share.example/a/7\", \"familyAlbums\":"
                + " {\"name\": \"老照片\", \"photoNumber\": 2}, \"createUser\": {\"id\": \"" + creator + "\", \"name\": \"李明\"},"
                + " \"updateUser\": {}, \"members\": []}}");
        TestBackend.answer(REST + "findPhotoList", "{\"data\": [{\"id\": \"p1\"}, {\"id\": \"p2\"}]}");
        int mark = ScreenWait.mark();
        // "isfirst" is "0" only for a just-created album; otherwise the extra is null.
        AlbumActivity album = open(AlbumActivity.class, new Intent().putExtra("albumid", "7").putExtra("isvisitor", visitor)
                .putExtra("create_name", "老照片").putExtra("album_name", "李明").putExtra("isfirst", first ? "0" : null));
        // Opening sends both the photo list and the album view requests; the second sent() call
        // waits for the latter before returning.
        assertEquals("7", ScreenWait.sent(REST + "findPhotoList", mark).fields.get("albumsId"));
        ScreenWait.sent(REST + "viewFamilyAlbums", mark);
        return album;
    }

    @Test
    public void aVisitorOpensAPasswordAlbumOnlyWithItsPassword() throws Exception {
        // The first check is refused with code 3 and a message, which the screen shows as a toast.
        TestBackend.answer(REST + "verifyFamilyAlbumsPassword", "{\"code\": 3, \"message\": \"密码错误\"}");
        // Creator u2 and isvisitor "1" make the screen ask for the password in a popup.
        AlbumActivity album = openAlbum("u2", "1", false);
        View popup = ScreenWait.popup(album);
        EditText code = ((VerificationCodeView) popup.findViewById(R.id.pop_tixian_pwd_ed)).getEditText();
        int mark = ScreenWait.mark();
        // Setting four characters in the code view sends the check by itself, with no tap.
        code.setText("1234");
        assertEquals("7 1234", ScreenWait.sent(REST + "verifyFamilyAlbumsPassword", mark).fields.get("id") + " "
                + ScreenWait.sent(REST + "verifyFamilyAlbumsPassword", mark).fields.get("password"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // An empty object counts as success: the popup closes and the screen stays open with both
        // photos. The manager button stays hidden for a visitor.
        TestBackend.answer(REST + "verifyFamilyAlbumsPassword", "{}");
        mark = ScreenWait.mark();
        code.setText("8888");
        ScreenWait.sent(REST + "verifyFamilyAlbumsPassword", mark);
        assertEquals(false, popup.isShown());
        assertEquals(false, album.isFinishing());
        assertEquals(2, ((RecyclerView) album.findViewById(R.id.album_recycle)).getAdapter().getItemCount());
        assertEquals(View.GONE, album.findViewById(R.id.btn_manager).getVisibility());
    }

    @Test
    public void theOwnerDeletesChosenPhotosAndSharesTheAlbum() throws Exception {
        TestBackend.answer(REST + "deleteManyFamilyAlbumsPhoto", "{\"message\": \"删除成功\"}");
        // Owner u1 with first=true, so the just-created album's popup with a share button is
        // shown.
        AlbumActivity album = openAlbum("u1", "0", true);
        int mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(album).findViewById(R.id.bt_share)); // the just-created album's popup
        assertEquals("7 u1", ScreenWait.sent(REST + "shareFamilyAlbums", mark).fields.get("id") + " "
                + ScreenWait.sent(REST + "shareFamilyAlbums", mark).fields.get("userId"));

        RecyclerView photos = album.findViewById(R.id.album_recycle);
        // A long press puts the list in choosing mode; after settling, tapping the second photo's
        // delete icon marks p2, and the confirm button sends it.
        photos.getChildAt(1).findViewById(R.id.iv_image).performLongClick();
        ScreenWait.settle();
        ScreenWait.tap(photos.getChildAt(1).findViewById(R.id.delete_iv));
        mark = ScreenWait.mark();
        ScreenWait.tap(album.findViewById(R.id.delete_ok_btn));
        // Only the marked photo p2 is sent, along with the owner's id; the reply's message becomes
        // the toast.
        assertEquals("p2 u1", ScreenWait.sent(REST + "deleteManyFamilyAlbumsPhoto", mark).fields.get("photoIds") + " "
                + ScreenWait.sent(REST + "deleteManyFamilyAlbumsPhoto", mark).fields.get("userId"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        mark = ScreenWait.mark();
        // The top share icon sends the same share request as the popup did.
        ScreenWait.tap(album.findViewById(R.id.top_share_iv));
        assertEquals("7", ScreenWait.sent(REST + "shareFamilyAlbums", mark).fields.get("id"));
    }

    @Test
    public void theOwnerOpensTheManagerAndMembersAndUploadsPickedPhotos() throws Exception {
        // A real 8x8 JPEG is written so the upload has an image file to send.
        File photo = File.createTempFile("hall", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        TestBackend.answer(REST + "uploadAlbumsPhotos", "{\"data\": [{\"id\": \"p9\", \"albumsId\": \"7\"}]}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AlbumActivity album = openAlbum("u1", "0", false);
        ScreenWait.tap(album.findViewById(R.id.btn_manager));
        assertEquals("7", shadowOf(album).getNextStartedActivity().getStringExtra("albumid")); // its manager
        ScreenWait.tap(album.findViewById(R.id.ll_imglist));
        assertEquals(AlbumMemberActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());

        ScreenWait.tap(album.findViewById(R.id.imageView26));
        // The picker's result gives the file's path, and the screen answers it by starting
        // UploadAlbumImageService.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadAlbumImageService.class.getName(), upload.getComponent().getClassName());
        int mark = ScreenWait.mark();
        // Robolectric only records started services, so the test builds the service from that
        // intent and runs its command itself.
        Robolectric.buildService(UploadAlbumImageService.class, upload).create().startCommand(0, 1);

        StandInServer.Request sent = ScreenWait.sent(REST + "uploadAlbumsPhotos", mark);
        // The multipart body must hold an "albumsId" part whose value is 7 and a part whose file
        // name ends in .jpg.
        assertTrue(sent.body.contains("name=\"albumsId\"") && sent.body.contains("\r\n7\r\n") && sent.body.contains(".jpg"));
        RecyclerView photos = album.findViewById(R.id.album_recycle);
        // The upload reply returns p9 for album 7, and the open album grows from two photos to
        // three.
        assertTrue(ScreenWait.waitFor(() -> photos.getAdapter().getItemCount() == 3)); // the uploaded photo joins the two
    }

    @Test
    public void withNoAlbumsTheGuideCreatesTheChosenOne() throws Exception {
        // With no albums the blank view shows, along with a guide fragment tagged "guide".
        TestBackend.answer(REST + "findByUserId", "{\"data\": []}");
        AlbumListActivity list = open(AlbumListActivity.class, new Intent());
        assertEquals(View.VISIBLE, list.findViewById(R.id.blank_album).getVisibility());
        View guide = list.getSupportFragmentManager().findFragmentByTag("guide").getView();
        int mark = ScreenWait.mark();
        // Tapping one of the guide's choices saves an album at once, under that choice's preset
        // name, public, for u1.
        ScreenWait.tap(guide.findViewById(R.id.iv_new_year));
        StandInServer.Request sent = ScreenWait.sent(REST + "saveOrUpdateFamilyAlbums", mark);
        assertEquals("家庭生日聚会 public u1", sent.fields.get("name") + " " + sent.fields.get("jurisdiction") + " " + sent.fields.get("createUserId"));
    }

    @Test
    public void aNewPasswordAlbumIsSavedWithTheShownPasswordOrTheRefusalShown() throws Exception {
        String save = REST + "saveOrUpdateFamilyAlbums";
        // The first save is refused with code 500; the server's message is shown as a toast, and
        // the screen stays open for another try.
        TestBackend.answer(save, "{\"code\": 500, \"message\": \"相册数量已达上限\"}");
        AddAlbumActivity add = open(AddAlbumActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.name_edit)).setText("老照片");
        ((EditText) add.findViewById(R.id.intro_edit)).setText("祖屋旧影");
        // Choosing the password option shows a password, and exactly that shown text must be sent.
        ScreenWait.tap(add.findViewById(R.id.rb_yes));
        String password = ((TextView) add.findViewById(R.id.tv_password)).getText().toString();
        int mark = ScreenWait.mark();
        ScreenWait.tap(add.findViewById(R.id.bt_create));
        StandInServer.Request sent = ScreenWait.sent(save, mark);
        // Every field goes in one save request, with isShareFamily "0" and jurisdiction
        // "password".
        assertEquals("u1 老照片 祖屋旧影 password " + password + " 0", sent.fields.get("createUserId") + " " + sent.fields.get("name") + " "
                + sent.fields.get("intro") + " " + sent.fields.get("jurisdiction") + " " + sent.fields.get("password") + " "
                + sent.fields.get("isShareFamily"));
        assertEquals("相册数量已达上限", ShadowToast.getTextOfLatestToast());

        // The second reply carries a new id, so this time the save succeeds.
        TestBackend.answer(save, "{\"data\": {\"id\": \"91\"}}");
        Thread.sleep(1100); // past the guard against double taps
        mark = ScreenWait.mark();
        ScreenWait.tap(add.findViewById(R.id.bt_create));
        ScreenWait.sent(save, mark);
        // Success ends the screen with result code 3, returning the new id 91 and the album name.
        assertEquals(3, shadowOf(add).getResultCode());
        assertEquals("91 老照片", shadowOf(add).getResultIntent().getStringExtra("id") + " " + shadowOf(add).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void anAlbumsManagerShowsItAndDeletesIt() throws Exception {
        // Opening with "albumid" puts the screen in manage mode: it loads album 7 and fills the
        // name and the password from the reply.
        TestBackend.answer(REST + "getOneFamilyAlbums", "{\"data\": {\"name\": \"老照片\", \"intro\": \"祖屋\", \"isShareFamily\": \"1\","
                + " \"jurisdiction\": \"password\", \"password\": \"8888\"}}");
        TestBackend.answer(REST + "deleteFamilyAlbums", "{}");
        int mark = ScreenWait.mark();
        AddAlbumActivity manage = open(AddAlbumActivity.class, new Intent().putExtra("albumid", "7"));
        ScreenWait.sent(REST + "getOneFamilyAlbums", mark);
        assertEquals("老照片 8888", ((TextView) manage.findViewById(R.id.name_edit)).getText() + " "
                + ((TextView) manage.findViewById(R.id.tv_password)).getText());

        // toolbar_close is tapped first, then the delete row.
        ScreenWait.tap(manage.findViewById(R.id.toolbar_close));
        ScreenWait.tap(manage.findViewById(R.id.ll_delete_album));
        // The mark from before opening still holds, so sent() finds the delete request made after
        // it.
        assertEquals("7", ScreenWait.sent(REST + "deleteFamilyAlbums", mark).fields.get("albumsId"));
        // Deleting ends the screen with result code 2.
        assertEquals(2, shadowOf(manage).getResultCode());
        assertTrue(manage.isFinishing());
    }

    @Test
    public void anAlbumsMembersAreListed() throws Exception {
        // One member with three uploaded photos.
        TestBackend.answer(REST + "findByUserIdAndAlbumsId", "{\"data\": [{\"name\": \"李明\", \"uploadPhotoNumber\": \"3\"}]}");
        int mark = ScreenWait.mark();
        AlbumMemberActivity members = open(AlbumMemberActivity.class, new Intent().putExtra("albumid", "7"));
        assertEquals("7", ScreenWait.sent(REST + "findByUserIdAndAlbumsId", mark).fields.get("albumsId"));
        RecyclerView rows = members.findViewById(R.id.member_recy);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row's texts must include the name and the upload count of 3.
        assertTrue(ScreenWait.texts(rows.getChildAt(0)).contains("李明|上传 3张"));
    }
}
