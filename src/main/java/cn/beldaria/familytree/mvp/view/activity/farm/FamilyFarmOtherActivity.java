/*
 * Chains two requests: initData validates the ids and records the visit, and only its success
 * calls loadFarm, which fetches the other family's plots and hands them to FamilyFarmView. The
 * loading indicator shown before the first request is hidden only when the second succeeds, so it
 * spans both calls; either failure goes to onRequestFailed. Planting is switched off in initView,
 * before any data arrives.
 */
package cn.beldaria.familytree.mvp.view.activity.farm;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmOtherDetailEntity;
import cn.beldaria.familytree.view.family.FamilyFarmView.FamilyFarmView;

/**
 * Another family's farm, visited from a farm message. "id" is the visitor's own family and
 * "family_id" (text) the farm's family. The visit is recorded before the plots load; nothing can
 * be planted here.
 */
public class FamilyFarmOtherActivity extends BaseActivity {

    private FamilyFarmView farmView;
    /**
     * Defaults to -1 when the intent lacks id and, unlike otherFamilyId, is not checked before
     * both requests send it.
     */
    private int myFamilyId;
    private int otherFamilyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_farm_other;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_name)).setText("家庭农场");
        findViewById(R.id.toolbar_back_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        farmView = findViewById(R.id.family_farm_view);
        farmView.setShowPlant(false);
    }

    @Override
    protected void initData() {
        myFamilyId = getIntent().getIntExtra("id", -1);
        try {
            // family_id arrives as text: "12" becomes 12, while a null or non-numeric extra throws
            // and is caught as -1.
            otherFamilyId = Integer.parseInt(getIntent().getStringExtra("family_id"));
        } catch (Exception e) {
            otherFamilyId = -1;
        }
        // A missing or unparseable farm id ends the activity before any request is made.
        if (otherFamilyId == -1) {
            showToast("参数异常");
            finish();
            return;
        }
        showLoading();
        FamilyApi.visitOtherFarm(spConstant.getUserId(), myFamilyId, otherFamilyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (!isActivityValid()) return;
                        // The plots load only after the visit is recorded; if the visit request
                        // fails, the farm is never shown.
                        loadFarm();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (!isActivityValid()) return;
                        onRequestFailed(msg);
                    }
                });
    }

    private void loadFarm() {
        FamilyApi.fetchOtherFarmDetail(spConstant.getUserId(), myFamilyId, otherFamilyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyFarmOtherDetailEntity>(null) {
                    @Override
                    protected void onSuccess(FamilyFarmOtherDetailEntity entity) {
                        // Skips callbacks that arrive after the activity has finished, in the same
                        // way as for the visit request.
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
        // Stops the farm view when the activity goes away; the null check covers a view that was
        // never assigned.
        if (farmView != null) {
            farmView.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
