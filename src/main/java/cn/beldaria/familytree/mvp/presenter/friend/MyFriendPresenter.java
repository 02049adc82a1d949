/*
 * Keeps the contact list in step between the server and a local contact table. loadLocalContacts
 * reads cached contacts newest first and hands the view the latest update time. loadContactList
 * fetches from the server with a time and caches each reply through saveContacts, which stamps the
 * whole batch with one timestamp. deleteContact removes a contact locally along with its session
 * and chat messages. blockFriend and updateFriendName call the server and report success by list
 * position. Database work runs on the shared thread pool or on fresh RxJava threads.
 */
package cn.beldaria.familytree.mvp.presenter.friend;

import android.content.Context;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.db.greendao.gen.ChatMsgEntityDao;
import cn.beldaria.familytree.db.greendao.gen.ContactCommonEntityDao;
import cn.beldaria.familytree.db.greendao.gen.SessionEntityDao;
import cn.beldaria.familytree.db.util.DaoUtils;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.friend.MyFriendContract;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyFriendPresenter extends BaseMvpPresenter<MyFriendContract.ViewImpl> implements MyFriendContract.PresenterImpl {

    public MyFriendPresenter(Context context, MyFriendContract.ViewImpl view) {
        super(context, view);
    }

    public void saveContacts(List<ContactCommonEntity> list) {
        // The copy means the background loop iterates a list the caller can't resize. The entity
        // objects are still shared, and their timestamp is changed in place.
        final List<ContactCommonEntity> contacts = new ArrayList<>(list);
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // One timestamp for the whole batch: saving at 5000 sets 5000 on every contact,
                // and the newest-first query in loadLocalContacts then reports 5000.
                long updateTime = System.currentTimeMillis();
                for (ContactCommonEntity contact : contacts) {
                    contact.setLastUpdateTime(updateTime);
                }
                DaoUtilsStore.getInstance().getContactCommonUtils().insertOrReplaceAll(contacts);
            }
        });
    }

    // Removes the contact together with its session and that session's chat messages from the local database.
    @Override
    public void deleteContact(final String friendId) {
        // Deletion cascades only downward. The session is looked up only when a contact row
        // matched, and messages only when a session matched, so a missing contact leaves its
        // session and messages in place.
        Observable.create(new ObservableOnSubscribe<List<ContactCommonEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ContactCommonEntity>> emitter) throws Exception {
                DaoUtils<ContactCommonEntity> contactDao = DaoUtilsStore.getInstance().getContactCommonUtils();
                List<ContactCommonEntity> result = contactDao.queryWhere(ContactCommonEntityDao.Properties.Id.eq(friendId));
                if (result != null && result.size() > 0) {
                    // Only the first matching contact is deleted, even if several rows share the
                    // id.
                    contactDao.delete(result.get(0));
                    DaoUtils<SessionEntity> sessionDao = DaoUtilsStore.getInstance().getSessionUtils();
                    // The session must match both the inherited token as user id and the friend
                    // id. ContactSendRequestPresenter stores sessions with that same token.
                    List<SessionEntity> sessionResult = sessionDao.queryWhere(SessionEntityDao.Properties.UserId.eq(token), SessionEntityDao.Properties.FriendId.eq(friendId));
                    if (sessionResult != null && sessionResult.size() > 0) {
                        SessionEntity session = sessionResult.get(0);
                        sessionDao.delete(session);
                        // The session's chartId links it to its messages, which are then removed
                        // with one delete call per row.
                        int chartId = session.getChartId();
                        DaoUtils<ChatMsgEntity> chartMsgDao = DaoUtilsStore.getInstance().getChatMsgUtils();
                        List<ChatMsgEntity> chartResult = chartMsgDao.queryWhere(ChatMsgEntityDao.Properties.ChartId.eq(chartId));
                        if (chartResult != null && chartResult.size() > 0) {
                            for (ChatMsgEntity msg : chartResult) {
                                chartMsgDao.delete(msg);
                            }
                        }
                    }
                }
                // The query result is emitted, but the subscriber ignores it and there is no
                // observeOn, so nothing reaches the view and callers get no completion signal.
                emitter.onNext(result);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Consumer<List<ContactCommonEntity>>() {
                    @Override
                    public void accept(List<ContactCommonEntity> value) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
    }

    @Override
    public void loadContactList(long time) {
        // time is forwarded unchanged to getFriendList alongside the token.
        FriendApi.getFriendList(token, time)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<ContactListEntity>(this) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(ContactListEntity result) {
                        // A null reply or null data ends here without any view callback, so the
                        // view gets neither a list nor an error.
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        // Saving comes before the isInvalid check, so the contacts are cached even
                        // when the view has gone away.
                        saveContacts(result.getData());
                        if (isInvalid()) {
                            return;
                        }
                        getView().showFriendList(result.getData());
                    }
                });
    }

    @Override
    public void blockFriend(String friendId, final int position) {
        // Calls removeTopic for the friend. A failed call reports false, and a reply reports true
        // only when its code is 0.
        NetworkApiHelper.getInstance().removeTopic(token, friendId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onDeleteFriendResult(false, position);
                    }

                    @Override
                    protected void onSuccess(NormalEntity result) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onDeleteFriendResult(result.getCode() == 0, position);
                    }
                });
    }

    @Override
    public void updateFriendName(String friendId, final String newName, final int position) {
        NetworkApiHelper.getInstance().updateFriendRemark(token, friendId, newName)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        // A failure passes back an empty name. On any reply newName is passed
                        // back, with the flag true only for code 0.
                        getView().onRemarkUpdated(false, position, "");
                    }

                    @Override
                    protected void onSuccess(NormalEntity result) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRemarkUpdated(result.getCode() == 0, position, newName);
                    }
                });
    }

    @Override
    public void loadLocalContacts() {
        Observable.create(new ObservableOnSubscribe<List<ContactCommonEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ContactCommonEntity>> emitter) throws Exception {
                // Sorting newest first by LastUpdateTime puts the most recently saved contact at
                // index 0.
                emitter.onNext(DaoUtilsStore.getInstance().getContactCommonUtils().queryBuilder().orderDesc(ContactCommonEntityDao.Properties.LastUpdateTime).list());
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ContactCommonEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<ContactCommonEntity> value) {
                        // For example, rows stamped 5000 and 3000 give a time of 5000, while an
                        // empty or null list gives 0.
                        long time = 0;
                        if (value != null && value.size() > 0) {
                            time = value.get(0).getLastUpdateTime();
                        }
                        if (isInvalid()) {
                            return;
                        }
                        getView().loadContacts(value, time);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isInvalid()) {
                            return;
                        }
                        // A failed read is reported as a null list with time 0, the same time an
                        // empty cache produces.
                        getView().loadContacts(null, 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
