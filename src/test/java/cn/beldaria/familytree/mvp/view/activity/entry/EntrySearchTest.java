/*
 * Checks with Robolectric that clearing the search history lasts. Two entries are seeded in shared
 * preferences and the first screen shows them. The clear button is tapped and that screen is torn
 * down, and a second screen built from scratch must then list none.
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.ScreenWait;

/** The famous-people search's history, cleared and then reopened. */
@RunWith(RobolectricTestRunner.class)
public class EntrySearchTest {

    private static RecyclerView history(ActivityController<EntrySearchActivity> screen) {
        return screen.get().findViewById(R.id.rv_history);
    }

    @Test
    public void aClearedHistoryStaysClearedWhenTheSearchOpensAgain() throws Exception {
        ScreenWait.login("u-1001", 0);
        // Seeds the history as one comma-separated stored value; the first assertion expects it to
        // be split into two rows.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).putValue("famousPeople", "张衡,李白");
        ActivityController<EntrySearchActivity> first = Robolectric.buildActivity(EntrySearchActivity.class, new Intent()).setup();
        assertEquals(2, history(first).getAdapter().getItemCount());

        ScreenWait.tap(first.get().findViewById(R.id.tv_clear));
        // Runs the first screen through pause, stop and destroy so the second screen can only see
        // what the clear left in storage.
        first.pause().stop().destroy();

        ActivityController<EntrySearchActivity> again = Robolectric.buildActivity(EntrySearchActivity.class, new Intent()).setup();
        assertEquals(0, history(again).getAdapter().getItemCount());
    }
}
