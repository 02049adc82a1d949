/*
 * Robolectric tests for the service provider screen, with OwnApp as a shadow for every test in the
 * class. Each test answers the personalCenter endpoints it needs, builds FwsActivity, switches
 * tabs by tapping their headers, and waits for each tab's request with a mark followed by sent.
 * The earnings tab shows bills whose rows carry a month header, read through header. Besides the
 * main walk through team, bills, date picker and certificate, the tests cover a month header with
 * no known total, paging after a failed team refresh, and a pull-up after a date search.
 */
package cn.beldaria.familytree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.my.nameproxy.FwsActivity;
import cn.beldaria.familytree.ui.activity.my.nameproxy.FwsBillDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/** The service provider's tabs: my team, my earnings by month (a bill opens; a month is picked) and my certificate. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class FwsTabsTest {

    /**
     * Runs once before all tests; only the setup done by get() is needed here.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void myTeamListsAndEarningsOpenABillOrAMonthAndTheCertificateShows() throws Exception {
        ScreenWait.login("w1", 0);
        TestBackend.answer("app/rest/personalCenter/facilitatorData", "{\"data\": {\"name\": \"李氏服务商\", \"award\": \"30.5\", \"diffday\": 200}}");
        TestBackend.answer("app/rest/personalCenter/myTeam", "{\"message\": \"1\", \"data\": [{\"name\": \"王五\","
                + " \"role\": \"会员\", \"time\": \"2024-05-02\"}]}");
        TestBackend.answer("app/rest/personalCenter/incomeMonth", "{\"data\": [{\"time\": \"2024-05\", \"amount\": \"30\"}]}");
        TestBackend.answer("app/rest/personalCenter/returnsDetailed", "{\"data\": [{\"time\": \"2024-05-13 10:00:00\","
                + " \"amount\": \"30\", \"particulars\": \"王五开通会员\", \"number\": \"B-7\"}]}");
        TestBackend.answer("app/rest/personalCenter/certificateData", "{\"data\": {\"top\": \"服务商证书\","
                + " \"center\": \"杭州中心\", \"creatAt\": \"2024-01-01\", \"endAt\": \"2099-01-01\"}}");
        // The mark comes before the build because the team tab sends myTeam as soon as the screen
        // is set up.
        int mark = ScreenWait.mark();
        FwsActivity screen = Robolectric.buildActivity(FwsActivity.class).setup().get();
        ScreenWait.sent("personalCenter/myTeam", mark);
        RecyclerView team = screen.findViewById(R.id.rv);
        assertEquals("王五", ((TextView) team.getChildAt(0).findViewById(R.id.item_myteam_name_tv)).getText().toString());

        mark = ScreenWait.mark();
        // Opening the earnings tab sends the first returnsDetailed request.
        ScreenWait.tap(screen.findViewById(R.id.fws_detail_rl));
        ScreenWait.sent("personalCenter/returnsDetailed", mark);
        // The expected top header ends with a full-width closing parenthesis, while the row header
        // checked in the next test ends with an ASCII one; each assert matches the text its own
        // view shows.
        assertEquals("2024-05(￥30）", ((TextView) screen.findViewById(R.id.fwsdetail_toptime_tv)).getText().toString()
                + ((TextView) screen.findViewById(R.id.fwsdetail_topcount_tv)).getText());
        RecyclerView bills = null;
        // Scans the added fragments for the bills list; if none is found bills stays null and the
        // tap below throws.
        for (androidx.fragment.app.Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FwsDetailListFragment) bills = tab.getView().findViewById(R.id.rv);
        }
        // Tapping a bill opens its detail screen with the bill's number, B-7, as the id extra.
        ScreenWait.tap(bills.getChildAt(0).findViewById(R.id.item_fwsdetail_content_rl));
        Intent bill = shadowOf(screen).getNextStartedActivity();
        assertEquals(FwsBillDetailActivity.class.getName() + " B-7", bill.getComponent().getClassName() + " "
                + bill.getStringExtra("id"));

        // Confirming the date popup without changing it picks the current month, so the request's
        // date must equal today formatted as yyyy-MM and its page must be "1".
        ScreenWait.tap(screen.findViewById(R.id.fwsdetail_time_iv));
        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.selectdate_ok_tv));
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()) + " 1",
                ScreenWait.sent("personalCenter/returnsDetailed", mark).fields.get("date") + " "
                + TestBackend.get().lastRequest("personalCenter/returnsDetailed").fields.get("page"));

        mark = ScreenWait.mark();
        // The certificate tab shows top, center and end date; creatAt is not part of the checked
        // text.
        ScreenWait.tap(screen.findViewById(R.id.fws_book_rl));
        ScreenWait.sent("personalCenter/certificateData", mark);
        assertEquals("服务商证书 杭州中心 2099-01-01", ((TextView) screen.findViewById(R.id.zs_top_tv)).getText() + " "
                + ((TextView) screen.findViewById(R.id.zs_center_tv)).getText() + " "
                + ((TextView) screen.findViewById(R.id.zs_time2_tv)).getText());
    }
    @Test
    public void aMonthWithoutATotalShowsNoneAfterAnotherMonthIsPicked() throws Exception {
        ScreenWait.login("w1", 0);
        TestBackend.answer("app/rest/personalCenter/facilitatorData", "{\"data\": {\"name\": \"李氏服务商\"}}");
        TestBackend.answer("app/rest/personalCenter/myTeam", "{\"message\": \"0\", \"data\": []}");
        // Monthly totals are known for two months, so both bills get a header with month and
        // total.
        TestBackend.answer("app/rest/personalCenter/incomeMonth", "{\"data\": [{\"time\": \"2024-05\", \"amount\": \"30\"},"
                + " {\"time\": \"2024-04\", \"amount\": \"12\"}]}");
        TestBackend.answer("app/rest/personalCenter/returnsDetailed", "{\"data\": [{\"time\": \"2024-05-13 10:00:00\","
                + " \"amount\": \"30\", \"number\": \"B-7\"}, {\"time\": \"2024-04-20 10:00:00\", \"amount\": \"12\","
                + " \"number\": \"B-6\"}]}");
        FwsActivity screen = Robolectric.buildActivity(FwsActivity.class).setup().get();
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.fws_detail_rl));
        ScreenWait.sent("personalCenter/returnsDetailed", mark);
        RecyclerView bills = null;
        for (androidx.fragment.app.Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FwsDetailListFragment) bills = tab.getView().findViewById(R.id.rv);
        }
        // Row 1 is the second bill; its header joins its month with that month's total of 12 from
        // incomeMonth.
        assertEquals("2024-04(￥12)", header(bills.getChildAt(1)));

        // Answered before the new month is picked, with bills from months that have no entry in
        // incomeMonth.
        TestBackend.answer("app/rest/personalCenter/returnsDetailed", "{\"data\": [{\"time\": \"2024-03-10 10:00:00\","
                + " \"amount\": \"5\", \"number\": \"B-5\"}, {\"time\": \"2024-02-05 10:00:00\", \"amount\": \"8\","
                + " \"number\": \"B-4\"}]}");
        ScreenWait.tap(screen.findViewById(R.id.fwsdetail_time_iv));
        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.selectdate_ok_tv));
        ScreenWait.sent("personalCenter/returnsDetailed", mark);
        // Draining the main looper lets the list rebind with the new bills before row 1 is read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        // With no total for its month, the header of row 1 shows the month alone, so topcount
        // contributes an empty string.
        assertEquals("2024-02", header(bills.getChildAt(1)));
    }

    /**
     * Joins a row's month text and total text with nothing between them; an empty total leaves
     * just the month.
     */
    private static String header(View row) {
        return ((TextView) row.findViewById(R.id.item_fwsdetail_toptime_tv)).getText().toString()
                + ((TextView) row.findViewById(R.id.item_fwsdetail_topcount_tv)).getText();
    }

    @Test
    public void aFailedRefreshOfTheTeamLeavesTheNextPageAppended() throws Exception {
        ScreenWait.login("w1", 0);
        TestBackend.answer("app/rest/personalCenter/facilitatorData", "{\"data\": {\"name\": \"李氏服务商\"}}");
        TestBackend.answer("app/rest/personalCenter/myTeam", "{\"message\": \"1\", \"data\": [{\"name\": \"王五\"}]}");
        int mark = ScreenWait.mark();
        FwsActivity screen = Robolectric.buildActivity(FwsActivity.class).setup().get();
        ScreenWait.sent("personalCenter/myTeam", mark);
        View tab = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FwsMyTeamFragment) tab = f.getView();
        }
        RecyclerView team = tab.findViewById(R.id.rv);
        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        assertTrue("the first page never came", ScreenWait.waitFor(() -> team.getAdapter() != null));

        // From here myTeam answers 500, so the refresh below fails.
        TestBackend.answer("app/rest/personalCenter/myTeam", "{\"status\": 500, \"body\": \"down\"}");
        mark = ScreenWait.mark();
        refresh.autoRefresh();
        ScreenWait.sent("personalCenter/myTeam", mark);
        // The load-more only starts after the failed refresh has finished.
        assertTrue("the failed refresh never ended", ScreenWait.waitFor(() -> !refresh.isRefreshing()));

        TestBackend.answer("app/rest/personalCenter/myTeam", "{\"message\": \"1\", \"data\": [{\"name\": \"赵六\"}]}");
        mark = ScreenWait.mark();
        refresh.autoLoadMore();
        // Page "2" is asked for because the first page is the last one loaded; the failed refresh
        // did not reset the count.
        assertEquals("2", ScreenWait.sent("personalCenter/myTeam", mark).fields.get("page"));
        assertTrue("the next page never came", ScreenWait.waitFor(() -> !refresh.isLoading()));
        // settle lets the appended page reach the adapter: one member from page 1 plus one from
        // page 2 gives 2.
        ScreenWait.settle();
        assertEquals(2, team.getAdapter().getItemCount());
    }

    @Test
    public void aPullUpAfterADateSearchAddsNoUnfilteredEarnings() throws Exception {
        ScreenWait.login("w2", 0);
        TestBackend.answer("app/rest/personalCenter/facilitatorData", "{\"data\": {\"name\": \"李氏服务商\"}}");
        TestBackend.answer("app/rest/personalCenter/incomeMonth", "{\"data\": [{\"time\": \"2024-05\", \"amount\": \"30\"}]}");
        TestBackend.answer("app/rest/personalCenter/returnsDetailed", "{\"data\": [{\"time\": \"2024-05-13 10:00:00\","
                + " \"amount\": \"30\", \"number\": \"B-7\"}]}");
        FwsActivity screen = Robolectric.buildActivity(FwsActivity.class).setup().get();
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.fws_detail_rl));
        ScreenWait.sent("personalCenter/returnsDetailed", mark);
        View tab = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FwsDetailListFragment) tab = f.getView();
        }
        RecyclerView bills = tab.findViewById(R.id.rv);
        assertTrue("the bills never came", ScreenWait.waitFor(() -> bills.getAdapter() != null));

        ScreenWait.tap(screen.findViewById(R.id.fwsdetail_time_iv));
        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.selectdate_ok_tv));
        ScreenWait.sent("personalCenter/returnsDetailed", mark);
        ScreenWait.settle();
        // Counts returnsDetailed requests after the date search has settled, as the baseline for
        // the pull-up.
        int sent = ScreenWait.count("personalCenter/returnsDetailed");
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoLoadMore();
        ScreenWait.settle();
        // An unchanged count means the pull-up sent no request for earnings outside the picked
        // date.
        assertEquals(sent, ScreenWait.count("personalCenter/returnsDetailed"));
    }
}
