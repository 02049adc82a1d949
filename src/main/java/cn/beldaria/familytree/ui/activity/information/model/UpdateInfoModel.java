/*
 * Sends profile edits to the server through the shared API service. requestUpdateInfo fills a
 * sorted map with the six values, signs it with SignUtils, and passes the raw values and the
 * signature together. uploadAvatar forwards ready-made multipart parts without changing them.
 */
package cn.beldaria.familytree.ui.activity.information.model;

import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadImageEntity;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MultipartBody;

public class UpdateInfoModel {
    /**
     * This map is shared by every requestUpdateInfo call and is cleared at the start of each one,
     * so entries from an earlier call never reach the next signature. A TreeMap iterates in key
     * order, so the order of the puts below does not matter.
     */
    SortedMap <String, String> signParams = new TreeMap <>();
    public Observable <NormalEntity> requestUpdateInfo(String uuid,String name,String headimgurl,String sex,String bornAt,String address) {
        signParams.clear();
        signParams.put("userId",uuid);
        signParams.put("name",name);
        signParams.put("headimgurl",headimgurl);
        signParams.put("sex",sex);
        signParams.put("bornAt",bornAt);
        // The address argument is signed under the key mobile, even though the request passes it
        // in the address position.
        signParams.put("mobile",address);
       return FamilytreeApi.getInstance().getApiService().updateUserInfo(uuid,name,headimgurl,sex,bornAt,address, SignUtils.getInstance().sign(signParams));
    }
    /**
     * The parts must already carry their own uuid and signature fields; nothing is added here.
     * Posts to common/uploadUserAvatar.
     */
    public Observable <UpLoadImageEntity> uploadAvatar(List<MultipartBody.Part> list){
        return FamilytreeApi.getInstance().getApiService().uploadUserAvatar(list);
    }
}
