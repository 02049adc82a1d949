/*
 * Loads a page of a user's family albums and creates albums, then routes each result by the
 * concrete type of the view, because FamilyAlbumView declares no methods. Both requests go through
 * RxSchedulers.applySchedulers and a BaseObserver bound to this presenter. An AlbumListActivity
 * receives the loaded albums together with the requested type, and is told to refresh after a
 * create. A FamilyAlbumFragment receives the albums alone and also gets the error messages. A view
 * of any other type gets no callback.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.FamilyAlbumEntity;
import cn.beldaria.familytree.ui.activity.album.AlbumListActivity;
import cn.beldaria.familytree.ui.fragment.album.FamilyAlbumFragment;
import cn.beldaria.familytree.ui.view.FamilyAlbumView;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Family album lists (AlbumListActivity, FamilyAlbumFragment): familyAlbums/findByUserId, paged,
 * and creating an album (familyAlbums/saveOrUpdateFamilyAlbums). FamilyAlbumView is a marker, so
 * results go to the screens through their own types.
 */
public class FamilyAlbumPresenter extends BasePresenter<FamilyAlbumView> {

    public FamilyAlbumPresenter(LifecycleProvider lifecycleProvider, Context context, FamilyAlbumView view) {
        super(lifecycleProvider, context, view);
    }

    /** FamilyAlbumFragment: all albums of the signed-in user (no type sent as a filter). */
    public void getAlbumList(String page, String size) {
        // Reads the user id from SpConstant on every call and passes an empty type, leaving the
        // work to the four-argument overload.
        getAlbumList(SpConstant.getInstance(getContext()).getUserId(), page, size, "");
    }

    /** AlbumListActivity: type is the tab ("myCreate" or the viewed tab). */
    public void getAlbumList(String userId, String page, String size, String type) {
        // fetchFamilyAlbums takes size before page, the reverse of this method's parameter order.
        // type is read inside the callback, so the activity learns which tab the loaded page
        // belongs to.
        FamilytreeApi.getInstance().fetchFamilyAlbums(userId, size, page, type)
                .compose(RxSchedulers.<FamilyAlbumEntity>applySchedulers())
                .subscribe(new BaseObserver<FamilyAlbumEntity>(this) {
                    @Override
                    protected void onSuccess(FamilyAlbumEntity entity) {
                        FamilyAlbumView view = getView();
                        if (view instanceof AlbumListActivity) {
                            ((AlbumListActivity) view).onAlbumsLoaded(entity, type);
                        } else if (view instanceof FamilyAlbumFragment) {
                            ((FamilyAlbumFragment) view).showAlbums(entity);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // Failures reach only the fragment; an AlbumListActivity gets no callback
                        // and keeps whatever it was showing.
                        if (getView() instanceof FamilyAlbumFragment) {
                            ((FamilyAlbumFragment) getView()).onError(msg);
                        }
                    }
                });
    }

    /** Arguments in FamilytreeApi.createAlbum's order; on success the screen reloads its list. */
    public void createAlbum(String id, String createUserId, String updatedUserId, String name, String intro,
                            String jurisdiction, String password, String shareFlag) {
        // The eight strings are forwarded unchanged. The returned AddAlbumeEntity is not read;
        // success only triggers the view's refreshAfterCreate.
        FamilytreeApi.getInstance().createAlbum(id, createUserId, updatedUserId, name, intro, jurisdiction, password, shareFlag)
                .compose(RxSchedulers.<AddAlbumeEntity>applySchedulers())
                .subscribe(new BaseObserver<AddAlbumeEntity>(this) {
                    @Override
                    protected void onSuccess(AddAlbumeEntity entity) {
                        FamilyAlbumView view = getView();
                        if (view instanceof AlbumListActivity) {
                            ((AlbumListActivity) view).refreshAfterCreate();
                        } else if (view instanceof FamilyAlbumFragment) {
                            ((FamilyAlbumFragment) view).refreshAfterCreate();
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // As with loading, an AlbumListActivity is not told about a failed create.
                        if (getView() instanceof FamilyAlbumFragment) {
                            ((FamilyAlbumFragment) getView()).onError(msg);
                        }
                    }
                });
    }
}
