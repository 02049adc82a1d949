/*
 * Reads every stored new-friend record from the local database on a fresh thread and delivers the
 * list to the view on the Android main thread. The emitter sends a single onNext, and the view is
 * updated only when isInvalid() is false.
 */
package cn.beldaria.familytree.mvp.presenter.friend;

import android.content.Context;

import cn.beldaria.familytree.db.util.DaoUtils;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.friend.FriendSelectContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FriendSelectPresenter extends BaseMvpPresenter<FriendSelectContract.ViewImpl> implements FriendSelectContract.PresenterImpl {

    public FriendSelectPresenter(Context context, FriendSelectContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadFriendsFromDb() {
        // Observable.create defers loadAll until the subscribe call below, so the read happens on
        // the Schedulers.newThread() thread, not on the caller's thread.
        Observable.create(new ObservableOnSubscribe<List<NewFriendEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<NewFriendEntity>> emitter) throws Exception {
                DaoUtils<NewFriendEntity> dao = DaoUtilsStore.getInstance().getNewFriendUtils();
                emitter.onNext(dao.loadAll());
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NewFriendEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<NewFriendEntity> value) {
                        // observeOn delivers this on the main thread, so the view can be touched
                        // directly once the isInvalid check passes.
                        if (isInvalid()) {
                            return;
                        }
                        getView().showFriends(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
