/*
 * Lays out a DiaryListAdapter with three diary entries and reads each row's year, month, day,
 * privacy and delete views into one string. The current user id is stored through SpConstant
 * before the adapter is built, and only rows of that user are expected to show the delete view.
 * Consecutive entries on the same day are expected to hide the date, and the first entry of
 * another year shows its year again.
 */
package cn.beldaria.familytree.mvp.view.adapter.diary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The diary list: dates grouped by day and year, the privacy label, and delete only on one's own entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class DiaryListAdapterTest {

    private static DiaryEntity diary(String day, String privacy, String userId) {
        DiaryEntity entity = new DiaryEntity();
        entity.setOccuredAt(day);
        entity.setPrivacyPolicy(privacy);
        entity.setUserId(userId);
        entity.setContent("今天晴");
        return entity;
    }

    /**
     * Gives "-" for a view that is not VISIBLE, so a hidden field can be told apart from one that
     * shows empty text.
     */
    private static String shown(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    @Test
    public void rowsShowEachDayAndYearOnceWithPrivacyAndOwnDelete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Makes "u1" the current user, so only the first entry counts as the user's own.
        SpConstant.getInstance(activity).setUserId("u1");
        DiaryListAdapter adapter = new DiaryListAdapter(activity, null);
        adapter.addItems(Arrays.asList(
                diary("2021年05月13日 周四", "public", "u1"),
                diary("2021年05月13日 周四", "private", "u2"),
                diary("2020年12月31日 周四", null, "u2")));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measures and lays out the list by hand on a 1080 by 10000 area, tall enough for all
        // three rows to become children without waiting for a frame.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);

        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(shown(row, R.id.tv_year)).append(' ').append(shown(row, R.id.tv_month))
                    .append(shown(row, R.id.tv_day)).append(' ').append(shown(row, R.id.tv_secret))
                    .append(row.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE ? " own" : "").append('|');
        }
        // Row 1 shows "2021年" and "5月13" (the leading zero of 05 is dropped), "公开" for public, and
        // own; row 2 has the same day, so it hides year, month and day ("- --") and shows "保密" for
        // private; row 3 starts a new year, and its null privacy reads "匿名".
        assertEquals("2021年 5月13 公开 own|- -- 保密|2020年 12月31 匿名|", rows.toString());
    }
}
