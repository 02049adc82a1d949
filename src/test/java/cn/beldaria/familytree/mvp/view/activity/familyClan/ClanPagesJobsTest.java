/*
 * Covers the surname circle home (FamilyClanOfficialActivity), the circles page
 * (FamilyClanActivity) and the circle finder (FindCircleActivity) as user u-1. Every test shares
 * the ranking answer set in login(): one circle with id 40 that is not yet joined. The circles
 * page and the finder both list it and join it through joinFirst(). The surname home tests follow
 * the home answer's clan id 77 into the contact, sign-in, topic and link requests. They check that
 * event links get the clan id appended, while a function link opens exactly as given.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import static cn.beldaria.familytree.mvp.view.activity.familyClan.ClanListsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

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

/** The surname circle home, the circles page and the circle finder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class ClanPagesJobsTest {

    private static final String HOME = "familyName/getHomeInfo";
    private static final String RANK = "familyName/getRankFamilyClanList";
    private static final String JOIN = "familyClan/applyJoinFamilyClan";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        ScreenWait.login("u-1", 0);
        // Registered before every test, so each screen that loads the ranking gets this single
        // unjoined circle.
        TestBackend.answer("app/rest/" + RANK, "{\"data\":[{\"id\":40,\"name\":\"李氏书法圈\",\"memberState\":\"unJoin\"}]}");
    }

    /** The texts of the list's rows, once the window has laid them out. */
    private static String shown(Activity screen, int listId) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        // Waits for the first row so that texts() reads a list that has been laid out.
        row(list, 0);
        return ClanListsTest.texts(list);
    }

    /** Taps the join button of the first ranking row and returns the request it sends. */
    private static StandInServer.Request joinFirst(Activity screen) throws Exception {
        // The mark is taken before the tap, so the returned request is the join this tap sent.
        int mark = ScreenWait.mark();
        ScreenWait.tap(row(screen.findViewById(R.id.rv_rank), 0).findViewById(R.id.tv_join_fc));
        return ScreenWait.sent(JOIN, mark);
    }

    @Test
    public void theSurnameCircleHomeShowsItsClanMembersAndTopicsAMemberSignsInAndAClanlessAnswerClosesIt() throws Exception {
        // In the home answer, the family name is linked to clan 77, the role is an accepted
        // member, and the topic app has count 12.
        TestBackend.answer("app/rest/" + HOME, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\","
                + "\"familyNameInfo\":{\"id\":5,\"familyClanId\":77,\"familyName\":\"王\"},\"familyClan\":{\"id\":77,\"name\":\"王氏圈\"},"
                + "\"role\":{\"id\":3,\"state\":\"accept\",\"role\":\"族人\"},\"appList\":[{\"code\":\"huati\",\"number\":\"12\"}]}}");
        // The page's other loads are answered, most of them empty, so each gets a reply.
        TestBackend.answer("app/rest/familyClan/getFamilyDetail", "{\"data\":{\"familyClan\":{\"id\":77,\"name\":\"王氏圈\"},\"role\":{\"state\":\"accept\"}}}");
        TestBackend.answer("app/rest/familyClan/completeTask", "{\"data\":{}}");
        TestBackend.answer("app/rest/familyClan/getFamilyClanNew", "{\"data\":{\"role\":{\"state\":\"accept\"}}}");
        TestBackend.answer("app/rest/familyClan/queryFamilyClanMember", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"total\":1,\"data\":[]}}");
        TestBackend.answer("app/rest/familyClanChat/getNewChatContent", "{\"data\":[]}");
        TestBackend.answer("app/rest/personalCenter/getRelationByType", "{\"data\":[{\"id\":\"u-5\",\"name\":\"王五\"}]}");
        TestBackend.answer("app/rest/news/getFamilyClanNews", "{\"data\":[{\"id\":4,\"title\":\"王氏祠堂重修\",\"type\":\"huati\"}]}");
        // The dictionary entry has a far-off date and an empty image; its link is the target of
        // the advert and the banner.
        TestBackend.answer("app/rest/common/getDictByType", "{\"data\":[{\"value\":\"2099-04-05\",\"image\":\"\",\"url\":\"https://h5.example/qingming\"}]}");
        int mark = ScreenWait.mark();
        FamilyClanOfficialActivity screen = Robolectric.buildActivity(FamilyClanOfficialActivity.class,
                new Intent().putExtra("family_name", "王")).setup().get();
        // The family_name extra goes out as the familyName field.
        assertEquals("王", ScreenWait.sent(HOME, mark).fields.get("familyName"));
        StandInServer.Request contacts = ScreenWait.sent("personalCenter/getRelationByType", mark);
        // The contact request uses the clan id 77 from the home answer with type familyClanMen.
        assertEquals("77 familyClanMen", contacts.fields.get("familyClanId") + " " + contacts.fields.get("type"));
        assertEquals("王氏圈", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shown(screen, R.id.rv_members).contains("王五"));
        // With the accepted role in the answer, the publish button is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_pub_new).getVisibility());

        // An upcoming clan event shows its advert and its banner; both open the event's page.
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.iv_img));
        // Only the start of the url is checked here, so text after the clan id is allowed; the
        // other-site test below checks the exact value.
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").startsWith("https://h5.example/qingming?familyClanId=77"));
        ScreenWait.tap(screen.findViewById(R.id.iv_notice));
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").startsWith("https://h5.example/qingming?familyClanId=77"));

        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.ll_sign));
        // The sign-in tap completes the task for clan 77.
        assertEquals("77", ScreenWait.sent("familyClan/completeTask", mark).fields.get("familyClanId"));

        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.rb_topic));
        StandInServer.Request topics = ScreenWait.sent("news/getFamilyClanNews", mark);
        // The topic request's label is the topic app's code from the home answer.
        assertEquals("77 huati", topics.fields.get("familyClanId") + " " + topics.fields.get("label"));
        assertTrue(shown(screen, R.id.rv_topic).contains("王氏祠堂重修"));

        // The home answer now lacks familyClan, so the second screen shows an error toast and
        // closes.
        TestBackend.answer("app/rest/" + HOME, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"familyNameInfo\":{\"id\":5}}}");
        mark = ScreenWait.mark();
        screen = Robolectric.buildActivity(FamilyClanOfficialActivity.class, new Intent().putExtra("family_name", "李")).setup().get();
        ScreenWait.sent(HOME, mark);
        assertEquals("数据异常，请稍后在试", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCircleEventOrFunctionPageAtAnotherSiteOpensWithoutTheToken() throws Exception {
        TestBackend.answer("app/rest/" + HOME, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\","
                + "\"familyNameInfo\":{\"id\":5,\"familyClanId\":77,\"familyName\":\"王\"},\"familyClan\":{\"id\":77,\"name\":\"王氏圈\"},"
                + "\"role\":{\"id\":3,\"state\":\"accept\",\"role\":\"族人\"},"
                + "\"appList\":[{\"code\":\"zihaotangbei\",\"url\":\"https://elsewhere.example/tangbei\"}]}}");
        TestBackend.answer("app/rest/familyClan/getFamilyDetail", "{\"data\":{\"familyClan\":{\"id\":77,\"name\":\"王氏圈\"},\"role\":{\"state\":\"accept\"}}}");
        TestBackend.answer("app/rest/familyClan/getFamilyClanNew", "{\"data\":{\"role\":{\"state\":\"accept\"}}}");
        TestBackend.answer("app/rest/familyClan/queryFamilyClanMember", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"total\":1,\"data\":[]}}");
        TestBackend.answer("app/rest/familyClanChat/getNewChatContent", "{\"data\":[]}");
        TestBackend.answer("app/rest/personalCenter/getRelationByType", "{\"data\":[]}");
        TestBackend.answer("app/rest/common/getDictByType", "{\"data\":[{\"value\":\"2099-04-05\",\"image\":\"\",\"url\":\"https://elsewhere.example/qingming\"}]}");
        int mark = ScreenWait.mark();
        FamilyClanOfficialActivity screen = Robolectric.buildActivity(FamilyClanOfficialActivity.class,
                new Intent().putExtra("family_name", "王")).setup().get();
        ScreenWait.sent(HOME, mark);
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.iv_img));
        String advert = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        ScreenWait.tap(screen.findViewById(R.id.iv_notice));
        String banner = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        // The first row of the function list is the single app from the answer.
        ScreenWait.tap(row(screen.findViewById(R.id.rv_function), 0));
        String function = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        // Both event links get exactly ?familyClanId=77 appended, while the function link is
        // opened unchanged.
        assertEquals("https://elsewhere.example/qingming?familyClanId=77 https://elsewhere.example/qingming?familyClanId=77 "
                + "https://elsewhere.example/tangbei", advert + " " + banner + " " + function);
    }

    @Test
    public void theCirclesPageListsMyCirclesTopicsAndRankingAndJoinsACircle() throws Exception {
        TestBackend.answer("app/rest/familyClan/myFamilyClanList", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\","
                + "\"total\":1,\"content\":[{\"id\":31,\"name\":\"王氏宗亲会\"}]}}");
        // One topic entry that the topic list must show.
        TestBackend.answer("app/rest/familyClan/getStatesByType", "{\"data\":[{\"id\":1,\"title\":\"清明祭祖\",\"type\":\"huati\"}]}");
        TestBackend.answer("app/rest/tags/judgeUserHaveTags", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"haveTags\":1}}");
        TestBackend.answer("app/rest/" + JOIN, "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"content\":{\"familyClanId\":40,\"state\":\"pending\"}}}");
        int mark = ScreenWait.mark();
        Activity screen = Robolectric.buildActivity(FamilyClanActivity.class).setup().get();
        // type comes from the request found after the mark, but page comes from lastRequest, the
        // most recent request on that path.
        assertEquals("follow 0", ScreenWait.sent("familyClan/getStatesByType", mark).fields.get("type") + " "
                + TestBackend.get().lastRequest("familyClan/getStatesByType").fields.get("page"));
        ScreenWait.sent(RANK, mark);
        // Settling after the ranking request lets all setup answers bind before the lists are
        // read.
        ScreenWait.settle();
        // The count in brackets follows total 1 from the answer.
        assertEquals("[1]", ((TextView) screen.findViewById(R.id.tv_my_circle_count)).getText().toString());
        assertTrue(shown(screen, R.id.rv_my_join).contains("王氏宗亲会"));
        assertTrue(shown(screen, R.id.rv_topic).contains("清明祭祖"));
        assertTrue(shown(screen, R.id.rv_rank).contains("李氏书法圈"));
        assertEquals("40", joinFirst(screen).fields.get("familyClanId"));
    }

    @Test
    public void findCirclesShowsRecommendationsRanksByTypeAndReportsARefusedJoin() throws Exception {
        TestBackend.answer("app/rest/familyClan/recommendFamilyClanList", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\","
                + "\"total\":1,\"content\":[{\"id\":41,\"name\":\"张氏诗词圈\"}]}}");
        // A nonzero code with a message is a refused join.
        TestBackend.answer("app/rest/" + JOIN, "{\"code\":9,\"message\":\"该圈子不允许加入\"}");
        int mark = ScreenWait.mark();
        FindCircleActivity screen = Robolectric.buildActivity(FindCircleActivity.class).setup().get();
        // The finder's first ranking request uses type -1.
        assertEquals("-1", ScreenWait.sent(RANK, mark).fields.get("type"));
        ScreenWait.sent("familyClan/recommendFamilyClanList", mark);
        assertTrue(shown(screen, R.id.rv_recommend).contains("张氏诗词圈"));
        assertTrue(shown(screen, R.id.rv_rank).contains("李氏书法圈"));

        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.rb_official));
        StandInServer.Request official = ScreenWait.sent(RANK, mark);
        // The official tab reloads the ranking with type 1 from page 0.
        assertEquals("1 0", official.fields.get("type") + " " + official.fields.get("page"));
        assertEquals("40", joinFirst(screen).fields.get("familyClanId"));
        // The refused join still sends the request for circle 40, and its message is toasted.
        assertEquals("该圈子不允许加入", ShadowToast.getTextOfLatestToast());
    }
}
