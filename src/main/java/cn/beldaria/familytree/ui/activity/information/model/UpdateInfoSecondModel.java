package cn.beldaria.familytree.ui.activity.information.model;

import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

public class UpdateInfoSecondModel {

    /**
     * TreeMap keeps the entries ordered by key when iterated.
     */
    SortedMap<String, String> infoMap = new TreeMap<String, String>();

    /**
     * Saves the present and origin address codes through login/updData. Only the three fields
     * that are sent are signed; addressType is not part of that request.
     */
    public Observable<UpDataEntity> requestUpdateInfo(String uuid, String presentAddressCode, String originAddressCode, String addressType) {
        infoMap.clear();
        infoMap.put("userId", uuid);
        infoMap.put("presentAddress", presentAddressCode);
        infoMap.put("bornAddress", originAddressCode);
        return FamilytreeApi.getInstance().getApiService().updateUserData(uuid, null, null, null, null,
                presentAddressCode, originAddressCode, null, null, null, null, SignUtils.getInstance().sign(infoMap));
    }
}
