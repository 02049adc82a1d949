/*
 * Serves the main family screen by mapping each presenter method to a single FamilyApi request
 * whose reply is handed to the view. All requests use the inherited token and
 * RxSchedulers.applySchedulers(). Each BaseObserver callback returns without touching getView()
 * while isInvalid() is true. Failures report only the server message through onRequestFailed, and
 * successes go to view methods such as showFamilyList or showVisitorList. The caller supplies
 * paging values on every call and nothing is stored between requests, so methods may run in any
 * order and may overlap.
 */
package cn.beldaria.familytree.mvp.presenter.family;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.family.FamilyContract;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyHomePageEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorListEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;

//ui交互放在view里
public class FamilyPresenter extends
        BaseMvpPresenter<FamilyContract.ViewImpl> implements
        FamilyContract.PresenterImpl {

    public FamilyPresenter(Context context, FamilyContract.ViewImpl viewImpl) {
        super(context,viewImpl);
    }

    @Override
    public void searchFamilies(String familyName,int page) {
        // This is the same search request the personal list screen makes: an empty second filter,
        // the caller's page and a fixed size of 20; results go to showFamilyList.
        FamilyApi.searchFamilyList(token, familyName, "", page, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        // This guard keeps a late reply from calling getView() once isInvalid() is
                        // true, and the same check opens every callback in this class.
                        if(isInvalid()){
                            return;
                        }
                        // The int code from onFailure is dropped, so the view cannot tell kinds of
                        // failure apart.
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(FamilyListEntity familyListEntity) {
                        if(isInvalid()){
                            return;
                        }
                        getView().showFamilyList(familyListEntity);
                    }
                });
    }

    @Override
    public void loadFamilyHome(int familyDynamicId) {
        // familyDynamicId is sent to likeFamilyDynamic, and the like result passes unchanged to
        // showZanResult.
        FamilyApi.likeFamilyDynamic(token, familyDynamicId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyDynamicZanResultEntity>(null) {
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
    public void commentOnDynamic(int page, int familyId, int type, String content) {
        // page, familyId, type and content are passed to deleteFamilyDynamic in that order; a
        // failure reaches onRequestFailed with the message only.
        FamilyApi.deleteFamilyDynamic(token, page, familyId, type, content)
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
                    protected void onSuccess(NormalEntity normalEntity) {
                        if(isInvalid()){
                            return;
                        }
                    }
                });
    }

    @Override
    public void zanDynamic(int familyDynamicId) {
        // The int id becomes a string by joining it with an empty string, so 42 is sent as "42".
        // The visitor list is then requested from offset 0 with 20 entries, so this call only ever
        // fetches the first 20 visitors; the list goes to showVisitorList.
        FamilyApi.fetchVisitorList(token,familyDynamicId+"",0,20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyVisitorListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(FamilyVisitorListEntity normalEntity) {
                        if(isInvalid()){
                            return;
                        }
                        getView().showVisitorList(normalEntity);
                    }
                });
    }

    @Override
    public void loadFamilyList(String familyId) {
        // familyId is passed as given to fetchFamilyHomePage, and the home page reaches
        // showFamilyHome still wrapped in its NormalEntity with the status attached.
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
                        getView().showFamilyHome(familyHomePageEntityNormalEntity);
                    }
                });
    }

    @Override
    public void quitFamily(int familyId) {
        // familyId goes to checkFamilyFarm, and the CommonEntity reply is shown through
        // showCommonResult.
        FamilyApi.checkFamilyFarm(token, familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommonEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(CommonEntity commonEntity) {
                        if(isInvalid()){
                            return;
                        }
                            getView().showCommonResult(commonEntity);
                    }
                });
    }

    @Override
    public void joinFamily(String familyPassword, int familyId) {
        // The argument order matters here: familyId is sent before familyPassword, although this
        // method takes them the other way round. Swapping them at this call would send the
        // password in the id slot.
        FamilyApi.verifyFamilyPassword(token, familyId, familyPassword)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    // A failed password verification and a network error both end here as plain
                    // messages.
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if(isInvalid()){
                            return;
                        }
                        // Only a successful reply reaches showQuitResult; failures take the
                        // onRequestFailed path.
                        getView().showQuitResult(normalEntity);
                    }
                });
    }

    @Override
    public void publishDynamic(int page, int parentid, String parentnick, String parentuid, String residpath) {
        // All five arguments pass straight to addDynamicComment, with page in the first id slot,
        // and the wrapped comment entity goes to showDynamicComments.
        FamilyApi.addDynamicComment(token, page, parentid, parentnick, parentuid, residpath)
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
    public void loadDynamicComments(int m_start, String mQueryWords, int m_page) {
        // This uses the same fixed category literal and page size of 20 as the other presenter's
        // message-square request, with the start offset and query words taken from the caller;
        // results reach showSysMsgSquare.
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
                        getView().showSysMsgSquare(familyListEntity);
                    }
                });
    }
}
