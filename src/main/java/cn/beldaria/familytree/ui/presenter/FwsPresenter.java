/*
 * Serves three kinds of screen from one presenter: monthly money with a detail list, the team
 * list, and account info, each fetched through FwsModel. Each method casts the shared view to the
 * interface its result needs: FwsDetailListView, FwsMyTeamView or FwsView. A screen may therefore
 * call only the methods that match the interface it implements. loadMonthMoney chains into
 * loadFwsDetails, so one call leads to two view callbacks. Every failure goes to showMessage, and
 * no request is bound to the lifecycle.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FwsDetailEntity;
import cn.beldaria.familytree.entity.FwsInfoEntity;
import cn.beldaria.familytree.entity.FwsMyTeamEntity;
import cn.beldaria.familytree.entity.MonthMoneyEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.model.FwsModel;
import cn.beldaria.familytree.ui.view.FwsDetailListView;
import cn.beldaria.familytree.ui.view.FwsMyTeamView;
import cn.beldaria.familytree.ui.view.FwsView;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

public class FwsPresenter extends BasePresenter<BaseView> {
private BaseView view;
/**
 * Created once per presenter and shared by all four requests.
 */
private FwsModel model;

    public FwsPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView v) {
        super(lifecycleProvider, context, v);
        this.view = getView();
        this.model = new FwsModel();
    }


    public void loadMonthMoney(String token){
        model.getMonthMoney(token)
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver<NormalEntity<List<MonthMoneyEntity>>>(this) {
                    @Override
                    protected void onFailure( String errMsg, int code  ) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess( NormalEntity<List<MonthMoneyEntity>> response ) {
                        // Traced against loadFwsDetails's parameters: memberId is "", flagState is
                        // "1" and nowPage is "10". This second request is issued before
                        // showMonthlyMoney runs, and both results land on the same
                        // FwsDetailListView.
                        loadFwsDetails(token,"","1","10");
                        ( (FwsDetailListView) view ).showMonthlyMoney( response.getData() );
                    }
                } );
    }


    public void loadMyTeam(String token,String phone,String nowPage){


        // phone and nowPage are forwarded as strings. On success, both the list and the server
        // message go to showMyTeam.
        model.getFwsMyTeam(token,phone,nowPage )
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver< NormalEntity<List<FwsMyTeamEntity>> >(this) {
                    @Override
                    protected void onFailure( String errMsg , int code  ) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess( NormalEntity<List<FwsMyTeamEntity>> response ) {
                        ( (FwsMyTeamView) view ).showMyTeam( response.getData() ,response.getMessage());
                    }
                } );
    }


    public void loadFwsInfo(String token){
        // The info object goes to FwsView, a different interface from the other methods.
        model.getFwsInfo(token)
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver<NormalEntity<FwsInfoEntity>>(this) {
                    @Override
                    protected void onFailure( String errMsg , int code ) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess( NormalEntity<FwsInfoEntity> response ) {
                        ( (FwsView) view ).showFwsInfo( response.getData() );
                    }
                } );
    }


    public void loadFwsDetails(String token,String memberId,String flagState,String nowPage){
        // All paging values are strings. The resulting list goes to showDetailList, the same view
        // that loadMonthMoney's chained call feeds.
        model.getFwsDetails(token,memberId,flagState,nowPage)
                .compose( RxSchedulers.applySchedulers() )
                .subscribe( new BaseObserver< NormalEntity<List<FwsDetailEntity>> >(this) {
                    @Override
                    protected void onFailure( String errMsg , int code ) {
                        view.showMessage(errMsg);
                    }

                    @Override
                    protected void onSuccess( NormalEntity<List<FwsDetailEntity>> response ) {
                        ( (FwsDetailListView) view ).showDetailList( response.getData() );
                    }
                } );
    }
    
}
