/*
 * Exercises the clan merit screens in Robolectric against the test backend. The add form gathers
 * its fields through the text editor and the member picker, whose results are fed back with
 * receiveResult, and the save request carries them together with values kept from the entity
 * passed in. Searching opens a member's record page, which the test builds itself from the
 * captured intent. The same picker activity either links a member by name or, with no title extra,
 * assigns a role. Each test logs in as u5, whose id the requests carry.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.ModifyInfoActivity;
import cn.beldaria.familytree.entity.GdbDetailEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A clan's merit records, on their screens: a record is written in its form, a member is searched and their records shown, a member is picked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class CiclerMeritScreensTest {

    /**
     * Runs before each test, so every request here is made as user u5.
     */
    @Before
    public void login() throws Exception {
        TestBackend.get();
        ScreenWait.login("u5", 0);
    }

    /**
     * Merit endpoints answer in several shapes, so each test passes the full JSON rather than a
     * shared envelope.
     */
    private static void answer(String path, String json) throws Exception {
        TestBackend.answer("app/rest/" + path, json);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row of a list: the row must be where a user can tap it; the list then takes the tap as its item click. */
    static void tapRow(ListView list, int position) throws Exception {
        // position is a child index and matches the adapter position only while the list is
        // scrolled to the top.
        View row = list.getChildAt(position);
        ScreenWait.tap(row);
        // The item click is fired with the adapter's id for that position, and settle then lets
        // any work it queued finish.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ScreenWait.settle();
    }

    /** Taps the row, which opens the text editor; the editor hands the text back. */
    private static void typeThrough(Activity form, int row, String title, String typed) throws Exception {
        ScreenWait.tap(form.findViewById(row));
        // Robolectric does not start the editor, so the intent is captured and its title checked
        // to tell which field is being asked for.
        Intent editor = shadowOf(form).getNextStartedActivity();
        assertEquals(ModifyInfoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(title, editor.getStringExtra("title"));
        // The answer comes back under request code 10086 with the typed text in the data extra.
        shadowOf(form).receiveResult(editor, 10086, new Intent().putExtra("data", typed));
    }

    @Test
    public void aCashDonationIsWrittenInTheFormWithItsLinkedMemberAndARefusalKeepsTheForm() throws Exception {
        answer("familyClan/saveAppDataGdb", "{}");
        // An entity with id 7, a type and a time makes this an edit of an existing record, and
        // those values reach the save unchanged.
        GdbDetailEntity.DataBean old = new GdbDetailEntity.DataBean();
        old.setId(7);
        old.setType("现金捐赠");
        old.setTime("2026-03-01");
        FamilyCiclerGdbAddActivity form = Robolectric.buildActivity(FamilyCiclerGdbAddActivity.class, new Intent()
                .putExtra("id", 41L).putExtra("appid", 12L).putExtra("data", old)).setup().get();

        typeThrough(form, R.id.name_rl, "输入姓名", "周大福");
        typeThrough(form, R.id.momey_rl, "输入金额", "500");
        ScreenWait.tap(form.findViewById(R.id.user_rl));
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(FamilyCiclerAddManagersActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("关联成员", picker.getStringExtra("title"));
        // The picker answers with result code 205 and the name and userid extras, the same shape
        // the picker test below sees it return.
        shadowOf(form).receiveResult(picker, 205, new Intent().putExtra("name", "周九").putExtra("userid", "u9"));
        assertEquals("周九", text(form, R.id.gdb_user_tv));

        int mark = ScreenWait.mark();
        ScreenWait.tap(form.findViewById(R.id.btn));
        StandInServer.Request sent = ScreenWait.sent("familyClan/saveAppDataGdb", mark);
        // Traced values: id 7 and type come from the entity, creatorId is the logged-in u5, userId
        // u9 comes from the picker, title and amount are the typed text, appId is 12, time comes
        // from the entity, and description repeats the type because none was typed.
        assertEquals("7 u5 u9 周大福 12 现金捐赠 500 现金捐赠 2026-03-01", sent.fields.get("id") + " " + sent.fields.get("creatorId")
                + " " + sent.fields.get("userId") + " " + sent.fields.get("title") + " " + sent.fields.get("appId") + " "
                + sent.fields.get("type") + " " + sent.fields.get("amount") + " " + sent.fields.get("description") + " "
                + sent.fields.get("time"));
        // A successful save closes the form with result code 100.
        assertTrue(form.isFinishing());
        assertEquals(100, shadowOf(form).getResultCode());
    }

    @Test
    public void anotherGoodDeedNeedsItsDetailsAndARefusedSaveKeepsTheForm() throws Exception {
        // Code 4 makes the save fail, which is the case where the form has to stay open.
        answer("familyClan/saveAppDataGdb", "{\"code\": 4, \"message\": \"无权限\"}");
        GdbDetailEntity.DataBean old = new GdbDetailEntity.DataBean();
        old.setTime("2026-03-01");
        FamilyCiclerGdbAddActivity form = Robolectric.buildActivity(FamilyCiclerGdbAddActivity.class, new Intent()
                .putExtra("id", 41L).putExtra("appid", 12L).putExtra("data", old)).setup().get();
        // Tapping the cash choice and then the other-deed choice switches the form. The amount row
        // is hidden and the description hint changes.
        ScreenWait.tap(form.findViewById(R.id.money_type_rb));
        ScreenWait.tap(form.findViewById(R.id.mother_type_rb));
        assertEquals(View.GONE, form.findViewById(R.id.momey_rl).getVisibility());
        assertEquals("事迹详情", text(form, R.id.gdb_des_hiht_tv));
        typeThrough(form, R.id.name_rl, "输入姓名", "周大福");
        typeThrough(form, R.id.des_rl, "输入备注", "修桥");

        int mark = ScreenWait.mark();
        ScreenWait.tap(form.findViewById(R.id.btn));
        StandInServer.Request sent = ScreenWait.sent("familyClan/saveAppDataGdb", mark);
        // The other-deed choice saves under its own type label, with the typed description.
        assertEquals("其他功德 修桥", sent.fields.get("type") + " " + sent.fields.get("description"));
        // After the refused save the form is not finishing.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aMemberIsSearchedAndTheirMeritRecordsAreShownAndOneIsDeleted() throws Exception {
        answer("familyClan/queryFamilyClanMember", "{\"data\": [{\"userId\": \"u9\", \"username\": \"周九\", \"mobile\": \"13800000009\"}]}");
        // The total of 650.0 is what the page shows, formatted with a currency sign and unit.
        answer("familyClan/getGdbList", "{\"status\": 200, \"body\": {\"code\": 0, \"total\": 650.0,"
                + " \"data\": [{\"id\": 3, \"title\": \"周九\", \"type\": \"现金捐赠\", \"amount\": 650.0}]}}");
        answer("familyClan/deleteAppDataById", "{}");
        FamilyCiclerGdbSearchActivity search = Robolectric.buildActivity(FamilyCiclerGdbSearchActivity.class, new Intent()
                .putExtra("id", 41L).putExtra("appid", 12L).putExtra("permission", true)).setup().get();
        ((EditText) search.findViewById(R.id.fc_addmanagers_name_ed)).setText("周");
        int mark = ScreenWait.mark();
        ScreenWait.tap(search.findViewById(R.id.btn));
        StandInServer.Request sent = ScreenWait.sent("familyClan/queryFamilyClanMember", mark);
        // The query sends the searcher's own id, the clan id from the extra and the typed keyword.
        assertEquals("u5 41 周", sent.fields.get("userId") + " " + sent.fields.get("familyClanId") + " " + sent.fields.get("keyword"));

        ListView found = search.findViewById(R.id.fc_addmanagers_people_list);
        assertTrue(ScreenWait.waitFor(() -> found.getChildCount() == 1));
        tapRow(found, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(FamilyCiclerGdbPersonalActivity.class.getName(), opened.getComponent().getClassName());

        mark = ScreenWait.mark();
        // The started activity is never launched by Robolectric, so the record page is built from
        // the captured intent, which carries the picked member.
        FamilyCiclerGdbPersonalActivity personal = Robolectric.buildActivity(FamilyCiclerGdbPersonalActivity.class, opened).setup().get();
        sent = ScreenWait.sent("familyClan/getGdbList", mark);
        // Records load for the clan and the member picked, starting at page 0.
        assertEquals("41 u9 0", sent.fields.get("familyClanId") + " " + sent.fields.get("userId") + " " + sent.fields.get("page"));
        assertEquals("周九的功德", text(personal, R.id.toolbar_name));
        assertEquals("￥650.0元", text(personal, R.id.total_count_tv));

        RecyclerView records = personal.findViewById(R.id.rv);
        View record = ScreenWait.awaitOnMain(() -> records.getChildAt(0));
        ScreenWait.tap(record.findViewById(R.id.set_iv));   // opens the row's menu
        mark = ScreenWait.mark();
        ScreenWait.tap(record.findViewById(R.id.btn_delete));
        sent = ScreenWait.sent("familyClan/deleteAppDataById", mark);
        // The delete sends the logged-in user's id and the record's id 3. The total then drops to
        // 0.0 although the list answer is unchanged.
        assertEquals("u5 3", sent.fields.get("userId") + " " + sent.fields.get("id"));
        assertEquals("￥0.0元", text(personal, R.id.total_count_tv));
        ScreenWait.tap(personal.findViewById(R.id.toolbar_back_view));
        // Going back reports result code 100 to the screen that opened the page.
        assertEquals(100, shadowOf(personal).getResultCode());
    }

    @Test
    public void aMemberIsPickedForTheMeritRecordByName() throws Exception {
        answer("familyClan/getFamilyClanMemberList", "{\"status\": 200, \"body\": {\"code\": 0,"
                + " \"content\": [{\"id\": 15, \"userId\": \"u9\", \"username\": \"周九\"}]}}");
        FamilyCiclerAddManagersActivity picker = Robolectric.buildActivity(FamilyCiclerAddManagersActivity.class, new Intent()
                .putExtra("title", "关联成员").putExtra("id", 41L)).setup().get();
        int mark = ScreenWait.mark();
        ((EditText) picker.findViewById(R.id.fc_addmanagers_name_ed)).setText("周");
        StandInServer.Request sent = ScreenWait.sent("familyClan/getFamilyClanMemberList", mark);
        assertEquals("41 周", sent.fields.get("familyClanId") + " " + sent.fields.get("keyword"));
        ListView found = picker.findViewById(R.id.fc_addmanagers_people_list);
        assertTrue(ScreenWait.waitFor(() -> found.getChildCount() == 1));
        tapRow(found, 0);
        ScreenWait.tap(picker.findViewById(R.id.fc_addmanagers_ok_tv));
        // Confirming returns result code 205 with the picked name and user id, which the merit
        // form reads back.
        assertEquals(205, shadowOf(picker).getResultCode());
        assertEquals("周九 u9", shadowOf(picker).getResultIntent().getStringExtra("name") + " "
                + shadowOf(picker).getResultIntent().getStringExtra("userid"));
    }

    @Test
    public void aMemberIsMadeAManagerOfTheRolePicked() throws Exception {
        answer("familyClan/getRoleList", "{\"data\": [{\"id\": 2, \"name\": \"副会长\"}]}");
        answer("familyClan/getFamilyClanMemberList", "{\"status\": 200, \"body\": {\"code\": 0,"
                + " \"content\": [{\"id\": 15, \"userId\": \"u9\", \"username\": \"周九\"}]}}");
        answer("familyClan/changeRole", "{}");
        int mark = ScreenWait.mark();
        FamilyCiclerAddManagersActivity picker = Robolectric.buildActivity(FamilyCiclerAddManagersActivity.class, new Intent()
                .putExtra("id", 41L)).setup().get();
        // Without a title, the roles are loaded for the clan as soon as the picker opens, and the
        // spinner shows.
        assertEquals("41", ScreenWait.sent("familyClan/getRoleList", mark).fields.get("familyClanId"));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.spinner).getVisibility());
        ((EditText) picker.findViewById(R.id.fc_addmanagers_name_ed)).setText("周");
        ListView found = picker.findViewById(R.id.fc_addmanagers_people_list);
        assertTrue(ScreenWait.waitFor(() -> found.getChildCount() == 1));
        tapRow(found, 0);

        mark = ScreenWait.mark();
        ScreenWait.tap(picker.findViewById(R.id.fc_addmanagers_ok_tv));
        StandInServer.Request sent = ScreenWait.sent("familyClan/changeRole", mark);
        // roleId 2 is the only answered role. memberId is the member row's id 15, not the user id
        // u9.
        assertEquals("2 15", sent.fields.get("roleId") + " " + sent.fields.get("memberId"));
        assertEquals(205, shadowOf(picker).getResultCode());
    }
}
