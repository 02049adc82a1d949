/*
 * Carries vip1 and vip3 detail blocks, intro images, the current vip level and expiry time, and
 * response code, message and status.
 */
package cn.beldaria.familytree.mvp.model.other;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class VipItemListEntity implements Serializable{

    private VipItemDetailEntity vip1;
    private VipItemDetailEntity vip3;
    private List<VipImagesEntity> vipJieshao;
    private String currentVipExpirationTime;
    private int currentVipLevel;
    private int code;
    private String message;
    private int responseStatus;

}
