/*
 * Checks what the member edit forms send to node/updateNode about death date and father
 * relationship. Each test signs in as u1, answers updateNode with an empty object, stores a
 * FamilyBean through FamilyDBHelper and then builds a form for that member. diedAtSaved taps save
 * and turns the captured request into one string, "alive [diedAt]", with empty brackets when no
 * diedAt was sent. One assertion can then cover both fields.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The relative forms of the family tree: what they send for a relative's death date and blood relation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class FamilyMemberFormsTest {

    /**
     * Gets the backend once for the class; every test answers the paths it needs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Stores the member before building the screen, so it exists in the local database by id; the
     * extras repeat the stored values, with relationName 2 and no death date.
     */
    private static FamilyTreeUpdateMembersActivity openTheOldTreesForm(String id, String alive) {
        FamilyBean member = new FamilyBean();
        member.setId(id);
        member.setName("王五");
        member.setGender("0");
        member.setAlive(alive);
        FamilyDBHelper.getInstance(RuntimeEnvironment.getApplication()).insert(member);
        // FamilyTreeActivity.openUpdateMembers: the tapped member's stored data, no death date known
        return Robolectric.buildActivity(FamilyTreeUpdateMembersActivity.class, new Intent()
                .putExtra("name", "王五").putExtra("myId", id).putExtra("sex", "0").putExtra("alive", alive)
                .putExtra("relationName", 2)).setup().get();
    }

    /**
     * Marks, taps save and waits for the updateNode request that tap sent.
     */
    private static String diedAtSaved(FamilyTreeUpdateMembersActivity screen) throws Exception {
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.addmembers_seve_btn));
        StandInServer.Request sent = ScreenWait.sent("node/updateNode", mark);
        // An absent diedAt becomes empty brackets, so a deceased member without a date reads
        // "false []", while any sent value, even the prompt text, would show between the brackets.
        return sent.fields.get("alive") + " [" + (sent.fields.get("diedAt") == null ? "" : sent.fields.get("diedAt")) + "]";
    }

    @Test
    public void theOldTreeSavesADeceasedRelativeWithoutADeathDateAsSuchNotAsThePrompt() throws Exception {
        ScreenWait.login("u1", 0);
        TestBackend.answer("neo4j/rest/node/updateNode", "{}");
        // Stored as deceased with no death date, so the date label shows the prompt text; the save
        // must not send that text as diedAt.
        FamilyTreeUpdateMembersActivity screen = openTheOldTreesForm("74", "false");
        assertEquals("请选择", ((TextView) screen.findViewById(R.id.addmembers_deadtime_tv)).getText().toString());
        assertEquals("false []", diedAtSaved(screen));
    }

    @Test
    public void theOldTreeSendsNoDeathDateForARelativeSwitchedBackToLiving() throws Exception {
        ScreenWait.login("u1", 0);
        TestBackend.answer("neo4j/rest/node/updateNode", "{}");
        FamilyTreeUpdateMembersActivity screen = openTheOldTreesForm("75", "true");
        ScreenWait.tap(screen.findViewById(R.id.alive_switch));   // deceased
        // Opening the date label shows a dialog, and its button picks a date while the member is
        // marked deceased.
        ScreenWait.tap(screen.findViewById(R.id.addmembers_deadtime_tv));
        ScreenWait.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_get_data));
        ScreenWait.tap(screen.findViewById(R.id.alive_switch));   // living after all
        // After the switch goes back to living, the date picked above must not be sent.
        assertEquals("true []", diedAtSaved(screen));
    }

    @Test
    public void anAdoptedSonKeepsHisRelationWhenHisMoreInfoIsOpenedAndSaved() throws Exception {
        ScreenWait.login("u1", 0);
        TestBackend.answer("neo4j/rest/node/updateNode", "{}");
        FamilyBean member = new FamilyBean();
        member.setId("73");
        member.setName("赵六");
        member.setGender("0");
        member.setAlive("true");
        // The father relationship stored locally is what must survive opening more info and
        // saving.
        member.setFatherRelationship("养子");
        FamilyDBHelper.getInstance(RuntimeEnvironment.getApplication()).insert(member);
        // This form takes the member id and genealogyId as string extras and reads the member's
        // other data from the local database.
        NewUpdateMemberActivity screen = Robolectric.buildActivity(NewUpdateMemberActivity.class, new Intent()
                .putExtra("id", "73").putExtra("genealogyId", "5")).setup().get();

        ScreenWait.tap(screen.findViewById(R.id.moreinfo_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the switch is set after 300 ms
        assertEquals("养子", ((TextView) screen.findViewById(R.id.xueyuan_tv)).getText().toString());

        // Mark just before save, so only this save's updateNode request is checked.
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.save_tv));
        StandInServer.Request sent = ScreenWait.sent("node/updateNode", mark);
        // The stored full name is sent split up: its first character as familyName and the rest as
        // name, as the expected "六 赵" shows, next to the member id and the kept relationship.
        assertEquals("73 六 赵 养子", sent.fields.get("individualId") + " " + sent.fields.get("name") + " "
                + sent.fields.get("familyName") + " " + sent.fields.get("fatherRelationship"));
    }
}
