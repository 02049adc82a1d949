/*
 * Shows a paged, searchable list of family or circle activities; a presenter fetches pages and
 * calls back into showActList, showRefreshState, onRequestFailed and onDeleteResult. Each list
 * query goes through loadActList, which reads the search box, the type label and the sort checkbox
 * at call time, so a control change only needs to reset pageIndex and call it. pageIndex decides
 * whether a reply replaces the adapter's items (page 0) or appends to them, and a failed page load
 * steps it back so the next load-more asks for the same page. The detail and publish screens are
 * opened with request codes that onActivityResult matches to remove a row or reset and reload.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyActivity.ActListContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActListEntity;
import cn.beldaria.familytree.mvp.presenter.familyActivity.ActListPresenter;
import cn.beldaria.familytree.mvp.view.adapter.familyActivity.FaAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.utils.SoftInPutUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

/**
 * Besides the view contract, handles adapter row taps, load-more and refresh events, the confirm
 * popup's two buttons and the type selector; onItemClick is overloaded, with the int version
 * coming from list rows and the three-argument version from the type selector.
 */
public class ActListActivity extends BaseMvpActivity<ActListContract.PresenterImpl> implements ActListContract.ViewImpl, FaAdapter.ItemClickListener, OnLoadMoreListener,
        OnRefreshListener, CommonRemindPopWindow.RemindClickListener, CommonVerticalSelectPopWindow.ItemClickListener {
    @BindView(R.id.rv_fa_list)
    RecyclerView rvFaList;
    @BindView(R.id.iv_no_act)
    ImageView ivNoAct;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_clear_input)
    ImageView ivClearInput;
    @BindView(R.id.iv_title_search)
    ImageView ivTitleSearch;
    @BindView(R.id.et_search_act)
    EditText etSearchAct;
    @BindView(R.id.cb_sort_pub_time)
    CheckBox cbSortPubTime;
    @BindView(R.id.tv_act_type)
    TextView tvActType;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Stays -1 when the intent lacks "family_id"; it is sent to the presenter as a string, so -1
     * goes out as "-1".
     */
    private int familyId = -1;
    /**
     * Assigned straight from getStringExtra in initData, so it is null when the extra is absent;
     * forwarded unchanged to the detail screen.
     */
    private String permission = "";

    /**
     * Copied from the search box on every loadActList call, not as the user types.
     */
    private String searchKeyword = "";
    /**
     * Zero-based page sent with each query: 0 means replace the list, any higher value means
     * append. Every search, sort, type or publish change resets it to 0.
     */
    private int pageIndex = 0;
    /**
     * Fixed page size; the third page goes out as pageIndex 2, pageSize 20.
     */
    private int pageSize = 20;
    /**
     * True only between onLoadMore and the next reply or failure, so onRequestFailed rolls
     * pageIndex back only for a failed load-more, not for a failed first page or filter change.
     */
    private boolean loadingMore = false;

    private FaAdapter adapter;

    /**
     * Request code for the publish screen; a RESULT_OK reply under it resets all filters and
     * reloads.
     */
    private final int pubRequestCode = 101;
    /**
     * Recomputed from the type label in loadActList; a label that matches no case keeps the
     * previous value.
     */
    private int actTypeFilter = -1;//活动类型：-1：全部活动，1：报名结束，2：正在报名，4：我发起的，6：我参与的

    private int deletePosition = -1;

    /**
     * Last vertical delta from onScrolled, read in onScrollStateChanged to detect an upward
     * (negative) scroll at the top of the list.
     */
    private int scrollDy = 0;

    private CommonRemindPopWindow remindPopWindow;
    /**
     * Created on the first tap of the type label and reused afterwards, so its items are set only
     * once.
     */
    private CommonVerticalSelectPopWindow selectPopWindow;

    @Override
    protected void handleMessage(Message message) {

    }

    /**
     * Stops both spinners. On code 0 it replaces the items for page 0 or appends them for later
     * pages, and a null data list leaves the adapter as it was. On any other code it undoes the
     * page advance and shows the server message. Afterwards the empty image shows whenever the
     * adapter holds no items, for example after a page-0 reply with an empty list.
     */
    @Override
    public void showActList(ActListEntity result) {
        // Cleared first so that onRequestFailed, if it runs later, does not treat this finished
        // load-more as still pending.
        loadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (result.getCode() == 0) {
            if (result.getData() != null) {
                if (pageIndex == 0) {
                    adapter.setItems(result.getData());
                } else {
                    adapter.addItems(result.getData());
                }
            }
        } else {
            // Example: a load-more moved pageIndex from 1 to 2; an error reply puts it back to 1,
            // so the next load-more asks for page 2 again.
            if (pageIndex > 0) {
                pageIndex--;
            }
            showToast(result.getMessage());
        }

        if (adapter.getItemCount() > 0) {
            ivNoAct.setVisibility(View.GONE);
        } else {
            ivNoAct.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops both indicators whatever isSuccess holds.
     */
    @Override
    public void showRefreshState(boolean isSuccess) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Reply to the updateActStatus call made in onRightClick: on success the row at deletePosition
     * is removed from the adapter, otherwise only a failure toast is shown.
     */
    @Override
    public void onDeleteResult(boolean result) {
        if (result) {
            showToast("删除成功");
            adapter.removeItem2(deletePosition);
        } else {
            showToast("删除失败");
        }
    }

    /**
     * Builds each query from the current controls and the caller's pageIndex. It sends the
     * keyword, a type code mapped from the label text, and the sort order from the checkbox
     * (checked is ASC, unchecked is DESC). The label strings must match the selector items in
     * onViewClicked and the reset text in onActivityResult. Numbers go out as strings: label
     * "我发起的" with familyId 7 sends "4" and "7".
     */
    private void loadActList() {
        searchKeyword = etSearchAct.getText().toString();
        String typeName = tvActType.getText().toString();
        switch (typeName) {
            case "全部活动":
                actTypeFilter = -1;
                break;
            case "正在报名":
                actTypeFilter = 2;
                break;
            case "报名结束":
                actTypeFilter = 1;
                break;
            case "我发起的":
                actTypeFilter = 4;
                break;
            case "我参与的":
                actTypeFilter = 6;
                break;
        }
        String order = cbSortPubTime.isChecked() ? ("ASC") : ("DESC");
        getPresenter().loadActList(searchKeyword, "" + actTypeFilter, "" + familyId, order, pageIndex, pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fa_list;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before loading, so onActListLoaded sees a non-zero page and appends.
        // A failed load steps it back.
        pageIndex++;
        loadingMore = true;
        loadActList();
    }

    /**
     * Failure path. The base class handles the message first; then the load-more spinner is
     * stopped and, only for a pending load-more, the page steps back one (3 back to 2).
     */
    @Override
    public void onRequestFailed(String message) {
        super.onRequestFailed(message);
        refreshLayout.finishLoadMore();
        if (loadingMore && pageIndex > 0) {
            pageIndex--;
        }
        loadingMore = false;
    }

    /**
     * Restarts at page 0 so showActList replaces the list instead of appending.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        loadActList();
    }

    /**
     * Wires three triggers: the keyboard search action, the sort checkbox and list scrolling. The
     * first two reset to page 0 and reload, while scrolling only toggles between the full search
     * bar and the title search icon.
     */
    @Override
    protected void initListener() {
        //点击搜索
        etSearchAct.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or a hardware Enter key; event is null when the
                // action does not come from a key, hence the null check.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Hides the keyboard before querying; returning true marks the action as
                    // consumed.
                    SoftInPutUtils.getInstance().hideSoftInput(getBaseContext(), etSearchAct.getWindowToken());
                    pageIndex = 0;
                    loadActList();
                    return true;
                }
                return false;
            }
        });

        // Fires on any change of state, including the setChecked(false) in onActivityResult when
        // the box was checked, and each firing issues a page-0 reload.
        cbSortPubTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pageIndex = 0;
                loadActList();
            }
        });

        rvFaList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored because onScrollStateChanged receives no delta of its own.
                scrollDy = dy;
                // A downward step of more than 5 px per callback collapses the search bar into the
                // title icon; smaller jitter is ignored.
                if (dy > 5) {
                    if (rlSearch.getVisibility() != View.GONE) {
                        rlSearch.setVisibility(View.GONE);
                        ivTitleSearch.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // The search bar comes back only when row 0 is the first visible row and the last
                // delta was negative (scrolling up); the visibility checks skip redundant changes.
                if (lm instanceof LinearLayoutManager) {
                    int firstPosition = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                    if (firstPosition == 0) {
                        if (scrollDy < 0) {
                            if (rlSearch.getVisibility() != View.VISIBLE) {
                                rlSearch.setVisibility(View.VISIBLE);
                                ivTitleSearch.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the layout up for load-more only: pull-to-refresh is off and a classic footer shows
     * paging progress. Also logs a page-view analytics event.
     */
    @Override
    protected void initView() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        MobclickAgent.onEvent(this, "page_circle_activity_list");
    }

    /**
     * Reads family id, permission and title flag from the intent, builds the adapter, then
     * requests page 0. The adapter gets delete rights only when the permission string contains
     * "activity_delete"; a null or empty string leaves isAdmin false. The title depends on the
     * boolean "circle_type" extra.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        boolean isAdmin = false;

        if (intent != null) {
            familyId = intent.getIntExtra("family_id", -1);
            permission = intent.getStringExtra("permission");
            if (!TextUtils.isEmpty(permission)) {
                isAdmin = permission.contains("activity_delete");
            }
            if (getIntent().getBooleanExtra("circle_type",false)){
                tvTitle.setText("圈子活动");
            }else {
                tvTitle.setText("家族活动");
            }
        }

        //设置RecycleView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Must exist before the first loadActList, because showActList writes into it.
        adapter = new FaAdapter(this, this, isAdmin);
        rvFaList.setAdapter(adapter);
        rvFaList.setLayoutManager(manager);
        adapter.setLoading(spConstant.isTextSizeLarge());
        pageIndex = 0;
        loadActList();
    }

    @Override
    public void onItemClick(int position) {
        // Request code IntentConstant.ACTIVITY_ACT_DETAIL is matched in onActivityResult to handle
        // a deletion made on the detail screen. The family id and permission string are passed
        // along unchanged.
        startActivityForResult(new Intent(this, ActDetailActivity.class).putExtra("family_id", familyId)
                .putExtra("permission", permission).putExtra("act_id", adapter.getItem2(position).getId()), IntentConstant.ACTIVITY_ACT_DETAIL);
    }

    @Override
    protected ActListContract.PresenterImpl createPresenter() {
        return new ActListPresenter(this, this);
    }

    /**
     * Clearing the input only empties the box, and no query runs until the next search. Back and
     * cancel both hide the keyboard and close. Publish opens the editor with the family id under
     * pubRequestCode. The type label opens the selector anchored to itself.
     */
    @OnClick({R.id.iv_clear_input, R.id.iv_title_search, R.id.iv_back, R.id.tv_cancel, R.id.cv_pub, R.id.tv_act_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_input:
                etSearchAct.setText("");
                break;
            case R.id.iv_title_search:
                rlSearch.setVisibility(View.VISIBLE);
                ivTitleSearch.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
            case R.id.iv_back:
                SoftInPutUtils.getInstance().hideSoftInput(this, etSearchAct.getWindowToken());
                finish();
                break;
            case R.id.cv_pub:
                startActivityForResult(new Intent(this, PubActActivity.class)
                        .putExtra("family_id", familyId), pubRequestCode);
                break;
            case R.id.tv_act_type:
                // The first tap builds the popup and adds it to the inherited popupWindows list;
                // later taps reuse it.
                if (selectPopWindow == null) {
                    selectPopWindow = new CommonVerticalSelectPopWindow(this, this);
                    popupWindows.add(selectPopWindow);
                    // These labels must match the cases in loadActList exactly, since the chosen
                    // text is written into tvActType and mapped back from there.
                    String[] types = {"全部活动", "我参与的", "我发起的", "正在报名", "报名结束"};
                    selectPopWindow.setItemsArray(types);
                }
                selectPopWindow.show(tvActType);
                break;
        }
    }

    /**
     * Selector callback: the picked label becomes the type text, which loadActList maps to a
     * filter code, and the list restarts at page 0. typeName and position are not used.
     */
    @Override
    public void onItemClick(String typeName, int position, String actionName) {
        tvActType.setText(actionName);
        pageIndex = 0;
        loadActList();
    }

    /**
     * 处理发布活动和活动详情页的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a publish, all filters reset and the list reloads from page 0, with the adapter
        // emptied first.
        if (resultCode == RESULT_OK && requestCode == pubRequestCode) {
            adapter.clearItems2();
            pageIndex = 0;
            tvActType.setText("全部活动");
            // If the box was checked, this fires the checkbox listener, which issues a page-0 load
            // of its own before the one below.
            cbSortPubTime.setChecked(false);
            loadActList();
        } else if (resultCode == RESULT_OK && requestCode == IntentConstant.ACTIVITY_ACT_DETAIL) {
            // A detail result with type "deleted" and an act_id other than -1 removes the first
            // row with that id instead of reloading; when no row matches, the list stays as it is.
            String type = data.getStringExtra("type");
            if (!TextUtils.isEmpty(type) && type.equals("deleted")) {
                int id = data.getIntExtra("act_id", -1);
                if (id != -1) {
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.getItem2(i).getId() == id) {
                            adapter.getItems().remove(i);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Left button: dismisses the confirm popup if it is showing.
     */
    @Override
    public void onLeftClick(String view) {
        if (remindPopWindow != null && remindPopWindow.isShowing()) {
            remindPopWindow.dismiss();
        }
    }

    /**
     * Right button: asks the presenter to change the status of the row at deletePosition; the
     * outcome arrives in onDeleteResult.
     */
    @Override
    public void onRightClick(String view) {
        getPresenter().updateActStatus(adapter.getItem2(deletePosition).getId());
    }
}
