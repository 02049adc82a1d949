/*
 * Shows one family's farm. initView sets the title and finds the FamilyFarmView, initData reads
 * the family id and starts loadFarm, and the fetched plots go to the view. The loading indicator
 * shown in loadFarm is hidden on the success path, and onDestroy stops the view before the
 * activity is torn down.
 */
package cn.beldaria.familytree.mvp.view.activity.farm;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmDetailEntity;
import cn.beldaria.familytree.view.family.FamilyFarmView.FamilyFarmView;

/**
 * A family's farm: the plots and trees of the family given as "id", drawn by FamilyFarmView.
 * Started from the family home, the mine tab and MainActivity (main_page 1001); "name" is the
 * family name shown in the title.
 */
public class FamilyFarmActivity extends BaseActivity {

    private FamilyFarmView farmView;
    private int familyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_farm;
    }

    @Override
    protected void initView() {
        // A null or empty name gives the fixed title 家庭农场; a name such as X gives X的农场.
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.toolbar_name)).setText(TextUtils.isEmpty(name) ? "家庭农场" : name + "的农场");
        findViewById(R.id.toolbar_back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        farmView = findViewById(R.id.family_farm_view);
    }

    @Override
    protected void initData() {
        familyId = getIntent().getIntExtra("id", -1);
        // -1 is the default for a missing extra. The activity closes before any request, and the
        // return keeps loadFarm from running on a finishing activity.
        if (familyId == -1) {
            showToast("参数异常");
            finish();
            return;
        }
        loadFarm();
    }

    private void loadFarm() {
        showLoading();
        FamilyApi.fetchFarmDetail(spConstant.getUserId(), familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyFarmDetailEntity>(null) {
                    @Override
                    protected void onSuccess(FamilyFarmDetailEntity entity) {
                        // The response can arrive after the activity has finished, so in that case
                        // the callback leaves the views alone.
                        if (!isActivityValid()) return;
                        hideLoading();
                        farmView.updateLands(entity.getData(), true);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (!isActivityValid()) return;
                        onRequestFailed(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null-checked in case onDestroy runs without farmView ever having been assigned.
        if (farmView != null) {
            farmView.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
