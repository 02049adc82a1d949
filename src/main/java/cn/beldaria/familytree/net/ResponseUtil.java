/*
 * Holds one JSON response body, its raw text and its message field, and forwards list and object
 * parsing to JsonUtil. Nothing is re-parsed after construction.
 */
package cn.beldaria.familytree.net;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtil {
    private static final int SIZE_PER_PAGE = 20;
    private JSONObject json;
    private String rawJson;
    private String message;

    public ResponseUtil(JSONObject obj) {
        this.json = obj;
        this.rawJson = json.toString();

        if (json.has(HttpConstants.MESSAGE_KEY)) {
            message = JsonUtil.getStringOrEmpty(json, HttpConstants.MESSAGE_KEY);
        }
    }

    public ResponseUtil(String jsonStr) {
        this.rawJson = jsonStr;
        try {
            // Invalid JSON is only printed. json stays null while rawJson is kept, so getMessage
            // returns an empty string and hasKey returns false.
            this.json = new JSONObject(jsonStr);
            if (json.has(HttpConstants.MESSAGE_KEY)) {
                message = JsonUtil.getStringOrEmpty(json, HttpConstants.MESSAGE_KEY);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves every field null, so the object behaves like an unparseable response.
     */
    public ResponseUtil() {
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Parses the given text, not the stored response. Null, empty or malformed input returns null.
     */
    public JSONArray parseArray(String contactlist) {

        JSONArray array = null;
        try {
            if (TextUtils.isEmpty(contactlist))return null;
            array = new JSONArray(contactlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public boolean hasKey(String key) {
        return json != null && json.has(key);
    }

    public <T> List<T> getList(Class<T> clazz, String key) {
        return JsonUtil.parseList(json, clazz, key);
    }

    public <T> T getObject(Class<T> clazz) {
        return JsonUtil.parseObject(json, clazz);
    }
}
