/*
 * Lists a family's members from a reply of three, narrows the list with a name search, and
 * restores it with an empty search. Then it taps two rows. The adapter is read once and checked
 * after each search, so the searches must change that same adapter's count. Rows follow the reply
 * order: row 1 is member b and row 2 is member c. Tapping b's complete-info link must open the
 * member edit form, and tapping c's avatar the member page, each with the member's id.
 */
package cn.beldaria.familytree.mvp.view.activity.familyTree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.familytree.FamilyTreeMembersInfoActivity;
import cn.beldaria.familytree.ui.activity.familytree.NewUpdateMemberActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.TestBackend;

/**
 * The family tree's member list: the server's members, narrowed by a name search and restored by an empty one; a row
 * opens the member's form to complete or the member's page.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTreeMemberActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Gets the shared server once for the class.
        TestBackend.get();
    }

    @Test
    public void membersAreListedAndSearchedByName() throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-14");
        // Two of the three names contain 王, so searching 王 leaves 2 rows.
        TestBackend.answer("app/rest/familyAffection/getFamilyTreeListByJiatingId", "{\"data\": ["
                + "{\"id\": \"a\", \"name\": \"王建国\"}, {\"id\": \"b\", \"name\": \"李秀英\"}, {\"id\": \"c\", \"name\": \"王小明\"}]}");
        int mark = ScreenWait.mark();
        FamilyTreeMemberActivity activity = Robolectric.buildActivity(FamilyTreeMemberActivity.class,
                new Intent().putExtra("id", 5).putExtra("genealogyId", "77")).setup().get();
        // The request carries the intent's id 5 as jiatingId.
        assertEquals("5", ScreenWait.sent("familyAffection/getFamilyTreeListByJiatingId", mark).fields.get("jiatingId"));
        RecyclerView.Adapter<?> members = ((RecyclerView) activity.findViewById(R.id.rv_family_list)).getAdapter();
        assertEquals(3, members.getItemCount());

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("王");
        ScreenWait.tap(activity.findViewById(R.id.iv_search));
        assertEquals(2, members.getItemCount());
        // An empty search restores all three members.
        search.setText("");
        ScreenWait.tap(activity.findViewById(R.id.iv_search));
        assertEquals(3, members.getItemCount());

        // Rows are read after the full list is back, so row positions follow the reply order.
        RecyclerView rows = activity.findViewById(R.id.rv_family_list);
        ScreenWait.tap(rows.getChildAt(1).findViewById(R.id.tv_complete_info));
        Intent complete = shadowOf(activity).getNextStartedActivity();
        // The form's class and the string id extra are joined with a space; member b is expected.
        assertEquals(NewUpdateMemberActivity.class.getName() + " b", complete.getComponent().getClassName() + " " + complete.getStringExtra("id"));
        ScreenWait.tap(rows.getChildAt(2).findViewById(R.id.iv_member_avatar));
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyTreeMembersInfoActivity.class.getName() + " c", info.getComponent().getClassName() + " " + info.getStringExtra("id"));
    }
}
