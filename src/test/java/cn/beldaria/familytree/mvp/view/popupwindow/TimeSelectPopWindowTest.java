/*
 * Checks the date and time picker when it is given a stored time two years before the current
 * year. The year wheel should highlight the current year, and confirming should report the current
 * year with the rest of the time unchanged. A bare activity with a FrameLayout root anchors the
 * popup. Every callback is collected as tag=time in a list, and the chosen year is read from the
 * wheel rows by their text colour.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;

/** The year, month, day, hour and minute picker that starts at this year. */
@RunWith(RobolectricTestRunner.class)
public class TimeSelectPopWindowTest {

    @Test
    public void aStoredTimeFromAnEarlierYearIsShownAndReportedAsTheFirstYearOnTheWheel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        List<String> reported = new ArrayList<>();
        // The expected year comes from the clock, so the test holds in whatever year it runs.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);

        TimeSelectPopWindow picker = new TimeSelectPopWindow(activity, (tag, time) -> reported.add(tag + "=" + time));
        // The stored year is thisYear - 2, which lies before the first year on the wheel.
        picker.show("start", (thisYear - 2) + "-05-01 10:00", root);
        // The year wheel's first child holds the row views, and highlighted picks the row drawn in
        // black.
        String shownYear = highlighted((ViewGroup) ((ViewGroup) picker.getContentView().findViewById(R.id.wv_year)).getChildAt(0));
        ScreenWait.tap(picker.getContentView().findViewById(R.id.tv_ensure));

        // Both results are put in one string, so a failure shows the shown year and the reported
        // list side by side.
        assertEquals("shown " + thisYear + ", [start=" + thisYear + "-05-01 10:00]", "shown " + shownYear + ", " + reported);
    }

    /** The row the wheel marks as chosen (drawn black, the others grey). */
    private static String highlighted(ViewGroup rows) {
        // Rows are checked in order, and the first black row is returned.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            if (row.getCurrentTextColor() == Color.BLACK) return row.getText().toString();
        }
        // A wheel with no black row gives "none", so the assertion fails with a readable value
        // instead of a null.
        return "none";
    }
}
