/*
 * Handles the Gdb screens: a getGdbRank list, a per-family detail page, a member search, adding a
 * record and deleting an item. Each public method makes one request and, on success, calls one of
 * three view interfaces: GdbView, GdbAddView or GdbSearchView. The view passed in must implement
 * whichever interface the called method uses. Every failure shows errMsg through showMessage, and
 * no request is bound to the activity lifecycle.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.entity.GdbAllEntity;
import cn.beldaria.familytree.entity.GdbDetailEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.view.GdbAddView;
import cn.beldaria.familytree.ui.view.GdbSearchView;
import cn.beldaria.familytree.ui.view.GdbView;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

public class GdbPresenter extends BasePresenter<BaseView> {
/**
 * Cached from getView() and cast per method, so one instance can serve any of the three view
 * types.
 */
private BaseView view;
    public GdbPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView v) {
        super(lifecycleProvider, context, v);
        this.view = getView();
    }

    public void loadGdbList(String token, String userId, int loadType,int pageSize){
        // userId is a String here, and loadType and pageSize are forwarded unchanged. Only the
        // data list reaches showGdbList.
        FamilyClanApi.getGdbRank(token,userId,loadType,pageSize)
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver< NormalEntity<List<GdbAllEntity>> >(this) {
                    @Override
                    protected void onFailure(String errMsg, int code  ) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess( NormalEntity<List<GdbAllEntity>> response ) {
                        ( (GdbView) view ).showGdbList( response.getData() );
                    }
                } );
    }
    public void loadGdbDetail(String token, String familyId, int loadType,int pageSize){
        // Unlike the list call, the whole GdbDetailEntity is passed to showGdbDetail rather than
        // its data.
        FamilyClanApi.getGdbList(token,familyId,loadType,pageSize)
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver< GdbDetailEntity>(this) {
                    @Override
                    protected void onFailure(String errMsg, int code  ) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess( GdbDetailEntity response ) {
                        ( (GdbView) view ).showGdbDetail( response );
                    }
                } );
    }

    public void searchGdbMembers(String token,  long familyId,String familyMemberId, int loadType, int pageSize){
        // familyId is a long here, although loadGdbDetail takes it as a String. The results go to
        // GdbSearchView, not GdbView.
        FamilyClanApi.queryFamilyClanMembers(token, familyId, familyMemberId, loadType, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FcMembersEntity>(this) {
                    @Override
                    protected void onFailure(String errMsg, int code) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess(FcMembersEntity response) {
                        ((GdbSearchView) view).showSearchResults( response.getData() );
                    }
                });
    }

    public void addGdb(String token, String filePath,String familyclanId,String milepostName,String milepostDesc,
                       String milepostDate,String milepostAddress,String milestoneType,String milestoneCircleImg){
        // The presenter builds no multipart body; filePath and the milepost fields go to
        // saveGdbRecord as given, in declared order.
        FamilyClanApi.saveGdbRecord(token,filePath,familyclanId,milepostName,milepostDesc,milepostDate,milepostAddress,milestoneType,
                milestoneCircleImg)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String errMsg, int code) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity response) {
                        ((GdbAddView) view).onGdbAdded();
                    }
                });
    }

    public void deleteGdbItem(String token, long itemId){
        // Sends itemId through getItemDetail. On success, onGdbRefreshed is called without reading
        // the response.
        NetworkApiHelper.getInstance().getItemDetail( token, itemId )
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver<NormalEntity>(this) {

                    @Override
                    protected void onFailure(String errMsg, int code) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess( NormalEntity response ) {
                        ( (GdbView) view ).onGdbRefreshed();
                    }
                } );
    }
}
