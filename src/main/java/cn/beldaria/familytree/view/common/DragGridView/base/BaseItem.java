/*
 * Model base whose subclasses copy their fields from and into a JSONObject; toJson may throw
 * JSONException.
 */
package cn.beldaria.familytree.view.common.DragGridView.base;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseItem {
    public abstract void fromJson(JSONObject jsonObject);

    public abstract JSONObject toJson() throws JSONException;
}
