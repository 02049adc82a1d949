package cn.beldaria.familytree.mvp.view.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;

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

/** Albums: creating a personal album, and opening one to see its photos. */
@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {

    private static final String SAVE = "app/rest/familyAlbums/saveOrUpdateFamilyAlbums";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("1001");
        sp.setAccessToken("token-1001");
        Constants.userName = "token-1001";
    }

    private static AlbumMineCreateActivity createAlbumNamed(String name) throws Exception {
        AlbumMineCreateActivity screen = Robolectric.buildActivity(AlbumMineCreateActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ScreenWait.click(screen.findViewById(R.id.tv_create));
        return screen;
    }

    @Test
    public void aNewAlbumIsSavedUnderItsNameForTheUser() throws Exception {
        TestBackend.answer(SAVE, "{\"data\": {\"id\": \"88\"}}");
        int before = ScreenWait.count(SAVE);

        AlbumMineCreateActivity screen = createAlbumNamed("家族旅行");

        StandInServer.Request sent = ScreenWait.request(SAVE, before);
        assertNotNull(sent);
        assertEquals("家族旅行", sent.fields.get("name"));
        assertEquals("1001", sent.fields.get("createUserId"));
        assertEquals(null, sent.fields.get("id"));
        assertEquals("创建成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAlbumWithoutANameIsRefusedWithoutARequest() throws Exception {
        int before = ScreenWait.count(SAVE);

        AlbumMineCreateActivity screen = createAlbumNamed("");

        assertEquals("请输入相册名称！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ScreenWait.count(SAVE));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void openingAnAlbumShowsItsPhotosAndNeverDeletesIt() throws Exception {
        TestBackend.answer("app/rest/familyAlbums/viewFamilyAlbums", "{\"data\": {\"familyAlbums\": {\"name\": \"家族旅行\","
                + " \"createUserId\": \"1001\", \"updatedAt\": \"2026-12-01\", \"photoNumber\": \"2\"}}}");
        TestBackend.answer("app/rest/familyAlbums/findPhotoList", "{\"data\": [{\"id\": \"p1\"}, {\"id\": \"p2\"}]}");
        int photos = ScreenWait.count("app/rest/familyAlbums/findPhotoList");
        int deletes = ScreenWait.count("app/rest/familyAlbums/deleteFamilyAlbums");

        AlbumDetailActivity screen = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumDetailActivity.class).putExtra("id", "88")).setup().get();

        StandInServer.Request sent = ScreenWait.request("app/rest/familyAlbums/findPhotoList", photos);
        assertNotNull("the album's photos are asked for once its detail has come", sent);
        assertEquals("88", sent.fields.get("albumsId"));
        assertEquals("家族旅行", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_images)).getAdapter().getItemCount());
        assertEquals(deletes, ScreenWait.count("app/rest/familyAlbums/deleteFamilyAlbums"));
        assertFalse(screen.isFinishing());
    }
}
