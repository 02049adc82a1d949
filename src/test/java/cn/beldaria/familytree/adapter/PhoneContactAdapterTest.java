package cn.beldaria.familytree.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NewContachEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone-contact list: registered users get a friend row, the others an invite row under their letter. */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactAdapterTest {

    private static NewContachEntity.DataBean contact(String userId, String userName, String name, String initial) {
        NewContachEntity.DataBean bean = new NewContachEntity.DataBean();
        bean.setUserId(userId);
        bean.setUserName(userName);
        bean.setName(name);
        bean.setInitial(initial);
        bean.setMobiles("13812345678");
        return bean;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    @Test
    public void eachRowTypeShowsItsContactAndHandsItsActionToTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        PhoneContactAdapter adapter = new PhoneContactAdapter(activity, Arrays.asList(
                contact("9", "晨星", "王五", "W"), contact("", null, "张三丰", "Z"), contact(null, null, "赵六", "Z")),
                new PhoneContactAdapter.PhoneContactAdapterCallBack() {
                    @Override
                    public void onInviteByWechat() {
                        calls.add("wechat");
                    }

                    @Override
                    public void onInviteBySms(String name, String phone) {
                        calls.add("sms " + name + " " + phone);
                    }

                    @Override
                    public void onAddFriendRequest(String id, int position) {
                        calls.add("add " + id + " " + position);
                    }

                    @Override
                    public void onSendFriendRequest(String id, String name, String avatar) {
                        calls.add("chat " + id);
                    }
                }, 1);
        ListView list = new ListView(activity);

        View friend = adapter.getView(0, null, list);
        View first = adapter.getView(1, null, list);
        View second = adapter.getView(2, null, list);

        assertEquals("晨星(王五) 可加为晨星好友", text(friend, R.id.tv_contact) + " " + text(friend, R.id.tv_hiht));
        assertEquals("Z 张三丰 13812345678", text(first, R.id.alpha) + " " + text(first, R.id.tv_contact) + " " + text(first, R.id.tv_number));
        assertEquals("- 赵六", text(second, R.id.alpha) + " " + text(second, R.id.tv_contact));
        friend.findViewById(R.id.iv_add).performClick();
        first.findViewById(R.id.btn_smsinvite).performClick();
        assertEquals("[add 9 0, sms 张三丰 13812345678]", calls.toString());
    }
}
