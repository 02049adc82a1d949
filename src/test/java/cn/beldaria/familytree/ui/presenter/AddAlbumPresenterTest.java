package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.ManagerAlbumEntity;
import cn.beldaria.familytree.ui.view.AddAlbumView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * The older album screens (ui/activity/album) run behind the environment check, so AddAlbumActivity's presenter is
 * driven with the call the screen makes for a new album: the album is saved and the screen hears its id, or the reason.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAlbumPresenterTest {

    private static final String SAVE = "app/rest/familyAlbums/saveOrUpdateFamilyAlbums";
    private final List<String> shown = new ArrayList<>();

    private final AddAlbumView screen = new AddAlbumView() {
        @Override
        public void showToast(String msg) {
            shown.add(msg);
        }

        @Override
        public void onViewReady() {
        }

        @Override
        public void onResultSaved(String id, String name) {
            shown.add("saved " + id + " " + name);
        }

        @Override
        public void showAlbumDetail(ManagerAlbumEntity entity) {
        }

        @Override
        public void onAlbumDeleted(DeleteEntity entity) {
        }
    };

    private StandInServer.Request createAlbum(String answer) throws Exception {
        TestBackend.get();
        Constants.userName = "token-1001";
        TestBackend.answer(SAVE, answer);
        int before = ScreenWait.count(SAVE);
        new AddAlbumPresenter(null, RuntimeEnvironment.getApplication(), screen)
                .saveAlbum("", "1001", "", "老照片", "祖屋旧影", "password", "8888", "1"); // as the screen calls it
        return ScreenWait.request(SAVE, before);
    }

    @Test
    public void aNewPasswordAlbumIsSavedAndTheScreenHearsItsId() throws Exception {
        StandInServer.Request sent = createAlbum("{\"data\": {\"id\": \"91\"}}");

        assertEquals("1001", sent.fields.get("createUserId"));
        assertEquals("老照片", sent.fields.get("name"));
        assertEquals("password", sent.fields.get("jurisdiction"));
        assertEquals("8888", sent.fields.get("password"));
        assertEquals("1", sent.fields.get("isShareFamily"));
        assertEquals("[saved 91 老照片]", shown.toString());
    }

    @Test
    public void aRefusedAlbumShowsTheReason() throws Exception {
        createAlbum("{\"code\": 500, \"message\": \"相册数量已达上限\"}");

        assertEquals("[相册数量已达上限]", shown.toString());
    }
}
