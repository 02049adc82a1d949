/*
 * Declares no fields or methods; an instance carries no data beyond its type.
 */
package cn.beldaria.familytree.mvp.model.common;

import java.io.Serializable;

public class UserCommonEntity implements Serializable {

}
