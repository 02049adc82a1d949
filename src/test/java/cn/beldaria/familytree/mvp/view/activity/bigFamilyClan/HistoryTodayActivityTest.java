/*
 * Checks the "today in history" screen for a surname. The first request sends the surname, today's
 * month and day, and page 0, and the list shows the events in the answer. Each tap on the
 * previous-day or next-day control sends a new request for the shifted day and updates the date
 * label. ScreenWait.count gives how many requests to the path were seen before the screen opened.
 * The values before, before + 1 and before + 2 then pick out the opening request and the two tap
 * requests in order.
 */
package cn.beldaria.familytree.mvp.view.activity.bigFamilyClan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** "Today in history" for a surname: the day's events from the server, and the previous day on request. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTodayActivityTest {

    /**
     * The path without the app/rest prefix. The prefix is added where the answer is registered,
     * while count and request use this bare form.
     */
    private static final String PATH = "familyName/getTodayHistory";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Builds the label for the day daysFromToday away from now, in the M月d日 pattern with no zero
     * padding; March 5 gives 3月5日. Calendar.add carries across month and year ends, so -1 on
     * January 1 gives 12月31日.
     */
    private static String monthDay(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        return new SimpleDateFormat("M月d日").format(day.getTime());
    }

    @Test
    public void todaysEventsAreListedAndThePreviousDayIsAskedFor() throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-13");
        TestBackend.answer("app/rest/" + PATH, "{\"data\": [{\"id\": 1, \"title\": \"陈胜起义\", \"time\": \"前209年\"},"
                + "{\"id\": 2, \"title\": \"陈寿著《三国志》\", \"time\": \"280年\"}]}");
        int before = ScreenWait.count(PATH);
        HistoryTodayActivity activity = Robolectric.buildActivity(HistoryTodayActivity.class,
                new Intent().putExtra("family_name", "陈")).setup().get();
        StandInServer.Request first = ScreenWait.request(PATH, before);
        assertEquals("陈", first.fields.get("familyName"));
        assertEquals(monthDay(0), first.fields.get("time"));
        // The first load asks for page 0.
        assertEquals("0", first.fields.get("page"));
        RecyclerView list = activity.findViewById(R.id.rv_history_today);
        // settle lets pending work and layout run so the RecyclerView has child views. Before
        // that, getChildAt(1) could return null.
        ScreenWait.settle();
        // Row 1 is the second event of the answer, so both answered events reached the list.
        assertEquals("陈寿著《三国志》", ((TextView) list.getChildAt(1).findViewById(R.id.tv_history_today_title)).getText().toString());

        ScreenWait.tap(activity.findViewById(R.id.tv_pre_day));
        // The previous-day tap sends the date one day back as the time field.
        assertEquals(monthDay(-1), ScreenWait.request(PATH, before + 1).fields.get("time"));
        // Away from the current day, the label shows the formatted date.
        assertEquals(monthDay(-1), ((TextView) activity.findViewById(R.id.tv_today)).getText().toString());
        ScreenWait.tap(activity.findViewById(R.id.tv_next_day));
        assertEquals(monthDay(0), ScreenWait.request(PATH, before + 2).fields.get("time"));
        // Back on the current day, the label shows 今天 while the request still carries the
        // formatted date.
        assertEquals("今天", ((TextView) activity.findViewById(R.id.tv_today)).getText().toString());
    }
}
