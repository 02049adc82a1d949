/*
 * Drives the family tree screen. Each method sends one network request through the shared
 * scheduler transform and hands the result to the attached view, skipping the view whenever
 * isInvalid reports it is gone. queryFamilyTree stores the returned tree in the local family
 * database and records the genealogy id. createFamilyTree then sends that id with a new member,
 * and getGenealogyId exposes it, so a successful query must come before creating a member.
 * createFamilyTree also writes the created member into the same database. Several requests ignore
 * failures, and markNewRead ignores both outcomes.
 */
package cn.beldaria.familytree.mvp.presenter.homePage;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyTree.FamilyTreeApi;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.entity.FamilyEntity;
import cn.beldaria.familytree.entity.FamilyMembersJinianBean;
import cn.beldaria.familytree.entity.FamilyTreeEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.FamilyContract;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

import io.reactivex.schedulers.Schedulers;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * point:
 * 家族树页面的数据请求逻辑处理
 */
public class FamilyTreePresenter extends BaseMvpPresenter<FamilyContract.ViewImpl> implements FamilyContract.PresenterImpl {
    private SortedMap<String,String> sortedValues = new TreeMap<String,String>();
    private int familyId = -1;
    /**
     * Empty until queryFamilyTree succeeds, and each later successful query overwrites it.
     * createFamilyTree sends whatever value it holds at call time.
     */
    private String genealogyId = "";
    /**
     * Obtained once from the singleton helper in the constructor; queryFamilyTree saves fetched
     * trees through it.
     */
    private FamilyDBHelper dbHelper;
    public FamilyTreePresenter(Context context, FamilyContract.ViewImpl view) {
        super(context,view);
        dbHelper = FamilyDBHelper.getInstance(getContext());
    }

    @Override
    public void inviteMember(String phoneNumber, int role) {

        // Failure is ignored, so the view hears back only when the invite succeeds, and the raw
        // server entity goes to onNormalResult.
        FamilyTreeApi.inviteFamilyMemberByMobile(token,
                phoneNumber,role)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {

                    }

                    @Override
                    protected void onSuccess(NormalEntity familyEntity) {
                        if (isInvalid()) return;
                        getView().onNormalResult(familyEntity);
                    }
                });
    }


    @Override
    public void queryFamilyTree(int id) {
        // Recorded before the request is sent, so it changes even when the query then fails.
        familyId = id;
        OtherApi.getFamilyTreeByJiatingId(
                token,
                id).compose(RxSchedulers.applySchedulers())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<FamilyEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) return;
                        getView().onFamilyQueried("",false);
                    }

                    @Override
                    protected void onSuccess(FamilyEntity familyEntity) {
                        if (isInvalid()) return;
                        // A null response or a null tree list is reported to the view as a failure
                        // with an empty root id.
                        if(familyEntity == null || familyEntity.getData().getTreeData() == null){
                            getView().onFamilyQueried("",false);
                            return;
                        }
                        // Concatenating with an empty string turns the id into its text form,
                        // which is what createFamilyTree sends later.
                        genealogyId = familyEntity.getData().getGenealogyId() + "";
                        String rootId = familyEntity.getData().getRootId();
                        // Saving happens before onFamilyQueried, so the rows already exist locally
                        // when the view receives the root id. An empty list is still reported as
                        // success, but with an empty root id and nothing saved.
                        if(familyEntity.getData().getTreeData().size() > 0){
                            dbHelper.saveFamilies(familyEntity.getData().getTreeData());
                            getView().onFamilyQueried(rootId,true);
                        }else {
                            getView().onFamilyQueried("",true);
                        }

                    }
                });
    }



    @Override
    public void createFamilyTree(String seq, String nameFirst, String nameLast, String alias, String gender,
                                String bornAt, String originAddress, String mobile, final String avatar) {
        // The seniority and origin address sent alongside the member come from stored preferences,
        // not from the caller's arguments.
        SpConstant sp = SpConstant.getInstance(getContext());
        // Uses the genealogyId recorded by the last successful queryFamilyTree, so call this only
        // after such a query.
        FamilyTreeApi.saveFamilyTreeMember(token,
                genealogyId, nameFirst, nameLast, alias, gender, bornAt, originAddress, mobile
                , "true", sp.getSeniority(), sp.getOriginAddress(), avatar
                )
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyTreeEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) return;
                        getView().onFamilyCreated("",false);
                    }

                    @Override
                    protected void onSuccess(FamilyTreeEntity FamilyTreeEntity) {
                        // Builds the local copy from the caller's arguments plus the
                        // server-assigned id. The name joins last name and first name with no
                        // separator, so "B" + "A" gives "BA". selfFlag 1 and alive "true" are
                        // fixed values.
                        final FamilyBean bean = new FamilyBean();
                        bean.setId(FamilyTreeEntity.getData().getId());
                        bean.setGender(gender);
                        bean.setBornAt(bornAt);
                        bean.setName(nameLast+nameFirst);
                        bean.setAvatar(avatar);
                        bean.setAlive("true");
                        bean.setSelfFlag(1);
                        bean.setMobile(mobile);
                        bean.setAddress(originAddress);
                        // The insert runs before the isInvalid check, so the member is stored
                        // locally even when the view has already gone.
                        FamilyDBHelper.getInstance(getContext()).insert(bean);
                        if (isInvalid()) return;
                        getView().onFamilyCreated(bean.getId(),true);
                    }
                });
    }

    @Override
    public void addFriend(String participantId, String content) {
        NetworkApiHelper.getInstance()
                .applyFriend(token, participantId, content)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) return;
                        // A fixed failure text is shown; the server's message and code are
                        // dropped.
                        getView().onRequestFailed("发送失败");
                    }

                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if (isInvalid()) return;
                        getView().onFriendRequestSent();
                    }
                });
    }

    @Override
    public String getGenealogyId(){
        return genealogyId;
    }

    @Override
    public void requestWorshipUrl(final Long userId) {
        // No token is sent here. The userId is passed back with the URL, so each result carries
        // the member it was requested for.
        FamilyTreeApi.getFamilyMembersJinian(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<FamilyMembersJinianBean>>(null) {
                    @Override
                    protected void onFailure(String message, int code) {

                    }

                    @Override
                    protected void onSuccess(NormalEntity<FamilyMembersJinianBean> normalEntity) {
                        if (isInvalid()) return;
                        getView().onInviteLink(normalEntity.getData().getUrl(),userId);
                    }
                });
    }

    @Override
    public void updateFamilyMember(int type, String query){
        // Sends type and query to the query-by-type endpoint and forwards the raw result to
        // onNormalResult. Failures are silent.
        FamilyTreeApi.queryFamilyByType(
                token,type,query)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                    }

                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if (isInvalid()) return;
                        getView().onNormalResult(normalEntity);
                    }
                });
    }

    /** Fire-and-forget: jiating/dynamic/markRead. */
    @Override
    public void markNewRead(int familyId, String type) {
        // Reuses the query-by-type endpoint with the family id and type. Both callbacks are empty,
        // so neither the view nor any local state changes.
        FamilyTreeApi.queryFamilyByType(token, familyId, type)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                    }

                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                    }
                });
    }
}
