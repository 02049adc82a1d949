/*
 * Loads and changes what a user profile screen shows: user info, the user's posts, visitors, Jng
 * entries, clans, medals and friend state, plus friend requests, likes, comments, replies and
 * deletes. Each method makes one FamilytreeApi call, applies RxSchedulers.applySchedulers and
 * subscribes a ViewObserver. Except in addVisitor, onSuccess hands the result to one
 * UserDetailView method. ViewObserver sends failures to showError, but addVisitor overrides both
 * callbacks with empty bodies. No state is kept between calls; the view matches results such as
 * likes through the values passed back to it.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.ContentNormalEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.entity.JngEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.StatusStringEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.ui.view.UserDetailView;

/**
 * Another user's profile (ui/activity/UserDetailActivity): info, posts, visitors, badges,
 * memorials, clans, friend state; add / accept friend, like, comment, reply, delete.
 * Every failure goes to showError with the server's message.
 */
public class UserDetailPresenter extends BasePresenter<UserDetailView> {

    public UserDetailPresenter(LifecycleProvider lifecycleProvider, Context context, UserDetailView view) {
        super(lifecycleProvider, context, view);
    }

    /**
     * Binds BaseObserver to the enclosing presenter and gives every subclass one failure path, so
     * each request only has to supply onSuccess.
     */
    private abstract class ViewObserver<T> extends BaseObserver<T> {
        ViewObserver() {
            // UserDetailPresenter.this is required, because inside the inner class a plain this
            // would refer to the observer itself.
            super(UserDetailPresenter.this);
        }

        @Override
        protected void onFailure(String msg, int code) {
            // The code is dropped; only the message reaches the view.
            getView().showError(msg);
        }
    }

    public void getUserInfo(String userId) {
        // The profile comes from updateMobile, called with userId and two empty strings. getData
        // is passed on without a check.
        FamilytreeApi.getInstance().updateMobile(userId, "", "").compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<NormalEntity<UserInfoEntity>>() {
                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> entity) {
                        getView().showUserInfo(entity.getData());
                    }
                });
    }

    /** The posts of userId as seen by currentUserId. */
    public void getDynamicList(String userId, String currentUserId, int page, int size) {
        // fetchFriendPage takes the viewer first and the profile owner last, so the two ids swap
        // places compared with this method's parameters.
        FamilytreeApi.getInstance().fetchFriendPage(currentUserId, page, size, userId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<MultiEntity>() {
                    @Override
                    protected void onSuccess(MultiEntity entity) {
                        getView().showPubs(entity);
                    }
                });
    }

    public void getVisitors(String userId, String page, String size) {
        // page and size are strings here and are forwarded unchanged.
        FamilytreeApi.getInstance().fetchVisitors(userId, page, size).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<VistorEntity>() {
                    @Override
                    protected void onSuccess(VistorEntity entity) {
                        getView().showVisitors(entity);
                    }
                });
    }

    /** Records currentUserId as a visitor of userId; nothing is shown. */
    public void addVisitor(String userId, String currentUserId) {
        // Both callbacks are empty, so neither success nor failure reaches the view, unlike every
        // other request in this class.
        FamilytreeApi.getInstance().recordVisitor(userId, currentUserId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<NormalEntity>() {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                    }
                });
    }

    public void getJngList(String userId) {
        FamilytreeApi.getInstance().fetchJngList(userId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<NormalEntity<List<JngEntity>>>() {
                    @Override
                    protected void onSuccess(NormalEntity<List<JngEntity>> entity) {
                        // getData goes straight to the view, which must handle an empty list
                        // itself.
                        getView().showJngList(entity.getData());
                    }
                });
    }

    public void getFamilyCircles(String userId) {
        FamilytreeApi.getInstance().fetchFamilyCiclerAll(userId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<ContentNormalEntity<List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>>>() {
                    @Override
                    protected void onSuccess(ContentNormalEntity<List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>> entity) {
                        // Only the content list of the wrapper is shown.
                        getView().showFamilyCircles(entity.getContent());
                    }
                });
    }

    /** The user's medals (family/userPackage/myPackage, type "medal"), as AllBadgePresenter asks. */
    public void getBadges(String userId) {
        // The page is fixed at 0 with size 50, so the request asks only for the first page of 50
        // entries.
        FamilytreeApi.getInstance().fetchCangKu(userId, "medal", 0, 50).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<CangKuEntity>() {
                    @Override
                    protected void onSuccess(CangKuEntity entity) {
                        getView().showBadges(entity);
                    }
                });
    }

    /** "false", "pending" or "accepted" (Cation/judgeIsFriend). */
    public void getFriendStatus(String currentUserId, String userId) {
        FamilytreeApi.getInstance().fetchStatusString(currentUserId, userId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<NormalEntity<StatusStringEntity>>() {
                    @Override
                    protected void onSuccess(NormalEntity<StatusStringEntity> entity) {
                        // Only the status string is passed on. The response is expected to carry
                        // data, because getData is dereferenced directly.
                        getView().showFriendStatus(entity.getData().getStatus());
                    }
                });
    }

    /** Sends a friend request with the greeting (Cation/addFriend). */
    public void addFriend(String currentUserId, String userId, String message) {
        FamilytreeApi.getInstance().updateFriendVerification(currentUserId, userId, message).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<NormalEntity>() {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        // The response body is not read; success alone triggers
                        // onFriendRequestSent.
                        getView().onFriendRequestSent();
                    }
                });
    }

    /** Accepts the friend request requestId (Cation/consentApply). */
    public void acceptFriend(String requestId) {
        // The request id is sent through markNoticeRead, and success alone triggers onFriendAdded.
        FamilytreeApi.getInstance().markNoticeRead(requestId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<NormalEntity>() {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        getView().onFriendAdded();
                    }
                });
    }

    /** like is the new state (1 liked, 0 not); the view updates the post at position. */
    public void like(String dynamicId, final int like, String userId, final int position) {
        // like and position are final so the callback can hand them back unchanged. The view sets
        // the post at position to that like state without reading the response.
        FamilytreeApi.getInstance().likeStatus(dynamicId, like, userId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<NormalEntity>() {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        getView().updateLike(like, position);
                    }
                });
    }

    /** The view has no comment callback: showError ends its loading state and shows the server's message. */
    public void comment(String dynamicId, String userId, String content) {
        FamilytreeApi.getInstance().postComment(dynamicId, userId, content).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<NormalEntity<MyDyamicEntity>>() {
                    @Override
                    protected void onSuccess(NormalEntity<MyDyamicEntity> entity) {
                        // The message of a successful response takes the same path as a failure's,
                        // so the view cannot tell the two apart from this call alone.
                        getView().showError(entity.getMessage());
                    }
                });
    }

    public void reply(String dynamicId, String userId, String commentId, String content) {
        // Has the same shape as comment with commentId added, and success is also reported through
        // showError with the response message.
        FamilytreeApi.getInstance().replyComment(dynamicId, userId, commentId, content).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<NormalEntity<MyDyamicEntity>>() {
                    @Override
                    protected void onSuccess(NormalEntity<MyDyamicEntity> entity) {
                        getView().showError(entity.getMessage());
                    }
                });
    }

    public void deleteDynamic(String dynamicId) {
        FamilytreeApi.getInstance().deleteStatus(dynamicId).compose(RxSchedulers.applySchedulers())
                .subscribe(new ViewObserver<DeleteEntity>() {
                    @Override
                    protected void onSuccess(DeleteEntity entity) {
                        // The whole DeleteEntity goes to onDeleted, leaving the view to read the
                        // outcome.
                        getView().onDeleted(entity);
                    }
                });
    }
}
