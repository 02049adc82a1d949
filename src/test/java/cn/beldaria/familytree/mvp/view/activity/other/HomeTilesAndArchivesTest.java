/*
 * Covers two screens: the configuration of the home page's function tiles, and the archive list of
 * books grouped by style. The tile tests script the menu answer, read tile labels straight from
 * the grid adapter, switch edit mode with right_tv, and check the saved tile ids, the web
 * addresses opened, and the floating window a drag adds. The archive test checks the style filter,
 * opening a book, the create route, and deletion with a failed answer followed by a successful
 * one. A login and click enabling run before each test.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.imageBook.ImageBookCreateActivity;
import cn.beldaria.familytree.mvp.view.activity.imageBook.ImageBookImageListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import server.ScreenWait;
import server.TestBackend;

/** The home's function tiles (pick five, save) and my archives (list by style, delete, create, open). */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesAndArchivesTest {

    private static final String REST = "app/rest/";

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void user() throws Exception {
        ScreenWait.login("u7", 0);
        ScreenWait.enableClicks();
    }

    /**
     * Builds the screen and waits until it has sent its startup request to the given path. Only
     * then does it hand the screen back to the test.
     */
    private static <T extends Activity> T open(Class<T> screen, String path) throws Exception {
        int mark = ScreenWait.mark();
        T shown = Robolectric.buildActivity(screen).setup().get();
        ScreenWait.sent(path, mark);
        return shown;
    }

    /** Taps a part (the delete handle, or the icon that adds in edit mode) of a tile the grid shows. */
    private static void tapTile(Activity screen, int grid, int tile, int part) throws Exception {
        GridView tiles = screen.findViewById(grid);
        ScreenWait.tap(tiles.getChildAt(tile).findViewById(part));
    }

    /**
     * Builds each item's view fresh from the adapter, passing a null convertView, so the labels
     * cover every item and not only the laid-out children. Each label is followed by '|'.
     */
    private static String names(Activity screen, int grid) {
        GridView tiles = screen.findViewById(grid);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) out.append(((TextView) tiles.getAdapter().getView(i, null, tiles).findViewById(R.id.item_drags_tv)).getText()).append('|');
        return out.toString();
    }

    @Test
    public void fiveTilesAreSwappedAndSavedAndFewerAreRefused() throws Exception {
        // Six menu entries, the last with id 10040. With no saved choice, the grid shows the first
        // four plus that last tile, and the fifth entry stays out.
        TestBackend.answer(REST + "family/app/menuListv2", "{\"data\": [{\"id\": 1, \"code\": 2, \"name\": \"家谱\"},"
                + " {\"id\": 2, \"code\": 58, \"name\": \"档案\"}, {\"id\": 3, \"code\": 6, \"name\": \"钱包\"}, {\"id\": 4, \"code\": 5,"
                + " \"name\": \"访客\"}, {\"id\": 5, \"code\": 59, \"name\": \"日记\"}, {\"id\": 10040, \"code\": 0, \"name\": \"更多\"}]}");
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        // Clears the saved tile choice so the screen starts from the menu's default selection.
        sp.setMainPageFunction("");
        MainPageFunConfigActivity config = open(MainPageFunConfigActivity.class, "family/app/menuListv2");
        assertEquals("u7", TestBackend.get().lastRequest("family/app/menuListv2").fields.get("userId"));
        assertEquals("家谱|档案|钱包|访客|更多|", names(config, R.id.pop_tabs_dragview));

        // The first tap on right_tv enters edit mode. Removing tile 1 leaves four, so the second
        // tap's save is refused with a toast.
        ScreenWait.tap(config.findViewById(R.id.right_tv));
        tapTile(config, R.id.pop_tabs_dragview, 1, R.id.item_drags_handle_iv);
        ScreenWait.tap(config.findViewById(R.id.right_tv));
        assertEquals("首页展示应用不足五个！", ShadowToast.getTextOfLatestToast());

        // Child 0 of the other grid is the entry that was left out. Adding it puts it before the
        // fixed last tile.
        tapTile(config, R.id.pop_tabs_rv, 0, R.id.item_drags_iv);
        assertEquals("家谱|钱包|访客|日记|更多|", names(config, R.id.pop_tabs_dragview));
        ScreenWait.tap(config.findViewById(R.id.right_tv));
        // The ids are saved in display order without 10040, and a successful save finishes the
        // screen.
        assertEquals("1,3,4,5", sp.getMainPageFunction());
        assertTrue(config.isFinishing());
    }

    @Test
    public void aTilesWebPageGetsTheTokenOnlyOnTheAppsOwnSite() throws Exception {
        // Three tiles with web addresses: one on another site, one with code 16 whose address ends
        // in "token=", and one on the app's own site.
        TestBackend.answer(REST + "family/app/menuListv2", "{\"data\": [{\"id\": 1, \"code\": 0, \"name\": \"外站\", \"url\": \"https://elsewhere.example/a\"},"
                + " {\"id\": 2, \"code\": 16, \"name\": \"族谱馆\", \"url\": \"https://elsewhere.example/zp?token=\"},"
                + " {\"id\": 3, \"code\": 0, \"name\": \"本站\", \"url\": \"https://m.app.example/b\"}, {\"id\": 10040, \"code\": 0, \"name\": \"更多\"}]}");
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setMainPageFunction("");
        MainPageFunConfigActivity config = open(MainPageFunConfigActivity.class, "family/app/menuListv2");
        StringBuilder opened = new StringBuilder();
        // Taps each tile's icon outside edit mode and records the "url" extra of the page it
        // opened. If no page was started, "null" is appended, so that case shows up in the
        // comparison.
        for (int i = 0; i < 3; i++) {
            tapTile(config, R.id.pop_tabs_dragview, i, R.id.item_drags_iv);
            Intent page = shadowOf(config).getNextStartedActivity();
            opened.append(page == null ? null : page.getStringExtra("url")).append(' ');
        }
        // The foreign address only gains fromapp=1, and the code-16 address is passed on
        // unchanged. The own-site address also gains the current access token before fromapp=1.
        assertEquals("https://elsewhere.example/a?fromapp=1 https://elsewhere.example/zp?token= https://m.app.example/b?access_token="
                + sp.getAccessToken() + "&fromapp=1 ", opened.toString());
    }

    private static MainPageFunConfigActivity tiles() throws Exception {
        TestBackend.answer(REST + "family/app/menuListv2", "{\"data\": [{\"id\": 1, \"code\": 2, \"name\": \"家谱\"},"
                + " {\"id\": 2, \"code\": 58, \"name\": \"档案\"}, {\"id\": 10040, \"code\": 0, \"name\": \"更多\"}]}");
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setMainPageFunction("");
        return open(MainPageFunConfigActivity.class, "family/app/menuListv2");
    }

    /**
     * Counts the views attached to the screen's window manager through Robolectric's shadow. A
     * drag's floating picture shows up as one extra view.
     */
    private static int windows(Activity screen) {
        return ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews().size();
    }

    @Test
    public void theDeleteMarksShowOnlyInEditMode() throws Exception {
        MainPageFunConfigActivity config = tiles();
        GridView tiles = config.findViewById(R.id.pop_tabs_dragview);
        // The delete handle stays hidden until right_tv switches the grid into edit mode.
        assertFalse(tiles.getChildAt(0).findViewById(R.id.item_drags_handle_iv).isShown());
        ScreenWait.tap(config.findViewById(R.id.right_tv));
        assertTrue(tiles.getChildAt(0).findViewById(R.id.item_drags_handle_iv).isShown());
    }

    @Test
    public void aDragTheSystemCancelsTakesItsPictureAndHighlightAway() throws Exception {
        MainPageFunConfigActivity config = tiles();
        GridView tiles = config.findViewById(R.id.pop_tabs_dragview);
        int before = windows(config);
        View tile = tiles.getChildAt(0);
        float x = tile.getLeft() + 4, y = tile.getBottom() - 4; // a corner of the tile, beside its icon and name
        long t = SystemClock.uptimeMillis();
        tiles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // held: the long press lifts a picture of the tile
        assertEquals(before + 1, windows(config));
        // A cancel at the same point one second later must remove the floating view, bringing the
        // count back to what it was before.
        tiles.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_CANCEL, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, windows(config));
        // The tile's highlight, back_tv, must also be hidden once the drag is cancelled.
        assertFalse(tiles.getChildAt(0).findViewById(R.id.back_tv).isShown());
    }

    @Test
    public void archivesListByStyleDeleteAndOpenCreateAndOpenABook() throws Exception {
        // The HUACE_UNUSE dictionary answer and the single style 3 feed the style buttons, and
        // books/my returns two books of that style.
        TestBackend.answer(REST + "common/getDictByType", "{\"data\": [{\"value\": \"3\", \"image\": \"\"}]}");
        TestBackend.answer(REST + "books/getStyles", "{\"data\": [{\"id\": 3, \"name\": \"家族册\"}]}");
        TestBackend.answer(REST + "books/my", "{\"data\": [{\"id\": \"b1\", \"name\": \"祖父\", \"styleId\": 3},"
                + " {\"id\": \"b2\", \"name\": \"祖母\", \"styleId\": 3}]}");
        // The int extra "id" is the style id that the screen sends as styleId when it asks for the
        // books.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ForeverFileListActivity.class).putExtra("id", 3);
        int mark = ScreenWait.mark();
        ForeverFileListActivity files = Robolectric.buildActivity(ForeverFileListActivity.class, start).setup().get();
        assertEquals("3", ScreenWait.sent("books/my", mark).fields.get("styleId"));
        assertEquals("HUACE_UNUSE", TestBackend.get().lastRequest("common/getDictByType").fields.get("type"));
        // Lets the remaining answers be handled before the radio buttons and rows are read.
        ScreenWait.settle();
        RadioGroup styles = files.findViewById(R.id.rg_types);
        // The first button is a fixed "全部" entry, followed by one button per style name.
        assertEquals("全部 家族册", ((TextView) styles.getChildAt(0)).getText() + " " + ((TextView) styles.getChildAt(1)).getText());
        RecyclerView rows = files.findViewById(R.id.rv_files);
        assertEquals(2, rows.getAdapter().getItemCount());

        ScreenWait.tap(rows.getChildAt(1));
        Intent opened = shadowOf(files).getNextStartedActivity();
        assertEquals(ImageBookImageListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("b2", opened.getStringExtra("id"));
        // The add button starts the create screen with the current style id as an int extra.
        ScreenWait.tap(files.findViewById(R.id.iv_add_album));
        opened = shadowOf(files).getNextStartedActivity();
        assertEquals(ImageBookCreateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("id", 0));

        // The first entry of the manager popup puts the list into delete mode, where tapping a row
        // asks for confirmation.
        ScreenWait.tap(files.findViewById(R.id.iv_manager));
        ScreenWait.tap(((ViewGroup) ScreenWait.popup(files).findViewById(R.id.lv_items)).getChildAt(0));
        // An answer with code 1 counts as a failure: the screen shows its own retry toast and
        // keeps both rows. The empty "{}" answer after it is accepted, and the row is removed.
        TestBackend.answer(REST + "books/deleteBookById", "{\"code\": 1, \"message\": \"失败\"}");
        deleteFirst(files, rows);
        assertEquals("删除失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows.getAdapter().getItemCount());
        TestBackend.answer(REST + "books/deleteBookById", "{}");
        deleteFirst(files, rows);
        assertEquals("u7", TestBackend.get().lastRequest("books/deleteBookById").fields.get("userId"));
        assertEquals(1, rows.getAdapter().getItemCount());

        // Leaves delete mode and opens the manager again. These taps only have to run without
        // throwing.
        ScreenWait.tap(files.findViewById(R.id.tv_cancel));
        ScreenWait.tap(files.findViewById(R.id.iv_manager));
    }

    /**
     * Taps the first row and confirms with the popup's right button, then checks that the delete
     * names book b1. Both calls target b1, because the failed delete leaves it in first place.
     */
    private static void deleteFirst(Activity files, RecyclerView rows) throws Exception {
        int mark = ScreenWait.mark();
        ScreenWait.tap(rows.getChildAt(0));
        ScreenWait.tap(ScreenWait.popup(files).findViewById(R.id.tv_right));
        assertEquals("b1", ScreenWait.sent("books/deleteBookById", mark).fields.get("bookId"));
    }
}
