/*
 * Shows the user's relatives and friends as a list sorted by sort letter, with a search field and
 * a popup for setting a contact's remark name. The presenter's result arrives in showKiths. That
 * method gives each entry a sort letter from PinYinUtil, sorts the list and hands it to
 * FriendAdapter. Search filters allFriends into shownFriends by name or mobile. A remark request
 * from the adapter maps the tapped row to its index in allFriends. The presenter gets that index
 * and passes it back to onActionDone, which writes the new remark name there.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.FriendAdapter;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.ui.activity.rm.presenter.MyKithPresenter;
import cn.beldaria.familytree.ui.activity.rm.view.MyKithView;
import cn.beldaria.familytree.utils.PinYinUtil;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.view.SdkTopPop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyKithActivity extends BaseActivity implements FriendAdapter.MyFriendAdapterCallback, MyKithView {

    @BindView(R.id.toolbar_name)
    TextView mTvTitle;
    @BindView(R.id.myfriend_search_ed)
    EditText mEtInput;
    @BindView(R.id.myfriend_search_clear_iv)
    ImageView mIvClear;
    @BindView(R.id.lv_kith)
    ListView mLvKith;

    private FriendAdapter adapter;
    /**
     * Starts as an empty list, with shownFriends aliased to it. showKiths replaces it with the
     * presenter's list object itself.
     */
    List<NewFriendEntity> allFriends = new ArrayList<>();
    // 当前列表显示的亲友
    private List<NewFriendEntity> shownFriends = allFriends;
    private SdkTopPop remarkPopup;
    /**
     * Exists only after onRemark first builds the popup. Its text is read again in onActionDone.
     */
    private EditText remarkEt;
    private KitchComparator comparator;
    /**
     * Created on first use inside showSoftKeyboard on the UI thread, so its posted tasks run
     * there.
     */
    private Handler handler;
    // 当前弹框对应的亲友
    private String remarkFriendId;
    /**
     * An index into allFriends, not into the shown list. The OK listener is created once, so it
     * reads this field and remarkFriendId to reach the friend of the latest onRemark call.
     */
    private int remarkPosition;


    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void initData() {
        ((MyKithPresenter) presenter).loadKith(spConstant.getAccessToken());
    }

    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()){
            StatusBarUtil.setStatusBarDarkMode(this, true);
            StatusBarUtil.setStatusBarColorWithAlpha(this, 0, 0f);
        }

        // init View
        comparator = new KitchComparator();
        mTvTitle.setText("我的亲友");
        // Fires for both key down and key up of the delete key. Returning false still lets the
        // field delete the character. afterTextChanged also reacts to the same edit.
        mEtInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // 删除键判断
                    String key = mEtInput.getText().toString();
                    if (key.length() > 0) {
                        filterFriends();
                    } else {
                        mIvClear.setVisibility(View.GONE);
                        if (adapter != null){
                            adapter.setData(allFriends);
                        }
                    }
                }
                return false;
            }
        });

    }

    public MyKithPresenter buildPresenter() {
        return new MyKithPresenter(this , this, this);
    }

    @Override
    public void showMessage(String error) {
        hideLoading();
        ToastUtil.showShort(this ,error);
        // The remark text is not cleared here, unlike in onActionDone.
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), remarkEt.getWindowToken());
    }

    @Override
    public void showKiths(List<NewFriendEntity> friendEntities) {

        // Returns without change once the list view is unbound, or when no list arrives.
        if (mLvKith == null){
            return ;
        }

        if (friendEntities == null){
            return;
        }

        // Sort letters are set in place on the presenter's objects before sorting.
        for (int i = 0; i < friendEntities.size(); i++) {
            NewFriendEntity friendEntity = friendEntities.get(i);

            String pinyin = PinYinUtil.getInstance().getSortLetter(friendEntity.getName());
            friendEntity.setSortLetters(pinyin);

        }

        // The sort reorders the given list, which then becomes both allFriends and the shown list.
        Collections.sort(friendEntities, comparator);

        allFriends = friendEntities;
        shownFriends = allFriends;
        // The adapter is built once, and later loads swap its data.
        if (adapter == null){
            adapter = new FriendAdapter(activity , allFriends ,this);
            mLvKith.setAdapter(adapter);
        } else {
            adapter.setData(allFriends);
        }

    }

    /**
     * 亲友排序  比较器
     */
    public class KitchComparator implements Comparator {

        /**
         * Raw Comparator: both arguments are cast to NewFriendEntity, so the sorted list must hold
         * only those.
         */
        @Override
        public int compare(Object o1, Object o2) {
            NewFriendEntity friendEntity1 = (NewFriendEntity) o1;
            NewFriendEntity friendEntity2 = (NewFriendEntity) o2;
            return compareSortLetters(friendEntity1, friendEntity2);
        }

        /**
         * Equal letters tie. "★" sorts before every other letter, "@" sorts after every other
         * letter, and all other letters use String.compareTo. For "★" vs "B" the result is -1, for
         * "@" vs "Z" it is 1, for "@" vs "★" it is 1, and "A" vs "B" is negative.
         */
        public int compareSortLetters(NewFriendEntity friendEntity1, NewFriendEntity friendEntity2) {

            if (friendEntity1.getSortLetters().equals(friendEntity2.getSortLetters())) {
                return 0;
            } else if (friendEntity1.getSortLetters().equals("@")
                    || friendEntity2.getSortLetters().equals("★")) {
                return 1;
            } else if (friendEntity1.getSortLetters().equals("★")
                    || friendEntity2.getSortLetters().equals("@")) {
                return -1;
            } else {
                return friendEntity1.getSortLetters().compareTo(friendEntity2.getSortLetters());
            }
        }

    }

    /**
     * position is the allFriends index sent by the OK button. The name is read from remarkEt
     * before the field is cleared below. The shown list holds the same entity objects, so
     * notifying the adapter updates the row whether or not a filter is active.
     */
    @Override
    public void onActionDone(int position) {
        hideLoading(); // 修改成功，dismiss弹框

        allFriends.get(position).setRemarksName(remarkEt.getText().toString());
        adapter.notifyDataSetChanged();

        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), remarkEt.getWindowToken());
        remarkEt.setText("");

        ToastUtil.showShort(getApplicationContext() , "修改成功");
    }

    @OnTextChanged(value = R.id.myfriend_search_ed, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.myfriend_search_ed, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @OnTextChanged(value = R.id.myfriend_search_ed, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // Runs after every edit. Empty text restores the full list.
        if (TextUtils.isEmpty(editable)) {
            mIvClear.setVisibility(View.GONE);
            if (adapter != null) {
                // shownFriends is reset as well, so later remark taps map rows against the full
                // list.
                shownFriends = allFriends;
                adapter.setData(allFriends);
            }
        } else {
            filterFriends();
        }
    }

    @OnClick({R.id.toolbar_back_view, R.id.myfriend_search_clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_view:
                finish();
                break;
            case R.id.myfriend_search_clear_iv:
                // setText("") triggers afterTextChanged, which restores the full list when the
                // field held text; the full list is also set here for an already empty field.
                mEtInput.setText("");
                mIvClear.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setData(allFriends);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_kith;
    }


    /**
     * Keeps entries whose non-empty name or mobile contains the text, case-sensitively. Entries
     * stay in allFriends order, so the results stay sorted. For "138", a contact whose mobile
     * contains "138" matches even if the name does not. An empty field changes nothing here.
     */
    private void filterFriends() {
        if (!TextUtils.isEmpty(mEtInput.getText().toString())) {
            mIvClear.setVisibility(View.VISIBLE);

            String keyWords = mEtInput.getText().toString();
            List<NewFriendEntity> friendEntities = new ArrayList<>();
            for (int i = 0; i < allFriends.size(); i++) {
                if ((!TextUtils.isEmpty(allFriends.get(i).getName())
                        && allFriends.get(i).getName().contains(keyWords))
                        || (!TextUtils.isEmpty(allFriends.get(i).getMobile()) && allFriends.get(i).getMobile().contains(keyWords))) {
                    friendEntities.add(allFriends.get(i));
                }
            }

            Collections.sort(allFriends, comparator);
            if (adapter != null) {
                // shownFriends changes together with the adapter data, so onRemark's row positions
                // match what is on screen.
                shownFriends = friendEntities;
                adapter.setData(friendEntities);
            }

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is hidden on a finger-down outside the search field. The event is always
        // passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mEtInput, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mEtInput.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDelete(String id, int position) {

    }

    /**
     * position indexes the shown list, which may be filtered. The popup, its input and its two
     * buttons are built on the first call and reused. The input keeps its last text, with the
     * cursor placed at its end.
     */
    @Override
    public void onRemark(final String friendId, final int position) {
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), mEtInput.getWindowToken());

        remarkFriendId = friendId;
        // The shown row is mapped to its allFriends index through the shared entity object. With a
        // filter showing only the third contact, position 0 becomes 2.
        remarkPosition = allFriends.indexOf(shownFriends.get(position));

        if (remarkPopup == null) {
            View remarkPopView = getLayoutInflater().inflate(R.layout.pop_addfriend, null);
            // 设置备注名

            TextView pop_addfried_top_tv = remarkPopView.findViewById(R.id.pop_addfried_top_tv);
            pop_addfried_top_tv.setText("设置备注名");

            remarkEt = remarkPopView.findViewById(R.id.addfriend_ed);

            Button addfriend_ok_btn = remarkPopView.findViewById(R.id.pop_addfriend_ok_btn);
            addfriend_ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the request is sent. The input text stays in place
                    // for onActionDone to read.
                    remarkPopup.dismiss();
                    showLoading("", true);
                    ((MyKithPresenter) presenter).submitKith(spConstant.getAccessToken(), remarkFriendId, remarkEt.getText().toString(), remarkPosition);
                }
            });

            Button addfriend_cancle_btn = remarkPopView.findViewById(R.id.pop_addfriend_cancle_btn);
            addfriend_cancle_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), remarkEt.getWindowToken());
                    remarkPopup.dismiss();
                }
            });

            // Focusable so its input can take the keyboard. ADJUST_RESIZE resizes the popup when
            // the keyboard opens.
            remarkPopup = new SdkTopPop(remarkPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            remarkPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
            remarkPopup.setFocusable(true);
            remarkPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        //获取焦点
        remarkEt.setFocusable(true);
        remarkEt.requestFocus();
        // 光标移到末尾
        remarkEt.setSelection(remarkEt.getText().toString().length());

        // The keyboard is requested before the popup is shown. The 100 ms delay in
        // showSoftKeyboard lets showAtLocation run first.
        showSoftKeyboard();

        remarkPopup.showAtLocation(mTvTitle, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * toggleSoftInput flips the keyboard's state, so it opens the keyboard only if the keyboard is
     * hidden when the delayed task runs.
     */
    public void showSoftKeyboard() {
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100L);
    }
}
