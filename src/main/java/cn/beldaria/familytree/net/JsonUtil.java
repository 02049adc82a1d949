package cn.beldaria.familytree.net;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具类
 *
 */
public class JsonUtil {

	/**
	 * 获取value值
	 *
	 * @param json json对象
	 * @param keyPath 例如需要取出子对象 aaa 里的 bbb , 则 keyPath 写 aaa.bbb
	 * @return value值, 若 value 为 "null" 或多级路径中没有找到key, 则返回 ""; 若 json 为 null 或单级key不存在, 则返回 null
	 */
	public static String getStringOrEmpty(JSONObject json, String keyPath) {
		if (json == null) return null;
		String value = null;
		try {
			if (keyPath.contains(".")) {
				// The dot is escaped because split takes a regex.
				String[] keys = keyPath.split("\\.");
				for (int i = 0; i < keys.length; i++) {
					String key = keys[i];
					if (json.has(key)) {
						if (i == keys.length - 1) {
							value = json.getString(key);
						} else {
							// If a middle key holds something other than an object, this throws,
							// and the catch below returns "".
							json = json.getJSONObject(key);
						}
					} else {
						// A missing key along a dotted path gives "", while a missing single key
						// gives null.
						return value == null ? "" : value;
					}
				}
				if ("null".equals(value)) {
					value = "";
				}
			} else {
				if (json.has(keyPath)) {
					value = json.getString(keyPath);
				}
				if ("null".equals(value)) {
					value = "";
				}
			}
		} catch (JSONException e) {
			value = "";
		}
		return value;
	}

	/**
	 * 获取boolean值,字符串 1 或者 true 为 true , 字符串 0 或者 false 为 false , null 为 false;
	 *
	 * @param json jsong对象
	 * @param keyPath keyPath 例如需要取出子对象 aaa 里的 bbb , 则 keyPath 写 aaa.bbb
	 */
	public static Boolean getBoolean(JSONObject json, String keyPath) {
		String strBooleanValue = getStringOrEmpty(json, keyPath);
		// Covers a null json, a missing key, and a "null" value, all read as false.
		if (TextUtils.isEmpty(strBooleanValue)) return false;
		Boolean boolValue = false;
		try {
			if (strBooleanValue.equals("1")) {
				boolValue = Boolean.TRUE;
			} else if (strBooleanValue.equals("0")) {
				boolValue = false;
			} else {
				// parseBoolean ignores case and gives false for anything but "true", so "yes" or
				// "2" are false.
				boolValue = Boolean.parseBoolean(strBooleanValue);
			}
		} catch (Exception e) {
		}
		return boolValue;
	}

	/**
	 * 将json对象转成实体对象
	 */
	public static <T> T parseObject(JSONObject json, Class<T> clazz) {
		if (json == null) return null;
		Gson gson = new Gson();
		return gson.fromJson(json.toString(), clazz);
	}

	public static <T> List<T> parseList(JSONObject object, final Class<T> clazz, String key) {
		if (object == null) return null;
		Gson gson = new Gson();
		String userJson = getStringOrEmpty(object, key);
		// The element type is lost to erasure, so ArrayList<T> is rebuilt by hand for Gson. A
		// missing key passes a null or empty string, and the result is null.
		return gson.fromJson(userJson, new ParameterizedType() {
			@Override
			public Type[] getActualTypeArguments() {
				return new Type[]{clazz};
			}

			@Override
			public Type getOwnerType() {
				return null;
			}

			@Override
			public Type getRawType() {
				return ArrayList.class;
			}
		});
	}
}
