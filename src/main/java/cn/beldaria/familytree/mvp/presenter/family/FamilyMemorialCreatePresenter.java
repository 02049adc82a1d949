/*
 * Supports a memorial form: loading the memorial types and family members to choose from, adding
 * and deleting memorial types, and creating or updating a memorial. Every request carries the
 * inherited token and passes its arguments straight to FamilyApi. The view is called only when
 * isInvalid() is false, and every failure goes to onRequestFailed. Create and update share
 * showCreateMemorialResult, so that callback alone does not tell the view which one finished.
 */
package cn.beldaria.familytree.mvp.presenter.family;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.family.FamilyMemorialCreateContract;
import cn.beldaria.familytree.mvp.model.family.FamilyMemberListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialTypeEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialTypeListEntity;

public class FamilyMemorialCreatePresenter extends BaseMvpPresenter<FamilyMemorialCreateContract.ViewImpl>
        implements FamilyMemorialCreateContract.PresenterImpl {
    public FamilyMemorialCreatePresenter(Context context,FamilyMemorialCreateContract.ViewImpl view){super(context,view);}

    @Override
    public void loadMemorialDetail(int d) {
        // d goes to fetchMemorialTypeList, and the type list it returns goes to
        // showMemorialTypeList.
        FamilyApi.fetchMemorialTypeList(token,d)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyMemorialTypeListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(FamilyMemorialTypeListEntity data) {
                        if(isInvalid())return;
                        getView().showMemorialTypeList(data);
                    }
                });
    }

    @Override
    public void loadMemorialTypes(int familyId) {
        // Fetches the family's members rather than memorial types. The id becomes a string by
        // concatenation, and the member list goes to showMemberList.
        FamilyApi.fetchFamilyMemberList(token,""+familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyMemberListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(FamilyMemberListEntity data) {
                        if(isInvalid())return;
                        getView().showMemberList(data);
                    }
                });

    }

    /**
     * Deletes a memorial type by its id alone; no family id is sent.
     */
    @Override
    public void deleteMemorial(int recordId) {
        // The result goes to showDeleteMemorialResult. Nothing here reloads the type list
        // afterwards.
        FamilyApi.deleteMemorialType(token,recordId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if(isInvalid())return;
                        getView().showDeleteMemorialResult(data);
                    }
                });

    }

    @Override
    public void createMemorial(int familyId, String title, String remindDate, String category, String intro, String remindCycle, String memberIds) {
        // All fields, including the remind date, the cycle and the member ids, are sent as the
        // strings given. memberIds is a single string, so any joining of several ids happens
        // before this call.
        FamilyApi.addMemorial(token,familyId,title,remindDate,category,intro,remindCycle,memberIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if(isInvalid())return;
                        getView().showCreateMemorialResult(data);
                    }
                });

    }

    /**
     * Update is keyed by the family id and the memorial id.
     */
    @Override
    public void updateMemorial(int familyId, int memorialId, String title, String remindDate, String category, String intro, String remindCycle, String memberIds) {
        // Sends the same fields as createMemorial plus memorialId, and reports through the same
        // showCreateMemorialResult callback.
        FamilyApi.updateMemorial(token,familyId,memorialId,title,remindDate,category,intro,remindCycle,memberIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if(isInvalid())return;
                        getView().showCreateMemorialResult(data);
                    }
                });

    }

    @Override
    public void uploadMemorialPhoto(int familyId, String memorialTypeName) {
        // Only the family id and the type name are sent, through addMemorialType; no image is
        // uploaded. The typed response wraps the created FamilyMemorialTypeEntity, which goes to
        // showMemorialTypeResult.
        FamilyApi.addMemorialType(token,familyId,memorialTypeName)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<FamilyMemorialTypeEntity>>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(NormalEntity<FamilyMemorialTypeEntity> data) {
                        if(isInvalid())return;
                        getView().showMemorialTypeResult(data);
                    }
                });    }
}
