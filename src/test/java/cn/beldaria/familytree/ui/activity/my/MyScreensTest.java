/*
 * Opens five "me" screens under the OwnApp shadow after ScreenWait.login and checks what each
 * does. The business school list loads from sxyList. It opens an article only while the stored
 * membership end time lies ahead, and shows a join popup otherwise. My promotion shows its list
 * header and closes on back, and contact us sends the feedback and closes. The ranking recolours
 * its two tabs, and my zupu shows its main fragment. The backend is obtained once for the class,
 * before any reply is registered.
 */
package cn.beldaria.familytree.ui.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.activity.my.aboutcompany.ContractActivity;
import cn.beldaria.familytree.ui.activity.my.mine.MyZupuNewActivity;
import cn.beldaria.familytree.ui.activity.my.poster.MyTuiGuangActivity;
import cn.beldaria.familytree.ui.activity.my.poster.RankingListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The "me" screens behind the environment check: business school, my promotion, contact us, the ranking, my zupu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class MyScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void aBusinessSchoolArticleOpensForAMemberOnlyWhileTheMembershipLasts() throws Exception {
        ScreenWait.login("x1", 3);
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        // An end time already past, so the first tap on the article must be refused.
        sp.setUserVipTime("2020-01-01 00:00:00");
        TestBackend.answer("app/rest/news/sxyList", "{\"data\": [{\"id\": \"n1\", \"title\": \"家族传承\","
                + " \"time\": \"2026-12-01\", \"url\": \"https://m.app.example/news/n1.html\"}]}");
        // The list is requested while the screen is set up, so the mark is taken before building
        // it; page 0 and size 20 are what the screen asks for first.
        int mark = ScreenWait.mark();
        SxyActivity screen = Robolectric.buildActivity(SxyActivity.class).setup().get();
        StandInServer.Request sent = ScreenWait.sent("news/sxyList", mark);
        assertEquals("x1 0 20", sent.fields.get("userId") + " " + sent.fields.get("page") + " " + sent.fields.get("size"));
        RecyclerView rows = screen.findViewById(R.id.rv);
        // Lets the adapter lay out the row before it is read.
        ScreenWait.settle();
        assertEquals("家族传承", ((TextView) rows.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());

        ScreenWait.tap(rows.getChildAt(0));   // expired: the offer to join shows instead
        // Nothing started and a showing popup window together mean the join offer replaced the
        // article.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // An end time far ahead; the same row now opens the article, with fromapp=1 appended to
        // its url.
        sp.setUserVipTime("2099-01-01 00:00:00");
        ScreenWait.tap(rows.getChildAt(0));
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchZuPulActivity.class.getName() + " https://m.app.example/news/n1.html?fromapp=1",
                article.getComponent().getClassName() + " " + article.getStringExtra("url"));
    }

    @Test
    public void myPromotionOpensWithItsHeader() throws Exception {
        ScreenWait.login("p3", 0);
        MyTuiGuangActivity screen = Robolectric.buildActivity(MyTuiGuangActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.mytuiguang_list);
        // Exactly one header view is added to the list.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals("我的推广", ((TextView) screen.findViewById(R.id.toolbar_name)).getText().toString());
        ScreenWait.tap(screen.findViewById(R.id.toolbar_back_view));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSuggestionIsSentAndThePageCloses() throws Exception {
        ScreenWait.login("q1", 0);
        // An empty JSON object is enough for the feedback screen to send and close.
        TestBackend.answer("app/rest/personalCenter/orderFeedback", "{}");
        ContractActivity screen = Robolectric.buildActivity(ContractActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.problem_edit)).setText("希望增加家谱导出");
        ((EditText) screen.findViewById(R.id.phone_edit)).setText("13800000000");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.post_bt));
        StandInServer.Request sent = ScreenWait.sent("personalCenter/orderFeedback", mark);
        assertEquals("q1 希望增加家谱导出 13800000000", sent.fields.get("userId") + " " + sent.fields.get("describe") + " "
                + sent.fields.get("mobile"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theRankingSwitchesBetweenWeekAndAllTime() throws Exception {
        ScreenWait.login("r5", 0);
        RankingListActivity screen = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        TextView week = screen.findViewById(R.id.wallet_rank_week_tv);
        TextView all = screen.findViewById(R.id.wallet_rank_all_tv);
        // The tapped tab takes text_3 and the other text_9; tapping week swaps them back.
        ScreenWait.tap(all);
        assertEquals(screen.getResources().getColor(R.color.text_3), all.getCurrentTextColor());
        assertEquals(screen.getResources().getColor(R.color.text_9), week.getCurrentTextColor());
        ScreenWait.tap(week);
        assertEquals(screen.getResources().getColor(R.color.text_3), week.getCurrentTextColor());
    }

    @Test
    public void myZupuShowsTheFamilyBook() throws Exception {
        ScreenWait.login("z1", 0);
        MyZupuNewActivity screen = Robolectric.buildActivity(MyZupuNewActivity.class).setup().get();
        // A null fragment lookup would fail here with an exception rather than an assertion.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_main).isVisible());
    }
}
