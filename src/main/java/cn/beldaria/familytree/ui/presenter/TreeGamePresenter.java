/*
 * Backs the money-tree game screens: each public method issues one TreeGameModel request and hands
 * the reply to one MoneyTreeView callback. All of them follow the same path: the model call, then
 * RxSchedulers.applySchedulers, then a BaseObserver built with this presenter. Its onSuccess
 * forwards the entity or part of it, and its onFailure reports through showError. No lifecycle
 * binding is composed. The only shared state is the model and the view cast in the constructor. No
 * method depends on another having run first, though some callbacks pass request parameters back
 * to the view along with the data.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;
import android.util.Log;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.BoxTaskEntity;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.CoinFlowEntity;
import cn.beldaria.familytree.entity.CommonConfigEntity;
import cn.beldaria.familytree.entity.CrashFlowEntity;
import cn.beldaria.familytree.entity.GameNormalEntity;
import cn.beldaria.familytree.entity.GameRulesEntity;
import cn.beldaria.familytree.entity.MoneyMemberStatus;
import cn.beldaria.familytree.entity.MoneyTreeInfo;
import cn.beldaria.familytree.entity.MoneyTreeListEntity;
import cn.beldaria.familytree.entity.MoneyTreeStatus;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.OpenChestEntity;
import cn.beldaria.familytree.entity.TaskTreeEntity;
import cn.beldaria.familytree.entity.TreeNewTaskEntity;
import cn.beldaria.familytree.ui.model.TreeGameModel;
import cn.beldaria.familytree.ui.view.MoneyTreeView;

import com.trello.rxlifecycle2.LifecycleProvider;

public class TreeGamePresenter extends BasePresenter<BaseView> {

    /**
     * One model instance per presenter, used by every request method.
     */
    private TreeGameModel model = new TreeGameModel();

    private MoneyTreeView treeView ;

    public TreeGamePresenter(LifecycleProvider provider, Context context, BaseView view) {
        super(provider, context, view);

        // Cast once here, so a view that is not a MoneyTreeView fails at construction; every
        // callback then calls treeView directly.
        treeView = (MoneyTreeView) getView();
    }

    public void loadMoneyTree(String ac , String type ){
        model.getMoneyTree(ac , type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MoneyTreeInfo>(this) {
                    @Override
                    protected void onSuccess(MoneyTreeInfo entity) {
                        treeView.onMoneyTreeInfo(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        // The server message and code are ignored; the view gets a fixed text
                        // through showError.
                        treeView.showError("网络异常，获取摇钱树信息失败");
                    }
                });
    }

    /**
     * ac and type are forwarded unchanged, and the reply goes whole to onNewTask.
     */
    public void loadNewTask(String ac , String type){
        model.getNewTreeTask(ac , type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TreeNewTaskEntity>(this) {
                    @Override
                    protected void onSuccess(TreeNewTaskEntity entity) {
                        treeView.onNewTask(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * Uses doMoneyTreeOperation, the same model call as OtherTreePresenter.loadTasks. It logs
     * through android.util.Log under a fixed tag at the start and in both outcomes, separately
     * from LogHelper.
     */
    public void completeTask(String ac , String type , String operator){
        Log.i("dddd", "completeTask: ");
        model.doMoneyTreeOperation(ac , type , operator)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TaskTreeEntity>(this) {
                    @Override
                    protected void onSuccess(TaskTreeEntity entity) {
                        Log.i("dddd", "_onNext: ");
                        treeView.onTaskResult(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        Log.i("dddd", "_onError: ");
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * The three strings are not checked here; the GameNormalEntity reply goes to onGameResult.
     */
    public void playGame(String ac , String type , String operator){
        model.doTreeGameOperation(ac , type , operator)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<GameNormalEntity>(this) {
                    @Override
                    protected void onSuccess(GameNormalEntity entity) {
                        treeView.onGameResult(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * 加载摇钱树信息
     */
    public void loadMoneyTreeStatus(String ac , String type , int year , int month){
        // year and month go to the model as ints with no range check here, so the caller must use
        // whatever month numbering the model expects.
        model.getMoneyTreeStatus(ac , type ,year , month)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MoneyTreeStatus>(this) {
                    @Override
                    protected void onSuccess(MoneyTreeStatus entity) {
                        treeView.onMoneyTreeStatus(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * size comes before page in both this signature and the model call. Only entity.getData()
     * reaches the view, so onWarehouseData never sees the rest of CangKuEntity.
     */
    public void loadWarehouse(String ac , String type , int size , int page){
        model.getCangKuList(ac , type , size , page )
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CangKuEntity>(this) {
                    @Override
                    protected void onSuccess(CangKuEntity entity) {
                        treeView.onWarehouseData(entity.getData());
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * Same model call as loadWarehouse with type fixed to "box". isRefresh is final so the
     * anonymous observer can capture it, and it is handed back unchanged with the data, so the
     * view can tell which kind of request this reply answers.
     */
    public void showBoxItems(String ac , int size , int page , final boolean isRefresh){
        model.getCangKuList(ac , "box" , size , page )
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CangKuEntity>(this) {
                    @Override
                    protected void onSuccess(CangKuEntity entity) {
                        treeView.onBoxItems(entity.getData() , isRefresh);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * familyId is forwarded as a string between type and size; the whole MoneyMemberStatus goes to
     * onMemberStatus.
     */
    public void loadMemberStatus(String ac , String type , String familyId , int size , int page){
        model.getMoneyMemberStatus(ac , type ,familyId , size , page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MoneyMemberStatus>(this) {
                    @Override
                    protected void onSuccess(MoneyMemberStatus entity) {
                        treeView.onMemberStatus(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    public void loadMoneyTreeList(String ac , String type , int size , int page){
        model.getMoneyTreeList(ac , type , size , page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MoneyTreeListEntity>(this) {
                    @Override
                    protected void onSuccess(MoneyTreeListEntity entity) {
                        // type is captured from the method parameter and passed back with the
                        // list, so one view callback can serve lists of several types.
                        treeView.onMoneyTreeList(entity , type);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    public void loadConfig(){
        model.getCommonConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommonConfigEntity>(this) {
                    @Override
                    protected void onSuccess(CommonConfigEntity entity) {
                        treeView.onCommonConfig(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * Unlike OtherTreePresenter.loadRules, a failure here is not logged before it is shown.
     */
    public void loadRules(String type){
        model.getGameRules(type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<GameRulesEntity>(this) {
                    @Override
                    protected void onSuccess(GameRulesEntity entity) {
                        treeView.onGameRules(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    public void exchangeGoods(String ac , int goodId){
        // The log labels ac as userId; ac and the int goodId go to exchangeGood unchanged.
        LogHelper.getInstance().log("userId : " + ac + " goodId : " + goodId);
        model.exchangeGood(ac , goodId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        treeView.onExchangeResult(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * Same outcome handling as exchangeGoods, but the reply goes to onRewardResult.
     */
    public void collectReward(String ac , String type){
        model.receiveReward(ac , type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        treeView.onRewardResult(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * year and month are forwarded as ints alongside ac; the OpenChestEntity goes whole to
     * onOpenChest.
     */
    public void openChest(String ac , int year , int month){
        model.openChest(ac , year , month)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OpenChestEntity>(this) {
                    @Override
                    protected void onSuccess(OpenChestEntity entity) {
                        treeView.onOpenChest(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * size precedes page here, as in the other paged loaders of this class.
     */
    public void loadCashFlow(String ac , int size , int page){
        model.getCrashFlowList(ac , size , page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CrashFlowEntity>(this) {
                    @Override
                    protected void onSuccess(CrashFlowEntity entity) {
                        treeView.onCrashFlow(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * Takes only ac; the BoxTaskEntity is forwarded whole.
     */
    public void loadBoxTask(String ac){
        model.getBoxTask(ac)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BoxTaskEntity>(this) {
                    @Override
                    protected void onSuccess(BoxTaskEntity entity) {
                        treeView.onBoxTask(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * Unlike loadCashFlow, this takes type, year and month instead of size and page; the
     * CoinFlowEntity goes whole to onCoinFlow.
     */
    public void loadCoinFlow(String ac , String type , int year , int month){
        model.getCoinFlowList(ac , type , year , month)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CoinFlowEntity>(this) {
                    @Override
                    protected void onSuccess(CoinFlowEntity entity) {
                        treeView.onCoinFlow(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }
}
