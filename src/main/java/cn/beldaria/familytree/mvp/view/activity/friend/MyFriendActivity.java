/*
 * Lists the user's friends with a live search, and lets each row open a chat, open the friend's
 * main page, set a remark name or delete the friend. friendList holds the full sorted list, while
 * the adapter may show a filtered copy built by the search watcher; row positions from clicks
 * therefore index the adapter, not friendList. The remark and delete popups record the row in
 * selectedPosition, and their callbacks pass it to the presenter. onRemarkUpdated and
 * onDeleteFriendResult then apply the outcome to both lists.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.friend.MyFriendContract;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.presenter.friend.MyFriendPresenter;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.mvp.view.adapter.friend.MyFriendAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.utils.SoftInPutUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyFriendActivity extends BaseMvpActivity<MyFriendContract.PresenterImpl> implements
        MyFriendContract.ViewImpl, MyFriendAdapter.FrinedClickListener,
        CommonRemindPopWindow.RemindClickListener, CommonInputTextPopWindow.TextInputListener {

    @BindView(R.id.et_search_friend)
    EditText etSearchFriend;
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;
    @BindView(R.id.iv_clear_input)
    ImageView ivClearInput;


    private MyFriendAdapter adapter;
    /**
     * Full, unfiltered friend list; search results are built from it, and an empty search shows it
     * again.
     */
    private List<NewFriendEntity> friendList;
    /**
     * Orders friends by sort letter, with ★ first, @ last and # after the letters; built in
     * initData.
     */
    private Comparator<NewFriendEntity> friendComparator;
    private CommonRemindPopWindow remindPopWindow;
    private CommonInputTextPopWindow inputPopWindow;
    /**
     * Adapter row that an open popup acts on; it is -1 until a remark or delete popup first opens
     * and is overwritten by each later one.
     */
    private int selectedPosition = -1;

    @Override
    protected MyFriendContract.PresenterImpl createPresenter() {
        return new MyFriendPresenter(this, this);
    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected void initData() {
        adapter = new MyFriendAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFriends.setAdapter(adapter);
        rvFriends.setLayoutManager(layoutManager);
        friendList = new ArrayList<>();
        friendComparator = new Comparator<NewFriendEntity>() {
            @Override
            public int compare(NewFriendEntity o1, NewFriendEntity o2) {
                // Replacing # with Z# puts # after Z in plain string order: "Z" is a prefix of
                // "Z#" so it compares lower, and "A" against "Z#" stays negative.
                String letter1 = o1.getSortLetters().replace("#", "Z#");
                String letter2 = o2.getSortLetters().replace("#", "Z#");

                // Equal letters are checked before the special cases, so two ★ entries or two @
                // entries compare as 0.
                if (o1.getSortLetters().equals(o2.getSortLetters())) {
                    return 0;
                } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("★")) {
                    return 1;
                } else if (o1.getSortLetters().equals("★") || o2.getSortLetters().equals("@")) {
                    return -1;
                } else {
                    return letter1.compareTo(letter2);
                }
            }
        };
        getPresenter().loadLocalContacts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected void initListener() {
        etSearchFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // The clear button is visible only while the box has text.
                if (!TextUtils.isEmpty(key)) {
                    ivClearInput.setVisibility(View.VISIBLE);
                } else {
                    ivClearInput.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(key)) {
                    // An empty key restores the full list instead of filtering.
                    adapter.setItems(friendList);
                } else {
                    List<NewFriendEntity> searchList = new ArrayList<>();
                    for (NewFriendEntity entity : friendList) {
                        // A friend matches when its name or mobile contains the key as a
                        // case-sensitive substring; for example, key "138" matches mobile
                        // "13800000000" whatever the name is. Entries with an empty name and an
                        // empty mobile never match.
                        if ((!TextUtils.isEmpty(entity.getName()) && entity.getName().contains(key)) ||
                            !TextUtils.isEmpty(entity.getMobile()) && entity.getMobile().contains(key)) {
                            searchList.add(entity);
                        }
                    }
                    adapter.setItems(searchList);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(this, "page_contact_mine");
    }

    @Override
    public void showFriendList(List<ContactCommonEntity> contacts) {
        int size;
        // A null or empty contacts list leaves the adapter unchanged.
        if (null != contacts && contacts.size() > 0) {
            long currentTime = System.currentTimeMillis();
            size = contacts.size();
            for (int i = 0; i < size; i++) {
            }
            // 根据a-z进行排序源数据
            Collections.sort(friendList, friendComparator);
            adapter.setItems(friendList);
        }
    }

    @Override
    public void loadContacts(List<ContactCommonEntity> contacts, long time) {
        // Only the time value is passed on; the presenter loads the contact list for it.
        getPresenter().loadContactList(time);
    }

    @Override
    public void onUserInfoClick(int position) {
        // position indexes the adapter's current rows, which may be search results; that row's id,
        // avatar and name go to ChatActivity as extras.
        NewFriendEntity entity = adapter.getItem2(position);

        startActivity(new Intent(MyFriendActivity.this, ChatActivity.class)
        .putExtra("user_id", entity.getUserId())
        .putExtra("user_avatar", entity.getAvatar())
        .putExtra("user_name", entity.getName()));
    }

    @Override
    public void onAvatarClick(int position) {
        NewFriendEntity entity = adapter.getItem2(position);
        IntentConstant.startUserMainPage(this, entity.getUserId());
    }

    @Override
    public void onAddRemindClick(int position) {
        // Stored before the popup shows, because onTextCommitted reads it later to find the
        // friend.
        selectedPosition = position;
        if(inputPopWindow == null){
            // The input popup is created once and reused for later remark edits.
            inputPopWindow = new CommonInputTextPopWindow(this, this);
        }
        inputPopWindow.showWithHint(etSearchFriend, "设置备注名", "确认", "请输入好友备注");
    }

    @Override
    public void onDeleteClick(int position) {
        if (remindPopWindow == null)
            remindPopWindow = new CommonRemindPopWindow(this, this);
        selectedPosition = position;
        String remindText = String.format("确认删除亲友\"%s\"?", adapter.getItem2(position).getName());
        remindPopWindow.showWithTexts(etSearchFriend, remindText, "取消", "确认");
    }

    @Override
    public void onTextCommitted(String tag, String content) {
        // Passes the row position along with the friend's user id and the text as entered.
        getPresenter().updateFriendName(adapter.getItem2(selectedPosition).getUserId(), content, selectedPosition);
    }

    @Override
    public void onLeftClick(String tag) {
        // Cancel only closes the popup; selectedPosition keeps its value.
        remindPopWindow.dismiss();
    }

    @Override
    public void onRightClick(String tag) {
        // 删除好友
        showLoading("正在删除好友...");
        // Deletion is keyed by the entity's getId value, not its user id; the loading dialog shown
        // here is hidden in onDeleteFriendResult.
        getPresenter().blockFriend(adapter.getItem2(selectedPosition).getId(), selectedPosition);
    }


    @OnClick({R.id.iv_back, R.id.iv_clear_input})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Hides the keyboard attached to the search box before closing.
                SoftInPutUtils.getInstance().hideSoftInput(this, etSearchFriend.getWindowToken());
                finish();
                break;
            case R.id.iv_clear_input:
                // Setting empty text fires afterTextChanged, which hides this button and shows the
                // full list again.
                etSearchFriend.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRemarkUpdated(boolean success, int postion, String name) {
        // hideLoading runs on both outcomes, so no loading dialog is left open.
        hideLoading();
        if (success) {
            // postion indexes the adapter, which may hold a filtered list, so the friend is looked
            // up in friendList by the adapter's entity.
            int index = friendList.indexOf(adapter.getItem2(postion));
            // If the entity is not found in friendList, that list is skipped, but the adapter row
            // is still updated.
            if (index >= 0) friendList.get(index).setRemarksName(name);
            adapter.getItem2(postion).setRemarksName(name);
            // Only that row is redrawn; the sort order is not recomputed after the rename.
            adapter.notifyItemChanged(postion);
            showToast("备注修改成功");
        } else {
            showToast("服务异常，修改好友备注失败");
        }
    }

    @Override
    public void onDeleteFriendResult(boolean success, int postion) {
        hideLoading();
        if (success) {
            // The deleted friend is taken from the adapter row, which may be a filtered result,
            // and removed from friendList by that entity.
            if (postion >= 0 && postion < adapter.getItemCount()) {
                NewFriendEntity entity = adapter.getItem2(postion);
                // The presenter drops the stored contact by user id, and then the entity leaves
                // friendList.
                getPresenter().deleteContact(entity.getUserId());
                friendList.remove(entity);
                // The adapter is then given the full friendList instead of the filtered rows.
                adapter.setItems(friendList);
            }
        } else {
            // On failure both lists keep the friend.
            showToast("服务异常，删除好友失败");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any popup still open is dismissed when the activity stops, so neither is showing when
        // the screen comes back.
        if(remindPopWindow!=null&&remindPopWindow.isShowing())
            remindPopWindow.dismiss();
        if(inputPopWindow!=null&&inputPopWindow.isShowing())
            inputPopWindow.dismiss();

    }
}
