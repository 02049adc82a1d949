/*
 * Lets the user pick friends either to start a new group chat or to add them to an existing group.
 * initView reads the launching intent. A non-null targetId with conversationType "group" means
 * adding to that group, and anything else means creating one. Friends come back through a
 * ContactsUtil callback, ids already passed in list_userId are filtered out, and the rest feed a
 * GroupAdapter2 that reports the current selection through onSelectionChanged. The right header
 * button requires a non-empty selection, then sends it as a JSON array to either the create-group
 * or the add-members request, and each reacts only to statuses below 400.
 */
package cn.beldaria.familytree.activity.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.adapter.GroupAdapter2;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.db.bean.Friend;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建群组
 */

public class CreateGroupActivity extends ZupuCommonActivity implements GroupAdapter2.GroupDataListener {
    private static final String TAG = "CreateGroupActivity";
    /**
     * Held as a field so the anonymous callbacks can pass this Activity as a Context without
     * writing CreateGroupActivity.this.
     */
    private Activity activity = this;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.listview_group)
    ListView listview_group;
    private GroupAdapter2 groupAdapter;
    private String targetId;

    private String title;
    private String conversationType;
    private ContactsUtil contactsUtil;
    /**
     * Starts empty, so pressing the right button before any selection is reported only shows the
     * toast; onSelectionChanged later replaces it.
     */
    private List<String> selectedIds = new ArrayList<String>();
    /**
     * Ids of people already in the group, from the list_userId extra; getStringArrayListExtra
     * gives null when the extra is absent, which the friend filter checks before use.
     */
    private ArrayList<String> initialUserIds = new ArrayList<>();
    /**
     * Set once in initView and read only in onClick to choose between createGroup and
     * addMembersToGroup.
     */
    private boolean createNewGroup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creategroup);
        //注入butterknife
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        ll_left.setVisibility(View.VISIBLE);
        ll_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_title.setText("选择群聊联系人");
        tv_right.setText("完成");
        //这里target需要判断是否存在 存在则为添加到群组 不存在则为创建群组
        targetId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("title");
        conversationType = getIntent().getStringExtra("conversationType");
        initialUserIds = getIntent().getStringArrayListExtra("list_userId");
        // For example, targetId "g1" with type "group" gives false (add members), while a null
        // targetId gives true without reading conversationType, because && stops early.
        if (targetId != null && conversationType.equals("group")) {
            createNewGroup = false;
        } else {
            createNewGroup = true;
        }
        listview_group.setItemsCanFocus(true);
        listview_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        contactsUtil = ContactsUtil.getInstance(getApplicationContext());
        // The adapter is built inside the success callback, so the list shows nothing until
        // friends arrive; onError leaves it empty.
        contactsUtil.loadFriends(new ContactsUtil.ContactReadCallback<Friend>() {
            @Override
            public void onSuccess(List<Friend> friends) {
                //已在群中的成员不再显示
                if (initialUserIds!=null && initialUserIds.size()>0) {
                    for (int i=0;i<initialUserIds.size();i++){
                        String id = initialUserIds.get(i);
                        for (int j=0;j<friends.size();j++){
                           Friend friend = friends.get(j);
                            if (friend.getNeoId().equals(id)){
                                friends.remove(j);
                            }
                        }
                    }
                }
                // Besides the filtered friends, the adapter also receives the existing ids and
                // targetId, and registering this activity as its listener is what keeps
                // selectedIds current.
                groupAdapter = new GroupAdapter2(CreateGroupActivity.this, friends,initialUserIds,targetId);
                groupAdapter.setDataListener(CreateGroupActivity.this);
                listview_group.setAdapter(groupAdapter);
            }

            @Override
            public void onError() {
            }
        });

    }

    //选择变化监听
    @Override
    public void onSelectionChanged(List<String> selectedIds) {
        // Keeps the adapter's list reference itself rather than a copy, so submit reads whatever
        // that list holds at the time of the click.
        this.selectedIds = selectedIds;


    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left://左边点击
                finish();
                break;
            case R.id.ll_right://右边点击
                // Neither request can be sent with an empty id list, because this branch returns
                // first.
                if (selectedIds.isEmpty()) {
                    ToastUtil.showShort(activity, "至少选择一位联系人哦");
                    return;
                }
                //创建新群
                if (createNewGroup) {
                    createGroup();
                } else {
                    //添加至已存在的群
                    addMembersToGroup();
                }
                break;
        }
    }

    /**
     * 创建群组
     */
    public void createGroup() {
        // The parameters carry the stored access token, the fixed default name and an "array"
        // entry of user_ids; the selected ids travel separately as a JSON array from
        // ZupuContactPresenter.toJsonArray.
        Map<String, String> groupMap = new HashMap<>();
        groupMap.put("access_token", SpConstant.getInstance(this).getAccessToken());
        //群组默认名字
        groupMap.put("name", "群聊");
        groupMap.put("array", "user_ids");
        UserRequestManager.getThirdPartyGroups(activity, groupMap, ZupuContactPresenter.toJsonArray(selectedIds), new OkHttpResultCallback<Response,String>(activity) {
            @Override
            public void onResponse2(Response response, String resultString) {
                final ResponseUtil responseUtil = new ResponseUtil(resultString);
                // Statuses of 400 or above are not handled here, so the screen simply stays open.
                if (response.code() < 400) {
                    //400以下 创建群成功 进入该群聊天
                    JSONObject object = responseUtil.getJson();
                    try {
                        String groupId = object.getString("id");
                        String groupName = object.getString("name");
                        RongIM.getInstance().startGroupChat(activity, groupId, groupName);
                        // Caches the new group under the returned id and name so RongIM can show
                        // it, then finishes so the user is left in the chat just started.
                        RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupName, null));
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }

        });

    }

    /**
     * 添加至已有群组
     */
    public void addMembersToGroup() {
        // Unlike createGroup, no name is sent; targetId selects the group and the selected ids go
        // as the JSON array.
        Map<String, String> groupMap = new HashMap<>();
        groupMap.put("access_token", SpConstant.getInstance(this).getAccessToken());
        groupMap.put("array", "user_ids");
        UserRequestManager.addGroupMembers(activity, targetId, groupMap, ZupuContactPresenter.toJsonArray(selectedIds), new OkHttpResultCallback<Response,String>(activity) {
            @Override
            public void onResponse2(Response response, String resultString) {
                final ResponseUtil responseUtil = new ResponseUtil(resultString);
                if (response.code() < 400) {
                    // Raises the shared needRefreshGroupInfo flag on ZPInstance before handing the
                    // server's message to showDialogFinish.
                    ZPInstance.getInstance().setNeedRefreshGroupInfo(true);
                    ToastUtil.showDialogFinish(activity, responseUtil.getMessage());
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
