/*
 * Builds a DictSelectAdapter in a bare Robolectric activity and gives it three dictionary entries.
 * It then checks that the RecyclerView lays out one row per entry, with each entry's label in the
 * row's R.id.tv text. Tapping a row must hand that row's adapter position to the listener given at
 * construction. The listener only records positions, so the list of recorded taps is the whole
 * observable result.
 */
package cn.beldaria.familytree.mvp.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.view.adapter.common.DictSelectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;

/** The filter list of the zupu search: a row per dictionary entry, and a tap reports its position. */
@RunWith(RobolectricTestRunner.class)
public class DictSelectAdapterTest {

    /**
     * Only the label is set, because the row text is the only field the test reads.
     */
    private static DictEntity dict(String label) {
        DictEntity entity = new DictEntity();
        entity.setLabel(label);
        return entity;
    }

    @Test
    public void rowsShowTheLabelsAndReportTheTappedPosition() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> taps = new ArrayList<>();
        // The listener ignores its tag argument and keeps only the position.
        DictSelectAdapter adapter = new DictSelectAdapter(activity, (tag, position) -> taps.add(position));
        adapter.addItems(Arrays.asList(dict("宋"), dict("明"), dict("清")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the main looper's pending work, including the layout pass that creates the row
        // views; without it getChildCount would still be 0.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.tv);
        assertEquals("明", second.getText().toString());
        ScreenWait.tap(second);
        // The second row, "明", sits at position 1, so one tap on it yields "[1]".
        assertEquals("[1]", taps.toString());
    }
}
