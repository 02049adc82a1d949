package cn.beldaria.familytree.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;

/** The family circle lists: each shows its items in its rows, and a tap on a row reaches the screen's listener. */
@RunWith(RobolectricTestRunner.class)
public class FamilyCiclerAdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A vertical list in the activity's window showing the adapter, laid out. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The row at the position, scrolled into the window as a user would. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean circle(String name, String members, String themes) {
        FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean circle = new FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean();
        circle.setName(name);
        circle.setMemberNumber(members);
        circle.setThemeNumber(themes);
        return circle;
    }

    @Test
    public void myCirclesShowTheirCountsAndATapReportsTheCircle() throws Exception {
        List<String> taps = new ArrayList<>();
        RecyclerView list = show(new FamillyCiclerAdapter(activity,
                Arrays.asList(circle("李氏宗亲会", "12", "34"), circle("王氏宗亲会", "5", "6")),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taps.add(((FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean) v.getTag()).getName());
                    }
                }));

        assertEquals("李氏宗亲会 12人    34条动态", text(list, 0, R.id.item_familyciciler_name_tv) + " " + text(list, 0, R.id.count_tv));
        assertEquals("王氏宗亲会 5人    6条动态", text(list, 1, R.id.item_familyciciler_name_tv) + " " + text(list, 1, R.id.count_tv));
        ScreenWait.tap(row(list, 1));
        assertEquals("[王氏宗亲会]", taps.toString());
    }
}
