/*
 * Wraps one private SharedPreferences file in static typed get and put calls. init must run first,
 * because the constructor it triggers is the only place the static preferences field is set.
 * Values are stored by runtime class: String through DESUtil encryption, Integer, Boolean, Float
 * and Long natively, and anything else as Gson JSON. Reads pick the branch from the default's
 * class, so a value must be read back with a default of the type it was written with.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.beldaria.common.utils.DESUtil;

import com.google.gson.Gson;

public class ZupuSharedPreferencesUtil {

    private static final String SP_NAME = "ZupuSp";
    private static SharedPreferences preferences;
    private static ZupuSharedPreferencesUtil instance;

    private ZupuSharedPreferencesUtil(Context context, String mSpName) {
        preferences = context.getSharedPreferences(mSpName, Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance under the class lock. Later calls, even with another context, keep the
     * first preferences file.
     */
    public static void init(Context context) {
        if (null == instance) {
            synchronized (ZupuSharedPreferencesUtil.class) {
                if (null == instance) {
                    instance = new ZupuSharedPreferencesUtil(context, SP_NAME);
                }
            }
        }
    }



    public synchronized static void clearAll() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously, unlike the apply used by putValue.
        editor.commit();
    }

    /**
     * Null data is ignored and returns false. The branch is chosen by simple class name, so 5 goes
     * to putInt while a list is stored as JSON. apply runs even when a branch threw, but the
     * result is true only when none did.
     */
    public synchronized static boolean putValue(String key, Object data) {
        if (data == null) {
            return false;
        }
        boolean result = false;
        SharedPreferences.Editor editor = preferences.edit();
        String type = data.getClass().getSimpleName();
        try {
            switch (type) {
                case "String":
                    editor.putString(key, DESUtil.encrypt((String) data));
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) data);
                    break;
                case "Boolean":
                    editor.putBoolean(key, (Boolean) data);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) data);
                    break;
                case "Long":
                    editor.putLong(key, (Long) data);
                    break;
                default:
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    editor.putString(key, json);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return result;
    }

    public synchronized static Object getValue(String key, Object defValue) {
        Object object = defValue;
        // defValue must be non-null, because its class selects the branch and is also the target
        // type for JSON parsing.
        String type = defValue.getClass().getSimpleName();
        try {
            switch (type) {
                case "String":
                    // The stored string is decrypted only when the key exists; an absent key
                    // returns defValue unchanged.
                    object = preferences.contains(key) ? DESUtil.decrypt(preferences.getString(key, (String) defValue)) : defValue;
                    break;
                case "Integer":
                    object = preferences.getInt(key, (Integer) defValue);
                    break;
                case "Boolean":
                    object = preferences.getBoolean(key, (Boolean) defValue);
                    break;
                case "Float":
                    object = preferences.getFloat(key, (Float) defValue);
                    break;
                case "Long":
                    object = preferences.getLong(key, (Long) defValue);
                    break;
                default:
                    Gson gson = new Gson();
                    String result = preferences.getString(key, "");
                    // An empty or absent stored string keeps defValue. Any parse or decrypt
                    // exception also falls back to defValue.
                    if (!result.equals("") && result.length() > 0) {
                        object = gson.fromJson(result, defValue.getClass());
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            object = defValue;
        }
        return object;
    }

}
