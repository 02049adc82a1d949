/*
 * Feeds the session list screen from two sources. loadSessions reads every stored session on an io
 * thread and gives the list to the view. fetchSessionList asks the server for the friend list for
 * token, shows the response, and stores it locally. The rows written by fetchSessionList reach
 * loadSessions only after the pool write has run.
 */
package cn.beldaria.familytree.mvp.presenter.chat;

import android.content.Context;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.db.util.DaoUtils;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.chat.SessionListContract;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionListEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SessionListPresenter extends BaseMvpPresenter<SessionListContract.ViewImpl>
    implements SessionListContract.PresenterImpl {
  public SessionListPresenter(Context context, SessionListContract.ViewImpl view) {
    super(context, view);
  }

  @Override public void loadSessions() {
    Observable.create(new ObservableOnSubscribe<List<SessionEntity>>() {
      @Override public void subscribe(ObservableEmitter<List<SessionEntity>> e) throws Exception {
        DaoUtils<SessionEntity> sessionDao = DaoUtilsStore.getInstance().getSessionUtils();
        // If loadAll returns null, RxJava 2 turns it into an error, so the view then receives null
        // through onError.
        e.onNext(sessionDao.loadAll());
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<SessionEntity>>() {
          @Override public void onSubscribe(Disposable d) {
          }

          @Override public void onNext(List<SessionEntity> sessionEntities) {
            if (isInvalid()) return;
            getView().updateSessionList(sessionEntities);
          }

          @Override public void onError(Throwable e) {
            if (isInvalid()) return;
            // Any failure passes null, so updateSessionList must handle null as well as an empty
            // list.
            getView().updateSessionList(null);
          }

          @Override public void onComplete() {

          }
        });
  }

  @Override public void fetchSessionList() {
    NetworkApiHelper.getInstance()
        .getSessionList(token)
        .compose(RxSchedulers.<SessionListEntity>applySchedulers())
        .subscribe(new BaseObserver<SessionListEntity>(null) {
          // Network failures are dropped; the view gets no callback and keeps whatever it shows.
          @Override protected void onFailure(String msg, int code) {
          }

          @Override protected void onSuccess(final SessionListEntity entity) {
            if (isInvalid()) return;
            // The view gets the response before the code check, so responses with a non-zero code
            // still reach showFriendList.
            getView().showFriendList(entity);
            if (entity.getCode() != 0) return;
            if (entity.getFriendList() == null || entity.getFriendList().size() <= 0) return;

            ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
              @Override public void run() {
                DaoUtils<SessionEntity> sessionDao = DaoUtilsStore.getInstance().getSessionUtils();
                // Writes the whole fetched list on a pool thread, replacing rows that already
                // exist under the same key.
                sessionDao.insertOrReplaceAll(entity.getFriendList());
              }
            });
          }
        });
  }
}
