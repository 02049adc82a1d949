/*
 * Lists pending join requests for the group given by the "id" argument, twenty per page, and lets
 * the user accept or refuse each one. Accepting goes straight to the presenter. Refusing first
 * opens a confirmation popup and keeps the request in selectedRequest until onConfirm sends it.
 * reloadData starts paging over from page 0, refetches, and tells the host activity to update its
 * request count. The fragment must be hosted by the message activity, which onAttach casts to and
 * reloadData calls.
 */
package cn.beldaria.familytree.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseFragment;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerMessageActivity;
import cn.beldaria.familytree.ui.adapter.FamilyCiclerManagerMsgAdapter;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerMessagePresenter;
import cn.beldaria.familytree.ui.view.FamilyCiclerManagerMsgView;
import cn.beldaria.familytree.utils.popwindow.CustomPopWindow;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FamilyCiclerManageMsgFragment extends BaseFragment implements FamilyCiclerManagerMsgAdapter.onMsgItemClickLisenter, FamilyCiclerManagerMsgView, CustomPopWindow.onCustomPopClickLisenter {
    @BindView(R.id.smartlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycleview)
    RecyclerView mRv;

    @BindView(R.id.tv_empty)
    TextView mEmptyTv;


    int pageIndex = 0;

    int pageSize = 20;
    /**
     * Group id from the "id" argument, or -1 when the argument is absent. It is sent with every
     * page request.
     */
    private long familyId;
    private List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> requests;
    private FamilyCiclerManagerMsgAdapter adapter;
    /**
     * One popup is reused for every refusal, and only its texts change for each request.
     */
    private CustomPopWindow popWindow;
    private FamilyCiclerMessageActivity activity;
    /**
     * Set by onRefuse and read by onConfirm, so the confirm button acts on the request whose
     * refuse action opened the popup.
     */
    private FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean selectedRequest;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recyclerview;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity hosts this fragment. reloadData
        // depends on this reference.
        this.activity = (FamilyCiclerMessageActivity) activity;
    }

    @Override
    protected void initData() {
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request, so the first load-more fetches page 1.
                pageIndex++;
                ((FamilyCiclerMessagePresenter) presenter).getApplyList(spConstant.getUserId(), familyId, pageIndex, pageSize);
            }
        });
    }

    @Override
    protected void initViews() {
        familyId = getArguments().getLong("id", -1);
        requests = new ArrayList<>();

        MyContentLinearLayoutManager manager = new MyContentLinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);

        ((FamilyCiclerMessagePresenter) presenter).getApplyList(spConstant.getUserId(), familyId, pageIndex, pageSize);

        adapter = new FamilyCiclerManagerMsgAdapter(getContext(), requests);
        adapter.setListener(this);
        mRv.setAdapter(adapter);

        popWindow = new CustomPopWindow(getContext());
        // Sets the three text colors for the popup. The last is the same red that onRefuse uses to
        // highlight the user name.
        popWindow.setTextColors(Color.parseColor("#2E2E2E"), Color.parseColor("#535353"),
                Color.parseColor("#F64150"));
        popWindow.setOnCustomPopClickListener(this);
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
    public void showRequests(List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> list) {
        // A null or empty answer on page 0 means there are no requests at all, so the empty text
        // shows and load-more is turned off. An empty later page only marks the end of the data.
        if (list != null && list.size() > 0) {
            requests.addAll(list);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        } else {
            if (pageIndex == 0) {
                mEmptyTv.setText("暂无消息");
                mEmptyTv.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void reloadData() {
        dismissDialog();
        // Restarts paging from scratch. setNoMoreData(false) and setEnableLoadMore(true) undo what
        // an earlier empty page may have set. The list is cleared before page 0 is requested
        // again, so rows are not listed twice.
        pageIndex = 0;
        refreshLayout.setNoMoreData(false);
        refreshLayout.setEnableLoadMore(true);
        requests.clear();
        adapter.notifyDataSetChanged();
        ((FamilyCiclerMessagePresenter) presenter).getApplyList(spConstant.getUserId(), familyId, pageIndex, pageSize);
        // Runs right after the request is sent, not when its answer arrives.
        activity.updateMsgCount(-1);
    }

    /**
     * Sends the request id with the action "accept". The loading dialog is closed later by
     * reloadData or showError, since both call dismissDialog.
     */
    @Override
    public void onAccept(FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean bean) {
        //接受加入族群
        showDialog("通过中", true);
        ((FamilyCiclerMessagePresenter) presenter).handleApply(spConstant.getUserId(), bean.getId(), "accept");
    }

    @Override
    public void onRefuse(FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean bean) {
        //拒绝加入族群
        this.selectedRequest = bean;
        // The span offset 4 below is the length of the prefix before the user name, so the colored
        // span covers exactly the name. For a name of 3 characters, the span runs from 4 to 7.
        String str = "是否拒绝" + bean.getUsername() + "\n加入" + bean.getFamilyClanName();

        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F64150"));
        ss.setSpan(span, 4, 4 + bean.getUsername().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        popWindow.setTexts(ss, "确认拒绝", "取消");
        // Shown at the top of the list. The user's choice comes back through onConfirm or
        // onCancel.
        popWindow.showAtLocation(mRv, Gravity.TOP, 0, 0);
    }

    @Override
    public void onAvatarClick(String uid) {
        // Opens a profile only for a non-empty id that differs from spConstant.getUserId().
        if (!TextUtils.isEmpty(uid) && !spConstant.getUserId().equals(uid)) {
            startActivity(new Intent(getContext(), UserDetailActivity.class).putExtra("userid", uid));
        }
    }

    @Override
    public void onConfirm() {
        //拒绝加入族群
        popWindow.dismiss();
        // The popup closes either way, but nothing is sent unless onRefuse has stored a request.
        if (selectedRequest != null) {
            showDialog("拒绝中", true);
            ((FamilyCiclerMessagePresenter) presenter).handleApply(spConstant.getUserId(), selectedRequest.getId(), "refuse");
        }
    }

    @Override
    public void onCancel(int adapterPosition) {
        // Only closes the popup. selectedRequest keeps its value until the next onRefuse.
        popWindow.dismiss();
    }

}
