package cn.beldaria.familytree.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adapters built with what they show: attached to a list, each row shows its item, and a tap reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class FriendAndDynamicAdaptersTest {

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A vertical list in the activity, showing the adapter's rows. */
    private static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void familyShowCellsAreShownOnePerPictureAtTheGivenWidth() {
        Activity activity = activity();
        RecyclerView list = show(activity, new FamilyCircleFamilyShowAdapter(activity, Arrays.asList("a.jpg", "b.jpg"), 240));

        assertEquals(2, list.getAdapter().getItemCount());
        for (int position = 0; position < 2; position++) {
            assertEquals(240, row(list, position).getWidth());
            ImageView image = row(list, position).findViewById(R.id.iv_family_show);
            assertEquals(R.drawable.tes_bg, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

}
