/*
 * Drives a family's home page as seen by another user, sending each view action to one FamilyApi
 * request and routing its reply back to the view. Every request carries the inherited token and
 * runs through RxSchedulers.applySchedulers(). Each request is observed by a BaseObserver whose
 * callbacks return at once while isInvalid() is true, so no view method is called from then on.
 * Failures normally reach onRequestFailed with the server message. The gift list is the exception:
 * it reports failure through the same method it uses for success. No state is kept between calls,
 * so they can run in any order.
 */
package cn.beldaria.familytree.mvp.presenter.family;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.family.FamilyOtherMainPageContract;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyGiftEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyHomePageEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;

//ui交互放在view里
public class FamilyOtherMainPagePresenter extends
        BaseMvpPresenter<FamilyOtherMainPageContract.ViewImpl> implements
        FamilyOtherMainPageContract.PresenterImpl {

    public FamilyOtherMainPagePresenter(Context context, FamilyOtherMainPageContract.ViewImpl viewImpl) {
        super(context,viewImpl);
    }

    @Override
    public void loadOtherFamilyHome(int familyDynamicId) {
        // The id goes to likeFamilyDynamic, and the like result object goes unchanged to
        // showZanResult.
        FamilyApi.likeFamilyDynamic(token, familyDynamicId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyDynamicZanResultEntity>(null) {
                    // The numeric code is ignored and only msg reaches the view, so the view
                    // cannot branch on error codes from this presenter.
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(FamilyDynamicZanResultEntity familyListEntity) {
                        if(isInvalid()){
                            return;
                        }
                        getView().showZanResult(familyListEntity);
                    }
                });
    }

    @Override
    public void loadOtherFamilyInfo(String familyId) {
        // familyId is sent as a string to fetchFamilyHomePage; the whole NormalEntity wrapper, not
        // only its payload, reaches showHomePage, so the view reads the home page data out of the
        // wrapper.
        FamilyApi.fetchFamilyHomePage(token, familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<FamilyHomePageEntity>>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<FamilyHomePageEntity> familyHomePageEntityNormalEntity) {
                        if(isInvalid()){
                            return;
                        }
                        getView().showHomePage(familyHomePageEntityNormalEntity);
                    }
                });
    }

    @Override
    public void followFamily(int page, int familyId) {
        // sendFamilyGift receives page, then familyId, and the returned FamilyGiftEntity is shown
        // through showGiftList.
        FamilyApi.sendFamilyGift(token, page, familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyGiftEntity>(null) {
                    // Unlike the other failure handlers in this class, this one never calls
                    // onRequestFailed.
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid()){
                            return;
                        }
                        // A fresh FamilyGiftEntity carrying only the error message is built and
                        // passed to the same showGiftList method as a success. The view handles
                        // both outcomes in one place and can tell them apart by the message the
                        // entity carries.
                        FamilyGiftEntity familyListEntity = new FamilyGiftEntity();
                        familyListEntity.setMessage(msg);
                        getView().showGiftList(familyListEntity);
                    }

                    @Override
                    protected void onSuccess(FamilyGiftEntity familyListEntity) {
                        if(isInvalid()){
                            return;
                        }
                        getView().showGiftList(familyListEntity);
                    }
                });
    }

    @Override
    public void loadOtherDynamics(int lovePoint, String familyId) {
        // Checks the password (familyId here) for the family lovePoint and sends the reply to
        // showFollowResult.
        FamilyApi.verifyFamilyPassword(token, lovePoint, familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity familyListEntity) {
                        if(isInvalid()){
                            return;
                        }
                        // Only a successful check reaches showFollowResult; a failed one goes to
                        // onRequestFailed, so this view method never receives a failing reply.
                        getView().showFollowResult(familyListEntity);
                    }
                });
    }

    @Override
    public void publishOtherDynamic(int docid, int parentid, String parentnick, String parentuid, String residpath) {
        // All five values are forwarded in the same order to addDynamicComment. The wrapped
        // comment entity goes whole to showDynamicComments.
        FamilyApi.addDynamicComment(token, docid, parentid, parentnick, parentuid, residpath)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<FamilyDynamicCommentEntity>>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<FamilyDynamicCommentEntity> familyDynamicCommentEntityNormalEntity) {
                        if(isInvalid()){
                            return;
                        }
                        getView().showDynamicComments(familyDynamicCommentEntityNormalEntity);
                    }
                });
    }

    @Override
    public void loadOtherDynamicComments(int m_start, String mQueryWords, int m_page) {
        // fetchSysMsgSquareList is queried with m_start, the query words, a fixed category
        // literal, the page and a page size of 20; the list entity goes to showSysMsgSquare.
        FamilyApi.fetchSysMsgSquareList(token, m_start, mQueryWords, "MYJIATING", m_page, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SysMsgSquareListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(SysMsgSquareListEntity familyListEntity) {
                        if(isInvalid()){
                            return;
                        }
                        // Paging state lives in the view: m_start and m_page come in with every
                        // call, and nothing is remembered here between pages.
                        getView().showSysMsgSquare(familyListEntity);
                    }
                });
    }
}
