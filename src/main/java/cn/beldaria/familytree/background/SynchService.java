/*
 * Runs a three-stage contact sync in the background each time the service is started with an
 * intent. First, FPMakerTask hashes each synch contact into an MD5 fingerprint and stores that
 * hash on the contact and its address book entry. Next, uploadFingerprints sends the joined
 * hashes; when the reply carries need_synchronize, syncFingerprints posts the hashes plus the
 * names of temp contacts to delete. The fingerprints the server returns then drive ContactFPTask,
 * which loads the matching contacts, and uploadContacts sends them and binds the users it gets
 * back. The fingerprints and pendingDeleteIds fields carry state between these asynchronous steps,
 * and the synch flag is cleared when a run ends early or finishes.
 */
package cn.beldaria.familytree.background;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import cn.beldaria.familytree.db.bean.AddressBook;
import cn.beldaria.familytree.db.bean.ContactProperties;
import cn.beldaria.familytree.db.bean.Mobile;
import cn.beldaria.familytree.db.bean.SynchContact;
import cn.beldaria.familytree.db.bean.TempContact;
import cn.beldaria.familytree.entity.ContactEntity;
import cn.beldaria.familytree.entity.FingerPrintEntity;
import cn.beldaria.familytree.entity.UserEntity;
import cn.beldaria.familytree.fragment.main.model.ContactModel;
import cn.beldaria.familytree.fragment.main.model.Impl.ContactModelImpl;
import cn.beldaria.familytree.net.OkHttpResultCallback;
import cn.beldaria.familytree.net.ResponseUtil;
import cn.beldaria.familytree.net.SocialRequestManager;
import cn.beldaria.familytree.utils.ContactsUtil;
import cn.beldaria.familytree.utils.LogUtil;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.utils.StringUtil;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Response;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据同步的Service
 */
public class SynchService extends Service {

    /**
     * Singleton helpers obtained in onCreate; every later step reads contacts and the access token
     * through them.
     */
    private ContactsUtil contactsUtil;
    private SharedPreferenceUtil sharedPrefs;

    /**
     * MD5 hashes built for the current run, filled on the worker thread and later read by
     * uploadFingerprints and syncFingerprints.
     */
    private List<String> fingerprints;
    /**
     * Names of temp contacts to delete on the server. Refilled on each accepted upload and cleared
     * after a successful diff request, once local temp contacts are deleted.
     */
    private List<String> pendingDeleteIds;

    /**
     * The fingerprint task currently running, if any; it is cancelled when a new start arrives or
     * the service is destroyed.
     */
    private FPMakerTask fpMakerTask;
    /**
     * Used only at the end of a successful contact upload, to bind the returned users.
     */
    private ContactModel contactModel;

    @Override
    public void onCreate() {
        super.onCreate();
        contactsUtil = ContactsUtil.getInstance(this);
        sharedPrefs = SharedPreferenceUtil.getInstance(this);
        contactModel = new ContactModelImpl(this);
        fingerprints = new ArrayList<>();
        pendingDeleteIds = new ArrayList<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.logError("onStartCommand","onStartCommand service");
        if (intent != null && sharedPrefs !=null){
            List<SynchContact> synchContactList = contactsUtil.getSynchContacts();
            List<TempContact> tempContactList = contactsUtil.getTempContacts();
            LogUtil.logError("SynchContact size",""+synchContactList.size() +"tempContactList"+tempContactList.size());

            // With nothing to hash and nothing to delete, the run ends at once by clearing the
            // synch flag. If only temp contacts exist, the task still runs with an empty list, so
            // the upload sends a null fingerprint.
            if (synchContactList.isEmpty() && tempContactList.isEmpty()) {
                sharedPrefs.setSynch(false);
            } else {
                cancelFPTask();
                // A fresh list for the new task, so a cancelled task still finishing its loop
                // cannot append to it, and the previous run's hashes are not sent again.
                fingerprints = new ArrayList<>();
                fpMakerTask = new FPMakerTask(synchContactList);
                // The empty String[] is passed as the varargs array itself, so the (String[]) cast
                // in doInBackground succeeds.
                fpMakerTask.execute(new String[]{});
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * doInBackground runs the hashing on a worker thread and onPostExecute starts the upload on
     * the main thread. A cancelled AsyncTask gets onCancelled instead of onPostExecute, so a
     * replaced task never uploads.
     */
    private class FPMakerTask extends AsyncTask {

        List<SynchContact> contacts;

        public FPMakerTask(List<SynchContact> contacts) {
            this.contacts = contacts;
        }

        @Override
        protected void onPreExecute() {
            LogUtil.logError("FPMakerTask", "正在同步数据...");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return makeFingerprints((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            finishMaking((String) o);
        }

        protected String makeFingerprints(String... params) {
            if (!contacts.isEmpty()) buildFingerprints(contacts);
            LogUtil.logError("FPMakerTask", "" + contacts.size());
            // The returned string is ignored by finishMaking; only the side effects on the
            // fingerprints list and the database matter.
            return "";
        }

        protected void finishMaking(String s) {
            uploadFingerprints(contacts);
        }
    }

    /**
     * The hash input pairs each entry of the "&"-separated name field, used as the number, with
     * the matching entry of the ","-separated numbers field, used as the dialing code; "*" stands
     * for no code. For example, name "123&456" with numbers "86,*" gives (123, "86") and (456,
     * ""). The contact's dialing-code field supplies entity.name.
     */
    private void buildFingerprints(List<SynchContact> contacts) {
        // Binds the list that is current when the loop starts, so every hash from this call lands
        // in one list even if the field is replaced meanwhile.
        List<String> fingerprints = this.fingerprints;
        for (SynchContact contact : contacts) {
            FingerPrintEntity entity = new FingerPrintEntity();
            if (!TextUtils.isEmpty(contact.getId())) entity.id = contact.getId();
            entity.name = contact.getDialingCode();
            entity.properties = new ContactProperties();
            // Null and empty user ids both become "", so either one yields the same hash.
            if (TextUtils.isEmpty(contact.getUserId())) {
                entity.user_id = "";
            } else {
                entity.user_id = contact.getUserId();
            }
            entity.telephones = new ArrayList<>();
            String names = contact.getName();
            String numbers = contact.getNumbers();
            if (!TextUtils.isEmpty(names)) {
                String[] name = names.split("&");
                String[] des = numbers.split(",");
                for (int i = 0; i < des.length; i++) {
                    Mobile mobile = new Mobile();
                    mobile.setMobile(name[i]);
                    if (des[i].equals("*")) {
                        mobile.setDialingCode("");
                    } else {
                        mobile.setDialingCode(des[i]);
                    }
                    entity.telephones.add(mobile);
                }
            }

            String md5 = StringUtil.md5(contactsUtil.toFingerprintJson(entity));
            LogUtil.logError("getFingerPrintList  md5", md5);
            // The hash is collected before the address book lookup, so it is still sent even when
            // no address book row exists.
            fingerprints.add(md5);
            AddressBook addressBook = contactsUtil.getAddressBook(contact.getLocalId());
            if (addressBook == null) continue;
            addressBook.setFingerprint(md5);
            contactsUtil.updateAddressBook(addressBook);
            // The hash is kept in the contact's properties field; ContactFPTask later reads it
            // back from there as the fingerprint.
            contact.setProperties(md5);
            contactsUtil.updateSynchContact(contact);
        }
    }

    public void cancelFPTask() {
        if (fpMakerTask != null) {
            // Passing true lets the worker thread be interrupted; the field is cleared so the same
            // task is not cancelled twice.
            fpMakerTask.cancel(true);
            fpMakerTask = null;
        }
    }

    public void uploadFingerprints(List<SynchContact> contacts) {
        // Without a token the run stops here and the synch flag is left unchanged.
        if (sharedPrefs == null || TextUtils.isEmpty(sharedPrefs.getAccessToken())) return;
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", sharedPrefs.getAccessToken());
        params.put("fingerprint", contacts.isEmpty() ? null : contactsUtil.joinFingerprints(fingerprints));


        SocialRequestManager.getSocial(getApplicationContext(), params, new OkHttpResultCallback<com.squareup.okhttp.Response, String>(getApplicationContext()) {
            @Override
            public void onResponse2(Response response, String result) {
                ResponseUtil util = new ResponseUtil(result);

                if (response.code() < 400) {
                    // Only the presence of the key is checked, not its value. Replies under 400
                    // without it end the run here without clearing the flag.
                    if (util.hasKey("need_synchronize")) {
                        List<TempContact> deleteList = contactsUtil.getTempContacts();
                        LogUtil.logError("delete", "" + deleteList.size());
                        // Clearing first keeps names from an earlier run out of this list.
                        pendingDeleteIds.clear();
                        for (TempContact contact : deleteList) {
                            pendingDeleteIds.add(contact.getName());
                        }
                        syncFingerprints();
                    }
                } else {
                    LogUtil.logError("synch", util.getMessage());
                }
            }
        });
    }


    /**
     * Sends the collected fingerprints and the pending delete names, each as JSON, to the diff
     * request.
     */
    public void syncFingerprints() {
        if (sharedPrefs == null || TextUtils.isEmpty(sharedPrefs.getAccessToken())) return;
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", sharedPrefs.getAccessToken());

        SocialRequestManager.diffContacts(getApplicationContext(), contactsUtil.toJson(fingerprints), contactsUtil.toJson(pendingDeleteIds), new OkHttpResultCallback<com.squareup.okhttp.Response, String>(getApplicationContext()) {
            @Override
            public void onResponse2(Response response, String result) {
                ResponseUtil util = new ResponseUtil(result);
                if (response.code() < 400) {
                    Log.e("result", result);
                    // Local temp contacts are deleted only when their names were actually sent and
                    // the request succeeded.
                    if (!pendingDeleteIds.isEmpty()) {
                        contactsUtil.deleteTempContacts();
                        pendingDeleteIds.clear();
                    }
                    List<String> fps = new ArrayList<String>();
                    JSONObject json = util.getJson();
                    try {
                        // A reply without a "fingerprints" array throws here; the exception is
                        // only printed, so no later step runs and the flag stays set.
                        JSONArray fingerprints = json.getJSONArray("fingerprints");
                        if (fingerprints.length() > 0)
                            fps = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED)
                                    .create()
                                    .fromJson(fingerprints.toString(),
                                            new TypeToken<ArrayList<String>>() {
                                            }.getType());
                        // An empty array leaves fps as the empty list, which ends the run like a
                        // null parse result.
                        if (fps == null || fps.isEmpty()) {
                            sharedPrefs.setSynch(false);
                        } else {
                            ContactFPTask cfpTask = new ContactFPTask(fps);
                            cfpTask.execute(new String[]{});
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    sharedPrefs.setSynch(false);
                    LogUtil.logError("synch", util.getMessage());
                }
            }
        });
    }


    /**
     * Rebuilds full contact entities for only those fingerprints the server asked for, off the
     * main thread, then uploads them from onPostExecute.
     */
    private class ContactFPTask extends AsyncTask {
        List<String> fingerprints;

        public ContactFPTask(List<String> fingerprints) {
            this.fingerprints = fingerprints;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return buildContactEntities((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            submitContacts((List<ContactEntity>) o);
        }

        protected List<ContactEntity> buildContactEntities(String... params) {
            // Contacts match through the hash stored in their properties field by
            // buildFingerprints.
            List<SynchContact> synchContactList = contactsUtil.getSynchContactsByFingerprints(fingerprints);
            List<ContactEntity> contactEntityList = new ArrayList<ContactEntity>();
            for (SynchContact contact : synchContactList) {
                ContactEntity entity = new ContactEntity();
                if (!TextUtils.isEmpty(contact.getId())) entity.setId(contact.getId());
                entity.setName(contact.getDialingCode());
                entity.setFingerprint(contact.getProperties());
                List<ContactEntity.TelephonesBean> telephonesBeanList = new ArrayList<ContactEntity.TelephonesBean>();
                String names = contact.getName();
                // The pairing is the same as in buildFingerprints; when the name is empty,
                // setTelephones is never called.
                if (!TextUtils.isEmpty(names)) {
                    String[] name = names.split("&");
                    String[] des = contact.getNumbers().split(",");
                    for (int i = 0; i < des.length; i++) {
                        ContactEntity.TelephonesBean mobile = new ContactEntity.TelephonesBean();
                        mobile.setNumber(name[i]);
                        if (des[i].equals("*")) {
                            mobile.setDialing_code("");
                        } else {
                            mobile.setDialing_code(des[i]);
                        }
                        telephonesBeanList.add(mobile);
                    }
                    entity.setTelephones(telephonesBeanList);
                }
                contactEntityList.add(entity);
            }
            LogUtil.logError("ContactFPTask doInBackground", "" + contactEntityList.size());
            return contactEntityList;
        }

        protected void submitContacts(List<ContactEntity> contactEntityList) {
            // The superclass onPostExecute is called before the upload starts.
            super.onPostExecute(contactEntityList);
            uploadContacts(contactEntityList);
        }
    }

    /**
     * Uploads the rebuilt contacts under the "contacts" array key; on a reply under 400, the
     * returned users are bound through contactModel.
     */
    public void uploadContacts(final List<ContactEntity> contactEntityList) {
        if (sharedPrefs == null || TextUtils.isEmpty(sharedPrefs.getAccessToken())) return;
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", sharedPrefs.getAccessToken());
        params.put("array", "contacts");
        LogUtil.logError("contactSynchronize", "" + contactEntityList.size());
        SocialRequestManager.synchronizeContacts(getApplicationContext(), params, contactsUtil.toJson(contactEntityList), new OkHttpResultCallback<com.squareup.okhttp.Response, String>(getApplicationContext()) {
            @Override
            public void onResponse2(Response response, String result) {
                // The flag and the local sync state are reset on every reply, success or error,
                // before the status is checked.
                sharedPrefs.setSynch(false);
                contactsUtil.finishSynch();
                ResponseUtil util = new ResponseUtil(result);
                if (response.code() < 400) {
                    List<UserEntity> userList = util.getList(UserEntity.class, "contacts");
                    // A missing or empty "contacts" list ends the run with nothing to bind.
                    if (userList == null || userList.isEmpty()) return;
                    contactModel.bindUsers(userList);
                } else {
                    LogUtil.logError("synch", util.getMessage());
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the fingerprint task is cancelled; the network callbacks are not tracked by this
        // method.
        cancelFPTask();
        LogUtil.logError("SynchService", "onDestroy");
    }


    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.logError("SynchService", "onBind");
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
