/*
 * Checks five list adapters of the family circle screens by showing each in a vertical
 * RecyclerView inside a plain activity, reading text views of given rows and tapping views in
 * them. Every test hands the adapter listeners that record what each tap delivers into a list,
 * often the item read back from the tapped view's tag. Each test ends by comparing that list's
 * string form, so both which taps arrived and their order are checked. Items are built by small
 * helpers that fill only the fields the rows show.
 */
package cn.beldaria.familytree.ui.adapter;

import static cn.beldaria.familytree.ui.adapter.AdapterRows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;
import cn.beldaria.familytree.entity.FcCommentReplyEntity;
import cn.beldaria.familytree.entity.FcDaRenEntity;
import cn.beldaria.familytree.entity.FcPubEntity;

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

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own fresh
     * activity for show to fill.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A vertical list in the activity's window showing the adapter, laid out. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        return AdapterRows.show(activity, adapter);
    }

    /**
     * Goes through row, which scrolls the position into the window first, so a row not yet laid
     * out is still found before its text is read.
     */
    private static String text(RecyclerView list, int position, int id) {
        return AdapterRows.text(row(list, position), id);
    }

    /**
     * Fills only the name and the two counts that the circle row prints; the counts stay strings,
     * as the setters take them.
     */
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
        // The listener casts the clicked view's tag to the circle bean, so the check below also
        // proves that the adapter tags each row with its item.
        RecyclerView list = show(new FamillyCiclerAdapter(activity,
                Arrays.asList(circle("李氏宗亲会", "12", "34"), circle("王氏宗亲会", "5", "6")),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taps.add(((FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean) v.getTag()).getName());
                    }
                }));

        // count_tv joins the member and theme counts with four spaces and fixed suffixes: members
        // 12 and themes 34 show as 12人    34条动态.
        assertEquals("李氏宗亲会 12人    34条动态", text(list, 0, R.id.item_familyciciler_name_tv) + " " + text(list, 0, R.id.count_tv));
        assertEquals("王氏宗亲会 5人    6条动态", text(list, 1, R.id.item_familyciciler_name_tv) + " " + text(list, 1, R.id.count_tv));
        ScreenWait.tap(row(list, 1));
        assertEquals("[王氏宗亲会]", taps.toString());
    }

    /**
     * isFriend is fixed to true for every contact; only the name, role and VIP flag vary between
     * the rows.
     */
    private static FamilyCiclermembersEntity.ContentBean contact(String name, String role, String vip) {
        FamilyCiclermembersEntity.ContentBean contact = new FamilyCiclermembersEntity.ContentBean();
        contact.setUsername(name);
        contact.setRole(role);
        contact.setUserVip(vip);
        contact.setIsFriend("true");
        return contact;
    }

    @Test
    public void circleContactsShowTheirRankAndNameAndATapReportsTheContact() throws Exception {
        List<String> taps = new ArrayList<>();
        RecyclerView list = show(new FamillyCiclerContactAdapter(activity,
                Arrays.asList(contact("李四", "会长", "1"), contact("王五", "族人", "否")),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One listener serves both the row and its getphone_iv icon; the view id
                        // tells them apart, so an icon tap is recorded with a chat suffix.
                        taps.add(((FamilyCiclermembersEntity.ContentBean) v.getTag()).getUsername()
                                + (v.getId() == R.id.getphone_iv ? " chat" : ""));
                    }
                }));

        // rank_tv shows the adapter position plus one, 1 and 2 here, and level_tv shows the role
        // string as given.
        assertEquals("1 李四 会长", text(list, 0, R.id.rank_tv) + " " + text(list, 0, R.id.name_tv) + " " + text(list, 0, R.id.level_tv));
        assertEquals("2 王五 族人", text(list, 1, R.id.rank_tv) + " " + text(list, 1, R.id.name_tv) + " " + text(list, 1, R.id.level_tv));
        // Both names are drawn in a colour that can be seen, the VIP's and the plain member's alike.
        assertEquals(255, Color.alpha(((TextView) row(list, 0).findViewById(R.id.name_tv)).getCurrentTextColor()));
        assertEquals(255, Color.alpha(((TextView) row(list, 1).findViewById(R.id.name_tv)).getCurrentTextColor()));
        ScreenWait.tap(row(list, 1));
        // The icon tap on row 0 comes after the row tap on row 1, which fixes the recorded order
        // checked next.
        ScreenWait.tap(row(list, 0).findViewById(R.id.getphone_iv));
        assertEquals("[王五, 李四 chat]", taps.toString());
    }

    private static FcDaRenEntity.DataBean daren(String name, String clan, String today) {
        FcDaRenEntity.DataBean daren = new FcDaRenEntity.DataBean();
        daren.setUsername(name);
        daren.setFamilyClanName(clan);
        daren.setDayConsecrateValue(today);
        return daren;
    }

    @Test
    public void topContributorsShowTheirRankAndTodaysShareInRowsOfTheGivenWidthAndATapReportsThem() throws Exception {
        List<String> taps = new ArrayList<>();
        RecyclerView list = show(new FamillyCiclerDarenAdapter(activity,
                Arrays.asList(daren("李四", "李氏宗亲会", "25"), daren("王五", "王氏宗亲会", "8")),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taps.add(((FcDaRenEntity.DataBean) v.getTag()).getUsername());
                    }
                }, 300));

        // count_tv puts a fixed label before the day value, so 25 shows as 今日贡献25; the rank again
        // counts from 1.
        assertEquals("1 李四 李氏宗亲会 今日贡献25", text(list, 0, R.id.rank_tv) + " " + text(list, 0, R.id.name_tv)
                + " " + text(list, 0, R.id.fc_name_tv) + " " + text(list, 0, R.id.count_tv));
        assertEquals("2 王五 王氏宗亲会 今日贡献8", text(list, 1, R.id.rank_tv) + " " + text(list, 1, R.id.name_tv)
                + " " + text(list, 1, R.id.fc_name_tv) + " " + text(list, 1, R.id.count_tv));
        // The 300 passed as the adapter's last argument comes back as the row's laid-out width.
        assertEquals(300, row(list, 1).getWidth());
        ScreenWait.tap(row(list, 1));
        assertEquals("[王五]", taps.toString());
    }

    /**
     * The like count and date are the same for every reply; childSize is what changes the count
     * text, and userId decides whose reply it is.
     */
    private static FcCommentReplyEntity.DataBean reply(String name, String userId, String content, int childSize) {
        FcCommentReplyEntity.DataBean reply = new FcCommentReplyEntity.DataBean();
        reply.setUsername(name);
        reply.setUserId(userId);
        reply.setContent(content);
        reply.setChildSize(childSize);
        reply.setLikeTimes("3");
        reply.setStringDateTime("2020-04-04");
        return reply;
    }

    private static FcCommentReplyEntity.DataBean pictured(FcCommentReplyEntity.DataBean reply) {
        reply.setImages("photos/ancestral-hall.jpg");
        return reply;
    }

    @Test
    public void repliesShowTheirFloorAndContentAndTheirLikeAndDeleteTapsReachTheScreen() throws Exception {
        List<String> taps = new ArrayList<>();
        // The trailing false, u1 and 0 go to the adapter constructor; u1 matches the first reply's
        // userId and not the second's, which the delete-visibility check below relies on.
        RecyclerView list = show(new FamilyCiclerCommentAdapter(activity,
                Arrays.asList(reply("李四", "u1", "先祖保佑", 2), pictured(reply("王五", "u2", "同祝", 0))),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taps.add("like " + ((FcCommentReplyEntity.DataBean) v.getTag()).getUsername());
                    }
                },
                new FamilyCiclerCommentAdapter.CommentRelpylisenter() {
                    @Override
                    public void onDeleteReply(FcCommentReplyEntity.DataBean bean, int position) {
                        taps.add("delete " + bean.getUsername() + " " + position);
                    }

                    @Override
                    public void onImageClick(String pictures, int position) {
                        taps.add("image " + pictures);
                    }
                }, false, "u1", 0));

        // The time text joins the floor, which is the position plus one, to the date with a middle
        // dot; the count text reads 查看2条回复 for childSize 2 and 回复 for childSize 0.
        assertEquals("李四 先祖保佑 第1楼·2020-04-04 查看2条回复", text(list, 0, R.id.item_reply_name_tv) + " " + text(list, 0, R.id.item_reply_content_tv)
                + " " + text(list, 0, R.id.item_reply_time_tv) + " " + text(list, 0, R.id.item_reply_count_tv));
        assertEquals("王五 同祝 第2楼·2020-04-04 回复", text(list, 1, R.id.item_reply_name_tv) + " " + text(list, 1, R.id.item_reply_content_tv)
                + " " + text(list, 1, R.id.item_reply_time_tv) + " " + text(list, 1, R.id.item_reply_count_tv));
        // The like count carries its icon, and a reply's picture gets room to show.
        assertNotNull(((TextView) row(list, 1).findViewById(R.id.like_tv)).getCompoundDrawables()[0]);
        // The pictured reply has one image path, so imgs_ll holds one image view, and a positive
        // maximum width and height show that it was given a size.
        ViewGroup pictures = row(list, 1).findViewById(R.id.imgs_ll);
        assertEquals(1, pictures.getChildCount());
        assertTrue(((ImageView) pictures.getChildAt(0)).getMaxWidth() > 0 && ((ImageView) pictures.getChildAt(0)).getMaxHeight() > 0);
        // Only the current user's own reply offers 删除 to a member who is no manager.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_tv_delete_reply).getVisibility());
        ScreenWait.tap(row(list, 1).findViewById(R.id.like_tv));
        // The delete callback gets the bean and its adapter position, so row 0's delete tap
        // records position 0.
        ScreenWait.tap(row(list, 0).findViewById(R.id.item_tv_delete_reply));
        assertEquals("[like 王五, delete 李四 0]", taps.toString());
    }

    /**
     * Each part here sets either text or a picture path and leaves the other null.
     */
    private static FcPubEntity part(String text, String path) {
        FcPubEntity part = new FcPubEntity();
        part.setText(text);
        part.setPath(path);
        return part;
    }

    @Test
    public void aPostsPartsShowTheirTextOrPictureAndTheirTapsReachTheScreen() throws Exception {
        List<String> taps = new ArrayList<>();
        RecyclerView list = show(new FamilyCiclerPubListAdapter(activity,
                Arrays.asList(part("今日祭祖", null), part(null, "photos/ancestral-hall.jpg")),
                new FamilyCiclerPubListAdapter.FcPubAdapterClickLisenter() {
                    @Override
                    public void onSelectionChanged() {
                        taps.add("selected");
                    }

                    @Override
                    public void onAddPicClick(int position) {
                        taps.add("add picture " + position);
                    }

                    @Override
                    public void onDeleteClick(FcPubEntity entity) {
                        taps.add("delete " + entity.getPath());
                    }

                    @Override
                    public void onWordClick(FcPubEntity entity, int position) {
                        taps.add("word " + entity.getText() + " " + position);
                    }

                    @Override
                    public void onAddWordClick(int position) {
                        taps.add("add word " + position);
                    }

                    @Override
                    public void onImageClick(FcPubEntity entity, int position) {
                        taps.add("picture " + entity.getPath() + " " + position);
                    }
                }));

        assertEquals("今日祭祖", text(list, 0, R.id.item_fcpub_word_tv));
        // At first the footer shows on row 0 only. After the add icon on row 1 is tapped, the test
        // expects a selection-changed call and row 0's footer gone, so tapping another part's add
        // icon moves the footer off row 0.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.fc_pub_footer_ll).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.fc_pub_footer_ll).getVisibility());
        // Word and picture taps report the part with its position: 0 for the text part and 1 for
        // the picture part.
        ScreenWait.tap(row(list, 0).findViewById(R.id.item_fcpub_word_tv));
        ScreenWait.tap(row(list, 1).findViewById(R.id.iv));
        ScreenWait.tap(row(list, 1).findViewById(R.id.fc_pub_add_iv));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.fc_pub_footer_ll).getVisibility());
        // These two taps come after the selection change, and the expected list keeps that order:
        // selected, then add picture 1, then the delete of the picture path.
        ScreenWait.tap(row(list, 1).findViewById(R.id.fc_add_pic_tv));
        ScreenWait.tap(row(list, 1).findViewById(R.id.item_fcpub_delete_iv));
        assertEquals("[word 今日祭祖 0, picture photos/ancestral-hall.jpg 1, selected, add picture 1,"
                + " delete photos/ancestral-hall.jpg]", taps.toString());
    }
}
