package cn.beldaria.familytree.mvp.model.farm;

import java.io.Serializable;

public class FamilyFarmOtherDetailEntity implements Serializable {

}
