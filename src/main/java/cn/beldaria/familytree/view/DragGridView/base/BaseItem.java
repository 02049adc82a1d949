/*
 * Abstract contract for items that can be filled from, and turned into, a JSONObject. Serialising
 * may throw JSONException.
 */
package cn.beldaria.familytree.view.DragGridView.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的作用：用于将数据转换成JSON
 */
public abstract class BaseItem {

    public abstract void fromJson(JSONObject json);

    public abstract JSONObject toJson() throws JSONException;
}
