package cn.beldaria.familytree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.album.AlbumListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.TestBackend;

/** The family home tab of ui/activity/MainActivity (ui/fragment/NewFamilyFragment). */
@RunWith(RobolectricTestRunner.class)
public class NewFamilyFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /** The tab as ui/activity/MainActivity shows it, on the user's family. */
    private static NewFamilyFragment open(FragmentActivity host) throws Exception {
        TestBackend.answer("app/rest/familyAffection/getFamilyHome", "{\"code\": 4, \"message\": \"请先创建家庭\"}");
        TestBackend.answer("app/rest/familyAffection/getNewTaskList", "{\"data\": []}");
        NewFamilyFragment tab = new NewFamilyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ScreenWait.settle();
        return tab;
    }

    @Test
    public void theTabOpensOnTheUsersFamily() throws Exception {
        ScreenWait.login("c1", 0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int mark = ScreenWait.mark();
        NewFamilyFragment tab = open(host);
        assertEquals("c1", ScreenWait.sent("familyAffection/getFamilyHome", mark).fields.get("userId"));
        assertEquals("张三的家庭", ((TextView) tab.getView().findViewById(R.id.family_name_tv)).getText().toString());
        ScreenWait.tap(tab.getView().findViewById(R.id.myfamiyr_album_rl));
        assertEquals(AlbumListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
