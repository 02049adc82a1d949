/*
 * Presenter for an activity detail screen covering the activity itself, sign-up actions, replies
 * and the list of applicants. Each method calls a NetworkApiHelper.getInstance() request with the
 * inherited token, composes it with RxSchedulers.applySchedulers() and subscribes a ZuPuObserver
 * given this presenter. Each callback returns early when isInvalid() is true, and each onFailure
 * hands the message to onRequestFailed. Replies are checked to different degrees: loadActDetail
 * requires code 0 and a body, and updateActStatus turns the code into a boolean. The other methods
 * give the view the envelope or list as received and leave the code check to it.
 */
package cn.beldaria.familytree.mvp.presenter.familyActivity;

import android.content.Context;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyActivity.ActDetailContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActBeanEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserListEntity;

public class ActDetailPresenter extends BaseMvpPresenter<ActDetailContract.ViewImpl> implements ActDetailContract.PresenterImpl {

    public ActDetailPresenter(Context context, ActDetailContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Loads one activity by id and shows only its inner ActBeanEntity.
     */
    @Override
    public void loadActDetail(int id) {
        NetworkApiHelper.getInstance().getActBean(token, id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActBeanEntity>>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ActBeanEntity> data) {
                        if (isInvalid()) {
                            return;
                        }
                        // Both conditions are needed. A reply with any non-zero code, or with code
                        // 0 but no data, goes to onRequestFailed with the server's message instead
                        // of showActDetail. For example, code 0 with null data shows the message,
                        // while code 0 with an entity shows the detail.
                        if (data.getCode() == 0 && data.getData() != null) {
                            getView().showActDetail(data.getData());
                        } else {
                            getView().onRequestFailed(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends applyActivity (remarkEnrollment) with the button value and passes the whole NormalEntity on. The
     * view must check its code itself.
     */
    @Override
    public void getApplyUser(Long id, Long userId, String button) {
        NetworkApiHelper.getInstance().applyActivity(token, id, userId, button)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ApplyUserEntity>>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ApplyUserEntity> data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRemarkSaved(data);
                    }
                });
    }

    /**
     * Calls removeRecord for the id and reduces the reply to one flag for onActDeleted: true only
     * when the code is 0, false for any other code. A request that fails outright goes to
     * onRequestFailed instead, and onActDeleted is not called then.
     */
    @Override
    public void updateActStatus(long id) {
        NetworkApiHelper.getInstance()
                .removeRecord(token, id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onActDeleted(data.getCode() == 0);
                    }
                });
    }

    /**
     * Posts a reply by passing type, targetId, replyId and content unchanged to createActReply.
     * The full NormalEntity goes to onReplyPosted without any check of its code.
     */
    @Override
    public void addActReply(String type, String targetId, String replyId, String content) {
        NetworkApiHelper.getInstance().createActReply(token, type, targetId, replyId, content)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onReplyPosted(data);
                    }
                });
    }

    /**
     * Sends deleteComment for the id. showRemoveResult receives the envelope unchecked.
     */
    @Override
    public void removeAct(Long id) {
        NetworkApiHelper.getInstance()
                .deleteComment(token, id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        // The envelope from deleteComment reaches onReplyDeleted on any response
                        // that did not fail, whatever its code.
                        getView().onReplyDeleted(data);
                    }
                });
    }

    /**
     * The Long id is turned into text by concatenation, so 42 is sent as "42" and a null id as
     * "null". The reply goes to onReplyAdded unchecked.
     */
    @Override
    public void getActReplyDetail(Long id) {
        NetworkApiHelper.getInstance().getActReply(token, id + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<ActReplyEntity>>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ActReplyEntity> data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onReplyAdded(data);
                    }
                });
    }

    /**
     * Passes page and pageSize straight to getActReplyListBySource along with the source id and
     * type. The ActReplyListEntity is shown as received, and no paging state is kept here.
     */
    @Override
    public void loadActReplyList(String id, String type, int page, int pageSize) {
        NetworkApiHelper.getInstance()
                .getActReplyListBySource(token, id, type, page, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<ActReplyListEntity>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ActReplyListEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showReplies(data);
                    }
                });
    }

    /**
     * Fixes the last two arguments of getApplyUserList at 0 and 10, where ApplyListPresenter
     * passes its type and pageSize, so callers of this method cannot change them.
     */
    @Override
    public void loadApplyUserList(long id, String status) {
        NetworkApiHelper.getInstance()
                .getApplyUserList(token, id, status, 0, 10)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<ApplyUserListEntity>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ApplyUserListEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showApplyUsers(data);
                    }
                });
    }
}
