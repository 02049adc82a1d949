/*
 * Lets the user search for a school, or for a company when the screen is opened for work history,
 * and hands the chosen text back to the caller. The "type" extra picks the mode. "edu" searches
 * page by page through the presenter's loadSchoolsPage and allows loading more on scroll. Any
 * other type uses the unpaged loadSchools with load-more switched off. Text changes and delete key
 * presses start searches, results arrive through showSchools, showSchoolPage or showMessage, and
 * every result lands in dataList, which the adapter reads directly. The page, keyword and
 * loadingMore fields are shared between the search triggers and the result callbacks, and they
 * decide whether a result replaces or extends the list.
 */
package cn.beldaria.familytree.ui.activity.my.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.ui.activity.my.mine.presenter.SelectSchoolPresenter;
import cn.beldaria.familytree.ui.activity.my.mine.view.SelectSchoolView;
import cn.beldaria.familytree.ui.adapter.SelectSchoolAdapter;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the adapter's selection callback, so a tapped row writes its text into the search
 * field.
 */
public class SelectSchoolActivity extends BaseActivity<BaseView, SelectSchoolPresenter> implements SelectSchoolView, SelectSchoolAdapter.OnSchoolSelectedCallback {
    @BindView(R.id.selectschool_clear_iv)
    ImageView mClearIv;
    @BindView(R.id.selectschool_list)
    ListView mList;
    @BindView(R.id.selectschool_ed)
    EditText mSelectEd;
    @BindView(R.id.toolbar_name)
    TextView mTitleTv;
    /**
     * Created on the first result, so it is null until then; code outside the result callbacks
     * checks for that.
     */
    private SelectSchoolAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One list shared with the adapter. Results are cleared and appended in place and then
     * announced with notifyDataSetChanged, so assigning a new list here would detach it from the
     * adapter.
     */
    private List<String> dataList;
    private String type;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * In edu mode, the 1-based number of the last page requested. Together with pageSize it tells
     * load-more how many items a full set of pages would hold.
     */
    int page = 1;
    int pageSize = 10;
    // set when the text is filled in from a picked item, so that change starts no search
    private boolean ignoreTextChange = false;
    // set while a further page is being loaded
    private boolean loadingMore;
    /**
     * Text of the current search, read by load-more so that further pages use the same keyword.
     */
    String keyword;

    @Override
    public void onSchoolSelected(String school) {
        // The flag must be set before setText, because setText fires afterTextChanged
        // synchronously and that callback would otherwise search again for the picked name. The
        // callback clears the flag after skipping.
        this.ignoreTextChange = true;
        this.mSelectEd.setText(school);
        // Puts the cursor after the inserted name.
        this.mSelectEd.setSelection(school.length());
        // Emptying the list hides the suggestions once a choice is made.
        this.dataList.clear();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(getApplicationContext(), message);
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (this.loadingMore) {
            this.loadingMore = false;
            if (this.page > 1) {
                this.page--;
            }
        }
        // Called after every message, not only load-more failures, so the load-more indicator
        // stops after any message.
        this.refreshLayout.finishLoadMore();
    }

    @Override
    public void showSchools(List<String> list) {
        // The first result creates the adapter over dataList. Later results extend the list when
        // the load-more flag is set, and otherwise replace it as a fresh search.
        if (this.adapter == null) {
            this.dataList.addAll(list);
            this.adapter = new SelectSchoolAdapter(this.dataList, this, this);
            this.mList.setAdapter(this.adapter);
        } else if (this.loadingMore) {
            // An appended page also ends the refresh layout's load-more state and clears the flag,
            // so the next result counts as a new search unless load-more sets the flag again.
            this.loadingMore = false;
            this.dataList.addAll(list);
            this.adapter.notifyDataSetChanged();
            this.refreshLayout.finishLoadMore();
        } else {
            // Replacing the contents in place keeps the adapter's list reference valid.
            this.dataList.clear();
            this.dataList.addAll(list);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same handling as showSchools, used for the paged school results.
     */
    @Override
    public void showSchoolPage(List<String> list) {
        if (this.adapter == null) {
            this.dataList.addAll(list);
            this.adapter = new SelectSchoolAdapter(this.dataList, this, this);
            this.mList.setAdapter(this.adapter);
        } else if (this.loadingMore) {
            this.loadingMore = false;
            this.dataList.addAll(list);
            this.adapter.notifyDataSetChanged();
            this.refreshLayout.finishLoadMore();
        } else {
            this.dataList.clear();
            this.dataList.addAll(list);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public SelectSchoolPresenter createPresenter() {
        return new SelectSchoolPresenter(this, this, this);
    }

    @Override
    public void initData() {
        // Must exist before the first result arrives, since showSchools and the clear button use
        // it without a null check.
        this.dataList = new ArrayList<>();
    }

    @Override
    public void initViews() {
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarDarkMode(this, true);
        }
        // The extra has to be present: its value is compared with "edu" right away and again in
        // each search trigger.
        this.type = getIntent().getStringExtra("type");
        if (this.type.equals("edu")) {
            this.mTitleTv.setText("教育经历");
            this.tvTitle.setText("学校");
        } else {
            this.mTitleTv.setText("工作经历");
            this.tvTitle.setText("公司");
            // Company results come unpaged, so scrolling to the end cannot ask for more.
            this.refreshLayout.setEnableLoadMore(false);
        }
        this.mSelectEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skips exactly one change, the one caused by onSchoolSelected, and then re-arms
                // normal searching.
                if (SelectSchoolActivity.this.ignoreTextChange) {
                    SelectSchoolActivity.this.ignoreTextChange = false;
                    return;
                }
                SelectSchoolActivity.this.keyword = SelectSchoolActivity.this.mSelectEd.getText().toString();
                // Empty text starts no search here. Hiding the clear icon for an empty field is
                // left to the delete key handler and the clear button.
                if (!TextUtils.isEmpty(SelectSchoolActivity.this.keyword)) {
                    SelectSchoolActivity.this.mClearIv.setVisibility(View.VISIBLE);
                    if (SelectSchoolActivity.this.type.equals("edu")) {
                        // A paged search replaces the list, so it always restarts at page 1.
                        // Typing a new keyword after three pages were loaded sets page back to 1
                        // and asks for page 1 with pageSize 10.
                        SelectSchoolActivity.this.page = 1;
                        SelectSchoolActivity.this.presenter.loadSchoolsPage(SelectSchoolActivity.this.keyword, SelectSchoolActivity.this.page, SelectSchoolActivity.this.pageSize);
                    } else if (SelectSchoolActivity.this.type.equals("job") && SelectSchoolActivity.this.keyword.length() >= 2) {
                        SelectSchoolActivity.this.presenter.loadSchools(SelectSchoolActivity.this.keyword);
                    }
                }
            }
        });
        this.mSelectEd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Reacts to the delete key only on release, so one press is counted once.
                if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    SelectSchoolActivity.this.keyword = SelectSchoolActivity.this.mSelectEd.getText().toString();
                    // Unlike the text watcher, this path searches in company mode with any
                    // non-empty text, even one character, and it resets page in both modes.
                    if (SelectSchoolActivity.this.keyword.length() > 0) {
                        SelectSchoolActivity.this.page = 1;
                        if (SelectSchoolActivity.this.type.equals("edu")) {
                            SelectSchoolActivity.this.presenter.loadSchoolsPage(SelectSchoolActivity.this.keyword, SelectSchoolActivity.this.page, SelectSchoolActivity.this.pageSize);
                        } else {
                            SelectSchoolActivity.this.presenter.loadSchools(SelectSchoolActivity.this.keyword);
                        }
                    } else {
                        // The field is empty after the delete, so the clear icon is hidden; the
                        // result list is left as it was.
                        SelectSchoolActivity.this.mClearIv.setVisibility(View.GONE);
                    }
                }
                // Returning false for every key event leaves normal editing, including the
                // deletion itself, to the EditText.
                return false;
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (SelectSchoolActivity.this.type.equals("edu")) {
                    // Fewer items than page * pageSize means the last page was not full, so
                    // there is nothing more to load. Otherwise the next page is asked for.
                    if (TextUtils.isEmpty(SelectSchoolActivity.this.keyword) || SelectSchoolActivity.this.dataList.size() < SelectSchoolActivity.this.page * SelectSchoolActivity.this.pageSize) {
                        // An empty keyword also ends load-more here, since there is no search to
                        // continue.
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    // After page 2 with 20 items loaded, 20 is not below 2 * 10, so the flag is
                    // set, page becomes 3 and page 3 is requested; with 17 items the check above
                    // stops instead. The flag makes the answer append, and a failure rolls page
                    // back in showMessage.
                    SelectSchoolActivity.this.loadingMore = true;
                    SelectSchoolActivity.this.page++;
                    SelectSchoolActivity.this.presenter.loadSchoolsPage(SelectSchoolActivity.this.keyword, SelectSchoolActivity.this.page, SelectSchoolActivity.this.pageSize);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout must already be in place when bind runs, because every view lookup is
        // required and throws when its id is missing.
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.toolbar_back_view, R.id.selectschool_ok_tv, R.id.selectschool_clear_iv})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Handles three clicks by id (clear, OK and back); any other id does nothing.
        if (id != R.id.selectschool_clear_iv) {
            if (id != R.id.selectschool_ok_tv) {
                if (id == R.id.toolbar_back_view) {
                    onBackPressed();
                    return;
                }
                return;
            }
            // The chosen or typed text is returned under the "edu" key with result code 300 in
            // both modes, so the caller reads the same key for a school or a company.
            Intent intent = new Intent();
            intent.putExtra("edu", this.mSelectEd.getText().toString());
            setResult(300, intent);
            finish();
            return;
        }
        // Clearing resets paging and the list. setText("") runs the text watcher, which sees an
        // empty keyword and starts no search.
        this.page = 1;
        this.mSelectEd.setText("");
        this.mClearIv.setVisibility(View.GONE);
        this.dataList.clear();
        // The adapter is still null if no result has arrived yet.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_school;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // On ACTION_DOWN, a touch outside the edit field hides the keyboard. The event is always
        // passed on to super, so the touch still reaches its view.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && SoftInPutUtils.getInstance().isTouchOutsideView(this.mSelectEd, motionEvent)) {
            SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), this.mSelectEd.getWindowToken());
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
