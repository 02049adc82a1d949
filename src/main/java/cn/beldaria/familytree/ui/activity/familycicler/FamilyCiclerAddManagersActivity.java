/*
 * Lets the user search family-circle members by name and pick one, in one of two modes chosen by
 * the "title" extra. Without a title, the presenter's manager list fills the spinner, and OK asks
 * the presenter to add the picked member under the picked manager. The screen finishes with result
 * 205 once onManagerAdded is called. With a title, the spinner is hidden and OK returns the
 * member's name and user id with result 205. Each edit of the search box clears the results and
 * starts a new search, except the edit caused by tapping a result, which skipNextSearch
 * suppresses.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;
import cn.beldaria.familytree.entity.FcAddManagerBean;
import cn.beldaria.familytree.ui.adapter.FamilyCiclerAddManagersMembersAdapter;
import cn.beldaria.familytree.ui.adapter.FamilyCiclerManagersAdapter;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerAddManagerPresenter;
import cn.beldaria.familytree.ui.view.FcAddManagerViews;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyCiclerAddManagersActivity
    extends BaseActivity<BaseView, FamilyCiclerAddManagerPresenter>
    implements FcAddManagerViews {
    @BindView(R.id.fc_addmanagers_name_ed)
    EditText mEd;
    @BindView(R.id.fc_addmanagers_people_list)
    ListView mPeolpesList;
    @BindView(R.id.spinner)
    Spinner mSpinner;
    @BindView(R.id.toolbar_name)
    TextView mNameTv;
    private FamilyCiclerManagersAdapter managersAdapter;
    private FamilyCiclerAddManagersMembersAdapter membersAdapter;

    private List<FamilyCiclermembersEntity.ContentBean> members;
    private long familyId;
    private String title;
    /**
     * This stays null until the spinner, filled by showManagerList, reports a selection.
     */
    private FcAddManagerBean selectedManager;
    /**
     * It is set only by tapping a result and reset by any later typed edit, so OK acts only on a
     * member picked from the current search.
     */
    private FamilyCiclermembersEntity.ContentBean selectedMember;
    /**
     * This flag is true between a result tap and the setText it causes, so that programmatic edit
     * is not treated as a new search.
     */
    private boolean skipNextSearch = false;

    @Override
    public void showManagerList (List<FcAddManagerBean> managerBeans) {
        managersAdapter = new FamilyCiclerManagersAdapter(managerBeans, this);
        mSpinner.setAdapter(managersAdapter);
    }

    /**
     * Each result replaces the list, so when several keys were typed before their results came,
     * the results of the different keys do not mix.
     */
    @Override
    public void showCiclerMember (FamilyCiclermembersEntity membersEntity) {
        members.clear();
        members.addAll(membersEntity.getContent());
        membersAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData () {

    }

    @Override
    public void initViews () {
        // familyId falls back to 0 when the "id" extra is missing.
        familyId = getIntent().getLongExtra("id", 0);
        title = getIntent().getStringExtra("title");
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.applyDefaultStatusBar(this);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedManager = (FcAddManagerBean) managersAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                LogHelper.getInstance().log(skipNextSearch + "   " + key);
                // This edit comes from a result tap: the flag is reset and the list emptied, but
                // selectedMember is kept.
                if (skipNextSearch) {
                    skipNextSearch = false;
                    members.clear();
                    membersAdapter.notifyDataSetChanged();
                    return;
                }
                // Any typed change drops the previous pick, because the text no longer matches it.
                selectedMember = null;
                if (!TextUtils.isEmpty(key)) {
                    members.clear();
                    membersAdapter.notifyDataSetChanged();
                    // managersAdapter is null until showManagerList has run.
                    if (null != managersAdapter)
                        managersAdapter.notifyDataSetChanged();
                    membersAdapter.setKeyword(key);

                    // Uses paging arguments 0 and 100. members was cleared just above, so no
                    // earlier key's results stay shown while this key's results load.
                    presenter.loadCiclerMembers(spConstant.getAccessToken(), familyId, key, 0, 100);
                } else {
                    skipNextSearch = false;
                    members.clear();
                    membersAdapter.notifyDataSetChanged();
                }
            }
        });
        mPeolpesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                skipNextSearch = true;
                // The item is read before setText, because setText runs afterTextChanged, which
                // clears members and so the adapter's items.
                selectedMember = (FamilyCiclermembersEntity.ContentBean) membersAdapter.getItem(position);
                mEd.setText(selectedMember.getUsername());
                // This puts the cursor after the name, e.g. at position 3 for a 3-character name.
                // setSelection does not change the text, so the watcher does not run again.
                mEd.setSelection(selectedMember.getUsername().length());
            }
        });
        // members and membersAdapter are created after the listeners are attached. The watcher and
        // click listener can use them only because no edit or tap happens before this point.
        members = new ArrayList<>();
        membersAdapter = new FamilyCiclerAddManagersMembersAdapter(members, this);
        mPeolpesList.setAdapter(membersAdapter);
        // An empty or missing title selects add-manager mode, the only mode that loads the
        // spinner.
        if (TextUtils.isEmpty(title)) {
            mNameTv.setText("添加");
            presenter.loadManagerList(spConstant.getAccessToken(), familyId);
        } else {
            mNameTv.setText(title);
            mSpinner.setVisibility(View.GONE);
        }
        Utilities.showKeyboard(mEd);
    }

    @Override
    public void onManagerAdded () {
        // Hides the loading dialog shown by the OK handler before finishing. In this mode result
        // 205 carries no intent data.
        hideLoading();
        setResult(205);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event is checked, so a touch that starts outside the search box hides the
        // keyboard. The event is still passed to super so the touched view receives it.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = mEd;
            if (SoftInPutUtils.getInstance().isTouchOutsideView(view, event)) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showMessage(String str) {
        // Hides any loading dialog, such as the one shown while adding a manager. str itself is
        // not displayed.
        hideLoading();
    }

    @Override
    protected int getLayoutId () {
        return R.layout.activity_familycicler_addmanagers;
    }

    @Override
    public FamilyCiclerAddManagerPresenter createPresenter() {
        return new FamilyCiclerAddManagerPresenter(this, this, this);
    }

    @OnClick({R.id.toolbar_back_view, R.id.fc_addmanagers_ok_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
            case R.id.fc_addmanagers_ok_tv:
                if (TextUtils.isEmpty(title)) {
                    // OK does nothing unless both a member and a manager have been picked.
                    if (null != selectedMember && null != selectedManager) {
                        showLoading("添加管理员中", true);
                        presenter.addManager(spConstant.getAccessToken(), selectedManager.getId(), selectedMember.getId());
                    }
                } else {
                    if (null != selectedMember) {
                        Intent intent = new Intent();
                        intent.putExtra("name", selectedMember.getUsername());
                        intent.putExtra("userid", selectedMember.getUserId());
                        setResult(205, intent);
                        finish();
                    } else {
                        onBackPressed();
                    }
                }
                break;
        }
    }
}
