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
import cn.beldaria.familytree.entity.FcMembersInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Family circle list adapters built with what they show: attached to a list, each row shows its item, and a tap reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class FamilyCiclerListAdaptersTest {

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

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("王一", text(row(list, 0), R.id.name_tv));
        assertEquals("族长", text(row(list, 0), R.id.zhiwei_tv));
        assertEquals("李二", text(row(list, 1), R.id.name_tv));
        assertEquals("成员", text(row(list, 1), R.id.zhiwei_tv));
    }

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
                        FamilyCiclerHomeEntity.DataBean.StatesListBean topic = (FamilyCiclerHomeEntity.DataBean.StatesListBean) v.getTag();
                        taps.add(topic.getFamilyClanId() + " " + topic.getTitle());
                    }
                }));

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", text(row(list, 0), R.id.rank_tv));
        assertEquals("清明祭祖", text(row(list, 0), R.id.name_tv));
        assertEquals("20", text(row(list, 0), R.id.eye_tv));
        assertEquals("2020-04-05", text(row(list, 0), R.id.read_tv));
        assertEquals("王氏宗亲会", text(row(list, 0), R.id.fc_name_tv));
        assertEquals("族人齐聚", text(row(list, 0), R.id.content_tv));
        assertEquals("2", text(row(list, 1), R.id.rank_tv));
        assertEquals("续修族谱", text(row(list, 1), R.id.name_tv));
        assertEquals("李氏宗亲会", text(row(list, 1), R.id.fc_name_tv));
        row(list, 1).performClick();
        assertEquals(Arrays.asList("1 续修族谱"), taps);
    }
}
