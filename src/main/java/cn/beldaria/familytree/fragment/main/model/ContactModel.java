/*
 * Contract for reading the stored address book, attaching registered users to it, and replacing it
 * with contacts from a list.
 */
package cn.beldaria.familytree.fragment.main.model;

import cn.beldaria.familytree.db.bean.AddressBook;
import cn.beldaria.familytree.entity.ContactEntity;
import cn.beldaria.familytree.entity.UserEntity;

import java.util.List;

public interface ContactModel {
    List<AddressBook> getAddressBooks();

    List<AddressBook> bindUsers(List<UserEntity> userEntities);

    void saveContacts(List<ContactEntity> list);
}
