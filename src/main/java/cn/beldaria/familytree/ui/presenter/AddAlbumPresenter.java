/*
 * Runs the album form's three server calls, each built the same way: a FamilytreeApi request,
 * threaded by RxSchedulers and observed by a BaseObserver tied to this presenter. Successes reach
 * AddAlbumView through a call specific to the operation, and every failure message goes to
 * showToast.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.ManagerAlbumEntity;
import cn.beldaria.familytree.ui.view.AddAlbumView;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Create, edit and delete an album (AddAlbumActivity): familyAlbums/saveOrUpdateFamilyAlbums,
 * familyAlbums/getOneFamilyAlbums, familyAlbums/deleteFamilyAlbums.
 */
public class AddAlbumPresenter extends BasePresenter<AddAlbumView> {

    public AddAlbumPresenter(LifecycleProvider lifecycleProvider, Context context, AddAlbumView view) {
        // The lifecycle provider, context and view are all handed to BasePresenter.
        super(lifecycleProvider, context, view);
    }

    /** The album being managed, shown in the form. */
    public void loadAlbum(String albumId) {
        // The user id comes from SpConstant and not from the caller, so the album is always
        // fetched for the signed-in user.
        FamilytreeApi.getInstance().fetchManagerAlbum(SpConstant.getInstance(getContext()).getUserId(), albumId)
                .compose(RxSchedulers.<ManagerAlbumEntity>applySchedulers())
                .subscribe(new BaseObserver<ManagerAlbumEntity>(this) {
                    @Override
                    protected void onSuccess(ManagerAlbumEntity entity) {
                        getView().showAlbumDetail(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        getView().showToast(msg);
                    }
                });
    }

    /**
     * Arguments in createAlbum's order: id ("" creates), createUserId, updatedUserId, name, intro,
     * jurisdiction ("public" / "password"), password, isShareFamily ("0" / "1").
     */
    public void saveAlbum(String id, String createUserId, String updatedUserId, final String name, String intro,
                          String jurisdiction, String password, String shareFlag) {
        // The arguments are forwarded without checks; a create and an update differ only in the id
        // the caller passes.
        FamilytreeApi.getInstance().createAlbum(id, createUserId, updatedUserId, name, intro, jurisdiction, password, shareFlag)
                .compose(RxSchedulers.<AddAlbumeEntity>applySchedulers())
                .subscribe(new BaseObserver<AddAlbumeEntity>(this) {
                    @Override
                    protected void onSuccess(AddAlbumeEntity entity) {
                        // The view gets the server's id, or "" when the response has no data,
                        // together with the name captured from the call, not a name read back from
                        // the server.
                        getView().onResultSaved(entity.getData() != null ? entity.getData().getId() : "", name);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        getView().showToast(msg);
                    }
                });
    }

    public void deleteAlbum(String albumId) {
        // As with loadAlbum, the acting user is the one stored in SpConstant.
        FamilytreeApi.getInstance().deleteAlbumByUser(SpConstant.getInstance(getContext()).getUserId(), albumId)
                .compose(RxSchedulers.<DeleteEntity>applySchedulers())
                .subscribe(new BaseObserver<DeleteEntity>(this) {
                    @Override
                    protected void onSuccess(DeleteEntity entity) {
                        // The response entity is passed to the view unread.
                        getView().onAlbumDeleted(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        getView().showToast(msg);
                    }
                });
    }
}
