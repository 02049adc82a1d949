/*
 * Checks four family circle list adapters under Robolectric. Each test builds an adapter from
 * hand-made entities, attaches it with the shared AdapterRows helpers, and reads back row texts,
 * drawables and click results. Small factory methods fill only the fields the assertions read.
 * Each test makes its own activity and its own taps list, so tests share no state. Click listeners
 * record one short string per tap, and the asserted list fixes both which callback fired and the
 * order of the taps.
 */
package cn.beldaria.familytree.ui.adapter;

import static cn.beldaria.familytree.ui.adapter.AdapterRows.activity;
import static cn.beldaria.familytree.ui.adapter.AdapterRows.row;
import static cn.beldaria.familytree.ui.adapter.AdapterRows.show;
import static cn.beldaria.familytree.ui.adapter.AdapterRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static server.ScreenWait.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.entity.FcDynamiEntity;
import cn.beldaria.familytree.entity.FcMembersInfoEntity;

import com.lqr.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Family circle list adapters built with what they show: attached to a list, each row shows its item, and a tap reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class FamilyCiclerListAdaptersTest {

    /**
     * Builds a member with just a username and a role; every other field keeps the entity's
     * default.
     */
    private static FcMembersInfoEntity.DataBean.MemberBean member(String username, String role) {
        FcMembersInfoEntity.DataBean.MemberBean member = new FcMembersInfoEntity.DataBean.MemberBean();
        member.setUsername(username);
        member.setRole(role);
        return member;
    }

    @Test
    public void managedMembersShowTheirNameAndRole() {
        Activity activity = activity();
        RecyclerView list = show(activity, new FamillyCiclerManagerMemberslAdapter(activity,
                Arrays.asList(member("王一", "族长"), member("李二", "成员"))));

        // Each member appears once, in list order, with the name in name_tv and the role in
        // zhiwei_tv.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("王一", text(row(list, 0), R.id.name_tv));
        assertEquals("族长", text(row(list, 0), R.id.zhiwei_tv));
        assertEquals("李二", text(row(list, 1), R.id.name_tv));
        assertEquals("成员", text(row(list, 1), R.id.zhiwei_tv));
    }

    /**
     * Fills the five fields the topic row displays; the clan id is not set here.
     */
    private static FamilyCiclerHomeEntity.DataBean.StatesListBean topic(String title, String viewTimes, String time, String clanName, String content) {
        FamilyCiclerHomeEntity.DataBean.StatesListBean topic = new FamilyCiclerHomeEntity.DataBean.StatesListBean();
        topic.setTitle(title);
        topic.setViewTimes(viewTimes);
        topic.setStringDateTime(time);
        topic.setFamilyClanName(clanName);
        topic.setContent(content);
        return topic;
    }

    @Test
    public void rankedTopicsShowTheirPostAndATapReportsIt() {
        Activity activity = activity();
        List<String> taps = new ArrayList<>();
        RecyclerView list = show(activity, new FamillyCiclerTopicAdapter(activity, Arrays.asList(
                topic("清明祭祖", "20", "2020-04-05", "王氏宗亲会", "族人齐聚"),
                topic("续修族谱", "8", "2020-05-06", "李氏宗亲会", "谱稿已成")),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter hands the tapped row's item to the listener through the view
                        // tag, and the cast expects a topic there.
                        FamilyCiclerHomeEntity.DataBean.StatesListBean topic = (FamilyCiclerHomeEntity.DataBean.StatesListBean) v.getTag();
                        taps.add(topic.getFamilyClanId() + " " + topic.getTitle());
                    }
                }));

        assertEquals(2, list.getAdapter().getItemCount());
        // rank_tv is not an item field: it follows the row position, so row 0 shows 1 and row 1
        // shows 2.
        assertEquals("1", text(row(list, 0), R.id.rank_tv));
        assertEquals("清明祭祖", text(row(list, 0), R.id.name_tv));
        // The view count goes to eye_tv and the date string to read_tv, so these assertions pin
        // which field lands in which view, not just the values.
        assertEquals("20", text(row(list, 0), R.id.eye_tv));
        assertEquals("2020-04-05", text(row(list, 0), R.id.read_tv));
        assertEquals("王氏宗亲会", text(row(list, 0), R.id.fc_name_tv));
        assertEquals("族人齐聚", text(row(list, 0), R.id.content_tv));
        assertEquals("2", text(row(list, 1), R.id.rank_tv));
        assertEquals("续修族谱", text(row(list, 1), R.id.name_tv));
        assertEquals("李氏宗亲会", text(row(list, 1), R.id.fc_name_tv));
        // Tapping row 1 must report the second topic's title; the leading 1 is the clan id the
        // listener reads back from that item.
        row(list, 1).performClick();
        assertEquals(Arrays.asList("1 续修族谱"), taps);
    }

    /**
     * Builds a feed item with its type, poster id, name, title and date; a null type is used for
     * an ordinary post and "notice" for a notice, whose row uses its own set of view ids.
     */
    private static FcDynamiEntity.ContentBean post(String type, String userId, String username, String title, String time) {
        FcDynamiEntity.ContentBean post = new FcDynamiEntity.ContentBean();
        post.setType(type);
        post.setUserId(userId);
        post.setUsername(username);
        post.setTitle(title);
        post.setStringDateTime(time);
        return post;
    }

    /**
     * Resources.getDrawable gives a drawable with no bounds; setting its intrinsic size makes it
     * usable as a compound drawable, and this same instance is later compared with assertSame.
     */
    private static Drawable icon(Activity activity, int id) {
        Drawable icon = activity.getResources().getDrawable(id);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        return icon;
    }

    @Test
    public void postsAndNoticesShowTheirContentAndTapsReachTheScreen() {
        Activity activity = activity();
        Drawable liked = icon(activity, R.drawable.icon_zan_news_checked);
        Drawable unliked = icon(activity, R.drawable.icon_zan_news);
        // The poster id u2 differs from the current user id u1 that is passed to the adapter
        // below.
        FcDynamiEntity.ContentBean talk = post(null, "u2", "王一", "清明祭祖", "2020-04-05");
        talk.setUserRole("族长");
        // The content is HTML, and the row is expected to show only its text, with the bold tags
        // rendered away.
        talk.setContent("<b>族人齐聚</b>");
        // A userRank of 2 becomes the contribution badge with the number inside, as asserted
        // below.
        talk.setUserRank(2);
        talk.setLikes(true);
        talk.setLikeTimes(3);
        talk.setCommentTimes("4");
        talk.setViewTimes("20");
        FcDynamiEntity.ContentBean notice = post("notice", "u3", "李二", "李二加入本家族", "2020-04-06");
        List<String> taps = new ArrayList<>();
        // The adapter takes the row listener, the liked and unliked icons, the current user's id,
        // and a separate listener for avatar and content taps.
        RecyclerView list = show(activity, new FamillyCiclerDynamicAdapter(activity, Arrays.asList(talk, notice),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One listener serves both the whole row and the notice's invite button,
                        // so the view id decides which label is recorded.
                        String tapped = v.getId() == R.id.item_fc_dynamic_notice_invate_tv ? "invite " : "row ";
                        taps.add(tapped + ((FcDynamiEntity.ContentBean) v.getTag()).getTitle());
                    }
                }, liked, unliked, "u1", new FamillyCiclerDynamicAdapter.FcDynamicListItemClickLisenter() {
                    @Override
                    public void onAvatarClick(String userId) {
                        taps.add("avatar " + userId);
                    }

                    @Override
                    public void onContentClick(FcDynamiEntity.ContentBean content) {
                        taps.add("content " + content.getTitle());
                    }
                }));

        View talkRow = row(list, 0);
        // The name and the role are joined with a middle dot into one label.
        assertEquals("王一·族长", text(talkRow, R.id.item_fc_dynamic_talk_name_tv));
        assertEquals("清明祭祖", text(talkRow, R.id.item_fc_dynamic_talk_title_tv));
        assertEquals("族人齐聚", text(talkRow, R.id.item_fc_dynamic_talk_content_tv));
        assertEquals("贡献榜第2名", text(talkRow, R.id.rank_tv));
        assertEquals("2020-04-05", text(talkRow, R.id.item_fc_dynamic_talk_time_tv));
        assertEquals("3", text(talkRow, R.id.item_fc_dynamic_talk_love_tv));
        assertEquals("4", text(talkRow, R.id.item_fc_dynamic_talk_reply_tv));
        assertEquals("20", text(talkRow, R.id.item_fc_dynamic_talk_eye_tv));
        // likes is true, so the love counter carries the liked icon in its left slot (index 0 of
        // getCompoundDrawables); assertSame demands that exact instance, not an equal one.
        assertSame(liked, ((TextView) talkRow.findViewById(R.id.item_fc_dynamic_talk_love_tv)).getCompoundDrawables()[0]);
        View noticeRow = row(list, 1);
        assertEquals("李二加入本家族", text(noticeRow, R.id.item_fc_dynamic_notice_title_tv));
        assertEquals("2020-04-06", text(noticeRow, R.id.item_fc_dynamic_notice_time_tv));
        // The invite button's text comes from the adapter, not from the item.
        assertEquals("打个招呼", text(noticeRow, R.id.item_fc_dynamic_notice_invate_tv));

        // The avatar, the row and the invite button are tapped in this order, and the expected
        // list repeats that order. The avatar reports the poster's id through onAvatarClick. The
        // row and the invite button go through the shared listener, with the item as the tag.
        talkRow.findViewById(R.id.item_fc_dynamic_talk_icon_iv).performClick();
        talkRow.performClick();
        noticeRow.findViewById(R.id.item_fc_dynamic_notice_invate_tv).performClick();
        assertEquals(Arrays.asList("avatar u2", "row 清明祭祖", "invite 李二加入本家族"), taps);
    }

    /**
     * Writes an 8 by 8 PNG filled with one colour into the activity's cache directory and returns
     * a picker item that points at its absolute path, so the adapter loads a real file.
     */
    private static ImageItem picked(Activity activity, String name, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.name = name;
        item.path = file.getAbsolutePath();
        return item;
    }

    /**
     * Reads the iv drawable afresh on each call, so a polling check sees whatever is set at that
     * moment.
     */
    private static Drawable thumbnail(View row) {
        return ((ImageView) row.findViewById(R.id.iv)).getDrawable();
    }

    /**
     * Native graphics mode makes decoded bitmaps hold real pixels, which the colour checks below
     * depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked files as drawn
    public void pickedImagesShowOneThumbnailEach() throws Exception {
        Activity activity = activity();
        RecyclerView list = show(activity, new AblumUploadImageAdapter(activity,
                Arrays.asList(picked(activity, "red.png", Color.RED), picked(activity, "blue.png", Color.BLUE))));

        assertEquals(2, list.getAdapter().getItemCount());
        // Waits through ScreenWait until both rows hold a BitmapDrawable before any pixel is read;
        // asserting the result makes a failed wait show up here rather than as a cast error below.
        assertTrue(waitFor(() -> thumbnail(row(list, 0)) instanceof BitmapDrawable && thumbnail(row(list, 1)) instanceof BitmapDrawable));
        // Pixel (4, 4) lies in the middle of the 8 by 8 image, so red in row 0 and blue in row 1
        // show that each row got its own file, in list order.
        assertEquals(Color.RED, ((BitmapDrawable) thumbnail(row(list, 0))).getBitmap().getPixel(4, 4));
        assertEquals(Color.BLUE, ((BitmapDrawable) thumbnail(row(list, 1))).getBitmap().getPixel(4, 4));
    }
}
