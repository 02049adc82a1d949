/*
 * Opens the contact request list with one pending request, whose row offers agree. It then changes
 * the backend's answer to the same request in another state and triggers a pull-to-refresh. The
 * test checks that the reloaded row hides both agree and refuse.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactRequestAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/** The contact request list: a request no longer pending after a refresh offers no agree or refuse. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class ContactRequestListTest {

    private static final String LIST = "app/rest/Cation/applyList2";

    @Test
    public void aRefreshedRequestInAnotherStateHidesAgreeAndRefuse() throws Exception {
        TestBackend.get();
        ScreenWait.login("1001", 0);
        TestBackend.answer(LIST, "{\"status\": 200, \"body\": {\"code\": 0, \"total\": 1, \"data\": ["
                + "{\"id\": \"r1\", \"userId\": \"2002\", \"name\": \"王强\", \"state\": \"pending\"}]}}");
        int lists = ScreenWait.count(LIST);
        ContactsRequestListActivity screen = Robolectric.buildActivity(ContactsRequestListActivity.class).setup().get();
        ScreenWait.request(LIST, lists);
        RecyclerView rows = screen.findViewById(R.id.rv_friends);
        // Before the refresh, the pending row shows agree.
        assertTrue(rows.getChildAt(0).findViewById(R.id.tv_agree).isShown());

        TestBackend.answer(LIST, "{\"status\": 200, \"body\": {\"code\": 0, \"total\": 1, \"data\": ["
                + "{\"id\": \"r1\", \"userId\": \"2002\", \"name\": \"王强\", \"state\": \"expired\"}]}}");
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh asks for page 0 again. lists + 1 skips past the request from the first load.
        assertEquals("0", ScreenWait.request(LIST, lists + 1).fields.get("page"));
        // Waits until the adapter holds the expired state, then settles so the row is bound again
        // before its buttons are checked.
        assertTrue(ScreenWait.waitFor(() -> "expired".equals(((ContactRequestAdapter) rows.getAdapter()).getItem2(0).getState())));
        ScreenWait.settle();
        View row = rows.getChildAt(0);
        assertFalse(row.findViewById(R.id.tv_agree).isShown());
        assertFalse(row.findViewById(R.id.tv_refuse).isShown());
    }
}
