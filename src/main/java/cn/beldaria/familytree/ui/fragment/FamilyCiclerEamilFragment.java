/*
 * Shows a paged list of notice entries for the target whose id comes from the fragment arguments,
 * twenty entries per page, fetched through the presenter. initViews builds the list and adapter
 * and requests page 0. The load-more listener set in initData raises pageIndex and requests the
 * next page. The presenter answers through showMessages, which appends entries or ends paging, or
 * through showError, which reports the message and stops the load-more footer. pageIndex is the
 * state these callbacks share, and it decides whether an empty answer means an empty list or the
 * end of the data.
 */
package cn.beldaria.familytree.ui.fragment;

import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.FamilyCiclerMessageEntity;
import cn.beldaria.familytree.ui.adapter.FamilyCiclerNoticeAdapter;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerMessagePresenter;
import cn.beldaria.familytree.ui.view.FamilyCiclerNoticeView;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FamilyCiclerEamilFragment extends BaseFragment implements FamilyCiclerNoticeView {
    @BindView(R.id.smartlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycleview)
    RecyclerView mRv;

    @BindView(R.id.tv_empty)
    TextView mEmptyTv;

    /**
     * Read from the "id" argument in initViews, and -1 when the bundle has no such key. It is sent
     * with every page request.
     */
    private long targetId;

    /**
     * Zero-based number of the page most recently requested.
     */
    int pageIndex = 0;

    int pageSize = 20;

    private FamilyCiclerNoticeAdapter adapter;
    private List<FamilyCiclerMessageEntity.ContentBean> messages;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initData() {
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request, so the first load-more after the initial page 0 asks
                // for page 1.
                pageIndex++;
                ((FamilyCiclerMessagePresenter) presenter).getNoticeList(spConstant.getUserId(), targetId, pageIndex, pageSize);
            }
        });
    }

    @Override
    protected void initViews() {
        targetId = getArguments().getLong("id", -1);
        messages = new ArrayList<>();

        MyContentLinearLayoutManager manager = new MyContentLinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);

        // The adapter is given the same list object that showMessages appends to, so
        // notifyDataSetChanged there is enough to show new rows.
        adapter = new FamilyCiclerNoticeAdapter(getContext(), messages);
        mRv.setAdapter(adapter);

        ((FamilyCiclerMessagePresenter) presenter).getNoticeList(spConstant.getUserId(), targetId, pageIndex, pageSize);
    }

    public FamilyCiclerMessagePresenter buildPresenter() {
        return new FamilyCiclerMessagePresenter(this, getContext(), this);
    }

    @Override
    public void showError(String error) {
        dismissDialog();
        ToastUtil.showToast(getContext(), error);
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showMessages(FamilyCiclerMessageEntity entity) {
        // A null or empty answer on page 0 means there are no notices at all, so the empty text
        // shows and load-more is turned off. On a later page it only marks the end. For example,
        // pages 0 and 1 return 20 entries each and page 2 returns none, so the footer switches to
        // its no-more-data state.
        if (entity.getContent() != null && entity.getContent().size() > 0) {
            messages.addAll(entity.getContent());
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        } else {
            if (pageIndex == 0) {
                mEmptyTv.setText("暂无通知");
                mEmptyTv.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
