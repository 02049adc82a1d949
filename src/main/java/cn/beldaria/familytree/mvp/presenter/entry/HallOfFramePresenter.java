/*
 * Fetches an entry home page and a filtered entry list for one view through EntryApi, each with
 * the inherited token and a fixed count of 10. Results go to separate view callbacks, and both
 * failure paths share onRequestFailed. Each callback first checks isInvalid(), so nothing reaches
 * the view while the base class reports it invalid.
 */
package cn.beldaria.familytree.mvp.presenter.entry;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.entry.EntryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.entry.HallOfFrameContract;
import cn.beldaria.familytree.mvp.model.entry.EntryListEntity;
import cn.beldaria.familytree.mvp.model.entry.HallOfFrameHomePageEntity;

public class HallOfFramePresenter extends BaseMvpPresenter<HallOfFrameContract.ViewImpl>
        implements HallOfFrameContract.PresenterImpl {
    public HallOfFramePresenter(Context context, HallOfFrameContract.ViewImpl view){super(context,view);}
    @Override
    public void loadHomePage(String entryType) {
        // entryType is passed on as a string here, while loadEntryList takes its type as an
        // Integer.
        EntryApi.getItemHome(token,entryType,10)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<HallOfFrameHomePageEntity>(null) {
                    @Override
                    protected void onFailure(String msg,int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(HallOfFrameHomePageEntity data) {
                        if(isInvalid())return;
                        getView().onHomePageLoaded(data);

                    }
                });
    }

    @Override
    public void loadEntryList(String area,Long familyId,Integer entryType) {
        // The second string argument is always an empty string. area, familyId and entryType may
        // be null boxed values and are handed on as they are; the result goes to
        // onPersonListLoaded.
        EntryApi.getItemList(token,area,"",familyId,entryType,10)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<EntryListEntity>(null) {
                    @Override
                    protected void onFailure(String msg,int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(EntryListEntity data) {
                        if(isInvalid())return;
                        getView().onPersonListLoaded(data);
                    }
                });
    }
}
