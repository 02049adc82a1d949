package cn.beldaria.familytree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.other.FamilyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.TestBackend;

/** The family member list: a typed name narrows it, the clear icon brings every member back, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTreeListTest {

    @Test
    public void aSearchIsClearedFromItsIconAndBackClosesTheList() throws Exception {
        TestBackend.get();
        ScreenWait.login("t2", 0);
        TestBackend.answer("app/rest/familyAffection/getFamilyTreeList", "{\"data\": [{\"id\": \"31\", \"name\": \"张大\"}, {\"id\": \"32\", \"name\": \"李二\"}]}");
        int mark = ScreenWait.mark();
        FamilyListActivity screen = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
        ScreenWait.sent("familyAffection/getFamilyTreeList", mark);
        ListView list = screen.findViewById(R.id.family_search_list);
        assertTrue(ScreenWait.waitFor(() -> list.getAdapter().getCount() == 2));

        ((EditText) screen.findViewById(R.id.ftree_list_search_ed)).setText("李");
        assertEquals(1, list.getAdapter().getCount());
        ScreenWait.tap(screen.findViewById(R.id.ftree_list_clear_iv));
        assertEquals("", ((EditText) screen.findViewById(R.id.ftree_list_search_ed)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ftree_list_clear_iv).getVisibility());

        ScreenWait.tap(screen.findViewById(R.id.ftree_list_back_iv));
        assertTrue(screen.isFinishing());
    }
}
