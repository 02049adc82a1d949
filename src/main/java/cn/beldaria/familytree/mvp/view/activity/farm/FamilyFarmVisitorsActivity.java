/*
 * Lists farm messages as single text lines. initView wires an ArrayAdapter directly to the
 * descriptions list, and initData fetches the messages and refills that list. Each row shows only
 * a message's description.
 */
package cn.beldaria.familytree.mvp.view.activity.farm;

import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmMsgEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmMsgListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Who visited the farm of the family "id" and what they did there (the farm messages, newest
 * first, one page of 20). "city" is passed by the callers but not needed for the list.
 */
public class FamilyFarmVisitorsActivity extends BaseActivity {

    private ArrayAdapter<String> adapter;
    /**
     * Shared with the adapter rather than copied, so rows are updated by changing this list and
     * calling notifyDataSetChanged.
     */
    private final List<String> descriptions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_farm_visitors;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_name)).setText("农场访客");
        findViewById(R.id.toolbar_back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lvVisitors = findViewById(R.id.lv_visitors);
        // android.R.layout.simple_list_item_1 gives each description a single TextView row.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, descriptions);
        lvVisitors.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        int familyId = getIntent().getIntExtra("id", -1);
        // A missing id closes the screen before any request.
        if (familyId == -1) {
            showToast("参数异常");
            finish();
            return;
        }
        // Fetched once from initData; this screen has no refresh and no second page.
        FamilyApi.fetchFarmMsgList(spConstant.getUserId(), familyId, 0, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyFarmMsgListEntity>(null) {
                    @Override
                    protected void onSuccess(FamilyFarmMsgListEntity entity) {
                        // A null data list leaves the rows as they were, which on this first load
                        // means an empty list; callbacks after finish are ignored.
                        if (!isActivityValid() || entity.getData() == null) return;
                        // Clearing first makes the list match exactly the messages of this
                        // response, in the order the response gives them.
                        descriptions.clear();
                        for (FamilyFarmMsgEntity msg : entity.getData()) {
                            descriptions.add(msg.getDescription());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (!isActivityValid()) return;
                        onRequestFailed(msg);
                    }
                });
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
