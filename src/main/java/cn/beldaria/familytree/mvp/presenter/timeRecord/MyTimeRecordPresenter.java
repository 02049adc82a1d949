/*
 * Turns view requests into FamilytreeApi calls, runs each one through
 * RxSchedulers.applySchedulers() before subscribing, and passes the outcome back to the view held
 * by BaseMvpPresenter. Each method builds its own BaseObserver, passes null to its constructor,
 * and checks getView() for null before touching the view, so a response that arrives while
 * getView() returns null is dropped. No state is kept between calls, so requests may overlap and
 * their callbacks run in whatever order the answers come back.
 */
package cn.beldaria.familytree.mvp.presenter.timeRecord;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.timeRecord.MyTimeRecordContract;

public class MyTimeRecordPresenter extends BaseMvpPresenter<MyTimeRecordContract.ViewImpl> implements MyTimeRecordContract.PresenterImpl {


    /**
     * Context and view go straight to BaseMvpPresenter, which supplies the getView() used by every
     * callback below.
     */
    public MyTimeRecordPresenter(Context context, MyTimeRecordContract.ViewImpl viewImpl) {
     super(context, viewImpl);
    }

    @Override
    public void loadMyTimeRecordsPage(String token, int startIndex, int pageNum) {
        FamilytreeApi.getInstance().fetchCommunityPage(token,startIndex,pageNum)
        .compose(RxSchedulers.applySchedulers())
         .subscribe(new BaseObserver<MultiEntity>(null) {
             @Override
             protected void onSuccess(MultiEntity multiEntity) {
                if(getView()==null){
                 return;
                 }
                getView().showMulti(multiEntity);
             }

             @Override
             protected void onFailure(String message, int code) {
                 if(getView()==null){
                     return;
                 }
                 getView().onRequestFailed(message);
             }
         });
    }

    @Override
    public void loadMyTimeRecordsFiltered(String token, int id, String filter) {
        FamilytreeApi.getInstance().likeStatus(token,id,filter)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new BaseObserver<NormalEntity>(null) {

            @Override
            protected void onSuccess(NormalEntity entity) {

            }

            @Override
            protected void onFailure(String message, int code) {
                if(getView()!=null) {
                    getView().onRequestFailed(message);
                }
            }
        });
    }

    @Override
    public void loadMyTimeRecords(String token) {
        FamilytreeApi.getInstance().deleteStatus(token)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new BaseObserver<DeleteEntity>(null) {
            @Override
            protected void onSuccess(DeleteEntity deleteEntity) {
                if(getView()!=null) {
                    // A response with code 0 gives true, and code 1 gives false; the null check
                    // comes first, so getCode() is never called on a null entity.
                    getView().showRefreshState(deleteEntity != null && deleteEntity.getCode()==0);
                }
            }

            @Override
            protected void onFailure(String message, int code) {
                if(getView()!=null) {
                    getView().showRefreshState(false);
                }
            }
        });
    }


    @Override
    public void addMyTimeRecord(String token,String  statusId, final String content) {
        FamilytreeApi.getInstance().postComment(token, statusId, content)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<MyDyamicEntity>>(null) {

                    @Override
                    protected void onSuccess(NormalEntity<MyDyamicEntity> entity) {
                        if(getView()!=null) {
                            getView().showTimeRecordResult(entity,content);
                        }

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if(getView()!=null) {
                            getView().onRequestFailed(message);
                        }
                    }
                });
    }
}
