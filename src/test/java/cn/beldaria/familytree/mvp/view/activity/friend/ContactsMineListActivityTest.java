package cn.beldaria.familytree.mvp.view.activity.friend;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.db.util.DaoUtilsStore;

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

/** My contacts: the list synced from the server (stored, and merged by contact on the next visit), and deleting a contact after the confirm popup. */
@RunWith(RobolectricTestRunner.class)
public class ContactsMineListActivityTest {

    private static final String LIST = "app/rest/Cation/friendList2";
    private static final String DELETE = "app/rest/Cation/deleteFriends";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Constants.userName = "token-1001";
        DaoUtilsStore.getInstance().getContactCommonUtils().deleteAll(); // the app's contact store outlives a test
        TestBackend.answer(LIST, "{\"code\": 0, \"data\": [{\"id\": \"55\", \"name\": \"王五\", \"state\": \"accepted\"}]}");
    }

    /** Opens the list, confirms deleting its one contact; returns the screen once the delete request is answered. */
    private ContactsMineListActivity deleteTheOnlyContact() throws Exception {
        int loads = ScreenWait.count(LIST);
        ContactsMineListActivity screen = Robolectric.buildActivity(ContactsMineListActivity.class).setup().get();
        assertEquals("1001", ScreenWait.request(LIST, loads).fields.get("userId"));
        RecyclerView rows = ScreenWait.laidOut(screen.findViewById(R.id.rv_friends));
        assertEquals(1, rows.getAdapter().getItemCount());

        int before = ScreenWait.count(DELETE);
        ScreenWait.click(rows.getChildAt(0).findViewById(R.id.tv_delete));
        ScreenWait.click(ScreenWait.popup(screen).findViewById(R.id.tv_right));
        StandInServer.Request sent = ScreenWait.request(DELETE, before);
        assertEquals("55", sent.fields.get("id"));
        return screen;
    }

    @Test
    public void aConfirmedDeleteRemovesTheContactFromTheList() throws Exception {
        TestBackend.answer(DELETE, "{\"code\": 0}");
        RecyclerView rows = deleteTheOnlyContact().findViewById(R.id.rv_friends);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedDeleteKeepsTheContactAndSaysSo() throws Exception {
        TestBackend.answer(DELETE, "{\"code\": 500, \"message\": \"删除失败\"}");
        RecyclerView rows = deleteTheOnlyContact().findViewById(R.id.rv_friends);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("服务异常，删除好友失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondVisitListsAContactTheSyncAnswersAgainOnce() throws Exception {
        int loads = ScreenWait.count(LIST);
        Robolectric.buildActivity(ContactsMineListActivity.class).setup();
        ScreenWait.request(LIST, loads);
        ScreenWait.waitFor(() -> DaoUtilsStore.getInstance().getContactCommonUtils().loadAll().size() == 1); // the sync is stored

        ContactsMineListActivity again = Robolectric.buildActivity(ContactsMineListActivity.class).setup().get();
        ScreenWait.request(LIST, loads + 1);

        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv_friends)).getAdapter().getItemCount());
    }
}
