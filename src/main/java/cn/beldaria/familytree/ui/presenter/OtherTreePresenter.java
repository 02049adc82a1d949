/*
 * Drives a money-tree game screen by forwarding each request to a TreeGameModel and delivering the
 * reply to a MoneyTreeView. Every method follows the same path: the model call, then
 * RxSchedulers.applySchedulers, then a BaseObserver created with this presenter. Its onSuccess
 * hands the entity to one view method, and its onFailure sends the error message to showError. No
 * lifecycle binding is composed, and the methods share only the model and view fields, so they can
 * be called in any order.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.CommonConfigEntity;
import cn.beldaria.familytree.entity.GameNormalEntity;
import cn.beldaria.familytree.entity.GameRulesEntity;
import cn.beldaria.familytree.entity.MoneyTreeInfo;
import cn.beldaria.familytree.entity.TaskTreeEntity;
import cn.beldaria.familytree.ui.model.TreeGameModel;
import cn.beldaria.familytree.ui.view.MoneyTreeView;

import com.trello.rxlifecycle2.LifecycleProvider;

public class OtherTreePresenter extends BasePresenter<BaseView> {

    /**
     * One model per presenter instance, created with the presenter; every request goes through it.
     */
    private TreeGameModel model = new TreeGameModel();

    private MoneyTreeView treeView ;

    public OtherTreePresenter(LifecycleProvider provider, Context context, BaseView view) {
        super(provider, context, view);

        // The cast happens at construction, so a view that is not a MoneyTreeView fails here with
        // ClassCastException rather than on the first reply.
        treeView = (MoneyTreeView) getView();
    }

    public void loadMoneyTree(String ac , String type){
        model.getMoneyTree(ac , type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MoneyTreeInfo>(this) {
                    @Override
                    protected void onSuccess(MoneyTreeInfo entity) {
                        treeView.onMoneyTreeInfo(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

    /**
     * Takes no arguments; the model alone decides which configuration is fetched.
     */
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
     * Calls doMoneyTreeOperation, the same model call as TreeGamePresenter.completeTask, and hands
     * the TaskTreeEntity reply to onTaskResult.
     */
    public void loadTasks(String ac , String type , String operator){
        model.doMoneyTreeOperation(ac , type , operator)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TaskTreeEntity>(this) {
                    @Override
                    protected void onSuccess(TaskTreeEntity entity) {
                        treeView.onTaskResult(entity);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        treeView.showError(errorMsg);
                    }
                });
    }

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
                        // Only this failure path logs the message and numeric code before showing
                        // the message; the other methods here discard the code.
                        LogHelper.getInstance().log(errorMsg + " code : " + code);
                        treeView.showError(errorMsg);
                    }
                });
    }
}
