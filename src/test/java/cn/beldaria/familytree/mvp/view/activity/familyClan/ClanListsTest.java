package cn.beldaria.familytree.mvp.view.activity.familyClan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A clan's address book (members, search, friend request), the list of my circles, the circle search, a clan's home page. */
@RunWith(RobolectricTestRunner.class)
public class ClanListsTest {

    private static final String MEMBERS = "familyClan/getFamilyClanMemberList";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Before
    public void login() {
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("u-5");
        sp.setName("王五");
    }

    private static TextView row(RecyclerView list, int position, int id) {
        return ScreenWait.laidOut(list).getChildAt(position).findViewById(id);
    }

    @Test
    public void theAddressBookListsMembersSearchesByNameAndSendsAFriendRequest() throws Exception {
        TestBackend.answer("app/rest/" + MEMBERS, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"total\":\"2\","
                + "\"role\":{\"userId\":\"u-5\",\"username\":\"王五\"},\"content\":[{\"userId\":\"u-7\",\"username\":\"王七\"},{\"userId\":\"u-8\",\"username\":\"王八\"}]}}");
        TestBackend.answer("app/rest/Cation/addFriend", "{\"code\":0}");
        int loads = ScreenWait.count(MEMBERS);
        FamilyClanAddressBookActivity screen = Robolectric.buildActivity(FamilyClanAddressBookActivity.class,
                new Intent().putExtra("family_id", 30L).putExtra("circle_type", true)).setup().get();
        StandInServer.Request first = ScreenWait.request(MEMBERS, loads);
        assertEquals("30 consecrateValue 0", first.fields.get("familyClanId") + " " + first.fields.get("type") + " " + first.fields.get("page"));
        assertEquals("圈子成员(2)", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView members = screen.findViewById(R.id.rv_family_clan_member);
        assertEquals("王八", row(members, 2, R.id.tv_member_name).getText().toString());

        EditText search = screen.findViewById(R.id.et_search_name);
        search.setText("  ");
        search.onEditorAction(3);
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        search.setText("王七");
        search.onEditorAction(3);
        assertEquals("王七", ScreenWait.request(MEMBERS, loads + 1).fields.get("keyword"));
        assertEquals(loads + 2, ScreenWait.count(MEMBERS));

        int requests = ScreenWait.count("Cation/addFriend");
        ScreenWait.laidOut(members).getChildAt(1).findViewById(R.id.iv_friend).performClick();
        View popup = ScreenWait.popup(screen);
        ((EditText) popup.findViewById(R.id.addfriend_ed)).setText("我是王五");
        ScreenWait.click(popup.findViewById(R.id.pop_addfriend_ok_btn));
        StandInServer.Request ask = ScreenWait.request("Cation/addFriend", requests);
        assertEquals("u-7 我是王五", ask.fields.get("otherUserId") + " " + ask.fields.get("verificationNew"));
        assertEquals("好友申请已发送,请等待对方通过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCirclesAreListedWithAnAddTileAndARowOpensThatCircle() throws Exception {
        TestBackend.answer("app/rest/familyClan/myFamilyClanList", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\","
                + "\"total\":1,\"content\":[{\"id\":31,\"name\":\"王氏宗亲会\",\"siteId\":0}]}}");
        int loads = ScreenWait.count("familyClan/myFamilyClanList");
        MyFamilyClanListActivity screen = Robolectric.buildActivity(MyFamilyClanListActivity.class).setup().get();
        assertEquals("u-5", ScreenWait.request("familyClan/myFamilyClanList", loads).fields.get("userId"));
        assertEquals("我的家族圈（1）", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView clans = screen.findViewById(R.id.rv_family_list);
        assertEquals(2, clans.getAdapter().getItemCount());
        TextView name = row(clans, 0, R.id.tv_family_name);
        assertEquals("王氏宗亲会", name.getText().toString());

        ScreenWait.click(ScreenWait.laidOut(clans).getChildAt(0));
        Intent clan = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyClanPersonalActivity.class.getName(), clan.getComponent().getClassName());
        assertEquals(31, clan.getIntExtra("family_id", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void circlesAreSearchedByTheTypedKeyword() throws Exception {
        TestBackend.answer("app/rest/tags/getSystemTags", "{\"code\":0,\"data\":[]}");
        TestBackend.answer("app/rest/familyClan/recommendFamilyClanList", "{\"status\":200,\"body\":{\"code\":0,"
                + "\"message\":\"ok\",\"total\":1,\"content\":[{\"id\":40,\"name\":\"王氏书法圈\"}]}}");
        MoreFamilyClanActivity screen = Robolectric.buildActivity(MoreFamilyClanActivity.class).setup().get();
        ScreenWait.settle();
        int searches = ScreenWait.count("familyClan/recommendFamilyClanList");
        ((EditText) screen.findViewById(R.id.et_search)).setText("书法");
        StandInServer.Request search = ScreenWait.request("familyClan/recommendFamilyClanList", searches);
        assertEquals("fateValue 书法", search.fields.get("type") + " " + search.fields.get("keyword"));
        assertEquals("王氏书法圈", row(screen.findViewById(R.id.rv_family_list), 0, R.id.tv_fc_name).getText().toString());
    }

    /** A user-made clan's home page: its name heads the page and a member may publish; a clan without data closes it. */
    @Test
    public void aPersonalClanHomeShowsTheClanAndAMissingClanClosesIt() throws Exception {
        String detail = "familyClan/getFamilyClanNew";
        TestBackend.answer("app/rest/" + detail, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"data\":{"
                + "\"familyClan\":{\"id\":31,\"name\":\"王氏宗亲会\",\"siteId\":-1},\"appList\":[{\"code\":\"huati\","
                + "\"label\":\"话题\",\"number\":\"5\"}],\"role\":{\"id\":9,\"state\":\"accept\",\"role\":\"族人\"}}}}");
        TestBackend.answer("app/rest/familyClan/getFamilyDetail", "{\"code\":0,\"data\":{\"familyClan\":{\"id\":31}}}");
        TestBackend.answer("app/rest/familyClan/queryFamilyClanMember", "{\"code\":0,\"data\":[]}");
        TestBackend.answer("app/rest/activity/getActivityList", "{\"code\":0,\"data\":[]}");
        int loads = ScreenWait.count(detail);
        FamilyClanPersonalActivity screen = Robolectric.buildActivity(FamilyClanPersonalActivity.class,
                new Intent().putExtra("family_id", 31)).setup().get();
        assertEquals("31", ScreenWait.request(detail, loads).fields.get("familyClanId"));
        assertEquals("王氏宗亲会", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_pub_new).getVisibility());

        TestBackend.answer("app/rest/" + detail, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\"}}");
        screen = Robolectric.buildActivity(FamilyClanPersonalActivity.class, new Intent().putExtra("family_id", 32)).setup().get();
        ScreenWait.request(detail, loads + 1);
        assertTrue(screen.isFinishing());
    }
}
