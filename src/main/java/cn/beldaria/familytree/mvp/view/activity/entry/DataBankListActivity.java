package cn.beldaria.familytree.mvp.view.activity.entry;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.entry.DataBanListContract;
import cn.beldaria.familytree.mvp.model.entry.DataBankListEntity;
import cn.beldaria.familytree.mvp.presenter.entry.DataBankListPresenter;
import cn.beldaria.familytree.mvp.view.adapter.entry.DataBankListAdapter;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * The whole data bank (images) of one entry, paged by 10. Started from EntryDetailActivity with
 * the entry id as "user_id". Tapping an image opens it in the image browser.
 */
public class DataBankListActivity extends BaseMvpActivity<DataBanListContract.PresenterImpl>
        implements DataBanListContract.ViewImpl, DataBankListAdapter.DataBankListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private DataBankListAdapter adapter;
    private int userId;
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_bank_list;
    }

    @Override
    protected DataBanListContract.PresenterImpl createPresenter() {
        return new DataBankListPresenter(this, this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_name)).setText("资料库");
        findViewById(R.id.toolbar_back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(this);
        RecyclerView rvDataBank = findViewById(R.id.rv_data_bank);
        rvDataBank.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DataBankListAdapter(this, this);
        rvDataBank.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        userId = getIntent().getIntExtra("user_id", -1);
        if (userId == -1) {
            showToast("参数异常");
            finish();
            return;
        }
        page = 0;
        // Same query as the data bank strip of EntryDetailActivity: type 1, all pages of 10.
        getPresenter().loadDataBankList("", (long) userId, 1L, page);
    }

    @Override
    public void showDataBank(DataBankListEntity entity) {
        refreshLayout.finishLoadMore();
        if (entity == null || entity.getData() == null) {
            return;
        }
        // Page 0 replaces the list; later pages append.
        if (page == 0) {
            adapter.setItems(entity.getData());
        } else {
            adapter.addItems(entity.getData());
        }
        refreshLayout.setEnableLoadMore(entity.getData().size() >= 10);
    }

    @Override
    public void onRequestFailed(String message) {
        super.onRequestFailed(message);
        if (page > 0) {
            page--;
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        getPresenter().loadDataBankList("", (long) userId, 1L, page);
    }

    @Override
    public void onDataBankClick(String url) {
        if (!TextUtils.isEmpty(url)) {
            ArrayList<String> list = new ArrayList<>();
            list.add(url);
            ImageBrowseActivity.launchWithImages(this, list, 0);
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
