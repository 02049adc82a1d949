/*
 * Checks two WrapRecyclerView classes, the one in view.other and the one in this package, by
 * laying each out at a fixed 400 by 2000 size and reading its children's texts in order. With a
 * header above five rows, removing rows 2 to 4 through notifyItemRangeRemoved must leave the
 * header and the first two rows. Setting the adapter to null after a layout must leave no children
 * in either class. The item animator is switched off so removed rows are not kept on screen for an
 * animation.
 */
package cn.beldaria.familytree.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two lists that show a header above their adapter's rows: rows removed under the header, and the adapter taken away. */
@RunWith(RobolectricTestRunner.class)
public class WrapRecyclerViewsTest {

    /** Rows of plain texts. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Copied into an ArrayList because the list from Arrays.asList has a fixed size and could
         * not be cleared through subList.
         */
        final List<String> texts = new ArrayList<>(Arrays.asList("r0", "r1", "r2", "r3", "r4"));

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, since ViewHolder cannot be created directly.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(texts.get(position));
        }

        @Override
        public int getItemCount() {
            return texts.size();
        }
    }

    /**
     * Returns the same list so it can be set up and cast in one expression; a null animator makes
     * removals show at the next layout.
     */
    private static RecyclerView list(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setItemAnimator(null);
        return list;
    }

    /** Lays the list out as its window does and returns the texts it shows. */
    private static String shown(RecyclerView list) {
        // Exact specs fix the size whatever the parent, so each call lays out the same area.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        StringBuilder out = new StringBuilder();
        // Header and rows are all TextViews; each text is followed by '|', so an empty list gives
        // "".
        for (int i = 0; i < list.getChildCount(); i++) out.append(((TextView) list.getChildAt(i)).getText()).append('|');
        return out.toString();
    }

    @Test
    public void rowsRemovedUnderAHeaderLeaveTheOthersShown() {
        // Fully qualified because a class with the same simple name exists in this package.
        cn.beldaria.familytree.view.other.WrapRecyclerView list =
                (cn.beldaria.familytree.view.other.WrapRecyclerView) list(new cn.beldaria.familytree.view.other.WrapRecyclerView(RuntimeEnvironment.getApplication()));
        Rows rows = new Rows();
        list.setAdapter(rows);
        TextView header = new TextView(RuntimeEnvironment.getApplication());
        header.setText("head");
        list.addHeaderView(header);
        // The header comes first, so adapter row 0 sits at child index 1.
        assertEquals("head|r0|r1|r2|r3|r4|", shown(list));

        // subList(2, 5) covers indexes 2, 3 and 4, matching a removal of 3 rows from adapter
        // position 2.
        rows.texts.subList(2, 5).clear();
        rows.notifyItemRangeRemoved(2, 3);
        assertEquals("head|r0|r1|", shown(list));
    }

    @Test
    public void aListWhoseAdapterIsTakenAwayShowsNothing() {
        RecyclerView list = list(new cn.beldaria.familytree.view.other.WrapRecyclerView(RuntimeEnvironment.getApplication()));
        list.setAdapter(new Rows());
        // A first layout fills the list with children before the adapter is taken away.
        shown(list);
        list.setAdapter(null);
        assertEquals("", shown(list));
    }

    @Test
    public void theOlderListWhoseAdapterIsTakenAwayShowsNothing() {
        // The simple name resolves to this package's WrapRecyclerView.
        RecyclerView list = list(new WrapRecyclerView(RuntimeEnvironment.getApplication()));
        list.setAdapter(new Rows());
        shown(list);
        list.setAdapter(null);
        assertEquals("", shown(list));
    }
}
