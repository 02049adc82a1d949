/*
 * Groups one vip entry's type data, a separate minPrice entry beside the full price list, power
 * items and categories, all with Lombok accessors.
 */
package cn.beldaria.familytree.mvp.model.other;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class VipItemDetailEntity implements Serializable{

    private VipTypeEntity data;
    private VipBuyPriceEntity minPrice;
    private List<VipPowerEntity> item;
    private List<VipBuyPriceEntity> price;
    private List<VipCategoryEntity> category;

}
