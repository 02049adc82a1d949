package cn.beldaria.familytree.ui.activity.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** People related to me: the relations screen asks for the user's relations, first page, unfiltered; the filter narrows them. */
@RunWith(RobolectricTestRunner.class)
public class RmActivityTest {

    private static final String RELATIONS = "app/rest/personalCenter/getMyRelation";

    @Test
    public void openingTheRelationsScreenAsksForMyRelations() throws Exception {
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Constants.userName = "token-1001";
        TestBackend.answer(RELATIONS, "{\"data\": [{\"address\": \"江西吉安\"}]}");
        // Counted before the activity is built, so request(RELATIONS, before) picks a request sent
        // after this point, not an earlier one.
        int before = ScreenWait.count(RELATIONS);

        RmActivity screen = Robolectric.buildActivity(RmActivity.class).setup().get();

        StandInServer.Request sent = ScreenWait.request(RELATIONS, before);
        assertNotNull(sent);
        assertEquals("1001", sent.fields.get("userId"));
        // Size 10 with an empty type is the opening load: one page of ten, with no filter.
        assertEquals("10", sent.fields.get("size"));
        assertEquals("", sent.fields.get("type"));
        assertEquals(false, screen.isFinishing());

        ScreenWait.tap(screen.findViewById(R.id.tv_sx));
        View filter = ScreenWait.popup(screen);
        ScreenWait.tap(filter.findViewById(R.id.tv_women));
        int mark = ScreenWait.mark();
        ScreenWait.tap(filter.findViewById(R.id.bt_select));
        assertEquals("female", ScreenWait.sent(RELATIONS, mark).fields.get("sex"));
    }
}
