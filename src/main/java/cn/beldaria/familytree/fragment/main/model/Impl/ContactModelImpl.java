/*
 * Stores the current user's contact list in the greenDAO address book table and links those
 * contacts to registered users. The constructor fetches the DAOs and captures the owner id once,
 * and every later query and write uses that id. saveContacts rebuilds the table from server
 * entities, getAddressBooks reads the owner's rows, and bindUsers fills in user data on rows
 * matched by fingerprint.
 */
package cn.beldaria.familytree.fragment.main.model.Impl;

import android.content.Context;
import android.text.TextUtils;

import cn.beldaria.familytree.common.BaseModel;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.db.bean.AddressBook;
import cn.beldaria.familytree.db.dao.AddressBookDao;
import cn.beldaria.familytree.db.dao.ContactDao;
import cn.beldaria.familytree.db.dao.DaoManager;
import cn.beldaria.familytree.db.dao.UserContactDao;
import cn.beldaria.familytree.entity.ContactEntity;
import cn.beldaria.familytree.entity.UserEntity;
import cn.beldaria.familytree.fragment.main.model.ContactModel;
import cn.beldaria.familytree.utils.PinYinUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ContactModelImpl extends BaseModel implements ContactModel {

    private ContactDao contactDao;
    private UserContactDao userContactDao;
    private AddressBookDao addressBookDao;
    List<ContactEntity> contactEntities = new ArrayList<>();
    private String userId;
    public ContactModelImpl(Context context) {
        super(context);
        contactDao = DaoManager.getInstance(context).getDaoSession().getContactDao();
        addressBookDao = DaoManager.getInstance(context).getDaoSession().getAddressBookDao();
        userContactDao = DaoManager.getInstance(context).getDaoSession().getUserContactDao();
        // Read from the static user info at construction, so a later change of logged-in user is
        // not seen by this instance.
        userId = ZupuCommonActivity.userInfo.getUserId();
    }

    @Override
    public List<AddressBook> getAddressBooks() {
        List<AddressBook> addressBooks = addressBookDao.queryBuilder().where(AddressBookDao.Properties.OwnerId.eq(userId)).list();
        return addressBooks;
    }

    /**
     * Not filtered by owner: the first element holds the largest id across all owners, which
     * saveContacts uses as the base for new ids.
     */
    public List<AddressBook> listAddressBooksDesc() {
        return addressBookDao.queryBuilder().orderDesc(AddressBookDao.Properties.Id).list();
    }


    @Override
    public List<AddressBook> bindUsers(List<UserEntity> usersEntities) {
        List<AddressBook> addressBooks = getAddressBooks();
        for (UserEntity userEntity : usersEntities) {
            // One user entity can match several of this owner's rows with the same fingerprint;
            // each match takes the user's avatar, remote id and user id and is written back on its
            // own.
            List<AddressBook> temps = addressBookDao.queryBuilder().
                    where(AddressBookDao.Properties.Fingerprint.eq(userEntity.getFingerprint()),
                            AddressBookDao.Properties.OwnerId.eq(userId)).list();
            for (AddressBook addressBook : temps) {
                addressBook.setAvatarUrl(userEntity.getAvatar_url());
                addressBook.setRemoteId(userEntity.getId());
                addressBook.setUserId(userEntity.getUser_id());
                addressBook.setOwnerId(userId);
                addressBookDao.insertOrReplaceInTx(addressBook);
            }
        }
        return addressBooks;
    }


    @Override
    public void saveContacts(List<ContactEntity> result) {
        // Clears every address book row, for all owners, before the new list is written.
        addressBookDao.deleteAll();
        long id = 0;
        // With the table just emptied, this query finds no row, so id stays 0 and the first saved
        // contact gets id 1.
        List<AddressBook> addressBooks = listAddressBooksDesc();
        if (!addressBooks.isEmpty()) {
            id  = addressBooks.get(0).getId();
        }
        Gson gson = new Gson();
        for (ContactEntity contactEntity : result) {
            AddressBook addressBook = new AddressBook();
            addressBook.setId(++id);
            addressBook.setOwnerId(userId);
            addressBook.setAvatarUrl(contactEntity.getAvatarUrl());
            addressBook.setRemoteId(contactEntity.getId());
            addressBook.setUserId(contactEntity.getUserId());
            addressBook.setName(contactEntity.getName());
            addressBook.setPinyin(PinYinUtil.getInstance().getPinyinString(contactEntity.getName()));
            addressBook.setProperties(gson.toJson(contactEntity.getProperties()));
            // Phones are joined in order, numbers with '&' and dialing codes with ','; a missing
            // code becomes '*'. For example, 123 with code 86 and 456 with no code give 123&456
            // and 86,*. With no phones, mobiles and dialing codes stay unset.
            if (contactEntity.getTelephones().size() > 0) {
                String allMobiles = "";
                String allDialingCode = "";
                for (ContactEntity.TelephonesBean telephonesBean : contactEntity.getTelephones()) {
                    String telephone = telephonesBean.getNumber();
                    String dialingCode = telephonesBean.getDialing_code();
                    if (TextUtils.isEmpty(dialingCode) || dialingCode.equals("")) {
                        dialingCode = "*";
                    }
                    allMobiles += telephone + "&";
                    allDialingCode += dialingCode + ",";
                }
                // substring drops the separator added after the last entry; the loop ran at least
                // once, so the string is never empty here.
                addressBook.setMobiles(allMobiles.substring(0, allMobiles.length() - 1));
                addressBook.setDialingCodes(allDialingCode.substring(0, allDialingCode.length() - 1));
            }
            addressBookDao.insert(addressBook);
        }
    }
}
