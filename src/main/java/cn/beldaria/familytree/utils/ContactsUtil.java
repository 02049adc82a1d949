/*
 * Reads the device address book and the stored friend list on AsyncTask background threads and
 * hands the results back on the main thread through ContactReadCallback. One static instance holds
 * the Context from the first getInstance call and the user id read at that time; clearInstance
 * drops it so the next call rebuilds both. readContacts stores its callback in a shared field that
 * PhoneHandleTask reads when it finishes. loadFriends instead passes its callback straight to its
 * own task.
 */
package cn.beldaria.familytree.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.db.bean.Friend;
import cn.beldaria.familytree.db.dao.DaoManager;
import cn.beldaria.familytree.db.dao.FriendDao;
import cn.beldaria.familytree.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 通讯录工具类
 */
public class ContactsUtil {

    private PhoneHandleTask phoneTask;
    /**
     * Shared by all readContacts calls: a second call replaces it, so a task still running reports
     * to the newest callback.
     */
    private ContactReadCallback callback;
    private List<Object> cachedContacts = new ArrayList<>();

    private Context context;
    private static ContactsUtil instance;

    private static final int PHONES_PHOTO_ID_INDEX = 2;
    private String userId;

    private ContactsUtil(Context context){
        this.context = context;
        userId = SpConstant.getInstance(context).getUserId();
    }

    public static void clearInstance(){
        instance = null;
    }

    /**
     * Once an instance exists, later calls ignore their Context argument.
     */
    public static ContactsUtil getInstance(Context context){
        if(instance == null){
            instance = new ContactsUtil(context);
        }

        return instance;
    }

    /**
     * Runs on the PhoneHandleTask thread. It makes one query over all contacts, then one phone
     * query per contact, so the cost grows with the contact count. Contacts without any phone
     * number are left out, and a null contacts cursor yields an empty list.
     */
    private List<ContactEntity> queryContacts() {
        List<ContactEntity> result =new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                String name = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                Long contactId = phoneCursor.getLong(phoneCursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                ContactEntity contactEntity = new ContactEntity();
                contactEntity.setName(name);

                //得到手机号码
                Cursor numberCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);

                if(numberCursor != null && numberCursor.getCount() > 0){
                    if(numberCursor.moveToFirst()){
                        do{
                            String number = numberCursor.getString(
                                    numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            // Spaces are stripped before matching. An 11-digit number such as
                            // "138" followed by eight digits gets dialing code "86". Anything
                            // else, including numbers containing '+' or '-', gets an empty code.
                            String countryCode = number.replace(" ","").matches("^((13[0-9])|(14[5,7])|(17[0,3,6-8])|(15[^4,\\D])|(18[0-9]))\\d{8}$")?"86":"";
                            ContactEntity.TelephonesBean phoneItem = new ContactEntity.TelephonesBean();
                            // The stored number is space-free too, so it is exactly the string
                            // that was tested.
                            phoneItem.setNumber(number.replace(" ",""));
                            phoneItem.setDialing_code(countryCode);
                            contactEntity.getTelephones().add(phoneItem);
                        }while (numberCursor.moveToNext());
                        numberCursor.close();
                    }

                    // The photo id is read by column name from the all-columns Contacts
                    // cursor. A positive id makes the avatar the contact's content URI, otherwise
                    // null.
                    long photoId = phoneCursor.getLong(phoneCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));

                    String photoPath;
                    if (photoId > 0) {
                        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                        photoPath = uri.toString();
                    } else {
                        photoPath = null;
                    }
                    contactEntity.setAvatarUrl(photoPath);
                    // Reached only in the branch where at least one number row was found.
                    result.add(contactEntity);
                } else if (numberCursor != null) {
                    numberCursor.close();
                }
            }

            phoneCursor.close();
        }

        return result;
    }

    /**
     * The result reaches whatever callback is in the shared field when the task finishes, on the
     * main thread.
     */
    public void readContacts(ContactReadCallback callback){
        setCallback(callback);
        phoneTask = new PhoneHandleTask();
        phoneTask.execute("");
    }

    /**
     * Reads the friends stored for userId on a background task. A database failure goes to
     * onError; this callback is its own, not the shared callback field.
     */
    public void loadFriends(final ContactReadCallback<Friend> friendCallback){
        new AsyncTask<String, Void, List<Friend>>() {
            @Override
            protected List<Friend> doInBackground(String... params) {
                try {
                    // Returns every friend row whose OwnerId equals the userId captured when this
                    // instance was built.
                    return DaoManager.getInstance(context).getDaoSession().getFriendDao().queryBuilder()
                            .where(FriendDao.Properties.OwnerId.eq(userId)).list();
                } catch (RuntimeException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Friend> result) {
                if(result == null){
                    friendCallback.onError();
                }else{
                    friendCallback.onSuccess(result);
                }
            }
        }.execute("");
    }

    public void setCallback(ContactReadCallback callback) {
        this.callback = callback;
    }

    public interface ContactReadCallback<T>{
        void onSuccess(List<T> result);
        void onError();
    }

    private class PhoneHandleTask extends AsyncTask<String, Void, List<ContactEntity>> {

        @Override
        protected List<ContactEntity> doInBackground(String... params) {
            List<ContactEntity> ret = new ArrayList<>();

            ret = queryContacts();
            return ret;
        }

        @Override
        protected void onPostExecute(List<ContactEntity> result) {
            // With no callback set, the result is dropped silently.
            if(callback != null){
                if(result == null){
                    callback.onError();
                }else{
                    callback.onSuccess(result);
                }
            }

        }
    }
}
