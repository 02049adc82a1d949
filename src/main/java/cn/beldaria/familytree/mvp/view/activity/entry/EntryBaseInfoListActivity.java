package cn.beldaria.familytree.mvp.view.activity.entry;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.entry.EntryBaseInfoListContract;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;
import cn.beldaria.familytree.mvp.presenter.entry.EntryBaseInfoListPresenter;
import cn.beldaria.familytree.mvp.view.adapter.entry.EntryBaseInfoAdapter;

/**
 * All base-info rows of one entry (EntryDetailActivity shows at most five). Started with the
 * entry id as "user_id" and the surname as "family_name".
 */
public class EntryBaseInfoListActivity extends BaseMvpActivity<EntryBaseInfoListContract.PresenterImpl>
        implements EntryBaseInfoListContract.ViewImpl {

    private EntryBaseInfoAdapter baseInfoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry_base_info_list;
    }

    @Override
    protected EntryBaseInfoListContract.PresenterImpl createPresenter() {
        return new EntryBaseInfoListPresenter(this, this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_name)).setText("基本信息");
        findViewById(R.id.toolbar_back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvBaseInfo = findViewById(R.id.rv_base_info);
        rvBaseInfo.setLayoutManager(new LinearLayoutManager(this));
        baseInfoAdapter = new EntryBaseInfoAdapter(this);
        rvBaseInfo.setAdapter(baseInfoAdapter);
        baseInfoAdapter.setLoading(spConstant.isTextSizeLarge());
    }

    @Override
    protected void initData() {
        int userId = getIntent().getIntExtra("user_id", -1);
        if (userId == -1) {
            showToast("参数异常");
            finish();
            return;
        }
        getPresenter().loadEntryDetail(getIntent().getStringExtra("family_name"), (long) userId);
    }

    @Override
    public void showEntryDetail(EntryDetailEntity entity) {
        if (entity != null && entity.getCode() == 0 && entity.getData() != null
                && entity.getData().getSpecialInfos() != null) {
            baseInfoAdapter.setItems(entity.getData().getSpecialInfos());
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
