/*
 * Checks the mixed home feed adapter with one item of each type the feed holds: news, zp, jitang,
 * familyClanStates and familyClan. Gson parses the feed from JSON into HomeNewsEntity, the form
 * the screen receives, and each row type is checked for the texts it shows. Taps go through
 * ScreenWait.tap: three of them reach the recommend listener, and two start other screens, which
 * are read back as Intents from the activity's shadow.
 */
package cn.beldaria.familytree.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.HomeNewsEntity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;

/** The home feed: one row of each kind the backend mixes in, and what a tap on a row hands to the screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendAdapterTest {

    /**
     * Five items, one per type, in the order positions 0 to 4 are read; each item carries only the
     * fields its row or tap uses.
     */
    private static final String FEED = "{\"data\": ["
            + "{\"type\": \"news\", \"id\": \"n1\", \"title\": \"清明祭祖\", \"views\": \"12\", \"url\": \"u/n1\"},"
            + "{\"type\": \"zp\", \"title\": \"王氏族谱\", \"description\": \"短\", \"level\": \"二房\"},"
            + "{\"type\": \"jitang\", \"title\": \"先祖纪念馆\", \"love\": \"8\", \"views\": \"30\", \"url\": \"u/m2\"},"
            + "{\"type\": \"familyClanStates\", \"id\": \"44\", \"title\": \"族会通知\", \"userName\": \"李四\", \"userId\": \"u8\"},"
            + "{\"type\": \"familyClan\", \"id\": \"7\", \"title\": \"李氏宗亲会\", \"rank\": 1, \"url\": \"u/7\","
            + " \"memberNumber\": \"12\"}]}";

    /** The row at the position, scrolled into the window as a user would. */
    private static View row(RecyclerView list, int position) {
        // A row outside the visible window has no holder until it is scrolled to; idling the main
        // looper lets the layout run, so findViewHolderForAdapterPosition can return the bound
        // row.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void eachKindOfRowShowsItsItemAndATapReportsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeRecommendAdapter adapter = new HomeRecommendAdapter(activity,
                new Gson().fromJson(FEED, HomeNewsEntity.class).getData());
        List<String> taps = new ArrayList<>();
        // The listener is set before the adapter is attached. A news item reports its string id,
        // url and position; talk and clan items report their id as a long.
        adapter.setItemClickListener(new HomeRecommendAdapter.onHomeRecommendRvItemClickLisenter() {
            @Override
            public void onTalkItemClick(long id, String type) {
                taps.add("talk " + id);
            }

            @Override
            public void onFamilyClanItemClick(long id, boolean isFcManage, String url) {
                taps.add("clan " + id + " " + isFcManage + " " + url);
            }

            @Override
            public void onNewsItemClick(String id, String url, int pos) {
                taps.add("news " + id + " " + url + " " + pos);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        // The views count becomes 12浏览 and the zp level becomes 房系：二房, each with a fixed label.
        assertEquals("清明祭祖 12浏览", text(list, 0, R.id.title_tv) + " " + text(list, 0, R.id.read_tv));
        assertEquals("王氏族谱 房系：二房", text(list, 1, R.id.tv_name) + " " + text(list, 1, R.id.fx_tv));
        assertEquals("先祖纪念馆 8", text(list, 2, R.id.title_tv) + " " + text(list, 2, R.id.love_tv));
        assertEquals("族会通知 李四", text(list, 3, R.id.item_fc_dynamic_talk_title_tv)
                + " " + text(list, 3, R.id.item_fc_dynamic_talk_name_tv));
        assertEquals("李氏宗亲会 12人", text(list, 4, R.id.name_tv) + " " + text(list, 4, R.id.member_count_tv));
        ScreenWait.tap(row(list, 0).findViewById(R.id.item_news_rl));
        ScreenWait.tap(row(list, 3).findViewById(R.id.item_recommend_talk_rl));
        ScreenWait.tap(row(list, 4).findViewById(R.id.item_recommend_fc_rl));
        // The news tap gives position 0, the familyClanStates id "44" arrives as the long 44, and
        // the familyClan tap reports id 7, true for isFcManage, and its url.
        assertEquals("[news n1 u/n1 0, talk 44, clan 7 true u/7]", taps.toString());

        ScreenWait.tap(row(list, 3).findViewById(R.id.item_fc_dynamic_talk_icon_iv));   // the author's face
        // The avatar opens UserDetailActivity with the poster's userId as the userid extra.
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName() + " u8", author.getComponent().getClassName() + " " + author.getStringExtra("userid"));
        ScreenWait.tap(row(list, 2).findViewById(R.id.jb_tv));   // worship at the memorial
        // The jb_tv button on the jitang row opens a screen with the item's url as the url extra.
        assertEquals("u/m2", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
