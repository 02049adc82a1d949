/*
 * Shows the user's contact list. It first loads locally stored contacts and then asks the
 * presenter for server contacts changed since the local last-update time. The two sets are merged
 * by equality, sorted by initial and handed to the adapter. contactList is the master copy: the
 * search box filters it by name or mobile substring, and the side bar scrolls to the first row
 * with the touched initial. Deletion runs in order: onDelete records the row and asks for
 * confirmation, onRightClick sends the block request, and onDeleteFriendResult removes the contact
 * from local storage, contactList and the adapter.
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
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.friend.MyFriendContract;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.mvp.presenter.friend.MyFriendPresenter;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactMineAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.utils.CountyTools.SideBar;
import cn.beldaria.familytree.utils.PinYinUtil;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.friend.FriendTitleView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的亲人列表
 */
public class ContactsMineListActivity extends BaseMvpActivity<MyFriendContract.PresenterImpl> implements
    MyFriendContract.ViewImpl, ContactMineAdapter.ContactListener,
    CommonRemindPopWindow.RemindClickListener {
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;
    @BindView(R.id.iv_no_act)
    ImageView ivNoAct;
    @BindView(R.id.et_search_act)
    EditText etSearchFriend;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_title)
    FriendTitleView tvTitle;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    /**
     * Holds the rows on screen, which are either the whole of contactList or a search-filtered
     * subset, so its positions need not match contactList indexes.
     */
    private ContactMineAdapter adapter;
    private List<ContactCommonEntity> contactList;//显示所有的联系人
    private Comparator<ContactCommonEntity> comparator;
    /**
     * Set by onDelete and read by onRightClick; it stays -1 until a delete is first requested.
     */
    private int selectedPosition = -1;
    private String keyword = "";
    private CommonRemindPopWindow remindPopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_mine_list;
    }

    /**
     * Records a page-view analytics event for this screen.
     */
    @Override
    protected void initViews() {
        MobclickAgent.onEvent(this, "page_friend_list");
    }

    @Override
    protected void initView() {
        adapter = new ContactMineAdapter(this, this);
        adapter.setShowInitial(true);
        adapter.setShowTopBar(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFriends.setAdapter(adapter);
        rvFriends.setLayoutManager(layoutManager);

        contactList = new ArrayList<>();
        // Initials must be non-null here. Equal initials compare as 0, "★" sorts before everything
        // and "@" after everything. Any other pair compares after replacing "#" with "Z#". For
        // example, "B" vs "#" becomes "B" vs "Z#", so B comes first, and "Z" vs "Z#" puts Z first
        // because it is a prefix, so "#" lands just after "Z".
        comparator = new Comparator<ContactCommonEntity>() {
            @Override
            public int compare(ContactCommonEntity contactEntity, ContactCommonEntity t1) {
                String a = contactEntity.getInitial().replace("#", "Z#");
                String b = t1.getInitial().replace("#", "Z#");
                if (contactEntity.getInitial().equals(t1.getInitial())) {
                    return 0;
                }
                if (contactEntity.getInitial().equals("@") || t1.getInitial().equals("★")) {
                    return 1;
                } else if (contactEntity.getInitial().equals("★") || t1.getInitial().equals("@")) {
                    return -1;
                } else {
                    return a.compareTo(b);
                }
            }
        };
        // The spinner is hidden in showFriendList, once the server list arrives.
        showLoading();
        getPresenter().loadLocalContacts();
    }

    /**
     * Receives the locally stored contacts and fills any empty initial from the pinyin sort letter
     * of the name, so the comparator never sees an empty value. When the list is null or empty,
     * contactList and the adapter are left as they are. The server request still follows in every
     * case.
     */
    @Override
    public void loadContacts(List<ContactCommonEntity> finalContactList, long lastUpdateTime) {
        if (finalContactList != null && finalContactList.size() > 0) {
            for (int i = 0; i < finalContactList.size(); i++) {
                ContactCommonEntity contact = finalContactList.get(i);
                if (TextUtils.isEmpty(contact.getInitial())) {
                    contact.setInitial(PinYinUtil.getInstance().getSortLetter(contact.getName()));
                }
            }
            contactList.clear();
            contactList.addAll(finalContactList);
            Collections.sort(contactList, comparator);
            adapter.setItems(ContactNewEntity.convertContactEntity(contactList));
        }
        getPresenter().loadContactList(lastUpdateTime);
    }

    @Override
    protected void initListener() {
        // Filtering runs on afterTextChanged against the full contactList, so clearing the box
        // restores every contact.
        etSearchFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    adapter.setItems(ContactNewEntity.convertContactEntity(contactList));
                } else {
                    List<ContactCommonEntity> temp = new ArrayList<>();
                    for (ContactCommonEntity contact : contactList) {
                        // && binds tighter than ||, so a contact matches when its non-empty name
                        // or its non-empty mobile contains the keyword. The match is a
                        // case-sensitive substring, so "138" matches the mobile "13800000000".
                        if (!TextUtils.isEmpty(contact.getName()) && contact.getName().contains
                            (keyword) || !TextUtils
                            .isEmpty(contact.getMobile()) && contact.getMobile()
                            .contains(keyword)) {
                            temp.add(contact);
                        }
                    }
                    adapter.setItems(ContactNewEntity.convertContactEntity(temp));
                }
            }
        });
        // Scans the adapter's current rows from the top and scrolls to the first whose initial
        // equals the touched letter. If no row matches, or while a filter hides that letter,
        // nothing scrolls.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    String nextLetter = adapter.getItem2(i).getInitial();
                    if (!TextUtils.isEmpty(letter)) {
                        if (letter.equals(nextLetter)) {
                            rvFriends.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    /**
     * Merges the server result into contactList. Each incoming contact gets a fresh initial and
     * the current time. One already present by equals replaces the old entry in place and is
     * removed from the incoming list. Only the rest are appended, and then the whole list is
     * re-sorted. The caller's list is changed by this.
     */
    @Override
    public void showFriendList(List<ContactCommonEntity> contacts) {
        hideLoading();
        if (contacts != null && contacts.size() > 0) {
            long currentTime = System.currentTimeMillis();
            for (int i = 0; i < contacts.size(); i++) {
                ContactCommonEntity contact = contacts.get(i);
                contact.setInitial(PinYinUtil.getInstance().getSortLetter(contact.getName()));
                contact.setLastUpdateTime(currentTime);
                if (contactList.contains(contact)) {
                    int index = contactList.indexOf(contact);
                    contactList.set(index, contact);
                    contacts.remove(i);
                    // Stepping back keeps the element that shifted into slot i from being skipped.
                    i--;
                }
            }
            contactList.addAll(contacts);
            Collections.sort(contactList, comparator);
            adapter.setItems(ContactNewEntity.convertContactEntity(contactList));
        }
        // The empty-state image shows whenever the adapter ends up with no rows, for example when
        // both the local and server lists were empty.
        if (adapter.getItemCount() > 0) {
            ivNoAct.setVisibility(View.GONE);
        } else {
            ivNoAct.setVisibility(View.VISIBLE);
        }
        // The count comes from the adapter's rows, not from contactList.
        tvTitle.setText(String.format("我的人脉 (%s)", adapter.getItemCount()));
    }

    @Override
    public void onLeftClick(String content) {

    }

    /**
     * The "confirm" button of the popup; it acts on the row stored by onDelete and passes its
     * position along so the result callback can find the row again.
     */
    @Override
    public void onRightClick(String content) {
        showLoading("正在删除好友...");
        getPresenter().blockFriend(adapter.getItem2(selectedPosition).getId(),
            selectedPosition);
    }

    /**
     * The position is range-checked because the adapter's rows may have changed while the request
     * was pending.
     */
    @Override
    public void onDeleteFriendResult(boolean success, int position) {
        hideLoading();
        if (success) {
            if (position >= 0 && position < adapter.getItemCount()) {
                // The user id is read before the row is removed. The adapter may show a search
                // filter, so the contact is found in contactList by its id, not by the row index.
                getPresenter().deleteContact(adapter.getItem2(position).getUserId());
                // Only the first contact with a matching id is removed.
                for (int i = 0; i < contactList.size(); i++) {
                    if (TextUtils.equals(contactList.get(i).getId(), adapter.getItem2(position).getId())) {
                        contactList.remove(i);//删除联系人列表中的此联系人
                        break;
                    }
                }
                // The adapter row is removed last, because the loop above still reads it through
                // position.
                adapter.removeItem(position);
            }
        } else {
            // On failure nothing is removed, either locally or from the list.
            showToast("服务异常，删除好友失败");
        }
    }

    @Override
    public void onRemarkUpdated(boolean isSuccess, int requestFlag, String message) {

    }

    @Override
    protected MyFriendContract.PresenterImpl createPresenter() {
        return new MyFriendPresenter(this, this);
    }

    /**
     * The popup is created on first use and reused after that. The position is stored before
     * showing it because the confirm callback carries no position.
     */
    @Override
    public void onDelete(int position) {
        if (remindPopWindow == null) {
            remindPopWindow = new CommonRemindPopWindow(this, this);
        }
        selectedPosition = position;
        String remindText = String.format("确认删除亲友\"%s\"?",
            adapter.getItem2(position).getName());
        remindPopWindow.showWithTexts(etSearchFriend, remindText, "取消", "确认");
    }

    /**
     * Both actions hide the soft keyboard first. The add action opens the contact search screen
     * with type "user".
     */
    @OnClick({R.id.iv_back, R.id.tv_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SoftInPutUtils.getInstance().hideSoftInput(this, etSearchFriend.getWindowToken());
                finish();
                break;
            case R.id.tv_add_friend:
                SoftInPutUtils.getInstance().hideSoftInput(this, etSearchFriend.getWindowToken());
                startActivity(new Intent(ContactsMineListActivity.this, SearchContactNewActivity
                    .class).putExtra("type", "user"));
                break;
        }
    }
}
