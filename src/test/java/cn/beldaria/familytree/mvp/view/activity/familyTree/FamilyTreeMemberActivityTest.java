package cn.beldaria.familytree.mvp.view.activity.familyTree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import server.TestBackend;

/** The family tree's member list: the server's members, narrowed by a name search and restored by an empty one. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTreeMemberActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    @Test
    public void membersAreListedAndSearchedByName() throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-14");
        TestBackend.answer("app/rest/familyAffection/getFamilyTreeListByJiatingId", "{\"data\": ["
                + "{\"id\": \"a\", \"name\": \"王建国\"}, {\"id\": \"b\", \"name\": \"李秀英\"}, {\"id\": \"c\", \"name\": \"王小明\"}]}");
        int before = server.requests().size();
        FamilyTreeMemberActivity activity = Robolectric.buildActivity(FamilyTreeMemberActivity.class,
                new Intent().putExtra("id", 5).putExtra("genealogyId", "77")).setup().get();
        for (int i = 0; i < 300 && server.requests().size() == before; i++) Thread.sleep(10);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("5", server.lastRequest("familyAffection/getFamilyTreeListByJiatingId").fields.get("jiatingId"));
        RecyclerView.Adapter<?> members = ((RecyclerView) activity.findViewById(R.id.rv_family_list)).getAdapter();
        assertEquals(3, members.getItemCount());

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("王");
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(2, members.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        search.setText("");
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(3, members.getItemCount());
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's shared click debounce for the tests after this one
    }
}
