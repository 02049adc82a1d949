/*
 * Sends the second profile step to the server through UpdateInfoSecondModel: the current and
 * origin address codes plus an address type. On success it stores both codes in the activity's
 * preferences and then notifies the view. The first-step presenter checks those same saved codes
 * to decide whether this step is still needed. The request stays bound until the activity's
 * DESTROY event, and the context must be a CompleteInformationSecondActivity for the casts in the
 * success path.
 */
package cn.beldaria.familytree.ui.activity.information.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.ui.activity.information.CompleteInformationSecondActivity;
import cn.beldaria.familytree.ui.activity.information.model.UpdateInfoSecondModel;
import cn.beldaria.familytree.ui.activity.information.view.UpdateInfoSecondView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class UpdateInfoSecondPresenter extends BasePresenter<UpdateInfoSecondView> {
    private UpdateInfoSecondView view;
    private UpdateInfoSecondModel model;
    private Context context;

    public UpdateInfoSecondPresenter(LifecycleProvider lifecycleProvider, Context context, UpdateInfoSecondView view) {
        super(lifecycleProvider, context, view);
        this.view = view;
        this.model = new UpdateInfoSecondModel();
        this.context = context;
    }

    public void updateInfo(String uuid, String presenterAddressCode, String originAddressCode, String addressType) {
        model.requestUpdateInfo(uuid, presenterAddressCode, originAddressCode, addressType)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(this) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleSuccess((UpDataEntity) o);
                    }

                    // Both codes are written before onUpdateSuccess, so whatever the view does
                    // next already sees them saved. The response body is ignored.
                    protected void handleSuccess(UpDataEntity result) {
                        ((CompleteInformationSecondActivity) context).spConstant.setOriginAddressCode(originAddressCode);
                        ((CompleteInformationSecondActivity) context).spConstant.setAddressCode(presenterAddressCode);
                        view.onUpdateSuccess();
                    }

                    @Override
                    protected void onFailure(String s, int i) {
                        // On failure nothing is written and the view shows the message.
                        view.showMessage(s);
                    }

                });
    }
}
