/*
 * Exercises the forms for adding and editing a relative. Each test builds a form from the intent
 * extras its caller would send, then checks which form fields the save request carries. A request
 * is matched by its path after a mark taken just before the save. fields joins the chosen form
 * fields with single spaces, so one assertion compares all of them in order. typeInto plays the
 * part of the text-editor screen: it taps a row, takes the intent that row started, and hands the
 * text back as a result. The edit tests also check what remains afterwards: the local database row
 * for a stored member, or the result code and id for a member loaded from the backend list.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.mvp.view.activity.familyTree.FamilyTreeMemberActivity;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The relative forms of the older tree: adding a relative, and editing one (also one not stored on this device). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class RelativeFormsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Looks up each name in the request's form fields and joins the values with single spaces. A
     * missing field is appended as the text null, so an absent field still shows up in the
     * comparison.
     */
    private static String fields(StandInServer.Request sent, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(sent.fields.get(name));
        return out.toString();
    }

    /** What ModifyInfoActivity hands back for the row's editor that the tap opened. */
    private static void typeInto(Activity screen, int row, String text) throws Exception {
        ScreenWait.tap(screen.findViewById(row));
        Intent editor = shadowOf(screen).getNextStartedActivity();
        // receiveResult finds the request code the form used to start this intent, and delivers
        // 10086 as the result code with the text under the data extra.
        shadowOf(screen).receiveResult(editor, 10086, new Intent().putExtra("data", text));
    }

    @Test
    public void aChildIsAddedWithItsNameAndBirthday() throws Exception {
        ScreenWait.login("u1", 0);
        TestBackend.answer("neo4j/rest/node/addNodeAndRelationShip", "{\"data\": {\"id\": \"44\"}}");
        // mvp FamilyTreeFragment: "add a child" (relation 8) of member 11 in genealogy 5
        NewAddMemberActivity screen = Robolectric.buildActivity(NewAddMemberActivity.class, new Intent()
                .putExtra("title", "添加儿子").putExtra("id", "11").putExtra("sex", "0").putExtra("relation", 8)
                .putExtra("genealogyId", "5")).setup().get();

        // The name is filled in through the editor round trip, not by typing into a view.
        typeInto(screen, R.id.name_rl, "张三丰");
        ScreenWait.tap(screen.findViewById(R.id.bir_rl));
        // Confirming the date dialog without changing it sets the birthday to today, which is what
        // bornAt is compared against.
        ScreenWait.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_get_data));
        // The mark is taken just before save, so only a request made by the save can match.
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.save_tv));
        // Trace: userId u1 comes from the sign-in, genealogyId 5 and sourceId 11 from the extras,
        // and targetId is 0. relationName child goes with relation 8. The three-character name is
        // split into its first character as familyName and the other two as name.
        assertEquals("u1 5 11 0 child 三丰 张 " + today(), fields(ScreenWait.sent("node/addNodeAndRelationShip", mark),
                "userId", "genealogyId", "sourceId", "targetId", "relationName", "name", "familyName", "bornAt"));
        // The form finishes only after the save has been handled, so the test waits before reading
        // the result code.
        ScreenWait.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aHusbandIsAddedAsTheWifesPartner() throws Exception {
        ScreenWait.login("u1", 0);
        TestBackend.answer("neo4j/rest/node/addNodeAndRelationShip", "{\"data\": {\"id\": \"45\"}}");
        // the tree's add-relatives panel: "husband" (relation 11) of member 12, a woman, in genealogy 5
        NewAddMemberActivity screen = Robolectric.buildActivity(NewAddMemberActivity.class, new Intent()
                .putExtra("title", "添加丈夫").putExtra("id", "12").putExtra("sex", "1").putExtra("relation", 11)
                .putExtra("genealogyId", "5")).setup().get();

        typeInto(screen, R.id.name_rl, "王大力");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.save_tv));
        // Compared with the child case, relation 11 reverses the pair. Member 12 is the targetId,
        // sourceId is 0, and relationName is married. Gender 0 is sent for the new husband, even
        // though member 12's own sex extra is 1.
        assertEquals("u1 5 0 12 married 大力 王 0", fields(ScreenWait.sent("node/addNodeAndRelationShip", mark),
                "userId", "genealogyId", "sourceId", "targetId", "relationName", "name", "familyName", "gender"));
        ScreenWait.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void theOldTreeOpensTheFormForADaughterAndTakesHerBirthday() throws Exception {
        // FamilyTreeActivity: "add a daughter" (relation 8) of member 11
        FamilyTreeAddMembersActivity screen = Robolectric.buildActivity(FamilyTreeAddMembersActivity.class, new Intent()
                .putExtra("title", "添加女儿").putExtra("myId", "11").putExtra("sex", "0").putExtra("relationName", 8)).setup().get();
        // The title extra is shown in the toolbar exactly as it was passed.
        assertEquals("添加女儿", ((TextView) screen.findViewById(R.id.step_toolbar_name)).getText().toString());

        ScreenWait.tap(screen.findViewById(R.id.addmembers_birthday_tv));
        ScreenWait.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_get_data));
        // The old form writes the date without zero padding, in the same form today() builds.
        assertEquals(today(), ((TextView) screen.findViewById(R.id.addmembers_birthday_tv)).getText().toString());
        ScreenWait.tap(screen.findViewById(R.id.addmembers_seve_btn));   // no name yet
        // With the name still empty, save is refused with a toast, so this test needs no sign-in
        // and no backend answer.
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOldTreeSavesAnEditedRelativeAndItsLocalRowKeepsItsParents() throws Exception {
        ScreenWait.login("u1", 0);
        TestBackend.answer("neo4j/rest/node/updateNode", "{}");
        FamilyBean member = new FamilyBean();
        member.setId("71");
        member.setName("王五");
        member.setGender("0");
        member.setAlive("true");
        member.setFatherId("11");
        // The member is stored locally with father 11, which the edit form is never given, so the
        // test can check that the save keeps that link.
        FamilyDBHelper.getInstance(RuntimeEnvironment.getApplication()).insert(member);
        // FamilyTreeActivity.openUpdateMembers: the tapped member's stored data
        FamilyTreeUpdateMembersActivity screen = Robolectric.buildActivity(FamilyTreeUpdateMembersActivity.class, new Intent()
                .putExtra("name", "王五").putExtra("myId", "71").putExtra("sex", "0").putExtra("alive", "true")
                .putExtra("relationName", 2)).setup().get();

        ((TextView) screen.findViewById(R.id.addmenbers_select_phone_ed)).setText("13700000000");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.addmembers_seve_btn));
        // individualId comes from the myId extra, the stored name is sent split into family name
        // and given name, and mobile is the number typed into the field.
        assertEquals("u1 71 五 王 13700000000", fields(ScreenWait.sent("node/updateNode", mark),
                "userId", "individualId", "name", "familyName", "mobile"));
        ScreenWait.waitFor(screen::isFinishing);
        // The row is read back after the form finishes. It must hold the new mobile while keeping
        // the name and fatherId 11.
        FamilyBean stored = FamilyDBHelper.getInstance(screen).findById("71");
        assertEquals("王五 13700000000 11", stored.getName() + " " + stored.getMobile() + " " + stored.getFatherId());
    }

    /**
     * Today as year-month-day without zero padding, so the fifth day of month index 2 reads as the
     * year followed by -3-5; Calendar.MONTH is zero-based, hence the +1.
     */
    private static String today() {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void aRelativeNotStoredOnThisDeviceIsEditedFromTheTreesMemberListAndSaved() throws Exception {
        ScreenWait.login("u1", 0);
        // The list answers with one member who has no local row, with a name, a birth date and an
        // alive flag.
        TestBackend.answer("app/rest/familyAffection/getFamilyTreeListByJiatingId", "{\"data\": ["
                + "{\"id\": \"61\", \"name\": \"李秀英\", \"bornAt\": \"1960-02-03\", \"alive\": \"true\"}]}");
        TestBackend.answer("neo4j/rest/node/updateNode", "{}");
        FamilyTreeMemberActivity list = Robolectric.buildActivity(FamilyTreeMemberActivity.class,
                new Intent().putExtra("id", 5).putExtra("genealogyId", "77")).setup().get();
        // The rows arrive after the list request is answered, so the test waits until the recycler
        // has exactly one child.
        ScreenWait.waitFor(() -> ((RecyclerView) list.findViewById(R.id.rv_family_list)).getChildCount() == 1);
        // The edit form is opened by the complete-info control inside the row, not by the row
        // itself.
        ScreenWait.tap(((RecyclerView) list.findViewById(R.id.rv_family_list)).getChildAt(0).findViewById(R.id.tv_complete_info));
        // The edit form is built from the intent the list started, so it gets exactly what the
        // list passes for a member it has no local row for.
        NewUpdateMemberActivity screen = Robolectric.buildActivity(NewUpdateMemberActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("李秀英", ((TextView) screen.findViewById(R.id.name_tv)).getText().toString());

        typeInto(screen, R.id.phone_rl, "13900000000");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.save_tv));
        // alive and bornAt are sent unchanged from the list's data, so the form carries them
        // through for a member with no local row.
        assertEquals("u1 61 秀英 李 true 1960-02-03 13900000000", fields(ScreenWait.sent("node/updateNode", mark),
                "userId", "individualId", "name", "familyName", "alive", "bornAt", "mobile"));
        ScreenWait.waitFor(screen::isFinishing);
        // The result carries the edited member's id, 61, together with RESULT_OK.
        assertEquals(Activity.RESULT_OK + " 61", shadowOf(screen).getResultCode() + " " + shadowOf(screen).getResultIntent().getStringExtra("id"));
    }
}
