/*
 * Lets the user search a group's members by name and open one member's record screen. A button
 * press clears the list and, for a non-empty keyword, asks the presenter for matches;
 * showSearchResults appends them to the shared members list. Picking a row opens
 * FamilyCiclerGdbPersonalActivity with request code 101. A result of 100 from that screen sets
 * changed, which is passed back as result 100 when this screen closes.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;
import cn.beldaria.familytree.ui.adapter.FamilyCiclerAddManagersMembersAdapter;
import cn.beldaria.familytree.ui.presenter.GdbPresenter;
import cn.beldaria.familytree.ui.view.GdbSearchView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyCiclerGdbSearchActivity extends BaseActivity<BaseView, GdbPresenter> implements GdbSearchView {

    /**
     * Passed to the record screen as its fid extra.
     */
    private long groupId;
    private long appId;
    private List<FamilyCiclermembersEntity.ContentBean> members;
    private String keyword;
    /**
     * Set when a row is opened. The next button press then only clears the list and resets the
     * flag instead of searching, so a second press is needed to search again.
     */
    private boolean itemSelected;
    private FamilyCiclerAddManagersMembersAdapter adapter;

    @BindView(R.id.toolbar_name)
    TextView mNameTv;

    @BindView(R.id.fc_addmanagers_name_ed)
    EditText mEd;
    @BindView(R.id.fc_addmanagers_people_list)
    ListView mPeolpesList;

    @OnClick({R.id.toolbar_back_view, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The keyword is read on every press, even when no search follows.
                keyword = mEd.getText().toString();
                if (itemSelected) {
                    itemSelected = false;
                    members.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    if (!TextUtils.isEmpty(keyword)) {
                        members.clear();
                        adapter.notifyDataSetChanged();
                        showLoading("搜索中", true);
                        adapter.setKeyword(keyword);
                        // The list was cleared first, so the results that arrive replace the
                        // earlier ones. The paging arguments are fixed at 0 and 100 and no later
                        // request changes them.
                        presenter.searchGdbMembers(spConstant.getUserId(), groupId, keyword, 0, 100);
                    } else {
                        // An empty keyword only clears the list.
                        itemSelected = false;
                        members.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
        }
    }

    private boolean permission;
    private boolean changed;
    private FamilyCiclermembersEntity.ContentBean selectedMember;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_familycicler_gdb_search;
    }

    @Override
    public GdbPresenter createPresenter() {
        return new GdbPresenter(this, this, this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {

        groupId = getIntent().getLongExtra("id", 0);
        appId = getIntent().getLongExtra("appid", 0);
        permission = getIntent().getBooleanExtra("permission", false);
        mNameTv.setText("功德榜搜人");
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.applyDefaultStatusBar(this);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        mPeolpesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemSelected = true;
                // get throws for an out-of-range position. The null check only covers a null
                // element.
                selectedMember = members.get(position);
                if (null != selectedMember) {
                    startActivityForResult(new Intent(FamilyCiclerGdbSearchActivity.this, FamilyCiclerGdbPersonalActivity.class)
                            .putExtra("userid", selectedMember.getUserId())
                            .putExtra("name", selectedMember.getUsername())
                            .putExtra("fid", groupId)
                            .putExtra("appid", appId)
                            .putExtra("permission", permission), 101);
                }
            }
        });
        // members is created after the listener is set, but before any row can be clicked.
        members = new ArrayList<>();
        adapter = new FamilyCiclerAddManagersMembersAdapter(members, this);
        mPeolpesList.setAdapter(adapter);

        mEd.setFocusable(true);
        mEd.requestFocus();
        // The keyboard opens with focus on the search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch-down outside the edit text hides the keyboard. The event is still dispatched
        // as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInPutUtils.getInstance().isTouchOutsideView(mEd, ev)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(),
                        mEd.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void showSearchResults(List<FamilyCiclermembersEntity.ContentBean> list) {
        hideLoading();
        // Results are appended to the shared list, which the adapter reads directly.
        members.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child result of 100 marks this screen as
        // changed.
        if (resultCode == 100) {
            changed = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Forwards a change from the record screen to this screen's caller as result 100.
        if (changed) {
            this.setResult(100);
            this.finish();
        } else {
            super.onBackPressed();
        }
    }
}
