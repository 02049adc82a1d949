/*
 * Opens DiaryActivity in Robolectric after setting TestBackend's answers for the diary list, the
 * month data and the task list, then drives taps and checks both the requests sent and what the
 * screen shows. centre logs in and sets those answers, and calendarTab switches to the calendar
 * tab and waits for its month request. The calendar taps draw the CalendarView into a bitmap first
 * and then send a down and an up event at a computed cell. Most tests read a request count before
 * an action and use it as the index of the request that action should send. Popups are reached
 * through ScreenWait.popup, and the window count tells whether a tap opened one.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.view.common.calendarView.CalendarView;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** My diary centre (DiaryActivity): the list tab with its sort, the calendar tab with month stats, guide tasks, month arrows and days. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // the dates the server sends are Chinese ("周二")
public class DiaryCentreJobsTest {

    /**
     * Endpoint paths as TestBackend matches them; each is used both to set an answer and to count
     * or read requests.
     */
    private static final String LIST = "app/rest/diary/getPersonDiaryList";
    private static final String MONTH = "app/rest/diary/getPersonDiaryData";
    private static final String JUDGE = "app/rest/diary/judgeUserHaveStatuses";
    private static final String GUIDE = "app/rest/diary/getNewGuide";
    /**
     * NOW is read once at class load. TODAY joins year, 1-based month and day without zero
     * padding, so month index 2 and day 5 give year-3-5.
     */
    private static final Calendar NOW = Calendar.getInstance();
    private static final String TODAY = NOW.get(Calendar.YEAR) + "-" + (NOW.get(Calendar.MONTH) + 1) + "-" + NOW.get(Calendar.DAY_OF_MONTH);

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned backend is discarded; the call only makes sure it exists before the first
        // screen is built.
        TestBackend.get();
    }

    /** monthDays: the month's flags, one a day (1 = a diary that day). */
    private static DiaryActivity centre(String monthDays) throws Exception {
        // Every screen here is opened as user 1001, the value the list request's userId is checked
        // against.
        ScreenWait.login("1001", 0);
        // One diary, id 77 and slug s-77; the like and share checks read these two values back
        // from the requests and intents.
        TestBackend.answer(LIST, "{\"data\": [{\"id\": \"77\", \"slug\": \"s-77\", \"content\": \"祖屋\", \"occuredAt\": \"2026年12月01日 周二\","
                + " \"likePeople\": []}]}");
        // monthDays is spliced into the monthData array unchanged, so an empty string sends an
        // empty array and no day has a diary. dailyNum 3 is the figure the calendar tab shows as
        // its diary count.
        TestBackend.answer(MONTH, "{\"body\": {\"code\": 0, \"message\": \"\", \"monthData\": [" + monthDays + "],"
                + " \"personData\": {\"dailyNum\": 3, \"likesCount\": 5}}}");
        // A single guide task with status 1 and tagId 9; the reward test expects tagId 9 in its
        // drawTaskReward request.
        TestBackend.answer("app/rest/diary/getDiaryTaskList", "{\"data\": [{\"title\": \"写家乡\", \"status\": 1, \"tagId\": 9}]}");
        return Robolectric.buildActivity(DiaryActivity.class).setup().get();
    }

    private static DiaryActivity calendarTab(String monthDays) throws Exception {
        DiaryActivity screen = centre(monthDays);
        // The month count is taken before the tab tap, so the request awaited next is the one the
        // tab sends rather than one sent while the activity was set up.
        int months = ScreenWait.count(MONTH);
        ScreenWait.tap(screen.findViewById(R.id.rb_my_diary));
        ScreenWait.request(MONTH, months);
        return screen;
    }

    /** A view of the calendar tab (the list tab's rows hold views of the same ids). */
    private static View ofCalendar(DiaryActivity screen, int id) {
        // Searching under the calendar's parent keeps the lookup inside the calendar tab instead
        // of returning the first match anywhere in the activity.
        return ((View) screen.findViewById(R.id.view_calendar).getParent()).findViewById(id);
    }

    /** Taps today's cell of the (folded, one-week) calendar, as laid out in the window, as a finger does. */
    private static void tapToday(DiaryActivity screen) throws InterruptedException {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday (4) maps to column
        // 3. A y of -10 lands 10 px above the folded calendar's bottom edge.
        tapCalendar(screen, NOW.get(Calendar.DAY_OF_WEEK) - 1, -10);
    }

    /** Taps the middle of a weekday's column (0 = Sunday) of the drawn calendar, y px from its top (negative: from its bottom). */
    private static void tapCalendar(DiaryActivity screen, int column, float y) throws InterruptedException {
        CalendarView calendar = screen.findViewById(R.id.view_calendar);
        int w = calendar.getWidth();
        // Integer division gives seven whole columns, and the tap hits the middle of one. For a
        // width of 1000, columns are 142 px wide, so column 3 is tapped at 426 + 71.43 = 497.43.
        tapCalendarAt(screen, column * (w / 7) + w / 14f, y);
    }

    private static void tapCalendarAt(DiaryActivity screen, float x, float y) throws InterruptedException {
        CalendarView calendar = screen.findViewById(R.id.view_calendar);
        int w = calendar.getWidth(), h = calendar.getHeight();
        calendar.draw(new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888))); // the window draws it
        // A negative y counts up from the bottom edge: with a height of 300, -10 becomes 290.
        if (y < 0) y += h;
        // Both events share one time stamp and one point, so they form an immediate tap with no
        // movement between down and up.
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        ScreenWait.settle();
    }

    private static int windows(DiaryActivity screen) {
        // Counts the views the window manager shadow holds, so comparing the count before and
        // after a tap shows whether a new window appeared.
        return ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews().size();
    }

    /** Taps row `row` of the list in the screen's newest popup. */
    private static void tapPopupRow(DiaryActivity screen, int row) throws Exception {
        // row is a child index among the views currently laid out, not an adapter position.
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(screen).findViewById(R.id.lv_items)).getChildAt(row));
    }

    @Test
    public void theListTabShowsMyDiariesSortsThemByPublishingAndLikesAndSharesOne() throws Exception {
        // Counted before centre builds the screen, because the first list request is sent during
        // setup.
        int lists = ScreenWait.count(LIST);
        DiaryActivity screen = centre("");
        StandInServer.Request first = ScreenWait.request(LIST, lists);
        assertEquals("1001", first.fields.get("userId"));
        // The first load sorts by occured_at. Choosing the popup's second row switches the sort to
        // published_at and reloads from page 0, and the sort label changes with it.
        assertEquals("occured_at", first.fields.get("sort"));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_diary)).getAdapter().getItemCount());

        ScreenWait.tap(screen.findViewById(R.id.tv_diary_sort));
        tapPopupRow(screen, 1);

        StandInServer.Request sorted = ScreenWait.request(LIST, lists + 1);
        assertEquals("published_at", sorted.fields.get("sort"));
        assertEquals("0", sorted.fields.get("page"));
        assertEquals("按发布", ((TextView) screen.findViewById(R.id.tv_diary_sort)).getText().toString());

        int likes = ScreenWait.count("app/rest/index/like");
        RecyclerView rows = screen.findViewById(R.id.rv_diary);
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.iv_more)); // opens the row's actions
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.tv_zan));
        StandInServer.Request like = ScreenWait.request("app/rest/index/like", likes);
        // The like carries the diary id 77 from the list answer, with like set to 1.
        assertEquals("77", like.fields.get("id"));
        assertEquals("1", like.fields.get("like"));

        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.iv_more));
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.tv_share));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.share_wxxcicler_tv)); // to WeChat Moments: the poster
        // getNextStartedActivity hands back the next started intent not yet read, which is the
        // poster screen opened by the share popup.
        Intent poster = shadowOf(screen).getNextStartedActivity();
        assertEquals(DiaryShareWxCircleActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("s-77", poster.getStringExtra("slug"));
    }

    @Test
    public void onlyAUserWithoutDiariesIsWelcomedByTheGuide() throws Exception {
        // A judge answer of 2 is the user's diary count; with it, the judge request is awaited and
        // the guide count must not move.
        TestBackend.answer(JUDGE, "{\"data\": 2}");
        TestBackend.answer(GUIDE, "{\"data\": [{\"description\": \"记录今天\"}]}");
        int judged = ScreenWait.count(JUDGE);
        int guides = ScreenWait.count(GUIDE);
        centre("");
        ScreenWait.request(JUDGE, judged);
        assertEquals("two diaries: no guide", guides, ScreenWait.count(GUIDE));

        // The answer is replaced before the second screen is built, so only that screen sees a
        // count of 0 and opens the guide.
        TestBackend.answer(JUDGE, "{\"data\": 0}");
        DiaryActivity screen = centre("");

        assertEquals("1001", ScreenWait.request(GUIDE, guides).fields.get("userId"));
        assertEquals("张三", ((TextView) ScreenWait.popup(screen).findViewById(R.id.tv_name)).getText().toString());
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_start)); // "开始记录": the hot diaries next
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_start)); // then the diary tasks
        View tasks = ScreenWait.popup(screen);
        assertNotNull(tasks.findViewById(R.id.rv_diary_guide));
        ScreenWait.tap(tasks.findViewById(R.id.iv_dismiss));
        // isShown turns false once the view or an ancestor is hidden or detached, so dismissing
        // the task popup makes it false.
        assertFalse(tasks.isShown());
    }

    @Test
    public void theDaysLikeTipsAreAskedForOnlyOnceADay() throws Exception {
        // Storing 0 as the last ask time makes the first screen ask for tips. The second screen,
        // opened the same day, must not ask again, so the count ends one above where it started.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setDiaryAt(0L); // last asked long ago
        int tips = ScreenWait.count("app/rest/diary/getNewTips");
        centre("");
        ScreenWait.request("app/rest/diary/getNewTips", tips);
        centre("");
        // The second screen's request is not awaited, so the screen settles before the count is
        // read, giving it the chance to send one if it would.
        ScreenWait.settle();
        assertEquals(tips + 1, ScreenWait.count("app/rest/diary/getNewTips"));
    }

    @Test
    public void theCalendarTabShowsTheMonthsStatsAndAGuideTaskDrawsItsReward() throws Exception {
        int banners = ScreenWait.count("app/rest/common/getDictByType");
        int rewards = ScreenWait.count("app/rest/diary/drawTaskReward");
        DiaryActivity screen = calendarTab("");
        StandInServer.Request month = TestBackend.get().lastRequest(MONTH);
        // The month request carries the current year and a 1-based month: a 0-based MONTH of 11 is
        // sent as 12.
        assertEquals(NOW.get(Calendar.YEAR) + "", month.fields.get("year"));
        assertEquals(NOW.get(Calendar.MONTH) + 1 + "", month.fields.get("month"));
        assertEquals("user_statuses_tips_banner", ScreenWait.request("app/rest/common/getDictByType", banners).fields.get("type"));
        // dailyNum 3 from personData is shown as the count, followed by a line break and its
        // label.
        assertEquals("3篇\n日记", ((TextView) screen.findViewById(R.id.tv_diary_count)).getText().toString());
        // The sort control belongs to the list tab and is hidden on the calendar tab.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_diary_sort).getVisibility());

        RecyclerView guide = screen.findViewById(R.id.rv_diary_guide);
        // Tapping the first task's operate view sends that task's tagId, 9 from the task list
        // answer.
        ScreenWait.tap(guide.getChildAt(0).findViewById(R.id.tv_operate)); // "领奖"

        assertEquals("9", ScreenWait.request("app/rest/diary/drawTaskReward", rewards).fields.get("tagId"));
    }

    @Test
    public void tappingADayWithoutADiaryOffersToWriteOneForThatDay() throws Exception {
        DiaryActivity screen = calendarTab("");
        // With an empty monthData, no day has a diary, so tapping today opens a confirm popup
        // instead of loading that day's list.
        tapToday(screen);
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_right)); // "确认"

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(PubDiaryActivity.class.getName(), started.getComponent().getClassName());
        // The date extra has the same unpadded year-month-day form as TODAY.
        assertEquals(TODAY, started.getStringExtra("date"));
    }

    @Test
    public void monthArrowsAndTheYearPickerReloadTheMonthAndADayWithDiariesListsThem() throws Exception {
        // Day-of-month minus one zeros followed by a 1 make today's flag the last entry: on the
        // 4th the array is 0,0,0,1.
        DiaryActivity screen = calendarTab("0,".repeat(NOW.get(Calendar.DAY_OF_MONTH) - 1) + "1"); // today has a diary
        Calendar before = (Calendar) NOW.clone();
        // Calendar month arithmetic wraps the year, so from January the previous month is December
        // of the previous year.
        before.add(Calendar.MONTH, -1);
        int months = ScreenWait.count(MONTH);
        ScreenWait.tap(screen.findViewById(R.id.iv_pre_month));
        // Each arrow tap sends a new month request; the indices months and months + 1 pick the
        // first and second requests sent after the count.
        assertEquals(before.get(Calendar.MONTH) + 1 + "", ScreenWait.request(MONTH, months).fields.get("month"));
        assertEquals(before.get(Calendar.MONTH) + 1 + "月", ((TextView) ofCalendar(screen, R.id.tv_month)).getText().toString());
        Thread.sleep(500); // the screen takes taps half a second apart
        ScreenWait.tap(screen.findViewById(R.id.iv_next_month));
        assertEquals(NOW.get(Calendar.MONTH) + 1 + "", ScreenWait.request(MONTH, months + 1).fields.get("month"));

        int lists = ScreenWait.count(LIST);
        // Today's flag is 1, so the tap loads that day's diaries with date set to TODAY and shows
        // the day panel instead of a confirm popup.
        tapToday(screen);

        assertEquals(TODAY, ScreenWait.request(LIST, lists).fields.get("date"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_day_diary).getVisibility());

        ScreenWait.tap(ofCalendar(screen, R.id.tv_year)); // the year picker
        RecyclerView years = ScreenWait.popup(screen).findViewById(R.id.lv_items);
        String lastYear = NOW.get(Calendar.YEAR) - 1 + "";
        View lastYearRow = null;
        // Year rows are matched by their text rather than by position; only rows currently laid
        // out are searched, since getChildCount counts children, not adapter items.
        for (int i = 0; i < years.getChildCount(); i++) {
            if (lastYear.equals(((TextView) years.getChildAt(i).findViewById(R.id.tv_text)).getText().toString())) lastYearRow = years.getChildAt(i);
        }
        ScreenWait.tap(lastYearRow);
        // Picking a year sends the third month request since the count.
        assertEquals(lastYear, ScreenWait.request(MONTH, months + 2).fields.get("year"));
    }

    @Test
    public void aMonthPagedToShowsItsOwnDays() throws Exception {
        DiaryActivity screen = calendarTab("");
        Calendar shown = (Calendar) NOW.clone();
        shown.add(Calendar.MONTH, -2); // two months back always starts on another weekday than this one
        // Day 1 of that month is the cell tapped below.
        shown.set(Calendar.DAY_OF_MONTH, 1);
        ScreenWait.tap(screen.findViewById(R.id.iv_pre_month));
        Thread.sleep(500); // the screen takes taps half a second apart
        // Two back-arrow taps half a second apart move the calendar from the current month to the
        // one two months back.
        ScreenWait.tap(screen.findViewById(R.id.iv_pre_month));

        tapCalendar(screen, shown.get(Calendar.DAY_OF_WEEK) - 1, -10); // the 1st, in the folded calendar's first week
        assertEquals("是否补写一篇日记?", ((TextView) ScreenWait.popup(screen).findViewById(R.id.tv_remind)).getText().toString());
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_right));
        // The date is built from the paged month, so it differs from TODAY and shows that the
        // tapped cell belongs to that month.
        assertEquals(shown.get(Calendar.YEAR) + "-" + (shown.get(Calendar.MONTH) + 1) + "-1",
                shadowOf(screen).getNextStartedActivity().getStringExtra("date"));
    }

    @Test
    public void aTapAtTheCalendarsVeryRightEdgeIsTakenWithoutACrash() throws Exception {
        DiaryActivity screen = calendarTab("");
        int before = windows(screen);
        CalendarView calendar = screen.findViewById(R.id.view_calendar);
        // The width must leave a remainder after the seven columns. For a width of 1000, the
        // columns cover pixels 0 to 993, so pixel 999 lies in the 6-pixel strip past the last
        // column.
        assertNotEquals("the width leaves pixels past the seven columns", 0, calendar.getWidth() % 7);
        tapCalendarAt(screen, calendar.getWidth() - 1, -10);
        // An unchanged window count shows the edge tap opened no popup.
        assertEquals(before, windows(screen));
    }

    @Test
    public void aTapOnTheWeekdayNamesPicksNoDay() throws Exception {
        DiaryActivity screen = calendarTab("");
        int before = windows(screen);
        tapCalendar(screen, NOW.get(Calendar.DAY_OF_WEEK) - 1, 20); // on today's weekday name, above the days
        assertEquals(before, windows(screen));
    }
}
