/*
 * Requests one page of the user's relations filtered by sex, relationship type and age range,
 * signing the request parameters in sorted key order.
 */
package cn.beldaria.familytree.ui.model;

import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.entity.MyRelationEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

public class ContactNewModel {

    SortedMap<String, String> params = new TreeMap<>();

    public Observable<MyRelationEntity> fetchContacts(String userId, String size, String page,String sex,String relationship,String ageUp,String ageDown) {
        // The map is a field reused by every call, so it is cleared first; otherwise keys left
        // from an earlier call would enter the signature.
        params.clear();
        params.put("userId", userId);
        params.put("size", size);
        params.put("page", page);
        params.put("sex",sex);
        // The relationship is signed under "type", ageUp under "startAge" and ageDown under
        // "endAge".
        params.put("type",relationship);
        params.put("startAge",ageUp);
        params.put("endAge",ageDown);
        // size, ageUp, ageDown and page must be integer strings. Otherwise parseInt throws
        // NumberFormatException before any Observable is returned.
        return FamilytreeApi.getInstance().getApiService().getMyRelations(userId,sex,relationship,Integer.parseInt(size),Integer.parseInt(ageUp),Integer.parseInt(ageDown),Integer.parseInt(page), SignUtils.getInstance()
                .sign(params));
    }
}
