/*
 * Loads the relation map of one entry at a chosen level for the relation atlas view.
 * EntryApi.getRelationMap is called with the token, entry id and level. The RelationListEntity
 * goes to onRelationListLoaded and failures go to onRequestFailed, each skipped while isInvalid()
 * is true.
 */
package cn.beldaria.familytree.mvp.presenter.entry;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.entry.EntryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.entry.EntryRelationAtlasContract;
import cn.beldaria.familytree.mvp.model.entry.RelationListEntity;

public class EntryRelationAtlasPresenter extends BaseMvpPresenter<EntryRelationAtlasContract.ViewImpl> implements EntryRelationAtlasContract.PresenterImpl {

    public EntryRelationAtlasPresenter(Context context, EntryRelationAtlasContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadRelationList(Long entryId, int level, Integer page) {
        EntryApi.getRelationMap(token, entryId, level)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<RelationListEntity>(null){

                    @Override
                    protected void onSuccess(RelationListEntity entity) {
                        if (isInvalid()) return;
                        getView().onRelationListLoaded(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
