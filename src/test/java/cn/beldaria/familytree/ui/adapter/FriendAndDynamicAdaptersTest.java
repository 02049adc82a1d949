/*
 * Checks three adapters: the family-show picture strip, the suggested friends list and the user's
 * own dynamics. Each test builds an adapter from hand-made entities, attaches it with the shared
 * AdapterRows helpers, and reads back row widths, texts, colours and callback results. Callbacks
 * append a short string, or the tapped object, to a per-test list. The asserted list fixes both
 * the arguments and the order of the taps.
 */
package cn.beldaria.familytree.ui.adapter;

import static cn.beldaria.familytree.ui.adapter.AdapterRows.activity;
import static cn.beldaria.familytree.ui.adapter.AdapterRows.row;
import static cn.beldaria.familytree.ui.adapter.AdapterRows.show;
import static cn.beldaria.familytree.ui.adapter.AdapterRows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.HomeFriendEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.utils.ExpandableTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adapters built with what they show: attached to a list, each row shows its item, and a tap reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class FriendAndDynamicAdaptersTest {

    @Test
    public void familyShowCellsAreShownOnePerPictureAtTheGivenWidth() {
        Activity activity = activity();
        // The last argument, 240, is the cell width the adapter applies to every row.
        RecyclerView list = show(activity, new FamilyCircleFamilyShowAdapter(activity, Arrays.asList("a.jpg", "b.jpg"), 240));

        assertEquals(2, list.getAdapter().getItemCount());
        for (int position = 0; position < 2; position++) {
            assertEquals(240, row(list, position).getWidth());
            ImageView image = row(list, position).findViewById(R.id.iv_family_show);
            // Each cell's image is expected to come from the tes_bg resource, so the picture names
            // in the list do not decide what this check sees.
            assertEquals(R.drawable.tes_bg, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * None of the assertions read the sex field.
     */
    private static HomeFriendEntity.DataBean friend(String id, String name, String address, String sex) {
        HomeFriendEntity.DataBean friend = new HomeFriendEntity.DataBean();
        friend.setId(id);
        friend.setName(name);
        friend.setAddress(address);
        friend.setSex(sex);
        return friend;
    }

    @Test
    public void suggestedFriendsShowTheirNameAndAddressAndTheButtonsReportTheFriend() {
        Activity activity = activity();
        List<String> taps = new ArrayList<>();
        RecyclerView list = show(activity, new HomeFriendAdapter(activity,
                Arrays.asList(friend("u1", "张三", "江苏南京", "male"), friend("u2", "李四", "", "female")),
                new HomeFriendAdapter.HomeFriendAddInter() {
                    @Override
                    public void onAdd(int i, String str) {
                        taps.add("add " + i + " " + str);
                    }
                },
                new HomeFriendAdapter.HomeDeleteFriendInter() {
                    @Override
                    public void onDelete(int i, String str) {
                        taps.add("delete " + i + " " + str);
                    }
                }));

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("张三", text(row(list, 0), R.id.item_home_invate_name));
        assertEquals("江苏南京", text(row(list, 0), R.id.item_home_invate_adress));
        assertEquals("李四", text(row(list, 1), R.id.item_home_invate_name));
        // An empty address is replaced by a fixed placeholder text instead of being shown blank.
        assertEquals("暂无地址", text(row(list, 1), R.id.item_home_invate_adress));
        // Add on row 1 and then delete on row 0 are tapped; each callback receives the row
        // position and the friend's id, which gives "add 1 u2" followed by "delete 0 u1".
        row(list, 1).findViewById(R.id.item_home_invate_add).performClick();
        row(list, 0).findViewById(R.id.item_home_invate_delete).performClick();
        assertEquals(Arrays.asList("add 1 u2", "delete 0 u1"), taps);
    }

    /**
     * Every dynamic gets the same date and empty like and comment lists, so the rows differ only
     * in id, name, vip level and content.
     */
    private static MyDyamicEntity dynamic(String id, String name, int vip, String content) {
        MyDyamicEntity entity = new MyDyamicEntity();
        entity.setId(id);
        entity.setName(name);
        entity.setVip(vip);
        entity.setContent(content);
        entity.setCreatedAt("2020-01-02");
        entity.setLikePeople(new ArrayList<>());
        entity.setCommentList(new ArrayList<>());
        return entity;
    }

    /**
     * The dynamic's text sits in the inner text view of an ExpandableTextView, reached through
     * getmTv.
     */
    private static TextView content(View row) {
        return ((ExpandableTextView) row.findViewById(R.id.tv_content)).getmTv();
    }

    @Test
    public void myDynamicsShowTheirNameInItsColourAndTheirTextAndALikeTapReportsTheDynamic() {
        Activity activity = activity();
        List<String> likes = new ArrayList<>();
        List<Object> pressed = new ArrayList<>();
        MyDyamicEntity plain = dynamic("d1", "张三", 0, "清明祭祖");
        MyDyamicEntity vip = dynamic("d2", "李四", 1, "族谱修成");
        // Only the like callback and the long-press listener record anything; the other callbacks
        // stay empty because no test here taps comment, reply, delete, close or share.
        RecyclerView list = show(activity, new MyDynamicRvAdapter(activity, Arrays.asList(plain, vip),
                new MyDynamicRvAdapter.MineZanCommentClick() {
                    @Override
                    public void onLikeClick(int position, String dynamicId, int isLike) {
                        likes.add(position + " " + dynamicId + " " + isLike);
                    }

                    @Override
                    public void onCommentClick2(int position, String dynamicId, View tag) {
                    }

                    @Override
                    public void onReplyClick(int position, String dynamicId, String plId, String userId, String nickname, View tag, int location) {
                    }

                    @Override
                    public void onDeleteClick(int position, String dynamicId) {
                    }

                    @Override
                    public void onCloseMore(int position) {
                    }

                    @Override
                    public void onShareClick() {
                    }
                },
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        pressed.add(v.getTag());
                        return true;
                    }
                }));

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("张三", text(row(list, 0), R.id.tv_name));
        // A vip of 0 gives the name the fixed colour 0xFF566792, while the vip 1 row below takes
        // the red_light resource colour.
        assertEquals(0xFF566792, ((TextView) row(list, 0).findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals("2020-01-02", text(row(list, 0), R.id.tv_time));
        assertEquals("李四", text(row(list, 1), R.id.tv_name));
        assertEquals(activity.getResources().getColor(R.color.red_light),
                ((TextView) row(list, 1).findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals("族谱修成", content(row(list, 1)).getText().toString());
        // With an empty like list, the like label shows its default text.
        assertEquals("赞", text(row(list, 1), R.id.tv_zan));
        // The like tap reports position 1, the dynamic id d2 and 0 as isLike, for an item built
        // with an empty like list.
        row(list, 1).findViewById(R.id.ll_zan).performClick();
        assertEquals(Arrays.asList("1 d2 0"), likes);
        // A long press on the text view hands the listener the item itself through the view tag,
        // checked as the very object plain.
        content(row(list, 0)).performLongClick();
        assertEquals(Arrays.asList((Object) plain), pressed);
    }
}
