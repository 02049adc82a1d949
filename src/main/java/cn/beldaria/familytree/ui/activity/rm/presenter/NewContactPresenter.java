package cn.beldaria.familytree.ui.activity.rm.presenter;

import android.content.Context;

import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.ContactEntity;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.activity.rm.view.NewContactView;
import cn.beldaria.familytree.ui.activity.rm.view.SearchContactView;
import cn.beldaria.familytree.ui.model.PhoneContactModel;
import cn.beldaria.familytree.utils.ContactsUtil;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the phone-contact flow: read device contacts, upload them, then fetch the matched
 * users and the contact list. The view must implement NewContactView, and also SearchContactView
 * when searchContacts is used, because callbacks cast to them.
 */
public class NewContactPresenter extends BasePresenter<BaseView> {
    private ContactsUtil contactsUtil;
    private PhoneContactModel contactModel;
    private BaseView view;

    public NewContactPresenter(LifecycleProvider<?> lifecycleProvider, Context context, BaseView baseView) {
        super(lifecycleProvider, context, baseView);
        contactsUtil = ContactsUtil.getInstance(context);
        contactModel = new PhoneContactModel();
        view = baseView;
    }


    /**
     * Reads device contacts through ContactsUtil. An empty list ends the flow with an error and
     * uploads nothing. A non-empty list first reports its size to the view, then is uploaded.
     */
    public void readContacts(String userID) {
        contactsUtil.readContacts(new ContactsUtil.ContactReadCallback<ContactEntity>() {
            @Override
            public void onSuccess(List<ContactEntity> list) {
                if (list.isEmpty()) {
                    view.showMessage("没有读取到通讯录");
                } else {
                    ((NewContactView) view).showCount(list.size());
                    uploadContacts(list, userID);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Same request as AllFriendContactPresenter.addFriend. On success postion is passed back
     * unchanged to NewContactView.onFriendAdded.
     */
    public void addFriend(String userID, String friendUserID, String message, final int postion) {
        FamilytreeApi.getInstance().updateFriendVerification(userID, friendUserID, message)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        ((NewContactView) view).onFriendAdded(postion);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage("添加失败");
                    }
                });
    }

    /**
     * Builds one DataBean per device contact, in the same order, under a single userId. Only the
     * name and at most one number are sent.
     */
    private void uploadContacts(List<ContactEntity> entities, final String userID) {
        NewContachEntity contachEntity = new NewContachEntity();
        contachEntity.setUserId(userID);
        List<NewContachEntity.DataBean> dataBeans = new ArrayList<>();
        for (ContactEntity entity : entities) {
            NewContachEntity.DataBean dataBean = new NewContachEntity.DataBean();
            dataBean.setName(entity.getName());
            List<ContactEntity.TelephonesBean> telephones = entity.getTelephones();
            // Only the first number is kept. A contact with a null or empty number list is still
            // added, with its name only.
            if (telephones != null && telephones.size() > 0) {
                dataBean.setTelephones(telephones.get(0).getNumber());
            }
            dataBeans.add(dataBean);
        }
        contachEntity.setData(dataBeans);
        Gson gson = new Gson();
        String s = gson.toJson(contachEntity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        contactModel.uploadContacts(requestBody).compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NormalEntity normalEntity) {
                        onUploaded(normalEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage("上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onUploaded(NormalEntity normalEntity) {
                        // Set on any response, whatever normalEntity contains.
                        ZPInstance.getInstance().setContactsUploaded(true);
                        // give the server a moment before fetching the matched contacts
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1 * 1000);
                                    // The request is only started from this worker thread. Its
                                    // callbacks go through the same ioMain compose as the other
                                    // calls.
                                    loadNewContacts(userID, 6, 0);
                                } catch (InterruptedException e) {
                                    // If interrupted during the wait, the matched contacts are
                                    // never loaded.
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    }
                });
    }

    /**
     * Results go to showContacts. On failure the server's message is shown.
     */
    public void loadContacts(String userID, int page, int row) {
        contactModel.getContacts(userID, page, row)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NewContachEntity>(this) {

                    @Override
                    protected void onSuccess(NewContachEntity newContachEntity) {
                        ((NewContactView) view).showContacts(newContachEntity.getData());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
    }

    /**
     * Appends the matched users, then chains loadContacts with row passed through. If this request
     * fails, the chain stops and loadContacts never runs.
     */
    public void loadNewContacts(final String userID, int page, final int row) {
        contactModel.getPhoneContacts(userID, page, row)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NewContachEntity>(this) {

                    @Override
                    protected void onSuccess(NewContachEntity newContachEntity) {
                        ((NewContactView) view).appendContacts(newContachEntity.getData());
                        loadContacts(userID, 10, row);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
    }

    /**
     * Success casts the view to SearchContactView. A view that does not implement it throws
     * ClassCastException once results arrive.
     */
    public void searchContacts(String userID, String keyword, int page, int row) {
        contactModel.searchContacts(userID, keyword, page, row)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NewContachEntity>(this) {

                    @Override
                    protected void onSuccess(NewContachEntity newContachEntity) {
                        ((SearchContactView) view).showSearchResults(newContachEntity.getData());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
    }
}
