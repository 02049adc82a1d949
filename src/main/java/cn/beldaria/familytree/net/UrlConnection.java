/*
 * Holds the server hosts and request paths for the app, and builds URLs for the legacy REST API.
 * BASE_URL, N4J_BASE_URL and LEGACY_BASE_URL read JVM system properties and fall back to fixed
 * hosts. The get...Url helpers join LEGACY_BASE_URL, or its api/v1/ prefix, with ids and usually a
 * .json suffix. Helpers that take a map pass the result through appendParams to add a query
 * string.
 */
package cn.beldaria.familytree.net;

import java.net.URLEncoder;
import java.util.Map;

public class UrlConnection {
    /**
     * Read once when the class loads, so setting the property afterwards has no effect.
     */
    public final static String BASE_URL = System.getProperty("familytree.baseUrl", "https://api.app.example/");
    /**
     * Read from the same property key, with the same default, as BASE_URL.
     */
    public final static String N4J_BASE_URL = System.getProperty("familytree.baseUrl", "https://api.app.example/");
        public final static String SHARE_BASE_URL = "https://m.app.example/invitation.html";

    /**
     * Paths are written without a leading slash, to follow a base URL that ends in '/'.
     */
    public static final String GETTOKEN = "app/rest/login/getToken";
    public static final String WXREGISTER ="app/rest/login/WXRegister";
    public static final String BINDPHONE ="app/rest/login/associatedMobile";
    public static final String MYCONNECTION = "app/rest/personalCenter/myConnection";
    public static final String PERSONALDATA = "app/rest/personalCenter/personalData";
    public static final String LIKE = "app/rest/index/like";
    public static final String GET_PROVINCES = "app/rest/common/getProvinces";
    public static final String LOGIN_NEW_LOGINJUDGE = "app/rest/login/loginJudge";
    public static final String LOGIN_NEW_PWD_LOGIN = "app/rest/login/doLogin";
    public static final String LOGIN_NEW_SEND_CODE = "app/rest/login/sendVerificationCode";
    public static final String LOGIN_NEW_REGISTER = "app/rest/login/register";
    public static final String LOGIN_NEW_UPDATA = "app/rest/login/updData";
    public static final String LOGIN_NEW_UPDATE_PWD = "app/rest/login/updPassword";
    public static final String JUDGE_VERIFICATION_CODE = "app/rest/login/verificationCodeLogin";

    /** Host of the legacy OkHttp 2 REST API (api/v1/*.json, oauth/token.json). */
    public final static String LEGACY_BASE_URL = System.getProperty("familytree.legacyBaseUrl", "https://www.familytree.example/");
    /**
     * Built at class load from LEGACY_BASE_URL as that host plus api/v1/; every .json helper below
     * starts from it.
     */
    private static final String V1 = LEGACY_BASE_URL + "api/v1/";

    /** Appends params as a URL-encoded query. */
    public static String appendParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // The first pair gets '?' unless url already contains one; every later pair gets
                // '&'. Example: "a.json" with {id=7, q=null} gives "a.json?id=7&q=", with pairs in
                // the map's iteration order. Keys are appended unencoded.
                sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=');
                try {
                    // Values are UTF-8 form-encoded, so a space becomes '+', and a null value
                    // becomes an empty string. Java always supports UTF-8, so this catch is not
                    // reached.
                    sb.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException ignored) {
                }
            }
        }
        return sb.toString();
    }

    /** A relative path on the legacy host made absolute; absolute URLs stay as they are. */
    public static String getFullUrl(String path) {
        // null comes back as null, and anything starting with "http", https included, is treated
        // as absolute and returned unchanged.
        if (path == null || path.startsWith("http")) return path;
        // One leading slash is dropped so it does not double the base's trailing slash: "/books/5"
        // becomes LEGACY_BASE_URL + "books/5".
        return LEGACY_BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }
    public static String buildUrl(String path) { return getFullUrl(path); }
    /**
     * A plain prefix test against LEGACY_BASE_URL; null gives false.
     */
    public static boolean isSiteUrl(String url) { return url != null && url.startsWith(LEGACY_BASE_URL); }
    /**
     * Ids and other path parts are joined as given, with no URL encoding.
     */
    public static String getBookUrl(String bookId) { return LEGACY_BASE_URL + "books/" + bookId; }
    /**
     * Like getBookUrl, this uses the host root rather than the api/v1/ prefix, and adds no .json
     * suffix.
     */
    public static String getGenealogyTreeUrl(String id, Map<String, String> p) { return appendParams(LEGACY_BASE_URL + "genealogies/" + id + "/tree", p); }
    public static String getAddressUrl(String provCode) { return V1 + "addresses/" + provCode + ".json"; }
    public static String getAncestrySearchUrl(Map<String, String> p) { return appendParams(V1 + "ancestries/search.json", p); }
    /**
     * getCatalogsUrl and getCatalogDetailUrl produce the same URL: both add the query to
     * getCatalogUrl.
     */
    public static String getCatalogsUrl(String bookId, Map<String, String> p) { return appendParams(getCatalogUrl(bookId), p); }
    public static String getCatalogDetailUrl(String bookId, Map<String, String> p) { return appendParams(getCatalogUrl(bookId), p); }
    public static String getCatalogUrl(String bookId) { return V1 + "books/" + bookId + "/catalogs.json"; }
    public static String getCatalogItemUrl(String bookId, String id) { return V1 + "books/" + bookId + "/catalogs/" + id + ".json"; }
    public static String getPagesUrl(String bookId) { return V1 + "books/" + bookId + "/pages.json"; }
    public static String getPageUrl(String bookId, String pageId) { return V1 + "books/" + bookId + "/pages/" + pageId + ".json"; }
    /**
     * Returns the same URL as getPageUrl.
     */
    public static String getPageItemUrl(String bookId, String pageId) { return getPageUrl(bookId, pageId); }
    public static String getPageActionUrl(String bookId, String pageId, String action) { return V1 + "books/" + bookId + "/pages/" + pageId + "/actions/" + action + ".json"; }
    public static String getGenealogyBookUrl(String id, Map<String, String> p) { return appendParams(V1 + "genealogies/" + id + "/book.json", p); }
    public static String getGenealogyUrl(String id, Map<String, String> p) { return appendParams(V1 + "genealogies/" + id + ".json", p); }
    public static String getSocialUrl(Map<String, String> p) { return appendParams(V1 + "contacts.json", p); }
    public static String getSocialDetailUrl(String id, Map<String, String> p) { return appendParams(V1 + "genealogies/" + id + "/social.json", p); }
    public static String getUserInfoUrl(Map<String, String> p) { return appendParams(V1 + "account.json", p); }
    public static String getUserListUrl(Map<String, String> p) { return appendParams(V1 + "users.json", p); }
    public static String getUserSyncUrl(Map<String, String> p) { return appendParams(V1 + "users/sync.json", p); }
    public static String getUserWithKeyUrl(String uuid, Map<String, String> p) { return appendParams(V1 + "users/" + uuid + ".json", p); }
    public static String getUserRecordUrl(String user, Map<String, String> p) { return appendParams(V1 + "users/" + user + "/records.json", p); }
    public static String getUserSettingsUrl(String user, Map<String, String> p) { return appendParams(V1 + "users/" + user + "/settings.json", p); }
    public static String getSubmitUserDataUrl(String user) { return V1 + "users/" + user + "/data.json"; }
    public static String getSubmitUserBatchUrl(String user) { return V1 + "users/" + user + "/data/batch.json"; }
    public static String getUpdateUserDataUrl(String user) { return V1 + "users/" + user + "/data/actions/update.json"; }
    public static String getDeleteUserDataUrl(String user) { return V1 + "users/" + user + "/data/actions/delete.json"; }
    public static String getRefreshUserDataUrl(String user) { return V1 + "users/" + user + "/data/actions/refresh.json"; }
}
