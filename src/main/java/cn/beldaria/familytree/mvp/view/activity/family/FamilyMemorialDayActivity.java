/*
 * Shows a family's memorial days, with a header summarising the first entry in the list, and opens
 * the create screen for a new entry or for editing an existing one. The family id comes from the
 * intent, and the presenter's answer arrives in showMemorialList, which fills the adapter and
 * derives the header. Both create and modify start the create screen with request code 222. Any
 * RESULT_OK return calls autoRefresh, which leads to onRefresh and a fresh load. Pull-down refresh
 * is on and load-more is off.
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

import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.family.FamilyMemorialListContract;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialListEntity;
import cn.beldaria.familytree.mvp.presenter.family.FamilyMemorialPresenter;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyMemorialDayAdapter;
import cn.beldaria.familytree.utils.ColorUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class FamilyMemorialDayActivity extends BaseMvpActivity<FamilyMemorialListContract.PresenterImpl> implements FamilyMemorialListContract.ViewImpl, OnRefreshLoadMoreListener, FamilyMemorialDayAdapter.ModifyMemorialListener {
    @BindView(R.id.rv_memorial_day)
    RecyclerView rvMemorialDay;
    private FamilyMemorialDayAdapter memorialAdapter;//adapter
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_next_memorial_day)
    TextView tvNextMemorialDay;//下个纪念日
    @BindView(R.id.tv_next_memorial_detail)
    TextView tvMemorialDetail;//纪念日内容

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    private int page = 0;//页码
    private int familyId = -1;

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        // A missing id only shows a toast. No adapter is created and nothing is loaded.
        if ((familyId = getIntent().getIntExtra("id", -1)) == -1) {
            showToast("参数异常");
            return;
        } else {
            // is_show_pay goes to the adapter. When it is true, the create button is hidden;
            // INVISIBLE still keeps its space in the layout.
            boolean isShowPay = getIntent().getBooleanExtra("is_show_pay", false);
            memorialAdapter = new FamilyMemorialDayAdapter(this, this, isShowPay);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rvMemorialDay.setLayoutManager(layoutManager);
            rvMemorialDay.setAdapter(memorialAdapter);
            if (isShowPay) {
                findViewById(R.id.tv_create).setVisibility(View.INVISIBLE);
            }
            page = 0;
            getPresenter().loadMemorialList(familyId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_memorial_day;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // With load-more off, onRefresh is the only path that requests data.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected FamilyMemorialListContract.PresenterImpl createPresenter() {
        return new FamilyMemorialPresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.tv_create})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_create) {//创建
            // 222 is shared with onModifyClick. onActivityResult checks only the result code, so
            // either launch leads to the same refresh.
            startActivityForResult(new Intent(this, FamilyMemorialDayCreateActivity.class).putExtra("id", familyId), 222);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        getPresenter().loadMemorialList(familyId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page += 1;
    }

    @Override
    public void showMemorialList(FamilyMemorialListEntity entity) {
        // Ends the pull-down animation started by onRefresh or by autoRefresh.
        refreshLayout.finishRefresh();
        memorialAdapter.setItems(entity.getData());
        // The count is read after setItems, so the header follows the list just received.
        if (memorialAdapter.getItemCount() > 0) {
            ivNoData.setVisibility(View.GONE);
            // Item 0 is used as the next memorial day. A dateDiff of 0 shows "今天". A dateDiff of 5
            // shows "5天后", with "5" coloured #FD605F at size 30.
            if (memorialAdapter.getItem2(0).getDateDiff() == 0) {
                tvNextMemorialDay.setText("今天");
            } else {
                String timeStr = memorialAdapter.getItem2(0).getDateDiff() + "天后";
                tvNextMemorialDay.setText(ColorUtil.colorKeywordWithSize(timeStr, "#FD605F", memorialAdapter.getItem2(0).getDateDiff() + "", 30, true));
            }
            tvMemorialDetail.setText(memorialAdapter.getItem2(0).getTitle() + memorialAdapter.getItem2(0).getRemindDate());
        } else {
            // For an empty list, the header shows today's date as yyyy-MM-dd, the prompt has "纪念日"
            // coloured, and the no-data image is shown.
            tvNextMemorialDay.setText(TimeUtil.formatNow("yyyy-MM-dd"));
            tvMemorialDetail.setText(ColorUtil.colorKeyword("您还未添加纪念日，赶快给您的家庭创建纪念日", "#FD605F", "纪念日"));
            ivNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onModifyClick(int position) {
        // The selected entry is passed under "data" together with the family id, using the same
        // request code as creation.
        startActivityForResult(new Intent(this, FamilyMemorialDayCreateActivity.class).putExtra("id", familyId).putExtra("data", memorialAdapter.getItem2(position)), 222);
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return refreshes the list, whichever of the two launches it came from.
        if (RESULT_OK == resultCode) {
            refreshLayout.autoRefresh();
        }
    }
}
