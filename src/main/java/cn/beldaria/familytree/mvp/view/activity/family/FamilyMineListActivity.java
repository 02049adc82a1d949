/*
 * Lists the families the user belongs to so one can be picked, made the default, or a new one
 * created. initData sets up the adapter with the currently selected id and asks for page 0 of the
 * SELF query. showMyFamilyList clears the adapter on page 0, appends on later pages, and toggles
 * the empty image. Picking an item returns its id to the caller through the launching intent,
 * while a default change or any operation result reloads from page 0. The create button opens a
 * popup whose callback starts a name check through the presenter.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.family.FamilyMineListContract;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;
import cn.beldaria.familytree.mvp.presenter.family.FamilyMineListPresenter;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyMineListAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyCreatePopWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

public class FamilyMineListActivity extends BaseMvpActivity<FamilyMineListContract.PresenterImpl> implements FamilyMineListContract.ViewImpl, OnLoadMoreListener, FamilyMineListAdapter.ChangeMyFamilyListener, FamilyCreatePopWindow.CreateFamilyListener {
    @BindView(R.id.rv_list)
    RecyclerView rvFamilyList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    private FamilyMineListAdapter familyAdapter;
    /**
     * Zero-based page of the next request: a reply for page 0 replaces the list, and a reply for a
     * higher page is appended.
     */
    private int pageIndex = 0;
    /**
     * Query type sent with every search; it is never changed here.
     */
    private String queryType = "SELF";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_function)
    ImageView ivCreateFamily;
    private FamilyCreatePopWindow createPopWindow;


    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initViews() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh and load-more are both switched off here, so onLoadMore cannot fire
        // while this setting stands.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        MobclickAgent.onEvent(this, "page_circle_mine_list");
    }

    @Override
    protected void initData() {
        // -1 when the caller passes no id; the value is handed to the adapter as the selected id.
        int selectedId = getIntent().getIntExtra("id", -1);
        familyAdapter = new FamilyMineListAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFamilyList.setLayoutManager(layoutManager);
        rvFamilyList.setAdapter(familyAdapter);
        familyAdapter.setLoading(spConstant.isTextSizeLarge());
        familyAdapter.setSelectedId(selectedId);
        tvTitle.setText("切换家庭");
        ivCreateFamily.setVisibility(View.VISIBLE);
        // Reset before the first search so the first reply clears the adapter.
        pageIndex = 0;
        getPresenter().searchMyFamilies(queryType, pageIndex);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick({R.id.iv_back, R.id.iv_function})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_function:
                if (createPopWindow == null) {
                    createPopWindow = new FamilyCreatePopWindow(this, this);
                    popupWindows.add(createPopWindow);
                }
                createPopWindow.show(tvTitle);
                break;
        }
    }

    @Override
    protected FamilyMineListContract.PresenterImpl createPresenter() {
        return new FamilyMineListPresenter(this, this);
    }

    @Override
    public void showMyFamilyList(FamilyListEntity result) {
        hideLoading();
        // finishLoadMore runs before the null check, so the footer stops even when the reply is
        // null or has no data.
        refreshLayout.finishLoadMore();
        if (result != null && result.getData() != null) {
            if (pageIndex == 0) {
                familyAdapter.clearItems();
            }
            familyAdapter.addItems(result.getData().getContent());
            // The empty image follows the adapter's total count after appending, not the size of
            // this one page.
            if (familyAdapter.getItemCount() == 0) {
                ivNoData.setVisibility(View.VISIBLE);
            } else {
                ivNoData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showExitResult(NormalEntity result) {
        hideLoading();
    }

    @Override
    public void showOperationResult(NormalEntity result) {
        showToast(result.getMessage());
        // Any operation result restarts from page 0, which clears and rebuilds the list.
        pageIndex = 0;
        getPresenter().searchMyFamilies(queryType, pageIndex);
    }


    @Override
    public void onItemClick(int position) {
        // The launching intent is reused as the result, so its other extras go back as well, with
        // id overwritten by the chosen family's id.
        getIntent().putExtra("id", familyAdapter.getItem2(position).getId());
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onDefaultSet(int id) {
        showLoading();
        // The id argument is used as an adapter position, and that item's family id is what
        // loadMyFamilies receives.
        getPresenter().loadMyFamilies(familyAdapter.getItem2(id).getId());
    }


    @Override
    public void onMoreClick() {
        startActivity(new Intent(this, FamilySearchActivity.class));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The page advances before the request so the reply is appended rather than replacing the
        // list.
        pageIndex++;
        getPresenter().searchMyFamilies(queryType, pageIndex);
    }

    @Override
    public void onFamilyCreate(String familyName) {
        showLoading("正在创建家庭...");
        // The entered name is sent for checking together with the fixed value "public".
        getPresenter().checkMyFamilyCode(familyName, "public");
        MobclickAgent.onEvent(this, "page_create_family");
    }
}
