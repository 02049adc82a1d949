/*
 * Declares no fields or methods; an instance carries no data beyond its type.
 */
package cn.beldaria.familytree.mvp.model.farm;

import java.io.Serializable;

public class FamilyFarmCouponListEntity implements Serializable {

}
