/*
 * Wraps the account, user and third-party group endpoints as static calls. Each call picks a URL
 * and an OkHttpClientManager method and returns at once, and the ResultCallback receives the
 * answer later. Some URLs come from UrlConnection builders that take params or a user key, and the
 * rest are fixed paths under UrlConnection.LEGACY_BASE_URL. JSON arrays go as request bodies
 * through postJson or putJson. fetchUserSync is the one call that waits and returns the response
 * text itself.
 */
package cn.beldaria.familytree.net;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;

public class UserRequestManager {

    public static void getUserInfo(Context context, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        String url = UrlConnection.getUserInfoUrl(params);
        OkHttpClientManager.getWithTag(url, callback, context);
    }

    public static void touchLastSignInAt(Context context, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        // Sent through delete2, the same helper that updatePassword, updateUserData and
        // refreshUserData use.
        OkHttpClientManager.delete2(UrlConnection.LEGACY_BASE_URL + "api/v1/account/last_sign_in_at/touch.json", params, callback, context);
    }

    public static void getUserList(Context context, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        String url = UrlConnection.getUserListUrl(params);
        OkHttpClientManager.getWithTag(url, callback, context);
    }

    public static void uploadAvatar(Context context, File file, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        // The file goes to the account endpoint as the form field named "avatar", alongside the
        // params, through the single-file uploader.
        OkHttpClientManager.getUpload().uploadSingle(UrlConnection.LEGACY_BASE_URL + "api/v1/account.json", "avatar", file, params, callback, context);
    }

    public static void updatePassword(Context context, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        OkHttpClientManager.delete2(UrlConnection.LEGACY_BASE_URL + "api/v1/account/password/actions/update.json", params, callback, context);
    }

    public static void requestOauthToken(Context context, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        // Unlike most calls here, no Context is handed to post2.
        OkHttpClientManager.post2(UrlConnection.LEGACY_BASE_URL + "oauth/token.json", params, callback);
    }

    public static void getUserWithKey(Context context, String uuid, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        // Plain get with no Context; the uuid and params are both folded into the URL by
        // getUserWithKeyUrl.
        OkHttpClientManager.get(UrlConnection.getUserWithKeyUrl(uuid, params), callback);
    }

    /**
     * Runs the request on the calling thread through the get delegate and returns its body as a
     * string. An IOException is printed and turns into a null result, so callers need a null
     * check.
     */
    public static String fetchUserSync(Context context, Map<String, String> params) {
        try {
            return OkHttpClientManager.getInstance().getGetDelegate().fetchString(UrlConnection.getUserSyncUrl(params), context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void getThirdPartyGroups(Context context, Map<String, String> params, JSONArray thirdPartiesJa, OkHttpClientManager.ResultCallback callback) {
        String url = UrlConnection.LEGACY_BASE_URL + "api/v1/third_parties/groups.json";
        OkHttpClientManager.postJson(url, params, thirdPartiesJa, callback, context);
    }

    /**
     * memberIdsJa (the user ids to add) is posted as a JSON body to the group's members.
     */
    public static void addGroupMembers(Context context, String groupId, Map<String, String> params, JSONArray memberIdsJa, OkHttpClientManager.ResultCallback callback) {
        // groupId is joined into the path as given, so "42" yields
        // api/v1/third_parties/groups/42/members.json.
        String url = UrlConnection.LEGACY_BASE_URL + "api/v1/third_parties/groups/" + groupId + "/members.json";
        OkHttpClientManager.postJson(url, params, memberIdsJa, callback, context);
    }

    /**
     * memberIdsJa (the user ids to remove) goes as the JSON body of a PUT to the group's remove action.
     */
    public static void removeGroupMembers(Context context, String groupId, Map<String, String> params, JSONArray memberIdsJa, OkHttpClientManager.ResultCallback callback) {
        String url = UrlConnection.LEGACY_BASE_URL + "api/v1/third_parties/groups/" + groupId + "/members/actions/remove.json";
        OkHttpClientManager.putJson(url, params, memberIdsJa, callback, context);
    }

    public static void fetchUserRecord(Context context, String user, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        // fetchUserRecord and fetchUserSettings both use the plain get with no Context and differ
        // only in the UrlConnection builder.
        OkHttpClientManager.get(UrlConnection.getUserRecordUrl(user, params), callback);
    }

    public static void fetchUserSettings(Context context, String user, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        OkHttpClientManager.get(UrlConnection.getUserSettingsUrl(user, params), callback);
    }

    public static void submitUserData(Context context, String user, Map<String, String> params, JSONArray userPropertyJa, OkHttpClientManager.ResultCallback callback) {
        String url = UrlConnection.getSubmitUserDataUrl(user);
        // The property array travels as the putJson body to the URL built for this user.
        OkHttpClientManager.putJson(url, params, userPropertyJa, callback, context);
    }

    public static void updateUserData(Context context, String user, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        String url = UrlConnection.getUpdateUserDataUrl(user);
        // Sent through delete2 with params only; no body array is given.
        OkHttpClientManager.delete2(url, params, callback, context);
    }

    public static void deleteUserData(Context context, String user, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        String url = UrlConnection.getDeleteUserDataUrl(user);
        // Sent through put2 with params only.
        OkHttpClientManager.put2(url, params, callback, context);
    }

    public static void refreshUserData(Context context, String user, Map<String, String> params, OkHttpClientManager.ResultCallback callback) {
        String url = UrlConnection.getRefreshUserDataUrl(user);
        // Uses the same helper as updateUserData, delete2, but with this user's refresh URL.
        OkHttpClientManager.delete2(url, params, callback, context);
    }

    public static void submitUserBatch(Context context, String user, Map<String, String> params, JSONArray userPropertiesJa, OkHttpClientManager.ResultCallback callback) {
        String url = UrlConnection.getSubmitUserBatchUrl(user);
        // Works like submitUserData, but sends the whole properties array to the batch URL.
        OkHttpClientManager.putJson(url, params, userPropertiesJa, callback, context);
    }
}
