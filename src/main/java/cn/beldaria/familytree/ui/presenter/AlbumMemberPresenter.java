/*
 * Loads one page of an album's members through FamilytreeApi and delivers it to AlbumMemberView.
 * Loading is hidden before either the result or the error message is shown.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.AlbumMemberEntity;
import cn.beldaria.familytree.ui.view.AlbumMemberView;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Members of one album (AlbumMemberActivity): familyAlbums/findByUserIdAndAlbumsId, paged.
 */
public class AlbumMemberPresenter extends BasePresenter<AlbumMemberView> {

    public AlbumMemberPresenter(LifecycleProvider lifecycleProvider, Context context, AlbumMemberView view) {
        super(lifecycleProvider, context, view);
    }

    /** page and size are passed through as the screen gives them (page from 0, size "9"). */
    public void loadAlbumMembers(String albumId, String page, String size) {
        // The user id is read from SpConstant; page and size are sent as text, so their format is
        // up to the caller.
        FamilytreeApi.getInstance()
                .fetchAlbumMembers(SpConstant.getInstance(getContext()).getUserId(), albumId, page, size)
                .compose(RxSchedulers.<AlbumMemberEntity>applySchedulers())
                .subscribe(new BaseObserver<AlbumMemberEntity>(this) {
                    @Override
                    protected void onSuccess(AlbumMemberEntity entity) {
                        // Hiding the loader on both paths keeps it from staying up after a
                        // failure.
                        getView().hideLoading();
                        getView().showAlbumMembers(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        getView().hideLoading();
                        getView().showMessage(msg);
                    }
                });
    }
}
