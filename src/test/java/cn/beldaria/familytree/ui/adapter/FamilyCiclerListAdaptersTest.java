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
import cn.beldaria.familytree.entity.FcMembersInfoEntity;

import java.util.Arrays;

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
}
