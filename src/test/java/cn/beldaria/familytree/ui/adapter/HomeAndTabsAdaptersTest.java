/*
 * Checks four home-screen adapters: active family cards, liked books, addable tabs and invited
 * users. The three RecyclerView adapters go through the shared AdapterRows helpers. The
 * invited-users adapter backs a ListView, so that test builds the list itself and idles the main
 * looper to lay out the rows. Taps are checked either through a per-test list filled by a callback
 * or, for liked books, through the Intent Robolectric records when a screen is started.
 */
package cn.beldaria.familytree.ui.adapter;

import static cn.beldaria.familytree.ui.adapter.AdapterRows.activity;
import static cn.beldaria.familytree.ui.adapter.AdapterRows.row;
import static cn.beldaria.familytree.ui.adapter.AdapterRows.show;
import static cn.beldaria.familytree.ui.adapter.AdapterRows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.entity.HomeLikeEntity;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.entity.MyTuiGuangEntity;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adapters built with what they show: attached to a list, each row shows its item, and a tap reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndTabsAdaptersTest {

    /**
     * Fills the address, family name and member count that the card shows.
     */
    private static FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean family(String address, String familyName, String memberNumber) {
        FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean family = new FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean();
        family.setAddress(address);
        family.setFamilyName(familyName);
        family.setMemberNumber(memberNumber);
        return family;
    }

    @Test
    public void activeFamilyCardsShowTheirFamilyAtTheGivenWidthAndATapReportsIt() {
        Activity activity = activity();
        List<Integer> taps = new ArrayList<>();
        // 240 is the card width applied to each row, and it is checked on row 1.
        RecyclerView list = show(activity, new FamilyCircleActiveFamilyAdapter(activity,
                Arrays.asList(family("江苏省南京市", "王", "12"), family("中国", "李氏", "30")),
                new FamilyCircleActiveFamilyAdapter.ActiveItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        taps.add(position);
                    }
                }, 240));

        assertEquals(2, list.getAdapter().getItemCount());
        // From the address and the family name, the card builds a place-prefixed title and detail
        // line: with 江苏省南京市 and 王, the expected texts are 江苏·王氏 and 江苏王氏大家族.
        assertEquals("江苏·王氏", text(row(list, 0), R.id.tv_name));
        assertEquals("江苏王氏大家族", text(row(list, 0), R.id.tv_detail));
        assertEquals("12人", text(row(list, 0), R.id.tv_number));
        // With the address 中国 and a name that already ends in 氏, the title is just the family
        // name.
        assertEquals("李氏", text(row(list, 1), R.id.tv_name));
        // The member count is shown with the 人 suffix.
        assertEquals("30人", text(row(list, 1), R.id.tv_number));
        assertEquals(240, row(list, 1).getWidth());
        // The click listener receives only the row position, so a tap on row 1 reports 1.
        row(list, 1).performClick();
        assertEquals(Arrays.asList(1), taps);
    }

    private static HomeLikeEntity.DataBean liked(String title, String author, String pageCount, String viewTimes, String url) {
        HomeLikeEntity.DataBean item = new HomeLikeEntity.DataBean();
        item.setTitle(title);
        item.setAuthor(author);
        item.setPageCount(pageCount);
        item.setViewTimes(viewTimes);
        item.setUrl(url);
        return item;
    }

    @Test
    public void likedItemsShowTheirBookAndATapOpensItsPage() {
        Activity activity = activity();
        RecyclerView list = show(activity, new HomeLikeAdapter(activity, Arrays.asList(
                liked("王氏族谱", "王一", "12", "5", "u/1"),
                liked("李氏家谱", "李二", "30", "8", "u/2"),
                liked("张氏宗谱", "张三", "4", "1", "u/3"))));

        assertEquals("王氏族谱", text(row(list, 0), R.id.item_home_like_name_tv));
        assertEquals("王一", text(row(list, 0), R.id.item_home_author_tv));
        // The page count and the view count are wrapped in fixed text: 12 pages becomes #共12页 and
        // 5 views becomes 5查看.
        assertEquals("#共12页", text(row(list, 0), R.id.item_home_count_tv));
        assertEquals("5查看", text(row(list, 0), R.id.item_home_like_count_tv));
        assertEquals("李氏家谱", text(row(list, 1), R.id.item_home_like_name_tv));
        assertEquals("8查看", text(row(list, 1), R.id.item_home_like_count_tv));
        // The tap target is the root view inside the row. It starts a screen instead of calling
        // back, so the test reads the next started Intent from the activity's shadow.
        row(list, 1).findViewById(R.id.home_like_item_root).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DefaultZupuWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The url extra is the item's url with a question mark appended.
        assertEquals("u/2?", opened.getStringExtra("url"));
    }

    private static HomeTabEntity tab(String name) {
        HomeTabEntity tab = new HomeTabEntity();
        tab.setName(name);
        // Every tab uses the same icon resource; only the name differs.
        tab.setResid(R.drawable.home_add);
        return tab;
    }

    @Test
    public void addableTabsShowTheirNameAndTheAddIconReportsTheTab() {
        Activity activity = activity();
        List<String> added = new ArrayList<>();
        RecyclerView list = show(activity, new TabsPopRvAdapter(activity, Arrays.asList(tab("族谱"), tab("祭祀"), tab("相册")),
                new TabsPopRvAdapter.TabAddCallback() {
                    @Override
                    public void onTabAdd(int position, HomeTabEntity tab) {
                        added.add(position + " " + tab.getName());
                    }
                }));

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("族谱", text(row(list, 0), R.id.item_drags_tv));
        assertEquals("祭祀", text(row(list, 1), R.id.item_drags_tv));
        // back_tv is hidden on these rows.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.back_tv).getVisibility());
        // The add icon on row 1 reports the position and the tab object, which gives "1 祭祀".
        row(list, 1).findViewById(R.id.item_drags_handle_iv).performClick();
        assertEquals(Arrays.asList("1 祭祀"), added);
    }

    private static MyTuiGuangEntity invited(String username, String time) {
        MyTuiGuangEntity entity = new MyTuiGuangEntity();
        entity.setUsername(username);
        entity.setTime(time);
        return entity;
    }

    @Test
    public void invitedUsersShowTheirNameAndJoinTimeWithTheBottomViewOnTheLastRow() {
        Activity activity = activity();
        // A ListView creates its child rows only once it is laid out, so the list is set as the
        // content view and the main looper idled before the children are counted.
        ListView list = new ListView(activity);
        list.setAdapter(new TuiGuangListAdapter(Arrays.asList(invited("张三", "2020-01-02"), invited("李四", "2020-03-04")), activity));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        assertEquals("张三", text(list.getChildAt(0), R.id.item_tuiguanglist_name_tv));
        // The join time is shown after a fixed label.
        assertEquals("加入时间: 2020-01-02", text(list.getChildAt(0), R.id.item_tuiguanglist_time_tv));
        // item_tuiguanglist_view is visible on the first of the two rows, and
        // item_tuiguanglist_bottomview on the last.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_tuiguanglist_view).getVisibility());
        assertEquals("李四", text(list.getChildAt(1), R.id.item_tuiguanglist_name_tv));
        assertEquals("加入时间: 2020-03-04", text(list.getChildAt(1), R.id.item_tuiguanglist_time_tv));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_tuiguanglist_bottomview).getVisibility());
    }
}
