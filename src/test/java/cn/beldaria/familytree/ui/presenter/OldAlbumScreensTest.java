package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.UpLoadImageProgressListener;
import cn.beldaria.familytree.background.UploadAlbumImageService;
import cn.beldaria.familytree.entity.AlbumMemberEntity;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.ui.activity.album.AlbumActivity;
import cn.beldaria.familytree.ui.fragment.album.FamilyAlbumFragment;
import cn.beldaria.familytree.ui.model.AlbumUploadImageModel;
import cn.beldaria.familytree.ui.view.AlbumMemberView;
import cn.beldaria.familytree.ui.view.AlbumView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * The older album screens (ui/activity/album, behind the environment check) through the presenters, service and
 * model they use; the album grid fragment, which no screen hosts, in a plain host.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAlbumScreensTest {

    private static final String REST = "app/rest/familyAlbums/";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void theAlbumGridListsMyAlbumsAndOpensAPasswordAlbumAsVisitorOnlyForOthers() throws Exception {
        TestBackend.answer(REST + "findByUserId", "{\"data\": [{\"id\": \"7\", \"name\": \"老照片\", \"createUserId\": \"u1\","
                + " \"jurisdiction\": \"password\"}, {\"id\": \"8\", \"name\": \"堂兄的\", \"createUserId\": \"u2\", \"jurisdiction\": \"password\"}]}");
        ViewRecorder rec = new ViewRecorder("u1");
        int mark = ScreenWait.mark();
        FamilyAlbumFragment grid = new FamilyAlbumFragment();
        rec.host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();

        assertEquals("u1 0", ScreenWait.sent(REST + "findByUserId", mark).fields.get("userId") + " "
                + ScreenWait.sent(REST + "findByUserId", mark).fields.get("page"));
        RecyclerView rows = ScreenWait.laidOut(grid.getView().findViewById(R.id.home_recycle));
        assertEquals(3, rows.getAdapter().getItemCount()); // two albums and the "new album" footer
        for (int row = 0; row < 2; row++) {
            ScreenWait.click(rows.getChildAt(row));
            Intent album = shadowOf(rec.host).getNextStartedActivity();
            assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
            assertEquals((row == 0 ? "7 0" : "8 1"), album.getStringExtra("albumid") + " " + album.getStringExtra("isvisitor"));
        }
    }

    @Test
    public void anAlbumOpensWithItsPasswordListsItsPhotosDeletesTheSelectedOnesAndRecordsAShare() throws Exception {
        ViewRecorder rec = new ViewRecorder("u1");
        AlbumPresenter presenter = new AlbumPresenter(rec.host, rec.host, rec.view(AlbumView.class));
        TestBackend.answer(REST + "verifyFamilyAlbumsPassword", "{\"code\": 3, \"message\": \"密码错误\"}");
        presenter.verifyPassword("7", "1234");
        assertEquals("{onOperationDone=密码错误}", rec.await().toString());
        TestBackend.answer(REST + "verifyFamilyAlbumsPassword", "{}");
        rec.calls.clear();
        presenter.verifyPassword("7", "8888");
        assertEquals("[onPasswordVerified]", rec.await().keySet().toString());
        assertEquals("7 8888", TestBackend.get().lastRequest(REST + "verifyFamilyAlbumsPassword").fields.get("id") + " "
                + TestBackend.get().lastRequest(REST + "verifyFamilyAlbumsPassword").fields.get("password"));

        TestBackend.answer(REST + "findPhotoList", "{\"data\": [{\"id\": \"p1\"}, {\"id\": \"p2\"}]}");
        rec.calls.clear();
        presenter.loadPhotos("7", "0", "30");
        assertEquals(2, ((List<?>) rec.await().get("showPhotos")).size());
        StandInServer.Request sent = TestBackend.get().lastRequest(REST + "findPhotoList");
        assertEquals("u1 7 0", sent.fields.get("userId") + " " + sent.fields.get("albumsId") + " " + sent.fields.get("page"));

        TestBackend.answer(REST + "deleteManyFamilyAlbumsPhoto", "{\"message\": \"删除成功\"}");
        rec.calls.clear();
        presenter.deletePhotos("p1,p2", "u1");
        assertEquals("{onOperationDone=删除成功, reloadData=}", rec.await(2).toString());
        assertEquals("p1,p2", TestBackend.get().lastRequest(REST + "deleteManyFamilyAlbumsPhoto").fields.get("photoIds"));

        int shares = ScreenWait.count(REST + "shareFamilyAlbums");
        presenter.shareAlbum("7", "u1");
        assertEquals("7", ScreenWait.request(REST + "shareFamilyAlbums", shares).fields.get("id"));
    }

    @Test
    public void pickedPhotosAreUploadedIntoTheAlbumOneByOne() throws Exception {
        ViewRecorder rec = new ViewRecorder("u1");
        File photo = File.createTempFile("hall", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        TestBackend.answer(REST + "uploadAlbumsPhotos", "{\"data\": [{\"id\": \"p9\", \"albumsId\": \"7\"}]}");
        AlbumUploadImageModel model = AlbumUploadImageModel.getInstance(); // as AlbumActivity fills it from the picker
        model.setUploadToken("7");
        model.setProgressListener(rec.view(UpLoadImageProgressListener.class));
        model.setUploadUrl("u1");
        model.addImagePaths(List.of(photo.getPath()));
        int mark = ScreenWait.mark();

        Robolectric.buildService(UploadAlbumImageService.class).create().startCommand(0, 1);

        StandInServer.Request sent = ScreenWait.sent(REST + "uploadAlbumsPhotos", mark);
        assertTrue(sent.body.contains("name=\"albumsId\"") && sent.body.contains("\r\n7\r\n") && sent.body.contains(".jpg"));
        assertEquals("p9", ((PhotosBean) rec.await().get("onPhotoUploaded")).getId());
    }

    @Test
    public void anAlbumsMembersAreListedOrTheRefusalShown() throws Exception {
        ViewRecorder rec = new ViewRecorder("u1");
        AlbumMemberPresenter presenter = new AlbumMemberPresenter(rec.host, rec.host, rec.view(AlbumMemberView.class));
        TestBackend.answer(REST + "findByUserIdAndAlbumsId", "{\"data\": [{\"name\": \"李明\", \"uploadPhotoNumber\": \"3\"}]}");
        presenter.loadAlbumMembers("7", "0", "9"); // as AlbumMemberActivity asks
        assertEquals("李明", ((AlbumMemberEntity) rec.await(2).get("showAlbumMembers")).getData().get(0).getName());
        assertEquals("7", TestBackend.get().lastRequest(REST + "findByUserIdAndAlbumsId").fields.get("albumsId"));

        TestBackend.answer(REST + "findByUserIdAndAlbumsId", "{\"code\": 9, \"message\": \"无权查看\"}");
        rec.calls.clear();
        presenter.loadAlbumMembers("7", "0", "9");
        assertEquals("无权查看", rec.await(2).get("showMessage"));
    }
}
