/*
 * Checks the circle settings screen and the member picker under Robolectric. Before building a
 * screen, each test registers an answer for every REST path that screen will call. The settings
 * test loads circle 41, waits for its name to show, opens the name editor and hands a new name
 * back by hand, then checks the save request. The picker tests type into the name field and check
 * the rows shown and how the screen finishes. Requests are found by path, and only those made
 * after a count or mark taken just before the action are checked, so earlier tests' traffic is
 * ignored.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A circle's settings and its member picker, on their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class CiclerSettingsTest {

    /**
     * Runs before each test: gets the shared backend through TestBackend.get() and then signs in
     * as u5, so every screen built below starts with that user.
     */
    @Before
    public void login() throws Exception {
        TestBackend.get();
        ScreenWait.login("u5", 0);
    }

    /**
     * Adds the app's REST prefix to the path, so answer("familyClan/x", json) registers the reply
     * for "app/rest/familyClan/x"; the request checks below use the short path.
     */
    private static void answer(String path, String json) throws Exception {
        TestBackend.answer("app/rest/" + path, json);
    }

    /**
     * Returns the view's current text as a String; the cast throws ClassCastException if the id
     * names a view that is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlainCircleWithoutAFamilyNameIsSavedWhenRenamed() throws Exception {
        // The loaded circle has an empty familyName, the case this test is named for;
        // createFamilyClan is answered too, so the save made after the rename gets a reply.
        answer("familyClan/getFamilyClanFoManager", "{\"data\": {\"familyClan\": {\"id\": 41, \"name\": \"书友会\","
                + " \"familyName\": \"\", \"authority\": \"private\", \"siteId\": -1, \"memberNumber\": 3}}}");
        answer("familyClan/createFamilyClan", "{\"data\": {\"id\": 41}}");
        FamilyCiclerManagerActivity settings = Robolectric.buildActivity(FamilyCiclerManagerActivity.class,
                new Intent().putExtra("id", 41L)).setup().get();
        // Polls until the name from the answer is shown, so the load has finished before any tap.
        assertTrue(ScreenWait.waitFor(() -> text(settings, R.id.fc_icon_name_tv).equals("书友会")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));   // the loaded switches settle

        // Tapping the name row must start an editor; the next started intent is read to check its
        // title extra.
        ScreenWait.tap(settings.findViewById(R.id.fc_icon_name_rl));
        Intent editor = shadowOf(settings).getNextStartedActivity();
        assertEquals("圈子名称", editor.getStringExtra("title"));
        // The mark is taken just before the result is delivered, so sent() only accepts a
        // createFamilyClan request caused by the rename.
        int mark = ScreenWait.mark();
        // Delivers the editor's result by hand, with request code 10086 and the new name in
        // "data", as if the editor had returned it.
        shadowOf(settings).receiveResult(editor, 10086, new Intent().putExtra("data", "读书会"));
        StandInServer.Request sent = ScreenWait.sent("familyClan/createFamilyClan", mark);
        // Joins id and name so one assertion checks both: the save keeps the loaded id 41 and
        // carries the new name.
        assertEquals("41 读书会", sent.fields.get("id") + " " + sent.fields.get("name"));
    }

    @Test
    public void aNameTypedQuicklyListsTheMembersFoundOnce() throws Exception {
        // This path's answer has a status/body/content shape holding exactly one member, so any
        // list longer than one row holds duplicates.
        answer("familyClan/getFamilyClanMemberList", "{\"status\": 200, \"body\": {\"code\": 0,"
                + " \"content\": [{\"id\": 15, \"userId\": \"u9\", \"username\": \"周九\"}]}}");
        FamilyCiclerAddManagersActivity picker = Robolectric.buildActivity(FamilyCiclerAddManagersActivity.class, new Intent()
                .putExtra("title", "关联成员").putExtra("id", 41L)).setup().get();
        EditText name = picker.findViewById(R.id.fc_addmanagers_name_ed);
        // Counts the member-list requests made so far, so the wait below targets requests made by
        // this typing.
        int before = ScreenWait.count("familyClan/getFamilyClanMemberList");
        name.setText("周");
        name.setText("周九");   // typed before the answer for 周 came
        ScreenWait.request("familyClan/getFamilyClanMemberList", before + 1);
        ListView found = picker.findViewById(R.id.fc_addmanagers_people_list);
        // The fast second entry must not leave the list with the same member added twice: exactly
        // one row.
        assertEquals(1, found.getCount());
    }

    @Test
    public void aPickedMemberIsNotReturnedOnceTheNameIsCleared() throws Exception {
        answer("familyClan/getFamilyClanMemberList", "{\"status\": 200, \"body\": {\"code\": 0,"
                + " \"content\": [{\"id\": 15, \"userId\": \"u9\", \"username\": \"周九\"}]}}");
        FamilyCiclerAddManagersActivity picker = Robolectric.buildActivity(FamilyCiclerAddManagersActivity.class, new Intent()
                .putExtra("title", "关联成员").putExtra("id", 41L)).setup().get();
        EditText name = picker.findViewById(R.id.fc_addmanagers_name_ed);
        // One character starts a search; waitFor holds until the single answered row has been laid
        // out as a child view.
        name.setText("周");
        ListView found = picker.findViewById(R.id.fc_addmanagers_people_list);
        assertTrue(ScreenWait.waitFor(() -> found.getChildCount() == 1));
        // Taps the first row through a helper from another test class; the next assertion checks
        // that this copies the member's name into the field.
        CiclerMeritScreensTest.tapRow(found, 0);
        assertEquals("周九", name.getText().toString());

        // Clearing the name after the pick is the case under test: confirming then finishes the
        // screen, but the result code must not be 205.
        name.setText("");
        ScreenWait.tap(picker.findViewById(R.id.fc_addmanagers_ok_tv));
        assertTrue(picker.isFinishing());
        assertNotEquals(205, shadowOf(picker).getResultCode());
    }
}
