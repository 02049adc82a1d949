package cn.beldaria.familytree.view.common.calendarView;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import cn.beldaria.familytree.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The diary calendar: paging months as its arrows do, and mapping a tap to the day under it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class CalendarViewTest {

    private final List<String> calls = new ArrayList<>();
    private final CalendarView calendar = new CalendarView(RuntimeEnvironment.getApplication());

    {
        calendar.setDateSelectedCallBack(new CalendarView.DateSelectedCallBack() {
            @Override
            public void onEventDaySelected(View v, int y, int m, int d) {
                calls.add("event " + y + "-" + m + "-" + d);
            }

            @Override
            public void onDaySelected(View v, int y, int m, int d) {
                calls.add("day " + y + "-" + m + "-" + d);
            }

            @Override
            public void onMonthChanged(View v, int y, int m) {
                calls.add("month " + y + "-" + m);
            }
        });
    }

    /** Lays the calendar out 700 px wide (100 px a column) and draws it once, as the screen does. */
    private void drawn() {
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1300, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 1300);
        calendar.draw(new Canvas(Bitmap.createBitmap(700, 1300, Bitmap.Config.ARGB_8888)));
    }

    /** Taps the lunar day name of the drawn cell at (row, col): rows start below the week header and the bar. */
    private void tap(int row, int col) {
        float x = col * 100 + 50;
        float y = 100 + calendar.getResources().getDimensionPixelSize(R.dimen.dp_24) + row * 170 + 110;
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void monthsWrapAcrossTheYearAndStopAtTheCurrentMonth() {
        calendar.setDate(2021, 1, 0);
        calendar.previousMonth();
        assertEquals(2020, calendar.getYear());
        assertEquals(12, calendar.getMonth());
        calendar.nextMonth();
        calendar.nextMonth();
        assertEquals("[month 2021-1, month 2020-12, month 2021-1, month 2021-2]", calls.toString());

        Calendar now = Calendar.getInstance();
        calendar.setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 0);
        calendar.nextMonth();
        assertEquals(now.get(Calendar.MONTH) + 1, calendar.getMonth());
        assertEquals(now.get(Calendar.YEAR), calendar.getYear());
    }

    @Test
    public void aTapSelectsTheDayUnderItAndTellsEventDaysApart() {
        // February 2021 begins on a Monday (column 1); the 10th is a Wednesday of the second week.
        calendar.setDate(2021, 2, 0);
        Integer[] flags = new Integer[28];
        Arrays.fill(flags, 0);
        flags[9] = 1;
        calendar.setMonthData(Arrays.asList(flags), null);
        drawn();
        calls.clear();

        tap(0, 1);
        tap(1, 3);
        assertEquals("[day 2021-2-1, event 2021-2-10]", calls.toString());
        assertEquals(10, calendar.getSelectedDate());

        // Collapsed, the one row shown is the selected day's week: its Thursday is the 11th.
        calendar.setExpanded(false);
        drawn();
        tap(0, 4);
        assertEquals(11, calendar.getSelectedDate());
    }
}
