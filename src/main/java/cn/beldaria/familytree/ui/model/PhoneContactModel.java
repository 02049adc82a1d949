/*
 * Reads a user's contacts in pages, searches them by keyword and uploads a phone book. The three
 * paged reads clear the shared sorted params map, put userId, size and page (plus keyword for
 * search) as strings, and sign them with computeSignatureNoNull. The upload passes its body
 * through untouched.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.utils.SignUtils;

import cn.beldaria.familytree.entity.NormalEntity;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import java.util.SortedMap;
import java.util.TreeMap;

public class PhoneContactModel {
    SortedMap<String, String> params = new TreeMap<>();
    public Observable<NewContachEntity> getContacts(String userId,int size,int page){
        params.clear();
        params.put("userId",userId);
        // size and page are ints signed as decimal strings and sent as ints; for example, size 20
        // and page 1 are signed as "20" and "1".
        params.put("size",size+"");
        params.put("page",page+"");
        return NetworkApiHelper.getInstance().getCommonApi().getContacts(userId, size, page, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    /**
     * Same keys and signature as getContacts; only the endpoint differs.
     */
    public Observable<NewContachEntity> getPhoneContacts(String userId,int size,int page){
        params.clear();
        params.put("userId",userId);
        params.put("size",size+"");
        params.put("page",page+"");
        return NetworkApiHelper.getInstance().getCommonApi().getPhoneContacts(userId, size, page, SignUtils.getInstance().computeSignatureNoNull(params));
    }

    public Observable<NewContachEntity> searchContacts(String userId,String keyWord,int size,int page){
        params.clear();
        params.put("userId",userId);
        // The search term is signed under the lowercase key "keyword", even though the parameter
        // is named keyWord.
        params.put("keyword",keyWord);
        params.put("size",size+"");
        params.put("page",page+"");
        return NetworkApiHelper.getInstance().getCommonApi().searchContacts(userId, keyWord, size, page, SignUtils.getInstance().computeSignatureNoNull(params));
    }


    /**
     * Uploads the phone book as one JSON body (contracts/uploadContracts); not signed.
     */
    public Observable<NormalEntity> uploadContacts(RequestBody body){
        return NetworkApiHelper.getInstance().getCommonApi().uploadContracts(body);
    }
}
