/*
 * A paged feed of neighbouring families' dynamics with pull-to-refresh and load-more, where each
 * row can be liked, replied to, or opened. pageIndex holds the last page requested: 0 replaces the
 * list, and higher values append. It is rolled back when a load-more request fails.
 * selectedPosition is shared between the click handlers, which set it, and the presenter's result
 * callbacks, which read it to update that row in place. Each result then calls notifyItemChanged.
 */
package cn.beldaria.familytree.mvp.view.fragment.family;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.homePage.NeighbourContract;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanUserEntity;
import cn.beldaria.familytree.mvp.presenter.homePage.NeighbourPresenter;
import cn.beldaria.familytree.mvp.view.adapter.family.NeighboursAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NeighboursFragment extends BaseMvpFragment<NeighbourContract.PresenterImpl> implements NeighbourContract.ViewImpl, NeighboursAdapter.FamilyDynamicListener, OnRefreshLoadMoreListener, CommonInputTextPopWindow.TextInputListener {
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private NeighboursAdapter adapter;
    /**
     * Reset to 0 on refresh, incremented before each load-more request, and decremented when a
     * load-more request fails.
     */
    private int pageIndex = 0;
    /**
     * Stays -1 until the first like or reply click; the result callbacks index the adapter with
     * it, so they depend on a prior click.
     */
    private int selectedPosition = -1;
    private CommonInputTextPopWindow inputPopWindow;

    @Override
    protected void initListeners() {
        // The adapter is created here rather than in initViews, and the first page is requested
        // right after it is attached.
        adapter = new NeighboursAdapter(getContext(), this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvDynamic.setAdapter(adapter);
        rvDynamic.setLayoutManager(manager);
        pageIndex = 0;
        getPresenter().likeDynamic(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neighbours;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {

        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshlayout.setOnLoadMoreListener( this);
        refreshlayout.setOnRefreshListener( this);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(true);

    }

    @Override
    public void onTextCommitted(String tag, String content) {
        // Uses the row chosen in onReplyClick, passing its family id and dynamic id with two empty
        // strings and the typed text.
        getPresenter().publishComment(adapter.getItem2(selectedPosition)
                .getJiatingId(), adapter.getItem2(selectedPosition).getId(), "", "", content);

    }

    @Override
    public void showZanResult(FamilyDynamicZanResultEntity result) {
        List<FamilyDynamicZanUserEntity> zanUsers = adapter.getItem2(selectedPosition).getZanUsers();
        // The list is created and stored on the item, so later additions go to the item's own
        // list.
        if (zanUsers == null) {
            zanUsers = new ArrayList<>();
            adapter.getItem2(selectedPosition).setZanUsers(zanUsers);
        }
        // Duplicate "add" results leave the list unchanged. For example, with users [A, B], adding
        // B only sets hasZan.
        if (result.getAddOrCancle().equals("add")) {
            adapter.getItem2(selectedPosition).setHasZan(true);
            boolean isAdd = true;
            for (int i = 0; i < zanUsers.size(); i++) {
                if (result.getData().getUserId().equals(zanUsers.get(i).getUserId())) {
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) {
                zanUsers.add(result.getData());
            }
        } else {
            for (int i = 0; i < zanUsers.size(); i++) {
                // The flag is set inside the loop, so it is cleared only when the list has at
                // least one entry.
                adapter.getItem2(selectedPosition).setHasZan(false);
                if (result.getData().getUserId().equals(zanUsers.get(i).getUserId())) {
                    zanUsers.remove(i);
                    break;
                }
            }
        }
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        getPresenter().likeDynamic(pageIndex);
    }

    @Override
    protected NeighbourContract.PresenterImpl createPresenter() {
        return new NeighbourPresenter(getContext(), this);
    }

    @Override
    public void showDynamicList(FamilyDynamicListEntity listEntity) {
        // The same callback serves refresh and load-more, so both indicators are stopped.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        // Page 0 means a first load or a refresh, so the old rows are dropped. Later pages append.
        if (pageIndex == 0) {
            adapter.clearItems();
        }
        adapter.addItems(listEntity.getData().getContent());
    }

    @Override
    public void showDynamicDetail(FamilyDynamicEntity data) {

    }

    @Override
    public void onChuanmenClick(int position) {
        // Marks the row as visited, opens that family's page, and redraws the row so the mark
        // shows.
        adapter.getItem2(position).setHasVisit(1);
        IntentConstant.startFamilyOtherMainPage(getContext(), adapter.getItem2(position).getJiating().getId());
        adapter.notifyItemChanged(position);

    }

    @Override
    public void onZanClick(int position) {
        // The position is stored so that later result callbacks that read selectedPosition update
        // this row.
        this.selectedPosition = position;
        getPresenter().loadNeighbourDynamics(adapter.getItem2(position).getId());
    }

    @Override
    public void onRequestFailed(String reason) {
        super.onRequestFailed(reason);
        // The rollback keeps a failed page retryable. For example, if load-more raised pageIndex
        // to 2 and failed, it drops back to 1, so the next load-more asks for 2 again.
        if (refreshlayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
    }

    @Override
    public void showCommentResult(NormalEntity<FamilyDynamicCommentEntity> result) {
        // Empty or missing results are ignored without touching the row.
        if (result == null || result.getData() == null) {
            return;
        }
        List<FamilyDynamicCommentEntity> comments = adapter.getItem2(selectedPosition).getComments();
        if (comments == null) {
            comments = new ArrayList<>();
            adapter.getItem2(selectedPosition).setComments(comments);
        }
        comments.add(result.getData());
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is raised before the request, so showDynamicList sees a non-zero page and
        // appends.
        ++pageIndex;
        getPresenter().likeDynamic(pageIndex);
    }

    @Override
    public void onReplyClick(int position) {
        this.selectedPosition = position;
        // The popup is created lazily once and reused for later replies.
        if (inputPopWindow == null) {
            inputPopWindow = new CommonInputTextPopWindow(getContext(), this);
        }
        inputPopWindow.showWithHint(rvDynamic, "回复动态", "确认", "请输入回复内容");
    }
}
