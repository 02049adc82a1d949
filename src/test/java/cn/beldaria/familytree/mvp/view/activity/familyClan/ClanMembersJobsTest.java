/*
 * Tests the kin contacts page (FamilyClanContactActivity) and member management
 * (FcMemberManagerActivity with FcMemberRoleActivity) for clan 7 as user u-1. openManager()
 * answers the member list with the logged-in user and one other member, builds the manager and
 * checks its first request. operate() opens a row's menu and picks an item. The appoint test
 * chains the screens by hand: the manager's started intent builds the role screen, and the role
 * screen's result intent is fed back to the manager, which then reloads its members.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import static cn.beldaria.familytree.mvp.view.activity.familyClan.ClanListsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.friend.ContactsMineListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A clan's kin contacts page, and managing a clan's members: search, remove, appoint a role. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class ClanMembersJobsTest {

    private static final String MEMBERS = "familyClan/queryFamilyClanMember";
    private static final String RELATIONS = "personalCenter/getRelationByType";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        ScreenWait.login("u-1", 0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void kinContactsShowTheCountersAndTheListOfTheChosenFilter() throws Exception {
        // The clan answer carries the kin app with its count 8, which the page shows next to the
        // title.
        TestBackend.answer("app/rest/familyClan/getFamilyClanNew", "{\"data\":{\"familyClan\":{\"id\":7,\"name\":\"王氏宗亲会\"},"
                + "\"appList\":[{\"code\":\"zongQinRenMai\",\"number\":\"8\"}]}}");
        TestBackend.answer("app/rest/familyClan/getFamilyDetail", "{\"data\":{\"familyClan\":{\"id\":7}}}");
        // Four counters, 3, 4, 6 and 9, that the joined assertion below maps to their views.
        TestBackend.answer("app/rest/Cation/getFriendsHome", "{\"data\":{\"messagePeopleCount\":3,\"friendApplyCount\":4,"
                + "\"friendCount\":6,\"contactTotal\":9}}");
        TestBackend.answer("app/rest/familyClan/zongqinUserHome", "{\"data\":\"宗亲分布在12个城市\"}");
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\":{\"userName\":\"王一\"}}");
        TestBackend.answer("app/rest/" + RELATIONS, "{\"data\":[{\"id\":\"u-5\",\"name\":\"王五\"}]}");
        int mark = ScreenWait.mark();
        FamilyClanContactActivity screen = Robolectric.buildActivity(FamilyClanContactActivity.class,
                new Intent().putExtra("family_id", 7)).setup().get();
        StandInServer.Request first = ScreenWait.sent(RELATIONS, mark);
        // type is sent as an empty string; a missing field would read "null" and break the
        // trailing space.
        assertEquals("7 0 ", first.fields.get("familyClanId") + " " + first.fields.get("page") + " " + first.fields.get("type"));
        ScreenWait.settle();
        // The expected order is: title, app count 8, message count 3, friend applications 4 in
        // tv_contact_count, friends 6 in tv_my_friend, contact total 9 in tv_phone_contact_count,
        // then the distribution text.
        assertEquals("王氏宗亲会|8|3|4|6|9|宗亲分布在12个城市", text(screen, R.id.tv_title) + "|" + text(screen, R.id.tv_family_contact_count)
                + "|" + text(screen, R.id.tv_msg_count) + "|" + text(screen, R.id.tv_contact_count) + "|" + text(screen, R.id.tv_my_friend)
                + "|" + text(screen, R.id.tv_phone_contact_count) + "|" + text(screen, R.id.tv_members_distribute));
        RecyclerView users = screen.findViewById(R.id.rv_users);
        // The relation list fills separately from the counters, so the test waits for items before
        // reading a row.
        assertTrue(ScreenWait.waitFor(() -> users.getAdapter().getItemCount() > 0));
        View kin = row(users, 0);
        assertEquals("王五", text(kin, R.id.tv_user_name));
        ScreenWait.tap(kin);
        // Tapping a kin row starts a screen with the relation's id as user_id.
        assertEquals("u-5", shadowOf(screen).getNextStartedActivity().getStringExtra("user_id"));

        ScreenWait.tap(screen.findViewById(R.id.ll_my_friend));
        assertEquals(ContactsMineListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        mark = ScreenWait.mark();
        // The same-city filter resends the relation request with type workCityMen from page 0.
        ScreenWait.tap(screen.findViewById(R.id.rb_same_city));
        StandInServer.Request city = ScreenWait.sent(RELATIONS, mark);
        assertEquals("workCityMen 0", city.fields.get("type") + " " + city.fields.get("page"));
    }

    private static FcMemberManagerActivity openManager() throws Exception {
        // Member 11 is u-1, the logged-in user with a role; member 12 is u-2, already a friend.
        TestBackend.answer("app/rest/" + MEMBERS, "{\"status\":200,\"body\":{\"code\":0,\"total\":2,\"data\":["
                + "{\"id\":11,\"userId\":\"u-1\",\"username\":\"王一\",\"role\":\"会长\"},{\"id\":12,\"userId\":\"u-2\",\"username\":\"王二\",\"isFriend\":\"accept\"}]}}");
        int mark = ScreenWait.mark();
        FcMemberManagerActivity screen = Robolectric.buildActivity(FcMemberManagerActivity.class,
                new Intent().putExtra("family_id", 7)).setup().get();
        StandInServer.Request first = ScreenWait.sent(MEMBERS, mark);
        assertEquals("7 0", first.fields.get("familyClanId") + " " + first.fields.get("page"));
        return screen;
    }

    /** Taps the operate icon of a member row, then the item of the member menu. */
    private static void operate(FcMemberManagerActivity screen, int row, int item) throws Exception {
        // Row indexes include the header at position 0, so the first member is row 1.
        ScreenWait.tap(row(screen.findViewById(R.id.rv_family_list), row).findViewById(R.id.iv_operate));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(item));
    }

    @Test
    public void membersAreSearchedAndAMemberIsRemoved() throws Exception {
        FcMemberManagerActivity screen = openManager();
        RecyclerView members = screen.findViewById(R.id.rv_family_list);
        // Row 0 is the header with total 2, row 1 shows u-1 and its role, and row 2 shows u-2.
        assertEquals("家族圈成员：（2人）|王一|会长|王二", text(row(members, 0), R.id.tv_header) + "|"
                + text(row(members, 1), R.id.tv_name) + "|" + text(row(members, 1), R.id.tv_role) + "|" + text(row(members, 2), R.id.tv_name));
        // The row of u-1, the logged-in user, hides its operate icon.
        assertEquals(View.GONE, row(members, 1).findViewById(R.id.iv_operate).getVisibility());

        ((EditText) screen.findViewById(R.id.et_search)).setText("王二");
        // The mark is taken after typing and before the tap, so the keyword must come from the
        // search tap.
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.tv_search));
        assertEquals("王二", ScreenWait.sent(MEMBERS, mark).fields.get("keyword"));

        TestBackend.answer("app/rest/familyClan/processApplyJoin", "{\"code\":0,\"message\":\"已请离\"}");
        operate(screen, 2, R.id.tv_remove);
        // The mark is taken after the menu choice, so the removal request must come from the
        // confirm tap in the second popup.
        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_right));
        StandInServer.Request removal = ScreenWait.sent("familyClan/processApplyJoin", mark);
        // The removal sends the member id 12, not the user id, with the operate value deleted.
        assertEquals("12 deleted", removal.fields.get("id") + " " + removal.fields.get("operate"));
        assertEquals("已请离", ShadowToast.getTextOfLatestToast());
        // Texts are read on the main thread after the removal; the removed member's name must be
        // gone from the list.
        assertFalse(ScreenWait.awaitOnMain(() -> ClanListsTest.texts(members)).contains("王二"));
    }

    @Test
    public void aRoleIsAppointedToTheMemberAndTheListReloads() throws Exception {
        FcMemberManagerActivity manager = openManager();
        operate(manager, 2, R.id.tv_role_appoint);
        Intent appoint = shadowOf(manager).getNextStartedActivity();
        // The appoint intent carries clan 7 and the member id 12 as ints.
        assertEquals(7 + " " + 12, appoint.getIntExtra("family_id", 0) + " " + appoint.getIntExtra("user_id", 0));

        TestBackend.answer("app/rest/familyClan/getRoleList", "{\"data\":[{\"id\":3,\"name\":\"副会长\"}]}");
        TestBackend.answer("app/rest/familyClan/changeRole", "{\"code\":0,\"message\":\"任命成功\"}");
        int mark = ScreenWait.mark();
        // The role screen is built from the manager's own intent, so it gets the same clan and
        // member.
        FcMemberRoleActivity roles = Robolectric.buildActivity(FcMemberRoleActivity.class, appoint).setup().get();
        assertEquals("7", ScreenWait.sent("familyClan/getRoleList", mark).fields.get("familyClanId"));
        ScreenWait.tap(roles.findViewById(R.id.tv_ensure));
        // Confirming before choosing a role is refused with a toast.
        assertEquals("请先选择一个职位", ShadowToast.getTextOfLatestToast());
        ScreenWait.tap(row(roles.findViewById(R.id.rv_role_list), 0));
        ScreenWait.tap(roles.findViewById(R.id.tv_ensure));
        // The same mark still applies, since the role-change path differs from the role-list path.
        StandInServer.Request change = ScreenWait.sent("familyClan/changeRole", mark);
        // roleId comes from the chosen row and memberId from the intent.
        assertEquals("3 12", change.fields.get("roleId") + " " + change.fields.get("memberId"));
        assertTrue(roles.isFinishing());

        mark = ScreenWait.mark();
        // The role screen's result is delivered to the manager, matched to the earlier start by
        // the same intent, and the member list reloads.
        shadowOf(manager).receiveResult(appoint, Activity.RESULT_OK, shadowOf(roles).getResultIntent());
        ScreenWait.sent(MEMBERS, mark);
        // The latest toast is the message from the role-change answer.
        assertEquals("任命成功", ShadowToast.getTextOfLatestToast());
    }
}
