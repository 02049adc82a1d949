/*
 * Loads two independent results for one view: a mini-program code image through NetworkApiHelper
 * and an entry's detail through EntryApi. Both requests pass through the shared scheduler
 * transformer. Each callback first checks isInvalid() and leaves the view alone when it returns
 * true. Both failure paths end in onRequestFailed, so the view has one error callback for either
 * load.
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
import cn.beldaria.familytree.mvp.contact.entry.EntryShareWxCircleContract;
import cn.beldaria.familytree.mvp.model.entry.EntryDetailEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EntryShareWxCirclePresenter extends BaseMvpPresenter<EntryShareWxCircleContract.ViewImpl>
        implements EntryShareWxCircleContract.PresenterImpl {
    public EntryShareWxCirclePresenter(Context c,EntryShareWxCircleContract.ViewImpl view){super(c,view);}
    @Override
    public void loadWordDetail(int id,String picUrl) {

        // Starts as null and stays null if encoding throws, in which case null is passed on as the
        // query value.
        String params=null;
        try {
            // The whole "id=...&in=..." string is encoded as a single value, so = and & become %3D
            // and %26. For id 5 and a stored number A1 the result is id%3D5%26in%3DA1. UTF-8 is a
            // charset every JVM must support.
            params= URLEncoder.encode("id="+id+"&in="+ SpConstant.getInstance(getContext()).getZpNumber(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Sends a fixed path, the encoded params and a fixed tag. The string held in the
        // response's data is what onQrCodeLoaded receives.
        NetworkApiHelper.getInstance().getMiniProgramCode("word/detail/detail",params,
                "XCX")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<String>>(null) {
                    @Override
                    protected void onFailure(String msg,int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(NormalEntity<String> data) {
                        if(isInvalid())return;
                        getView().onQrCodeLoaded(data.getData());
                    }
                });
    }

    @Override
    public void loadEntryDetail(String type, Long id) {
        // The token inherited from the base presenter, the type and the id are passed straight
        // through. The parsed EntryDetailEntity goes to onEntryDetailLoaded unchanged.
        EntryApi.findViewById(token,type,id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<EntryDetailEntity>(null) {
                    @Override
                    protected void onFailure(String msg,int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(EntryDetailEntity data) {
                        if(isInvalid())return;
                        getView().onEntryDetailLoaded(data);
                    }
                });

    }
}
