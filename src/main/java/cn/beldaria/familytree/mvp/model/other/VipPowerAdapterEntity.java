/*
 * Pairs a category entity with a list of power entries; unlike the other vip models it is not
 * Serializable.
 */
package cn.beldaria.familytree.mvp.model.other;

import lombok.Data;

import java.util.List;

@Data
public class VipPowerAdapterEntity {
    private VipCategoryEntity categoryEntity;
    private List<VipPowerEntity> item;


}
