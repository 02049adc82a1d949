/*
 * Manages reminders for a family: fetching reminder types, saving a reminder, cancelling or
 * deleting one, and listing them a page at a time. Each method is a single NetworkApiHelper
 * request whose success is routed to a RemindView callback. Failures show the server message,
 * except in loadRemindTypes and cancelRemind, which stay silent. No request is bound to the
 * lifecycle, so a reply may arrive after the screen has gone.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.RemindEntity;
import cn.beldaria.familytree.entity.RemindTypeEntity;
import cn.beldaria.familytree.ui.view.RemindView;

import com.trello.rxlifecycle2.LifecycleProvider;

public class RemindPresenter extends BasePresenter<BaseView> {

    /**
     * Set from getView() in the constructor; every success callback casts it to RemindView.
     */
    private BaseView view;

    public RemindPresenter(LifecycleProvider provider, Context context, BaseView view) {
        super(provider, context, view);
        this.view = getView();
    }


    /**
     * Calls addRemindType with familyId and userId. A failure is ignored, so the view hears
     * nothing when this request fails.
     */
    public void loadRemindTypes(String familyId, String userId) {
        NetworkApiHelper.getInstance().addRemindType(familyId, userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<RemindTypeEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                    }

                    // showRemindData is also called by addRemind, but there with a
                    // RemindEntity.DataBean instead of a RemindTypeEntity.
                    @Override
                    protected void onSuccess(RemindTypeEntity data) {
                        ((RemindView) view).showRemindData(data);
                    }

                });
    }

    /**
     * All nine values are forwarded to saveRemind in the same order. notifyVip is a boxed Integer
     * and is passed as is.
     */
    public void addRemind(String userId, String familyId, String title, String dateStr, String content, int advance,
                          String remindType, Integer notifyVip, int status) {
        NetworkApiHelper.getInstance().saveRemind(userId, familyId, title, dateStr
                , content, advance, remindType, notifyVip, status)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<RemindEntity.DataBean>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    // Only the inner DataBean of the reply is shown.
                    @Override
                    protected void onSuccess(NormalEntity<RemindEntity.DataBean> data) {
                        ((RemindView) view).showRemindData(data.getData());
                    }

                });
    }

    /**
     * Cancel and delete both end in onRemindCleared, so the view cannot tell which one succeeded.
     * Cancel drops failures without telling the view.
     */
    public void cancelRemind(String remindId, String userId) {
        // Cancelling is sent as queryById with remindId first and then userId.
        NetworkApiHelper.getInstance().queryById(remindId, userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                    }

                    @Override
                    protected void onSuccess(NormalEntity data) {
                        ((RemindView) view).onRemindCleared();
                    }

                });
    }

    public void deleteRemind(String remindId, String userId) {
        // deleteRecord receives userId first and remindId second, the reverse of this method's
        // parameters and of the order used by cancelRemind.
        NetworkApiHelper.getInstance().deleteRecord(userId, remindId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity data) {
                        ((RemindView) view).onRemindCleared();
                    }

                });
    }

    /**
     * Loads one page of reminders for the user in the family. The whole RemindEntity goes to
     * showRemindDetail.
     */
    public void loadRemindList(String userId, String familyId, int pageNum, int pageSize) {
        NetworkApiHelper.getInstance().getRemindList(userId, familyId, pageNum, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<RemindEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(RemindEntity data) {
                        ((RemindView) view).showRemindDetail(data);
                    }

                });
    }

    /**
     * Unlike loadRemindTypes, this takes only the user id, calls getRemindTypes, reports failures,
     * and delivers to showRemindType.
     */
    public void loadRemindType(String userId) {

        NetworkApiHelper.getInstance().getRemindTypes(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<RemindTypeEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(RemindTypeEntity data) {
                        ((RemindView) view).showRemindType(data);
                    }

                });
    }

}
