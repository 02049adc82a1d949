/*
 * Lists families that match a search keyword in a paged list and lets the user open one or ask to
 * join it. initData and search() reset page to 0 and send the fixed scope, the current keyword and
 * the page to the presenter; onLoadMore asks for the next page, and showFamilySearchResults
 * replaces the list on page 0 and appends to it otherwise. Joining a family whose permissions are
 * "private" opens a password popup first, while any other family goes straight to the presenter
 * with its id. clickedPosition remembers which row a join concerns, and once a join reports code 0
 * the joined flag makes both back paths set RESULT_OK.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.family.FamilySearchContract;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;
import cn.beldaria.familytree.mvp.presenter.family.FamilySearchPresenter;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilySearchAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyCommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyPasswordInputPopWindow;
import cn.beldaria.familytree.utils.SoftInPutUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

public class FamilySearchActivity extends BaseMvpActivity<FamilySearchContract.PresenterImpl> implements
        FamilySearchContract.ViewImpl, OnLoadMoreListener, FamilySearchAdapter.JoinFamilyListener, FamilyPasswordInputPopWindow.PasswordListener {

    @BindView(R.id.rv_family_list)
    RecyclerView rvFamilyList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Zero-based page index sent with every request; showFamilySearchResults reads it to decide
     * between replacing and appending.
     */
    private int page = 0;
    /**
     * Sent as the scope of every search request; nothing in this class reassigns it.
     */
    private String scope = "ALL";
    /**
     * Taken from the EditText only when search() runs, so load-more keeps using the last submitted
     * text even if the field has been edited since.
     */
    private String keyword = "";

    private FamilySearchAdapter adapter;
    private FamilyPasswordInputPopWindow passwordPopWindow;
    private FamilyCommonRemindPopWindow remindPopWindow;
    //已经申请加入的家庭位置

    private int clickedPosition = -1;
    /**
     * Set to true by showJoinResult or showSearchHistory on code 0, and read only when the screen
     * is left.
     */
    private boolean joined = false;

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        adapter = new FamilySearchAdapter(this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvFamilyList.setLayoutManager(manager);
        rvFamilyList.setAdapter(adapter);
        adapter.setLoading(spConstant.isTextSizeLarge());
        page = 0;
        // The first load asks for page 0 with an empty keyword before the user has typed anything.
        getPresenter().joinFamilyBySearch(scope, keyword, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_search;
    }

    @Override
    protected void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  // 如果要对输入法按键进行监听，需要对定义的EditText调用此方法
                // The IME search action arrives with a null event, hence the null check before
                // reading the Enter key code; returning true consumes the key so the editor does
                // not act on it as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh stays off, so page goes back to 0 only through search(), and the footer
        // serves only for load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        MobclickAgent.onEvent(this, "page_circle_mine_list");
    }

    @Override
    public void onItemClick(int position) {
        IntentConstant.startFamilyOtherMainPage(this, adapter.getItem2(position).getId());
    }

    @Override
    public void showFamilySearchResults(FamilyListEntity entity) {
        // Both indicators are finished before the null check, so an empty or malformed response
        // still stops the footer spinner.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (entity == null || entity.getData() == null) return;

        // Example: a search sends page 0 and the old rows are cleared; the next load-more sends
        // page 1 and its rows are appended below.
        if (page == 0) {
            adapter.clearItems();
        }
        adapter.addItems(entity.getData().getContent());
    }

    @Override
    protected FamilySearchContract.PresenterImpl createPresenter() {
        return new FamilySearchPresenter(this, this);
    }

    @OnClick({R.id.iv_search, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                search();
                break;
            case R.id.iv_back:
                // The back icon sets the same result as onBackPressed, so both exits report a
                // successful join.
                if (joined) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }

    private void search() {
        // Clearing here empties the list at once while the request is in flight, instead of only
        // when page 0 arrives.
        adapter.clearItems();
        keyword = etSearch.getText().toString();
        page = 0;
        getPresenter().joinFamilyBySearch(scope, keyword, page);
    }

    @Override
    public void onBackPressed() {
        if (joined) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public void showJoinResult(NormalEntity entity) {
        if (entity == null) {
            showToast("\u670d\u52a1\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        } else if (entity.getCode() == 0) {
            joined = true;

            showToast("\u52a0\u5165\u5bb6\u5ead\u6210\u529f");

            adapter.removeItem(clickedPosition);
        }
    }

    @Override
    public void onJoinClick(int position) {
        clickedPosition = position;

        // Comparing from the literal side means a null permissions value falls through to the
        // direct join request instead of throwing.
        if ("private".equals(adapter.getItem2(position).getPermissions())) {

            // The popup is built once, on the first private join, and added to the base class's
            // popupWindows list; later private joins reuse it.
            if (passwordPopWindow == null) {
                passwordPopWindow = new FamilyPasswordInputPopWindow(this, this);
                popupWindows.add(passwordPopWindow);
            }
            passwordPopWindow.showPopup(rvFamilyList);
        } else {
            getPresenter().loadSearchHistory(adapter.getItem2(position).getId());
        }
    }

    /**
     * The password is paired with the id of the row at clickedPosition, so this depends on
     * onJoinClick having run for the same row first.
     */
    @Override
    public void onPasswordEntered(String password) {
        //点击输入密码确定后，调用申请加入家庭的接口
        getPresenter().searchFamilyByKey(adapter.getItem2(clickedPosition).getId(), password);
    }

    @Override
    public void showSearchHistory(NormalEntity entity) {
        // On code 0 the family stays in the list, unlike in showJoinResult, and a reminder popup
        // shows a title formatted with the name of the family at clickedPosition.
        if (entity.getCode() == 0) {
            joined = true;

            if (remindPopWindow == null) {
                remindPopWindow = new FamilyCommonRemindPopWindow(this);
                popupWindows.add(remindPopWindow);
            }
            String title = String.format("\u5df2\u7533\u8bf7\u52a0\u5165%s\u5bb6\u5ead", adapter.getItem2(clickedPosition).getJiatingName());
            remindPopWindow.show(rvFamilyList, title, "\u521b\u5efa\u8005\u540c\u610f\u540e\u65b9\u53ef\u8fdb\u5165\u5bb6\u5ead \u8bf7\u8010\u5fc3\u7b49\u5f85");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, so a failed request has to step it back (see
        // onRequestFailed).
        page++;
        getPresenter().joinFamilyBySearch(scope, keyword, page);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && page > 0) {
            page--;
        }
        // The loading state is checked above before this call clears it; calling finishLoadMore
        // first would stop the rollback from ever running.
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard through the search field's window token whenever the screen leaves
        // the foreground.
        SoftInPutUtils.getInstance().hideSoftInput(this, etSearch.getWindowToken());
    }
}
