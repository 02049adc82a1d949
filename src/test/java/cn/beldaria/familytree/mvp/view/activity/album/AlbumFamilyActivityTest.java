package cn.beldaria.familytree.mvp.view.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/** A family's albums: its counts and storage, its album grid (a row opens its detail), and creating a family album by type. */
@RunWith(RobolectricTestRunner.class)
public class AlbumFamilyActivityTest {

    /**
     * Full paths with the app/rest prefix; the same strings serve both for registering answers and
     * for counting requests.
     */
    private static final String INFO = "app/rest/familyAlbums/getBaseInfo";
    private static final String LIST = "app/rest/familyAlbums/getJiatingAlbums";
    private static final String SAVE = "app/rest/familyAlbums/saveOrUpdateFamilyAlbums";

    /**
     * Runs before each test, so every test starts from this default info unless it registers
     * another answer before open.
     */
    @Before
    public void login() throws Exception {
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        // Constants.userName is sent as the token header.
        Constants.userName = "token-1001";
        // This default gives albumsCount 2, collectCount 4 and the family name 李家, with no
        // canUseSize or usedSize.
        TestBackend.answer(INFO, "{\"status\": 200, \"body\": {\"code\": 0, \"collectCount\": 4, \"vipGrade\": 3,"
                + " \"albumsInfo\": {\"memberCount\": 5, \"photoCount\": 30, \"albumsCount\": 2, \"jiating\": {\"jiatingName\": \"李家\"}}}}");
    }

    /** Opens family 42's albums with the given album list and returns the screen once the list has arrived. */
    private AlbumFamilyActivity open(String albums) throws Exception {
        TestBackend.answer(LIST, "{\"data\": {\"content\": " + albums + "}}");
        // Both counts are taken before the screen starts, so the waits below match the requests it
        // sends at start.
        int before = ScreenWait.count(LIST);
        int infos = ScreenWait.count(INFO);
        AlbumFamilyActivity screen = Robolectric.buildActivity(AlbumFamilyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumFamilyActivity.class).putExtra("id", 42)).setup().get();
        // The int extra 42 goes out as the string jiatingId in both requests.
        assertEquals("42", ScreenWait.request(LIST, before).fields.get("jiatingId"));
        assertEquals("42", ScreenWait.request(INFO, infos).fields.get("jiatingId"));
        return screen;
    }

    @Test
    public void theFamilysCountsStorageAndAlbumsAreShown() throws Exception {
        AlbumFamilyActivity screen = open("[{\"id\": \"7\", \"name\": \"春节团圆\"}, {\"id\": \"8\", \"name\": \"清明\"}]");
        assertEquals("李家", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // Each count is shown as the number, a line break, then its label.
        assertEquals("2\n相册", ((TextView) screen.findViewById(R.id.tv_album_count)).getText().toString());
        assertEquals("4\n收藏", ((TextView) screen.findViewById(R.id.tv_favorite_count)).getText().toString());
        // With the default info, vipGrade 3 and no sizes, the storage line reads 无限容量.
        assertEquals("无限容量", ((TextView) screen.findViewById(R.id.tv_used_storage)).getText().toString());
        RecyclerView albums = screen.findViewById(R.id.rv_album);
        assertEquals(2, albums.getAdapter().getItemCount());

        // Row 1 is the second album, id "8", so the detail intent gets id "8" as a string and
        // family_id 42 as an int.
        ScreenWait.tap(albums.getChildAt(1));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8 42", detail.getStringExtra("id") + " " + detail.getIntExtra("family_id", -1));
    }

    @Test
    public void pullingUpLoadsTheNextPageOfAlbums() throws Exception {
        AlbumFamilyActivity screen = open("[{\"id\": \"7\", \"name\": \"春节团圆\"}]");
        TestBackend.answer(LIST, "{\"data\": {\"content\": [{\"id\": \"9\", \"name\": \"中秋\"}]}}");
        // The second page is registered before the load so that the load-more request gets it. The
        // mark keeps the list request made at start from matching.
        int mark = ScreenWait.mark();

        ((SmartRefreshLayout) screen.findViewById(R.id.srl)).autoLoadMore();

        // The load-more request asks for page "1".
        assertEquals("1", ScreenWait.sent(LIST, mark).fields.get("page"));
        RecyclerView albums = screen.findViewById(R.id.rv_album);
        // Two items means the second page was added after the first page's album rather than put
        // in its place.
        assertTrue("the next page never came", ScreenWait.waitFor(() -> albums.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aStorageLimitOfSeveralGigabytesFillsTheBarByWhatIsUsed() throws Exception {
        // Registered before open so it replaces the default info. usedSize 2621440000 is exactly
        // half of canUseSize 5242880000, and both exceed the int maximum of 2147483647.
        TestBackend.answer(INFO, "{\"status\": 200, \"body\": {\"code\": 0, \"vipGrade\": 1, \"canUseSize\": 5242880000,"
                + " \"usedSize\": 2621440000, \"albumsInfo\": {\"albumsCount\": 1}}}");
        AlbumFamilyActivity screen = open("[{\"id\": \"7\", \"name\": \"春节团圆\"}]");
        ProgressBar bar = screen.findViewById(R.id.pb_storage);
        // The bar fills only after the answer arrives, so the test first waits for any progress.
        assertTrue("the storage never came", ScreenWait.waitFor(() -> bar.getProgress() > 0));
        // Half is used, so progress is max / 2 whatever max the screen chose.
        assertEquals(bar.getMax() / 2, bar.getProgress());
    }

    @Test
    public void aFamilyWithoutAlbumsIsTakenToCreateOne() throws Exception {
        // An empty album list makes the screen start the type chooser.
        AlbumFamilyActivity screen = open("[]");
        Intent create = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlbumFamilyTypeActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(42, create.getIntExtra("id", -1));
    }

    @Test
    public void aChosenTypeOpensTheCreatorWhichSavesTheFamilyAlbumUnderThePickedType() throws Exception {
        AlbumFamilyTypeActivity types = Robolectric.buildActivity(AlbumFamilyTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumFamilyTypeActivity.class).putExtra("id", 42)).setup().get();
        // Tapping the trip type opens the creator, whose tag then reads 旅游时光相册.
        ScreenWait.tap(types.findViewById(R.id.iv_trip));
        Intent chosen = shadowOf(types).getNextStartedActivity();
        assertEquals(AlbumFamilyCreateActivity.class.getName(), chosen.getComponent().getClassName());

        TestBackend.answer(SAVE, "{\"data\": {\"id\": \"9\"}}");
        // The mark is taken before the creator starts, so sent matches its save request.
        int mark = ScreenWait.mark();
        AlbumFamilyCreateActivity create = Robolectric.buildActivity(AlbumFamilyCreateActivity.class, chosen).setup().get();
        assertEquals("旅游时光相册", ((TextView) create.findViewById(R.id.tv_tag)).getText().toString());
        ScreenWait.tap(create.findViewById(R.id.tv_tag));
        // Picking the popup's first entry replaces the tag, so the save sends the category 全家福相册
        // and not the trip type.
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(create).findViewById(R.id.lv_items)).getChildAt(0));
        ((EditText) create.findViewById(R.id.et_title)).setText("黄山");
        ScreenWait.tap(create.findViewById(R.id.tv_create));

        StandInServer.Request sent = ScreenWait.sent(SAVE, mark);
        // jiatingId 42 travels from the chooser's intent into the creator; createUserId is the
        // 1001 set in login().
        assertEquals("黄山 42 全家福相册 1001", sent.fields.get("name") + " " + sent.fields.get("jiatingId") + " "
                + sent.fields.get("category") + " " + sent.fields.get("createUserId"));
        assertEquals("创建成功！", ShadowToast.getTextOfLatestToast());
        // After the save is answered with an album id, the creator shows the success toast and
        // returns RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
    }
}
