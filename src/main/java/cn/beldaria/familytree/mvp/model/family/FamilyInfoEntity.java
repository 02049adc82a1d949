/*
 * Declares no fields or methods, so instances carry no data.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyInfoEntity implements Serializable {

}
