/*
 * Lets a user pick members to remove from a group chat. initView reads targetId, title and a
 * serializable list_user of UserEntity from the intent, drops that list's first entry, and hands
 * the rest to a KickOutAdapter, which reports the chosen ids through onSelectionChanged. Tapping a
 * row toggles its checkbox, and the right header button requires a non-empty selection before
 * sending it as a JSON array to removeGroupMembers for targetId. On a status below 400, the server
 * message is toasted, and with a RongIM instance the group cache is refreshed, the group-info
 * refresh flag is set and the screen closes.
 */
package cn.beldaria.familytree.activity.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.adapter.KickOutAdapter;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.entity.UserEntity;
import cn.beldaria.familytree.fragment.main.presenter.ZupuContactPresenter;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.net.UserRequestManager;
import cn.beldaria.familytree.utils.ContactsUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.constants.SpConstant;

import com.squareup.okhttp.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KickOutActivity extends ZupuCommonActivity implements KickOutAdapter.GroupDataListener {
    private Activity activity = this;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;

    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    /**
     * Members passed in by the caller; initView shortens this list by one before display.
     */
    private List<UserEntity> users;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.listview_kickout)
    ListView listview_kickout;
    private KickOutAdapter adapter;
    private String targetId;
    private String title;
    private String conversationType;
    private ContactsUtil contactsUtil;
    /**
     * Starts empty and is replaced by the adapter's list on each selection change; the right
     * button checks it before sending.
     */
    private List<String> selectedIds = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kickout);
        //注入butterknife
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        contactsUtil = ContactsUtil.getInstance(getApplicationContext());
        ll_left.setVisibility(View.VISIBLE);
        ll_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_title.setText("选择联系人");
        tv_right.setText("完成");
        targetId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("title");
        conversationType = getIntent().getStringExtra("conversationType");
        users = (List<UserEntity>) getIntent().getSerializableExtra("list_user");

        listview_kickout.setItemsCanFocus(true);
        listview_kickout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 更新checkBox状态
                ((CheckBox) view.findViewById(R.id.checkbox_group)).toggle();
            }
        });
        // The first entry is removed before the adapter is built and is never offered as a choice;
        // for [a, b, c] only b and c are shown. The list must hold at least one entry, or
        // remove(0) throws IndexOutOfBoundsException.
        users.remove(0);
        adapter = new KickOutAdapter(this, users);
        adapter.setGroupDataListener(this);
        listview_kickout.setAdapter(adapter);
    }


    //选择变化监听
    @Override
    public void onSelectionChanged(List<String> selectedIds) {
        // Keeps the adapter's list reference rather than a copy.
        this.selectedIds = selectedIds;


    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left://左边点击
                finish();
                break;
            case R.id.ll_right://右边点击
                // Returning here means removeGroupMembers is never called with an empty id array.
                if (selectedIds.isEmpty()) {
                    ToastUtil.showShort(activity, "至少选择一位联系人哦");
                    return;
                }
                kickOutMembers();
                break;
        }
    }

    /**
     * 移除群组成员请求
     */
    public void kickOutMembers() {
        // Sends the access token, a name made of the stored real name plus the 的群组 suffix, and the
        // user_ids array entry; targetId names the group in the request itself.
        Map<String, String> groupMap = new HashMap<>();
        groupMap.put("access_token", SpConstant.getInstance(this).getAccessToken());
        groupMap.put("name", SpConstant.getInstance(this).getRealName() + "的群组");
        groupMap.put("array", "user_ids");
        UserRequestManager.removeGroupMembers(activity, targetId, groupMap, ZupuContactPresenter.toJsonArray(selectedIds), new OkHttpResultCallback<Response,String>(activity) {
            @Override
            public void onResponse2(Response response, String resultString) {
                final ResponseUtil responseUtil = new ResponseUtil(resultString);
                // Statuses of 400 or more get no toast and leave the screen open.
                if (response.code() < 400) {
                    ToastUtil.showShort(activity, responseUtil.getMessage());
                    // Without a RongIM instance, only the toast appears and the activity stays
                    // open. The local group conversation stays either way.
                    if (RongIM.getInstance() != null) {
                        // Re-caches the group under targetId with the title from the intent, so
                        // the name stays the one the caller passed.
                        RongIM.getInstance().refreshGroupInfoCache(new Group(targetId, title, null));
                        ZPInstance.getInstance().setNeedRefreshGroupInfo(true);
                        finish();
                    }
                }
            }


        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectedIds.isEmpty()) {
            selectedIds.clear();
        }
    }
}
