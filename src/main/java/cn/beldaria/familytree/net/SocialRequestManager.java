/*
 * Builds social and contact endpoints and hands each request to OkHttpClientManager, which reports
 * the outcome through the caller's ResultCallback. The social list and detail calls take their
 * URLs from UrlConnection builders, while the two contact actions append fixed paths to
 * UrlConnection.LEGACY_BASE_URL.
 */
package cn.beldaria.familytree.net;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;

public class SocialRequestManager {
    public static void getSocial(Context context, Map<String, String> map, OkHttpClientManager.ResultCallback callback) {
        String url = UrlConnection.getSocialUrl(map);
        OkHttpClientManager.getWithTag(url, callback, context);
    }

    public static void diffContacts(Context context, JSONArray mobilesJa, JSONArray thirdPartiesJa, OkHttpClientManager.ResultCallback callback) {
        String url = UrlConnection.LEGACY_BASE_URL + "api/v1/contacts/actions/diff.json";
        // postWithArrays gets null in place of a params map and no Context, unlike the other calls
        // here.
        OkHttpClientManager.postWithArrays(url, null, mobilesJa, thirdPartiesJa, callback);
    }

    public static void synchronizeContacts(Context context, Map<String, String> params, JSONArray contactsJa, OkHttpClientManager.ResultCallback callback) {
        String url = UrlConnection.LEGACY_BASE_URL + "api/v1/contacts/actions/synchronize.json";
        OkHttpClientManager.putJson(url, params, contactsJa, callback, context);
    }

    public static void getSocialDetail(Context context, String id, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        OkHttpClientManager.getWithTag(UrlConnection.getSocialDetailUrl(id, params), callback, context);
    }
}
