/*
 * Drives the favourite-photos screen against a scripted backend. The first page of favourites
 * fills the grid, ticking a photo's box posts a save that withdraws it, and a refused save shows
 * the server's message as a toast. Each save is found by the request count taken before the first
 * tap, so the two taps are the saves numbered before and before + 1.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Favourite photos: the first page is listed, and un-ticking a photo withdraws it from the favourites. */
@RunWith(RobolectricTestRunner.class)
public class AlbumFavoriteListActivityTest {

    private static final String LIST = "app/rest/family/familyPhoteCollection/listData";
    private static final String SAVE = "app/rest/family/familyPhoteCollection/save";

    @Test
    public void favouritesAreListedAndUntickingOneWithdrawsItOrShowsTheRefusal() throws Exception {
        TestBackend.get();
        // The logged-in user is set straight in the app's shared state rather than through a login
        // helper; the user id and the token-like value must both be in place before the screen is
        // built.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Constants.userName = "token-1001";
        // Both photos come back already collected, so a tap on either box can only mean
        // withdrawing it.
        TestBackend.answer(LIST, "{\"data\": [{\"id\": \"p1\", \"imgUrl\": \"https://img.example/a.jpg\", \"collect\": true},"
                + " {\"id\": \"p2\", \"imgUrl\": \"https://img.example/b.jpg\", \"collect\": true}]}");
        int loads = ScreenWait.count(LIST);
        AlbumFavoriteListActivity screen = Robolectric.buildActivity(AlbumFavoriteListActivity.class).setup().get();
        // Pages count from zero, and the count taken just before building the screen picks out the
        // load the screen itself made.
        assertEquals("0", ScreenWait.request(LIST, loads).fields.get("page"));
        RecyclerView grid = screen.findViewById(R.id.rv_list);
        assertEquals(2, grid.getAdapter().getItemCount());
        // With two rows in the answer the empty-list placeholder stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_no_data).getVisibility());

        TestBackend.answer(SAVE, "{\"code\": 0}");
        int before = ScreenWait.count(SAVE);
        // Child 1 is the second row, so the save must name p2, the second entry of the answer.
        ScreenWait.tap(grid.getChildAt(1).findViewById(R.id.cb_selected));
        StandInServer.Request sent = ScreenWait.request(SAVE, before);
        assertEquals("p2", sent.fields.get("photoId"));
        // false is the withdraw direction, because p2 was listed as collected.
        assertEquals("false", sent.fields.get("doOrCancel"));

        // Swapping the answer before the second tap makes only that save fail, and the non-zero
        // code carries the message the screen shows as its toast.
        TestBackend.answer(SAVE, "{\"code\": 500, \"message\": \"操作过于频繁\"}");
        ScreenWait.tap(grid.getChildAt(0).findViewById(R.id.cb_selected));
        assertEquals("p1", ScreenWait.request(SAVE, before + 1).fields.get("photoId"));
        assertEquals("操作过于频繁", ShadowToast.getTextOfLatestToast());
    }
}
