/*
 * Shows the signed-in user's visitors page by page, with visit totals, and lets the user send a
 * friend request to a visitor. Presenter callbacks append to the visitors list, which the adapter
 * reads directly, so each change is followed by notifyDataSetChanged. Paging state lives in page
 * and hasMoreData: pull-to-refresh resets both and reloads page 1, load-more advances page, and
 * showMessage takes a failed load-more's page back. Tapping a visitor's add button stores that
 * visitor in fields that the reused popup's OK button later reads when it calls the presenter.
 */
package cn.beldaria.familytree.ui.activity.vistor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.mvp.model.userInfo.UserSimpleEntity;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.MyBackView;
import cn.beldaria.familytree.view.other.SdkTopPop;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the adapter's click listener, so the presenter and the
 * adapter both call back into this instance.
 */
public class VistorActivity extends BaseActivity<BaseView, VistorPresenter> implements VistorView,VistorAdapter.ClickItem {

    @BindView(R.id.vistor_recycle)
    RecyclerView vistorRecycle;
    @BindView(R.id.toolbar_back_view)
    MyBackView myBackView;
    @BindView(R.id.toolbar_name)
    TextView toolbarName;

    LinearLayoutManager layoutManager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_week_vistor)
    TextView tvWeekVistor;
    @BindView(R.id.tv_vistors)
    TextView tvVistors;
    @BindView(R.id.tv_vistors_count)
    TextView tvVistorsCount;

    /**
     * Set false when a page comes back empty; the next load-more gesture then turns load-more off.
     */
    private boolean hasMoreData=true;
    VistorAdapter adapter;
    private SdkTopPop addFriendPop;
    private EditText addFriendEdit;
    //当前要添加的好友
    private String addFriendUserId;
    /**
     * Row index in visitors; it goes through the presenter and comes back to onFriendRequestSent,
     * which replaces that entry.
     */
    private int addFriendPosition;
    private UserSimpleEntity addFriendEntity;
    /**
     * The same list instance the adapter reads, so every change here must be followed by a notify
     * call to keep the adapter's count in step.
     */
    private List<UserSimpleEntity> visitors=new ArrayList<>();
    /**
     * Page number starting at 1, sent as a string along with a fixed page size of 10.
     */
    private int page=1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor;
    }

    @Override
    public void initData() {
        // Loads the first page; later pages come from the load-more listener.
        presenter.loadVisitors(page+"","10");
    }

    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
        StatusBarUtil.applyDefaultStatusBar(this);
        myBackView.setBackStringColor(getResources().getColor(R.color.black));
        mToolbar.setBackgroundColor(Color.WHITE);
        myBackView.setBackIcon(R.drawable.back_gray);
        toolbarName.setTextColor(getResources().getColor(R.color.black));
        toolbarName.setText("我的访客");
        toolbarName.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(this);
        vistorRecycle.setNestedScrollingEnabled(false);
        vistorRecycle.setLayoutManager(layoutManager);
        // Passing this twice gives the adapter both its Context and its ClickItem listener.
        adapter = new VistorAdapter(visitors, this,this);
        vistorRecycle.setAdapter(adapter);
        myBackView.setOnBackClickListenter(new MyBackView.MyBackViewClickLisenter() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        myBackView.hideBackText();
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // hasMoreData is read before this request, so load-more is switched off only after
                // an earlier page came back empty. For example, if page 3 is empty the flag
                // becomes false, and the next gesture disables load-more.
                mRefreshLayout.setEnableLoadMore(hasMoreData);
                page++;
                presenter.loadVisitors(page+"","10");
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and empties the list before reloading, so page 1 is not appended
                // after old rows; setNoMoreData(false) clears the end-of-list state left by an
                // empty page.
                hasMoreData=true;
                page=1;
                visitors.clear();
                adapter.notifyDataSetChanged();
                mRefreshLayout.setNoMoreData(false);
                presenter.loadVisitors(page+"","10");

            }
        });
        MobclickAgent.onEvent(this, "page_mine_visitor");
    }


    @Override
    public VistorPresenter createPresenter() {
        // The activity serves as lifecycle provider, context and view; the presenter ties its
        // requests to this activity's DESTROY event.
        return new VistorPresenter(this, this, this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's content view.
        ButterKnife.bind(this);
    }


    @Override
    public void showVisitorData(VistorEntity entity) {
        // A null data block only stops both spinners and leaves the list and the counts as they
        // were.
        if (entity.getData()!=null){
            // Totals are updated only from a non-empty page; an empty page keeps the last totals
            // and marks the end of the list.
            if (entity.getData().getList().size()>0){
                visitors.addAll(entity.getData().getList());
                adapter.notifyDataSetChanged();
                mRefreshLayout.finishLoadMore();
                tvWeekVistor.setText("本周访问量 :"+entity.getData().getWeekCount());
                tvVistors.setText("总访问量 :"+entity.getData().getCount());
                tvVistorsCount.setText("访客 :"+entity.getData().getTotal());
            }else {
                hasMoreData=false;
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Ends the refresh animation and re-enables pull-to-refresh for either outcome of a
            // non-null response.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableRefresh(true);
        }else {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

        // The empty-state label shows only when no rows remain after this response, as after an
        // empty first page.
        if (adapter.getItemCount()>0){
            findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        }else {
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAddFriendClick(String userId, int position, UserSimpleEntity entity) {
        // The popup and its button listeners are built once, so the target visitor is kept in
        // fields that the OK listener reads when it is clicked.
        addFriendUserId = userId;
        addFriendPosition = position;
        addFriendEntity = entity;
        if (addFriendPop == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_addfriend, null);
            addFriendEdit = (EditText) view.findViewById(R.id.addfriend_ed);
            Button okButton = (Button) view.findViewById(R.id.pop_addfriend_ok_btn);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFriendPop.dismiss();
                    // Uses the signed-in user's stored id as the sender; the row index and entity
                    // travel with the request so the success callback can update that row.
                    presenter.addFriend(spConstant.getUserId(),addFriendUserId,addFriendPosition,addFriendEntity);
                }
            });

            Button cancleButton = (Button) view.findViewById(R.id.pop_addfriend_cancle_btn);
            cancleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the keyboard before closing, because the popup is focusable and the
                    // edit field took focus.
                    SoftInPutUtils.getInstance().hideSoftInput( getApplicationContext(), addFriendEdit.getWindowToken());
                    addFriendPop.dismiss();
                }
            });
            addFriendPop = new SdkTopPop(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addFriendPop.setAnimationStyle(R.style.mypopwindow_anim_style);
            addFriendPop.setFocusable(true);
            //输入法弹出时调整窗口大小
            addFriendPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        addFriendEdit.setFocusable(true);
        addFriendEdit.requestFocus();
        // Pre-fills a greeting built from the stored name and places the cursor at its end so the
        // user can keep typing.
        addFriendEdit.setText("我是"+spConstant.getName());
        addFriendEdit.setSelection(addFriendEdit.getText().toString().length());
        // Shows the full-screen popup, using toolbarName only as the window anchor at offset 0,0.
        addFriendPop.showAtLocation(toolbarName, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onFriendRequestSent(int position, UserSimpleEntity entity) {
        ToastUtil.showToast(this,"添加好友请求已发送给对方！");
        // Setting the status to pending makes the adapter redraw this row's button in its waiting,
        // unclickable state.
        entity.setIsFriend("pending");
        visitors.set(position,entity);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(getApplicationContext(),message);
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (mRefreshLayout.isLoading() && page>1){
            page--;
        }
        // Ends the load-more animation whether or not a load was running.
        mRefreshLayout.finishLoadMore();
    }
}
