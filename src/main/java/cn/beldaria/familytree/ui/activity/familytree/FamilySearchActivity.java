/*
 * Shows every family member from the local database in a list, narrows it as the user types, and
 * opens a member's detail screen when a row is tapped. onCreate loads the members once into
 * allFriends, sorts them, and copies them into displayedFriends, which is the list the adapter
 * draws. Each search rebuilds matchedFriends from allFriends and copies it back into
 * displayedFriends in place. Typing filters live through filter, while the keyboard search action
 * and the OK button go through search, which also hides the keyboard. An id chosen on the detail
 * screen is kept in selectedId and handed back to the caller when this screen closes.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.db.bean.Friend;
import cn.beldaria.familytree.utils.PinYinUtil;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.view.FriendComparator;
import cn.beldaria.familytreeview.db.FamilyDBHelper;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FamilySearchActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText searchInput;  //搜索的输入框
    private ImageView clearButton;    //清除输入框内容的按钮

    private TextView emptyView;
    private ListView resultList;    //显示搜索结果

    /**
     * This same object is given to the adapter in onCreate, so it is always cleared and refilled
     * in place and never reassigned after creation.
     */
    private List<Friend> displayedFriends; //显示的搜索结果
    private List<Friend> matchedFriends;  //搜索出来的家人
    /**
     * Filled once in onCreate and never changed afterwards; every filter pass and every reset
     * starts from it.
     */
    private List<Friend> allFriends; //家谱中的所有家人


    private FamilySearchAdapter adapter;

    /**
     * Set only from a detail screen's result with code 300; when non-empty, back navigation
     * returns it to the caller.
     */
    private String selectedId;

    private FriendComparator comparator;
    private FamilyDBHelper dbHelper;

    /**
     * Listeners are attached before the lists and adapter exist. That works because they only fire
     * on user input after onCreate returns, and the delete-key handler still checks the adapter
     * for null.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familysearch);

        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        }

        dbHelper = FamilyDBHelper.getInstance(getApplicationContext());

        comparator = new FriendComparator();


        emptyView = (TextView) findViewById(R.id.family_search_empty_tv);
        ImageView backImageView = (ImageView) findViewById(R.id.family_search_back);
        backImageView.setOnClickListener(this);
        TextView okButton = (TextView) findViewById(R.id.family_search_ok);
        okButton.setOnClickListener(this);


        resultList = (ListView) findViewById(R.id.family_search_list);
        searchInput = (EditText) findViewById(R.id.family_search_ed);
        clearButton = (ImageView) findViewById(R.id.search_close);
        clearButton.setOnClickListener(this);

        /*添加软键盘的搜索*/
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                if (TextUtils.isEmpty(searchInput.getText().toString())
                        && keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                        ToastUtil.showShort(FamilySearchActivity.this, "最少输入一个字");
                    }
                    return true;
                } else if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    String value = searchInput.getText().toString();
                    matchedFriends.clear();
                    for (int i = 0; i < allFriends.size(); i++) {
                        Friend friendTemp = allFriends.get(i);
                        if (friendTemp.getName().contains(value) ||
                                friendTemp.getPinyin().equals(value) ||
                                friendTemp.getPinyin().equals(value.toUpperCase())) {
                            matchedFriends.add(friendTemp);
                        }
                    }
                    displayedFriends.clear();
                    displayedFriends.addAll(matchedFriends);
                    if (displayedFriends.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                    SoftInPutUtils.getInstance().hideSoftInput(FamilySearchActivity.this, searchInput.getWindowToken());
                    return true;
                }
                return false;
            }
        });

        // 监听输入框的变化
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text filters immediately. Emptying the text only hides the clear
                // button and leaves the last results showing; the full list comes back through the
                // delete-key handler or the clear button.
                if (s.length() > 0) {

                    filter(searchInput.getText().toString());

                    if (clearButton.getVisibility() == View.GONE) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                } else {

                    if (clearButton.getVisibility() == View.VISIBLE) {
                        clearButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key event's action is not checked, so this can run on both press and
                // release; the reset gives the same list each time, so running it twice is
                // harmless.
                if (keyCode == KeyEvent.KEYCODE_DEL && searchInput.getText().toString().length() == 0) {
                    emptyView.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                    SoftInPutUtils.getInstance().hideSoftInput(FamilySearchActivity.this, searchInput.getWindowToken());
                    //当删除到没有字符后，显示所有的好友
                    displayedFriends.clear();
                    displayedFriends.addAll(allFriends);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Returning false lets the field still handle the key itself.
                return false;
            }
        });


        // 监听键盘搜索按钮点击事件
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Only the IME search action is consumed; returning false for other actions lets
                // the editor apply its default behaviour.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    String content = searchInput.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        search(content);
                    } else {
                        ToastUtil.showShort(getApplicationContext(), "最少输入一个字");
                    }

                    return true;
                }
                return false;
            }
        });



        // Each stored member is copied into a Friend with its pinyin computed once here, so
        // filtering never recomputes it.
        List<FamilyBean> dbList = dbHelper.getall();
        displayedFriends = new ArrayList<>();
        matchedFriends = new ArrayList<>();
        allFriends = new ArrayList<Friend>();

        for (int i = 0; i < dbList.size(); i++) {
            Friend friend = new Friend();
            FamilyBean familyBean = dbList.get(i);
            // The id is turned into text and parsed as a long, which throws NumberFormatException
            // if the stored id is not a plain integer.
            friend.setId(Long.parseLong("" + familyBean.getId()));
            friend.setName(familyBean.getName());
            friend.setAvatar(familyBean.getAvatar());
            String pinyin = PinYinUtil.getInstance().getPinyinString(familyBean.getName());
            friend.setPinyin(pinyin);

            allFriends.add(friend);
        }

        // Sorting once is enough, because filter walks allFriends in order and every result list
        // keeps this order.
        Collections.sort(allFriends,comparator);
        displayedFriends.addAll(allFriends);


        // A tapped row is reloaded by id from the database and its detail screen is opened with
        // request code 100 and a from value of 1; a result code of 300 from there is handled in
        // onActivityResult.
        adapter = new FamilySearchAdapter(this, displayedFriends, new FamilySearchAdapter.FamilySearchListItemClick() {
            @Override
            public void onItemClick(String id) { //点击家族成员显示该成员信息
                FamilyBean familyBean = dbHelper.findFamilyById(id);
                Intent intent = new Intent(FamilySearchActivity.this,FamilyTreeMembersInfoActivity.class);
                intent.putExtra("name",familyBean.getName());
                intent.putExtra("id",familyBean.getId());
                intent.putExtra("bornat",familyBean.getBornAt());
                intent.putExtra("adress",familyBean.getAddress());
                intent.putExtra("mobile",familyBean.getMobile());
                intent.putExtra("sex",familyBean.getGender());
                intent.putExtra("alive",familyBean.getAlive());
                intent.putExtra("icon",familyBean.getAvatar());
                intent.putExtra("diedAt",familyBean.getDiedAt());
                intent.putExtra("from", 1);
                startActivityForResult(intent,100);
            }
        });
        resultList.setAdapter(adapter);


    }


    @Override
    public void onBackPressed() {
        // With no member chosen, the normal back behaviour runs and no result is set.
        if (!TextUtils.isEmpty(selectedId)) {
            Intent intent = new Intent();
            intent.putExtra("id", selectedId);
            // The caller receives result code 300 with the chosen id in the id extra.
            setResult(300, intent);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow goes through onBackPressed, so it returns selectedId the same way as the
        // system back key.
        if (id == R.id.family_search_back) { //返回
            onBackPressed();
        } else if (id == R.id.family_search_ok) { //开始搜索
            if (TextUtils.isEmpty(searchInput.getText().toString())) {
                ToastUtil.showShort(this, "最少输入一个字");
            } else {
                search(searchInput.getText().toString());
            }
        } else if (id == R.id.search_close) { //清空搜索结果
            emptyView.setVisibility(View.GONE);

            // Setting empty text runs afterTextChanged, which hides the clear button. The full
            // list is then restored here, because that watcher does not restore it.
            searchInput.setText("");
            displayedFriends.clear();
            displayedFriends.addAll(allFriends);
            adapter.notifyDataSetChanged();
        }
    }

    /*搜索展示的区域*/
    public void search(String searchWord) {
        filter(searchWord);

        //搜索后关闭软键盘
        SoftInPutUtils.getInstance().hideSoftInput(FamilySearchActivity.this, searchInput.getWindowToken());
    }

    /**
     * A member matches when its name contains the word as a substring, or when its whole pinyin
     * string equals the word as typed or upper-cased. For example, with a stored pinyin of ABC,
     * typing abc matches through toUpperCase, while ab does not, because pinyin is compared whole
     * and not by prefix.
     */
    private void filter(String searchWord) {

        matchedFriends.clear();
        for (int i = 0; i < allFriends.size(); i++) {
            Friend friendTemp = allFriends.get(i);
            if (friendTemp.getName().contains(searchWord) ||
                    friendTemp.getPinyin().equals(searchWord) ||
                    friendTemp.getPinyin().equals(searchWord.toUpperCase())) {
                matchedFriends.add(friendTemp);
            }
        }
        displayedFriends.clear();
        displayedFriends.addAll(matchedFriends);
        // The adapter is notified even when nothing matched, so a search with no hits empties the
        // visible list and the empty text shows in its place.
        adapter.notifyDataSetChanged();
        if (displayedFriends.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 300 is handled, whatever the request code; a null intent leaves any
        // earlier selection in place.
        if (resultCode == 300 ){
            if (data != null) {
                selectedId = data.getStringExtra("id");
            }
        }
    }
}
