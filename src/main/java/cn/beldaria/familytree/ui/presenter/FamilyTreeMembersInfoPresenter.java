/*
 * Backs a family-tree member detail screen. It fetches member records and a memorial URL, changes
 * or removes a member on the server, and refreshes the locally stored family tree. syncFamilyTree
 * is the shared refresh step: it downloads the user's whole tree, stores it through
 * FamilyDBHelper, then notifies the view; saveMemberInfo reruns it after a successful server
 * change. The user id for the tree, change and remove calls comes from SpConstant, not from
 * parameters. Every public method except syncFamilyTree first checks that a lifecycle provider
 * exists.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.entity.FamilyEntity;
import cn.beldaria.familytree.entity.FamilyMembersJinianBean;
import cn.beldaria.familytree.entity.FamilyMembersRecordsEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.model.FamilyTreeModel;
import cn.beldaria.familytree.ui.view.FamilyTreeMembersInfoView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class FamilyTreeMembersInfoPresenter extends BasePresenter<BaseView> {
    private BaseView view;
    /**
     * Source of the user id for syncFamilyTree, saveMemberInfo and removeMember.
     */
    private SpConstant sp;
    /**
     * Used only by saveMemberInfo.
     */
    private FamilyTreeModel model;
    /**
     * Shared helper that receives the downloaded tree in syncFamilyTree.
     */
    private FamilyDBHelper dbHelper;

    private String familyId = "";
    private String memberId;

    public FamilyTreeMembersInfoPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView v, String id, String memberId) {
        super(lifecycleProvider, context, v);

        this.view = getView();
        this.sp = SpConstant.getInstance(getContext());
        this.model = new FamilyTreeModel();
        this.dbHelper = FamilyDBHelper.getInstance(context);

        this.memberId = memberId;
        this.familyId = id;
    }

    public void syncFamilyTree() {
        // Has no lifecycle check and no binding, so saveMemberInfo's callback can call it
        // directly.
        OtherApi.getFamilyTree(sp.getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<FamilyEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                    @Override
                    public void onNext(@NonNull FamilyEntity entity) {
                        if (entity.getCode() == 0) {
                            // The tree is stored before the view is notified, so anything
                            // onMembersLoaded reads from the database already sees the new data.
                            dbHelper.saveFamilies(entity.getData().getTreeData());
                            ((FamilyTreeMembersInfoView) view).onMembersLoaded();
                        } else {
                            // With a non-zero code the database is left untouched and only the
                            // server message is shown.
                            view.showMessage(entity.getMessage());
                        }
                    }
                    // Transport errors are shown to the view as a message.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showMessage(e.toString());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadMemberRecords(String memberId, int page, int pageSize){
        // Required because bindUntilEvent is called on the provider. With no provider, nothing is
        // sent and the view gets no callback at all.
        if (getLifecycleProvider( ) != null) {
            // The memberId parameter shadows the field, so the argument is what gets sent.
            NetworkApiHelper.getInstance().getFamilyMembersRecords(memberId, page, pageSize)
                    .compose( getLifecycleProvider().bindUntilEvent( ActivityEvent.DESTROY ) )
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Observer<FamilyMembersRecordsEntity>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull FamilyMembersRecordsEntity info) {
                            // A zero code passes the data to showMembersRecords; any other code
                            // shows the server message.
                            if (info.getCode() == 0) {
                                ((FamilyTreeMembersInfoView)view).showMembersRecords(info.getData());
                            } else {
                                view.showMessage( info.getMessage() );
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable error) {
                            view.showMessage(error.toString());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    public void loadJinianUrl( final Long id) {
        if (getLifecycleProvider( ) != null) {
            // id is final so the observer can capture it. It is sent with the request and handed
            // back with the URL to showMemberTitle.
            NetworkApiHelper.getInstance().getFamilyMembersJinian(id)
                    .compose( getLifecycleProvider().bindUntilEvent( ActivityEvent.DESTROY ) )
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Observer<NormalEntity<FamilyMembersJinianBean>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull NormalEntity<FamilyMembersJinianBean> info) {
                            // With code zero, getData() must be non-null, because its URL is read
                            // directly.
                            if (info.getCode() == 0) {

                                ((FamilyTreeMembersInfoView)view).showMemberTitle(info.getData().getUrl(),id);

                            } else {
                                view.showMessage( info.getMessage() );
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable error) {
                            view.showMessage(error.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    public void saveMemberInfo(String id, String newInfo) {
        if (getLifecycleProvider( ) != null) {
            // Checks for a provider but does not bind to it. The user id, newInfo and id are
            // passed to deleteIndividual in that order.
            model.deleteIndividual(sp.getUserId(), newInfo, id)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Observer<NormalEntity>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }
                        @Override
                        public void onNext(@NonNull NormalEntity entity) {
                            if (entity.getCode() == 0) {
                                // Success triggers a full tree download and store, and the view
                                // learns of it through onMembersLoaded.
                                syncFamilyTree();
                            } else {
                                view.showMessage(entity.getMessage());
                            }
                        }
                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Transport errors show a fixed text rather than the exception's
                            // toString() used elsewhere in this class.
                            view.showMessage("服务异常");
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
    public void removeMember(String id){
        if (getLifecycleProvider( ) != null) {
            // Sends the stored user id with the given id. Only transport errors reach the view.
            NetworkApiHelper.getInstance().getMessageById(sp.getUserId(),id)
                    .compose( getLifecycleProvider().bindUntilEvent( ActivityEvent.DESTROY ) )
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Observer<NormalEntity>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull NormalEntity info) {

                        }

                        @Override
                        public void onError(@NonNull Throwable error) {
                            view.showMessage(error.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
