package cn.beldaria.familytree.mvp.view.activity.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import server.ScreenWait;
import server.TestBackend;

/** A family's albums: its counts and storage, its album grid, and album creation when it has none. */
@RunWith(RobolectricTestRunner.class)
public class AlbumFamilyActivityTest {

    private static final String INFO = "app/rest/familyAlbums/getBaseInfo";
    private static final String LIST = "app/rest/familyAlbums/getJiatingAlbums";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Constants.userName = "token-1001";
        TestBackend.answer(INFO, "{\"status\": 200, \"body\": {\"code\": 0, \"collectCount\": 4, \"vipGrade\": 3,"
                + " \"albumsInfo\": {\"memberCount\": 5, \"photoCount\": 30, \"albumsCount\": 2, \"jiating\": {\"jiatingName\": \"李家\"}}}}");
    }

    /** Opens family 42's albums with the given album list and returns the screen once the list has arrived. */
    private AlbumFamilyActivity open(String albums) throws Exception {
        TestBackend.answer(LIST, "{\"data\": {\"content\": " + albums + "}}");
        int before = ScreenWait.count(LIST);
        int infos = ScreenWait.count(INFO);
        AlbumFamilyActivity screen = Robolectric.buildActivity(AlbumFamilyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumFamilyActivity.class).putExtra("id", 42)).setup().get();
        assertEquals("42", ScreenWait.request(LIST, before).fields.get("jiatingId"));
        assertEquals("42", ScreenWait.request(INFO, infos).fields.get("jiatingId"));
        return screen;
    }

    @Test
    public void theFamilysCountsStorageAndAlbumsAreShown() throws Exception {
        AlbumFamilyActivity screen = open("[{\"id\": \"7\", \"name\": \"春节团圆\"}, {\"id\": \"8\", \"name\": \"清明\"}]");
        assertEquals("李家", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2\n相册", ((TextView) screen.findViewById(R.id.tv_album_count)).getText().toString());
        assertEquals("4\n收藏", ((TextView) screen.findViewById(R.id.tv_favorite_count)).getText().toString());
        assertEquals("无限容量", ((TextView) screen.findViewById(R.id.tv_used_storage)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_album)).getAdapter().getItemCount());
    }

    @Test
    public void aFamilyWithoutAlbumsIsTakenToCreateOne() throws Exception {
        AlbumFamilyActivity screen = open("[]");
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlbumFamilyTypeActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(42, create.getIntExtra("id", -1));
    }
}
