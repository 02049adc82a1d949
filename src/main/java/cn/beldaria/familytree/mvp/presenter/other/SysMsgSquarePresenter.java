/*
 * Sends comment, search, reply and like requests for the SysMsgSquareContract view. All five
 * methods pass failures to onRequestFailed. On success only searchSysMsg (through
 * showSysMsgSquare) and likeSysMsg (through a toast) tell the view anything; the other three end
 * silently. Each call passes the inherited token, but its place in the argument list differs
 * between the APIs.
 */
package cn.beldaria.familytree.mvp.presenter.other;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.other.SysMsgSquareContract;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;

public class SysMsgSquarePresenter extends BaseMvpPresenter<SysMsgSquareContract.ViewImpl> implements SysMsgSquareContract.PresenterImpl {
    public SysMsgSquarePresenter(Context context, SysMsgSquareContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void publishSysMsg(int id, int value, String userId, String name, String pid) {
        // Passes all five arguments unchanged to addDynamicComment. The comment entity that comes
        // back is not used.
        FamilyApi.addDynamicComment(token, id, value, userId, name, pid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<FamilyDynamicCommentEntity>>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<FamilyDynamicCommentEntity> entity) {
                        if (isInvalid())
                            return;
                    }
                });
    }

    @Override
    public void searchSysMsg(String prefix, String pinyin, int pageIndex) {
        // Requests page pageIndex with 20 items, passing prefix and pinyin through as given, and
        // hands the result to showSysMsgSquare.
        NetworkApiHelper.getInstance().getSysMsgList(token, prefix, pinyin, pageIndex, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SysMsgSquareListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(SysMsgSquareListEntity entity) {
                        if (isInvalid())
                            return;
                        getView().showSysMsgSquare(entity);
                    }
                });
    }

    @Override
    public void likeSysMsg(String setId, String comment) {
        // Posts comment as an act reply of kind "comment" on target setId. The empty string, the
        // two 0L values and "UserStatuses" are fixed. Success shows a fixed toast text and does
        // nothing else.
        NetworkApiHelper.getInstance().addActReply(token, "", setId, 0L, 0L, "comment", comment, "UserStatuses")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> entity) {
                        if (isInvalid())
                            return;
                        getView().showToast("评论成功");
                    }
                });
    }

    @Override
    public void loadSysMsgSquare(int nodeId) {
        // Calls likeFamilyDynamic for nodeId. On success the result entity is ignored.
        FamilyApi.likeFamilyDynamic(token, nodeId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyDynamicZanResultEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(FamilyDynamicZanResultEntity entity) {
                        if (isInvalid())
                            return;
                    }
                });
    }

    @Override
    public void replySysMsg(String itemId, int type) {
        // Here token is the last argument of likeItem. The success callback is empty, and because
        // it never touches the view it has no isInvalid check.
        NetworkApiHelper.getInstance().likeItem(itemId, type, token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {

                    }
                });
    }
}
