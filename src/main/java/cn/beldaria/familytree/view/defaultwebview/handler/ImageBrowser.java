/*
 * Opens a native image browser from a web-page request: urlImageBrowser has parseImageUrl turn the
 * "images" JSON array into a list of URLs, then passes that list and the "index" number to
 * ImageAdapter. A missing or malformed parameter is reported through failure and stops the call.
 */
package cn.beldaria.familytree.view.defaultwebview.handler;

import android.util.Log;

import cn.beldaria.familytree.adapter.ImageAdapter;
import cn.beldaria.familytree.view.defaultwebview.DefaultNativeHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ImageBrowser extends DefaultNativeHandler {
    public void urlImageBrowser() {
        Log.d("ImageBrowser", "data =>" + data);
        List<String> images = parseImageUrl();
        // null means parseImageUrl has already reported a failure, so nothing more is sent.
        if (images == null) {
            return;
        }
        try {
            // A missing or non-numeric "index" is reported as param_format_error, and the browser
            // does not open.
            new ImageAdapter().openImageBrowser(getContext(), images, data.getInt("index"));
        } catch (JSONException e) {
            e.printStackTrace();
            failure("param_format_error", "index参数格式不正确");
        }
    }

    /**
     * Returns the URLs in array order. It returns null after reporting param_missing when "images"
     * is absent, or param_format_error when "images" is not an array or an item cannot be read. An
     * empty array yields an empty list.
     */
    private List<String> parseImageUrl() {
        List<String> list = new ArrayList<>();
        try {
            if (data.has("images")) {
                JSONArray array = data.getJSONArray("images");
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
                Log.d("ImageBrowser", "image => " + array.toString());
            } else {
                //missing images param
                failure("param_missing", "缺少images 参数");
                return null;
            }
        } catch (JSONException e) {
            failure("param_format_error", "images参数格式不正确");
            return null;
        }

        return list;
    }


}
