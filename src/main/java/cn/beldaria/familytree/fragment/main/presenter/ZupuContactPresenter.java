/*
 * Presenter with one helper that serializes any object with Gson and reparses the text as an
 * org.json JSONArray; if the text is not a JSON array, the exception is printed and null is
 * returned.
 */
package cn.beldaria.familytree.fragment.main.presenter;

import cn.beldaria.familytree.common.BasePresenter;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

public class ZupuContactPresenter extends BasePresenter {

    public static JSONArray toJsonArray(Object obj) {
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(gson.toJson(obj));  //obj为要转的对象
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }


}
