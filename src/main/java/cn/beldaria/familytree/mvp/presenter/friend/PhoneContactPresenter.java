package cn.beldaria.familytree.mvp.presenter.friend;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.ContactEntity;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.friend.PhoneContactContract;
import cn.beldaria.familytree.ui.model.PhoneContactModel;
import cn.beldaria.familytree.utils.ContactsUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Phone address book (PhoneContactActivity, PhoneContactFriendActivity): the registered contacts
 * (contracts/getContractFriendList) go to showNewContact, the contacts to invite
 * (contracts/getContractList) to showPhoneContact; loadPhoneContacts reads the phone book and
 * uploads it (contracts/uploadContracts), then reloads the registered contacts.
 */
public class PhoneContactPresenter extends BaseMvpPresenter<PhoneContactContract.ViewImpl> implements PhoneContactContract.PresenterImpl {

    private static final int PAGE_SIZE = 20;
    private final PhoneContactModel contactModel = new PhoneContactModel();

    public PhoneContactPresenter(Context context, PhoneContactContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadPhoneContacts() {
        ContactsUtil.getInstance(getContext()).readContacts(new ContactsUtil.ContactReadCallback<ContactEntity>() {
            @Override
            public void onSuccess(List<ContactEntity> result) {
                if (result.isEmpty()) {
                    if (!isInvalid()) getView().onRequestFailed("没有读取到通讯录");
                    return;
                }
                uploadContacts(result);
            }

            @Override
            public void onError() {
                if (!isInvalid()) getView().onRequestFailed("没有读取到通讯录");
            }
        });
    }

    /** One entry per contact: its name and its first number, under the user's id. */
    private void uploadContacts(List<ContactEntity> contacts) {
        NewContachEntity body = new NewContachEntity();
        body.setUserId(token);
        List<NewContachEntity.DataBean> data = new ArrayList<>();
        for (ContactEntity contact : contacts) {
            NewContachEntity.DataBean bean = new NewContachEntity.DataBean();
            bean.setName(contact.getName());
            if (contact.getTelephones() != null && contact.getTelephones().size() > 0) {
                bean.setTelephones(contact.getTelephones().get(0).getNumber());
            }
            data.add(bean);
        }
        body.setData(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        contactModel.uploadContacts(requestBody)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        filterContacts(0);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (!isInvalid()) getView().onRequestFailed(message);
                    }
                });
    }

    @Override
    public void inviteContact(int page) {
        contactModel.getContacts(token, PAGE_SIZE, page)
                .compose(RxSchedulers.<NewContachEntity>applySchedulers())
                .subscribe(new BaseObserver<NewContachEntity>(null) {
                    @Override
                    protected void onSuccess(NewContachEntity entity) {
                        if (!isInvalid()) getView().showPhoneContact(entity);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (!isInvalid()) getView().onRequestFailed(message);
                    }
                });
    }

    @Override
    public void filterContacts(int page) {
        contactModel.getPhoneContacts(token, PAGE_SIZE, page)
                .compose(RxSchedulers.<NewContachEntity>applySchedulers())
                .subscribe(new BaseObserver<NewContachEntity>(null) {
                    @Override
                    protected void onSuccess(NewContachEntity entity) {
                        if (!isInvalid()) getView().showNewContact(entity);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (!isInvalid()) getView().onRequestFailed(message);
                    }
                });
    }

    /** Friend request to a registered contact (Cation/addFriend through NetworkApiHelper.applyFriend). */
    @Override
    public void sendInvite(String userId, String content) {
        NetworkApiHelper.getInstance().applyFriend(token, userId, content)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onSuccess(NormalEntity entity) {
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (!isInvalid()) getView().onRequestFailed(message);
                    }
                });
    }
}
