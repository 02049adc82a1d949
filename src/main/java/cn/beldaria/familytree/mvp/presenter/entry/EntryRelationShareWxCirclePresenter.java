/*
 * Serves a sharing screen with two requests: the same relation map that the atlas view loads, and
 * a code fetched through getMiniProgramCode. The code request carries a URL-encoded scene string
 * built from the entry id and the number stored in SpConstant. Results go to onRelationListLoaded
 * and onQrCodeLoaded, and failures of either go to onRequestFailed. Nothing reaches the view while
 * isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.entry;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.entry.EntryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.entry.EntryRelationShareWxCircleContract;
import cn.beldaria.familytree.mvp.model.entry.RelationListEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EntryRelationShareWxCirclePresenter extends BaseMvpPresenter<EntryRelationShareWxCircleContract.ViewImpl> implements EntryRelationShareWxCircleContract.PresenterImpl {

    public EntryRelationShareWxCirclePresenter(Context context, EntryRelationShareWxCircleContract.ViewImpl view) {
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

    @Override
    public void shareRelationToWxCircle(int id, String in) {
        String scene = null;
        String xcx = "XCX";
        try {
            scene = URLEncoder.encode("id="+id+"&in="+ SpConstant.getInstance(getContext()).getZpNumber(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetworkApiHelper.getInstance()
                .getMiniProgramCode("word/relation/relation", scene, xcx)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<String>>(null){
                    @Override
                    protected void onSuccess(NormalEntity<String> entity) {
                        if (isInvalid()) return;
                        // The view receives only the response's data string, not its code.
                        getView().onQrCodeLoaded(entity.getData());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
