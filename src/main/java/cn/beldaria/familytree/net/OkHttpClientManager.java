/*
 * Wraps one shared OkHttp client behind a lazily created singleton and builds GET, form
 * POST/PUT/DELETE, JSON POST/PUT, multipart and download requests. Static entry points fetch the
 * singleton, pick a delegate and, for most map-based calls, first check connectivity when the tag
 * is a Context. Asynchronous requests go through execute2, which calls onStart on the caller's
 * thread, enqueues the call and passes results to deliverResponse or deliverFailure. Both post to
 * the main-thread handler, so onResponse2 or onFailure2 runs before onFinish. Login state is
 * shared with ZPInstance: sending a key containing access_token marks the user logged in, and a
 * later 401 clears it.
 */
package cn.beldaria.familytree.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.common.ZupuCommonActivity;
import cn.beldaria.familytree.utils.FileUtil;
import cn.beldaria.familytree.utils.LogUtil;
import cn.beldaria.familytree.utils.NetworkUtils;
import cn.beldaria.familytree.utils.ToastUtil;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.NewApplication;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * tagId plays two roles throughout: it becomes the OkHttp tag that cancel(tagId) matches, and when
 * it is a Context it drives the connectivity check and the offline toast.
 */
public class OkHttpClientManager {
    /**
     * volatile lets other threads see a fully constructed instance under the double-checked
     * locking in getInstance.
     */
    private static volatile OkHttpClientManager instance;

    private OkHttpClient client;
    private Gson gson;
    private Handler handler;

    private HttpsDelegate httpsDelegate = new HttpsDelegate();
    private DownloadDelegate downloadDelegate = new DownloadDelegate();
    private DisplayImageDelegate displayImageDelegate = new DisplayImageDelegate();
    private GetDelegate getDelegate = new GetDelegate();
    private UploadDelegate uploadDelegate = new UploadDelegate();
    private PostDelegate postDelegate = new PostDelegate();

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating a client.
     */
    public static OkHttpClientManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpClientManager.class) {
                if (instance == null) {
                    instance = new OkHttpClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts with 10-second connect, write and read timeouts and a Handler on the main looper,
     * which both deliver methods post to.
     */
    private OkHttpClientManager() {
        client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(10, TimeUnit.SECONDS);
        handler = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }

    /**
     * Sends GET requests, either blocking (fetch, fetchString) or queued through execute2 (get).
     */
    public class GetDelegate {

        /**
         * Every GET carries the Token header. The tag is set only when tagId is non-null.
         */
        private Request buildGetRequest(String url, Object tagId) {
            Request.Builder builder = new Request.Builder().addHeader("Token", "YOUR_API_TOKEN").url(url);
            if (tagId != null) {
                builder.tag(tagId);
            }
            return builder.build();
        }

        /**
         * Runs the call on the calling thread and blocks until the response arrives. Errors and
         * timeouts surface as IOException, not as a callback. The timeouts used are whatever the
         * shared client holds at that moment.
         */
        public Response execute3(Request request) throws IOException {
            return client.newCall(request).execute();
        }

        public Response fetch(String url, Object tagId) throws IOException {
            Request request = buildGetRequest(url, tagId);
            return execute3(request);
        }

        /**
         * Reads the whole body into memory as one String. The Response itself is not returned.
         */
        public String fetchString(String url, Object tagId) throws IOException {
            return fetch(url, tagId).body().string();
        }

        /**
         * Execuate the request asynchronously.
         */
        public void enqueue2(Request request, ResultCallback callback) {
            execute2(callback, request);
        }

        public void get(String url, ResultCallback callback, Object tagId) {
            // When tagId is a Context and no network is available, a short toast is shown and the
            // method returns without onStart, onFailure2 or onFinish, so the callback hears
            // nothing. A null or non-Context tag skips the check.
            if (tagId != null && tagId instanceof Context && !NetworkUtils.isNetworkAvailable((Context) tagId)) {
                Context context = (Context) tagId;
                ToastUtil.showShort(context, context.getResources().getString(R.string.networkavailable));
                return;
            }

            Request request = buildGetRequest(url, tagId);
            enqueue2(request, callback);
        }
    }

    public GetDelegate getGetDelegate() {
        return getDelegate;
    }

    public PostDelegate getPostDelegate() {
        return postDelegate;
    }

    /**
     * Turns a String map into Param pairs and forwards them to the builder for the chosen method
     * and body format. PUT and DELETE are issued here too.
     */
    public class PostDelegate {

        private final MediaType JSON_MediaTypeOctetStream = MediaType.parse("application/octet-stream;charset=utf-8");

        private final MediaType JSON_MediaTypeMIXED = MediaType.parse("text/plain;charset=utf-8");

        private final MediaType JSON_MediaType = MediaType.parse("application/json; charset=utf-8");


        public void post(String url, Map<String,String> paramsMaps, ResultCallback callback, Object tagId) {

            // Same offline check and silent return as the GET path.
            if (tagId != null && tagId instanceof Context && !NetworkUtils.isNetworkAvailable((Context) tagId)) {
                Context context = (Context) tagId;
                ToastUtil.showShort(context, context.getResources().getString(R.string.networkavailable));
                return;
            }
            // Only the key names are logged, not their values.
            LogUtil.logInfo("post params" , paramsMaps.keySet().toString());

            Param[] params = toParams(paramsMaps);
            post3(url, params, callback, tagId);
        }

        public void delete2(String url, Map<String,String> paramsMaps, ResultCallback callback, Object tagId) {

            if (tagId != null && tagId instanceof Context && !NetworkUtils.isNetworkAvailable((Context) tagId)) {
                Context context = (Context) tagId;
                ToastUtil.showShort(context, context.getResources().getString(R.string.networkavailable));
                return;
            }
            LogUtil.logInfo("post params" , paramsMaps.keySet().toString());

            Param[] params = toParams(paramsMaps);
            delete3(url, params, callback, tagId);
        }

        /**
         * The map is converted and passed along, but buildJsonArraysRequest builds its body only
         * from the stored access token and the two arrays.
         */
        public void postWithArrays(String url, Map<String,String> paramsMaps, JSONArray fingerprints, JSONArray deleted_contacts, ResultCallback callback, Object tagId) {

            if (tagId != null && tagId instanceof Context && !NetworkUtils.isNetworkAvailable((Context) tagId)) {
                Context context = (Context) tagId;
                ToastUtil.showShort(context, context.getResources().getString(R.string.networkavailable));
                return;
            }
            Param[] params = toParams(paramsMaps);
            postJsonArrays(url, params, fingerprints, deleted_contacts, callback, tagId);
        }


        public void postJsonArrays(String url, Param[] params, JSONArray mArray, JSONArray delArray, ResultCallback callback, Object tagId) {

            Request request = buildJsonArraysRequest(url, params, mArray, delArray, tagId);
            execute2(callback, request);
        }

        /**
         * A param whose key is array is handled specially by the JSON builders; see
         * buildJsonPostRequest.
         */
        public void postJson(String url, Map<String,String> paramsMaps, JSONArray _arrayData, ResultCallback callback, Object tagId) {

            if (tagId != null && tagId instanceof Context && !NetworkUtils.isNetworkAvailable((Context) tagId)) {
                Context context = (Context) tagId;
                ToastUtil.showShort(context, context.getResources().getString(R.string.networkavailable));
                return;
            }
            LogUtil.logInfo("put params" , paramsMaps.keySet().toString());
            Param[] params = toParams(paramsMaps);
            postJson(url, params, _arrayData, callback, tagId);
        }

        public void putJson(String url, Map<String,String> paramsMaps, JSONArray _arrayData, ResultCallback callback, Object tagId) {
            if (tagId != null && tagId instanceof Context && !NetworkUtils.isNetworkAvailable((Context) tagId)) {
                Context context = (Context) tagId;
                ToastUtil.showShort(context, context.getResources().getString(R.string.networkavailable));
                return;
            }
            LogUtil.logInfo("put params" , paramsMaps.keySet().toString());
            Param[] params = toParams(paramsMaps);
            putJson(url, params, _arrayData, callback, tagId);
        }

        public void put2(String url, Map<String,String> paramsMaps, ResultCallback callback, Object tagId) {

            if (tagId != null && tagId instanceof Context && !NetworkUtils.isNetworkAvailable((Context) tagId)) {
                Context context = (Context) tagId;
                ToastUtil.showShort(context, context.getResources().getString(R.string.networkavailable));
                return;
            }

            LogUtil.logInfo("put params" , paramsMaps.keySet().toString());
            Param[] params = toParams(paramsMaps);
            put3(url, params, callback, tagId);
        }

        /**
         * Form-encoded POST with the Token header.
         */
        public void post3(String url, Param[] params, ResultCallback callback, Object tagId) {
            Request request = buildPostRequest(url, params, tagId);
            execute2(callback, request);
        }

        /**
         * Form-encoded DELETE, sent without the Token header.
         */
        public void delete3(String url, Param[] params, ResultCallback callback, Object tagId) {
            Request request = buildDeleteRequest(url, params, tagId);
            execute2(callback, request);
        }

        /**
         * JSON POST without the Token header.
         */
        public void postJson(String url, Param[] params, JSONArray _arrayData, ResultCallback callback, Object tagId) {
            Request request = buildJsonPostRequest(url, params, _arrayData, tagId);
            execute2(callback, request);
        }

        /**
         * JSON PUT without the Token header.
         */
        public void putJson(String url, Param[] params, JSONArray _arrayData, ResultCallback callback, Object tagId) {
            Request request = buildJsonPutRequest(url, params, _arrayData, tagId);
            execute2(callback, request);
        }

        /**
         * Form-encoded PUT with the Token header.
         */
        public void put3(String url, Param[] params, ResultCallback callback, Object tagId) {
            Request request = buildPutRequest(url, params, tagId);
            execute2(callback, request);
        }
    }

    /**
     * Streams a GET response straight into a file inside saveDir. Unlike execute2 it calls no
     * onStart and does not replace a null callback, so callback must be non-null.
     */
    public class DownloadDelegate {

        public void download(String url, String saveDir, ResultCallback callback, Object tagId) {

            Request request = new Request.Builder().url(url).tag(tagId).build();

            client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {

                // This runs on the thread OkHttp uses for callbacks, so the file I/O stays off the
                // main thread. Only the final result is posted through the handler.
                @Override
                public void onResponse(Response response) {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        is = response.body().byteStream();
                        // A non-success code becomes an IOException, so it takes the same failure
                        // path as read and write errors.
                        if (!response.isSuccessful()) {
                            throw new IOException("Unexpected code " + response.code());
                        }
                        File file2 = null;
                        // The directory is created, with any missing parents, before the file is
                        // opened.
                        File file = new File(saveDir);
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        // The file name is the URL's last path segment: for .../files/tree.pdf the
                        // target is saveDir/tree.pdf. An existing file of that name is
                        // overwritten, because the stream is not opened in append mode.
                        file2 = new File(file, getFileName(url));
                        fos = new FileOutputStream(file2);
                        float current = 0;
                        float total2 = response.body().contentLength();
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            current += len;
                            // onProgress is called directly on the background thread, not posted,
                            // so a callback that touches UI here must switch threads itself.
                            callback.onProgress(len, current, total2);
                        }
                        fos.flush();
                        FileUtil.logFile(file2);
                        // On success the String argument carries the saved file's absolute path,
                        // not the body, and the Response is the first argument.
                        deliverResponse(response, file2.getAbsolutePath(), callback);
                    } catch (IOException e) {
                        // Reports any IOException from the status check, the directory setup or
                        // the copy loop, using the original request.
                        deliverFailure(response.request(), e, callback);
                    } finally {
                        // Both streams are closed whatever happened, and errors while closing are
                        // ignored.
                        try {
                            if (is != null) is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    deliverFailure(request, e, callback);
                }
            });
        }
    }

    public class DisplayImageDelegate {
    }

    public class UploadDelegate {

        /**
         * Asynchronously upload.
         */
        public void upload(String url, String[] fileKeys, File[] files, Param[] params, ResultCallback callback, Object tagId) {
            Request request = buildMultipartRequest(url, files, fileKeys, params, tagId);
            execute2(callback, request);
        }

        /**
         * Wraps one file and a String map into the array form. A null map becomes an empty param
         * list.
         */
        public void uploadSingle(String url, String fileKey, File file, Map<String,String> paramsMaps, ResultCallback callback, Object tagId) {
            Param[] params = toParams(paramsMaps);
            upload(url, new String[]{fileKey}, new File[]{file}, params, callback, tagId);
        }

        /**
         * Build multipart request.
         */
        private Request buildMultipartRequest(String url, File[] files, String[] fileKeys, Param[] params, Object tagId) {

            // A null params array becomes empty, so the loop below runs zero times.
            params = nonNullParams(params);

            MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
            // Each param becomes a form-data part that has only a name in its Content-Disposition
            // and no content type.
            for (Param param : params) {
                builder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + param.name + "\""),
                        RequestBody.create(null, param.value));
            }
            if (files != null) {
                RequestBody fileBody = null;
                // files[i] is paired with fileKeys[i] by index, so fileKeys must be at least as
                // long as files. Null entries in files are skipped, and their keys go unused.
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file == null) {
                        continue;
                    }
                    String fileName = file.getName();
                    // The part's content type comes from the file name; see guessContentType.
                    fileBody = RequestBody.create(MediaType.parse(guessContentType(fileName)), file);

                    builder.addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"" + fileKeys[i] + "\"; filename=\"" +
                                    fileName + "\""), fileBody);
                }
            }
            RequestBody requestBody = builder.build();

            Log.d("url", url);
            // The multipart body is sent with PUT, not POST, and carries the Token header.
            return new Request.Builder().addHeader("Token", "YOUR_API_TOKEN").url(url).put(requestBody).tag(tagId).build();
        }
    }

    public static UploadDelegate getUpload() {
        return getInstance().getUploadDelegate();
    }

    private UploadDelegate getUploadDelegate() {
        return uploadDelegate;
    }

    public static DownloadDelegate getDownload() {
        return getInstance().getDownloadDelegate();
    }

    private DownloadDelegate getDownloadDelegate() {
        return downloadDelegate;
    }

    /**
     * Get delegate
     */
    public static void get(String url, ResultCallback callback) {
        // With a null tag, no connectivity check is made.
        getInstance().getGetDelegate().get(url, callback, null);
    }

    public static void getWithTag(String url, ResultCallback callback, Object tagId) {
        // Pass a Context as tagId to get the offline toast, and keep the same object to cancel the
        // call later.
        getInstance().getGetDelegate().get(url, callback, tagId);
    }

    /**
     * Post delegate.
     */
    public static void post2(String url, Map<String,String> params, ResultCallback callback) {
        // Untagged form POST, so no connectivity check is made.
        getInstance().getPostDelegate().post(url, params, callback, null);
    }

    public static void postWithArrays(String url, Map<String,String> params, JSONArray fingerprints, JSONArray deleted_contacts, ResultCallback callback) {
        // Untagged, so no connectivity check is made.
        getInstance().getPostDelegate().postWithArrays(url, params, fingerprints, deleted_contacts, callback, null);
    }

    public static void postWithTag(String url, Map<String,String> params, ResultCallback callback, Object tagId) {
        getInstance().getPostDelegate().post(url, params, callback, tagId);
    }

    public static void postJson(String url, Map<String,String> paramsMaps, JSONArray _arrayData, ResultCallback callback, Object tagId) {
        getInstance().getPostDelegate().postJson(url, paramsMaps, _arrayData, callback, tagId);
    }

    public static void putJson(String url, Map<String,String> paramsMaps, JSONArray _arrayData, ResultCallback callback, Object tagId) {
        getInstance().getPostDelegate().putJson(url, paramsMaps, _arrayData, callback, tagId);
    }

    public static void delete2(String url, Map<String,String> paramsMaps, ResultCallback callback, Object tagId) {
        getInstance().getPostDelegate().delete2(url, paramsMaps, callback, tagId);
    }

    public static void put2(String url, Map<String,String> params, ResultCallback callback, Object tagId) {
        getInstance().getPostDelegate().put2(url, params, callback, tagId);
    }

    public class HttpsDelegate {
    }

    /**
     * Holds one name/value pair used as a form field, a multipart part or a JSON field, depending
     * on the builder.
     */
    public static class Param {
        String name;
        String value;

        public Param() {
        }

        public Param(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    private String guessContentType(String filename) {
        // Looks the name up in the JDK's file-name map. Names the map does not know fall back to
        // application/octet-stream.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(filename);
        return contentType == null ? "application/octet-stream" : contentType;
    }

    private Param[] nonNullParams(Param[] params) {
        return params == null ? new Param[0] : params;
    }

    /**
     * Copies entries in the map's iteration order into an array sized to the map. A null map
     * yields an empty array.
     */
    private Param[] toParams(Map<String,String> paramsMap) {
        if (paramsMap == null) {
            return new Param[0];
        }
        Param[] params = new Param[paramsMap.size()];

        int index = 0;
        for(Map.Entry<String, String> entry: paramsMap.entrySet()) {

            // Any key containing access_token, such as access_token or new_access_token, sets the
            // shared logged-in flag before the request is even sent.
            if (entry.getKey().contains("access_token")) {
                // 保存登录标志
                ZPInstance.getInstance().setLoggedIn(true);
            }
            params[index++] = new Param(entry.getKey(), entry.getValue());
        }
        return params;
    }

    /**
     * execute2 uses this when the caller passes null, so delivery can call it without null checks.
     * All its hooks do nothing.
     */
    private final ResultCallback<Response, String> emptyCallback = new ResultCallback<Response, String>() {

        @Override
        public void onResponse2(Response response, String result) {

        }

        @Override
        public void onFailure2(Request request, Exception e) {
        }
    };

    /**
     * Execute asynchronously.
     */
    private void execute2(ResultCallback callback, Request request) {
        if (callback == null) {
            callback = emptyCallback;
        }
        // onStart runs synchronously on the calling thread, before the call is queued.
        callback.onStart(request);
        // These setters change the single shared client. From the first asynchronous request on,
        // every later call, including fetch and download, uses 1000-second timeouts instead of the
        // constructor's 10 seconds.
        client.setConnectTimeout(1000, TimeUnit.SECONDS);
        client.setWriteTimeout(1000, TimeUnit.SECONDS);
        client.setReadTimeout(1000, TimeUnit.SECONDS);
        // callback may have been reassigned above, so a final copy is captured for the anonymous
        // class.
        final ResultCallback finalCallback = callback;
        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {

            @Override
            public void onResponse(Response response) {
                String string = null;
                try {
                    LogUtil.logInfo("onResponse" , "code  ok"+response.code());

                    // A 401 counts as expiry only while the flag is set. The flag is cleared
                    // first, so 401s received after that do not repeat the expiry handling.
                    // onLoginExpired runs on the OkHttp callback thread, not the main thread.
                    if (ZPInstance.getInstance().isLoggedIn() && response.code() == 401) {
                        ZPInstance.getInstance().setLoggedIn(false);
                        // 没登录
                        ZupuCommonActivity.onLoginExpired();
                    }

                    // Every status, including 401 and other errors, reaches onResponse2 with the
                    // body text. Only exceptions thrown in this block reach onFailure2.
                    string = response.body().string();
                    LogUtil.logInfo("onResponse" , string);
                    deliverResponse(response, string, finalCallback);
                } catch (Exception e) {
                    LogUtil.logInfo("onResponse" , "Exception"+e.toString() + "  " + e.getMessage());
                    deliverFailure(response.request(), e, finalCallback);
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                LogUtil.logInfo("onResponse" , "onFailure"+e.toString());
                deliverFailure(request, e, finalCallback);
            }
        });

    }

    /**
     * Posts to the main looper, so onFailure2 and then onFinish run on the UI thread in that
     * order.
     */
    private void deliverFailure(final Request request, final Exception e, final ResultCallback callback) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                callback.onFailure2(request, e);
                callback.onFinish();
            }
        });
    }

    /**
     * response is an OkHttp Response in both callers. string is the body text from execute2 or the
     * saved file path from download. onResponse2 runs before onFinish on the main thread.
     */
    private void deliverResponse(final Object response, final String string, final ResultCallback callback)

    {
        handler.post(new Runnable() {

            @Override
            public void run() {
                callback.onResponse2(response, string);
                callback.onFinish();
            }
        });
    }

    private String getFileName(String path) {
        // Takes the text after the last slash, and returns the whole path when there is no slash.
        // A query string is kept: a/b.png?v=2 gives b.png?v=2.
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }

    /**
     * Build post request.
     */
    private Request buildPostRequest(String url, Param[] params, Object tagId) {

        // Form-encodes the params as a POST body and adds the Token header. A null params array
        // gives an empty form.
        if (params == null) {
            params = new Param[0];
        }
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Param param : params) {
            builder.add(param.name, param.value);
        }
        RequestBody requestBody = builder.build();

        Request.Builder reqBuilder = null ;
        try{
            reqBuilder= new Request.Builder();
            reqBuilder.url(url).addHeader("Token", "YOUR_API_TOKEN").post(requestBody);
        }catch (Exception e){
            e.toString();
            e.printStackTrace();
        }
        if (tagId != null) {
            reqBuilder.tag(tagId);
        }
        return reqBuilder.build();
    }

    /**
     * Build delete request.
     */
    private Request buildDeleteRequest(String url, Param[] params, Object tagId) {

        // Builds the same form body as buildPostRequest but sends it with DELETE and no Token
        // header.
        if (params == null) {
            params = new Param[0];
        }
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Param param : params) {
            builder.add(param.name, param.value);
        }
        RequestBody requestBody = builder.build();

        Request.Builder reqBuilder = null ;
        try{
            reqBuilder= new Request.Builder();
            reqBuilder.url(url).delete(requestBody);
        }catch (Exception e){
            e.toString();
            e.printStackTrace();
        }
        if (tagId != null) {
            reqBuilder.tag(tagId);
        }
        return reqBuilder.build();
    }

    /**
     * The body holds access_token stored in SpConstant, fingerprints only when non-empty,
     * and deleted_contacts always. This request has no Token header.
     */
    private Request buildJsonArraysRequest(String url, Param[] params, JSONArray fingerprints, JSONArray deleted_contacts, Object tagId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", SpConstant.getInstance(NewApplication.getInstance()).getAccessToken());
            if (fingerprints.length() > 0) {
                jsonObject.put("fingerprints", fingerprints);
            }
            jsonObject.put("deleted_contacts", deleted_contacts);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the top-level key names are logged, never the token value.
        LogUtil.logError("json params2", String.valueOf(jsonObject.names()));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request.Builder reqBuilder = null ;
        try{
            reqBuilder= new Request.Builder();
            reqBuilder.url(url).post(requestBody);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (tagId != null) {
            reqBuilder.tag(tagId);
        }
        return reqBuilder.build();
    }

    /**
     * A param named array puts _arrayData under the param's value as the key. Every other param
     * becomes a string field. For params name=Li and array=children, the body is
     * {"name":"Li","children":[...]}. If two params end up with the same JSON key, the last one
     * put wins.
     */
    private Request buildJsonPostRequest(String url, Param[] params, JSONArray _arrayData, Object tagId) {

        if (params == null) {
            params = new Param[0];
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (Param param : params) {
                String key = param.name;
                String value = param.value;
                if (key.equals("array")) {
                    jsonObject.put(value, _arrayData);
                } else {
                    jsonObject.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request.Builder reqBuilder = null ;
        try{
            reqBuilder= new Request.Builder();
            reqBuilder.url(url).post(requestBody);
        }catch (Exception e){
            e.toString();
            e.printStackTrace();
        }
        if (tagId != null) {
            reqBuilder.tag(tagId);
        }
        return reqBuilder.build();
    }


    /**
     * Builds its body by the same rules as buildJsonPostRequest, sends it with PUT and logs the
     * resulting key names.
     */
    private Request buildJsonPutRequest(String url, Param[] params, JSONArray _arrayData, Object tagId) {

        if (params == null) {
            params = new Param[0];
        }
        JSONObject jsonObject = new JSONObject();
        try {
            for (Param param : params) {
                String key = param.name;
                String value = param.value;
                if (key.equals("array")) {
                    jsonObject.put(value, _arrayData);
                } else {
                    jsonObject.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.logError("json params3", String.valueOf(jsonObject.names()));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request.Builder reqBuilder = null ;
        try{
            reqBuilder= new Request.Builder();
            reqBuilder.url(url).put(requestBody);
        }catch (Exception e){
            e.toString();
            e.printStackTrace();
        }
        if (tagId != null) {
            reqBuilder.tag(tagId);
        }
        return reqBuilder.build();
    }


    /**
     * Form-encoded PUT with the Token header. Unlike the other builders, the url step is not
     * wrapped in a try block.
     */
    private Request buildPutRequest(String url, Param[] params, Object tagId) {

        if (params == null) {
            params = new Param[0];
        }
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Param param : params) {
            builder.add(param.name, param.value);
        }
        RequestBody requestBody = builder.build();

        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url).addHeader("Token", "YOUR_API_TOKEN").put(requestBody);
        if (tagId != null) {
            reqBuilder.tag(tagId);
        }
        return reqBuilder.build();
    }

    /**
     * Cancels calls on the shared client whose tag matches tagId. A call can match only if it was
     * built with that same tag.
     */
    public static void cancel(Object tagId) {
        getInstance().cancelTag(tagId);
    }

    private void cancelTag(Object tagId) {
        client.cancel(tagId);
    }

    /**
     * The constructor reads type arguments by reflection, so subclasses must be instantiated with
     * concrete type arguments, usually as anonymous classes.
     */
    public static abstract class ResultCallback<T, T1> {
        Type type;

        public ResultCallback() {
            type = resolveTypeArgument(getClass());
        }

        /**
         * Inspects only the immediate superclass. For new ResultCallback<String, String>() {...}
         * that is ResultCallback<String, String>, so String is returned in Gson's canonical form.
         * A subclass whose superclass is a plain class, with no type arguments, throws Missing
         * type parameter.
         */
        static Type resolveTypeArgument(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }

        /**
         * Called on the main thread. The String argument carries the body text, or for downloads
         * the saved file path.
         */
        public abstract void onResponse2(T response, String code);

        /**
         * Runs on the main thread after onResponse2 or onFailure2. It is not called when a request
         * stops at the offline check.
         */
        public void onFinish() {
        }

        /**
         * Called on the main thread for transport errors, exceptions while handling the body and,
         * in downloads, non-success status codes.
         */
        public abstract void onFailure2(Request request, Exception e);

        /**
         * In the download path the arguments are, in order: the chunk just written, the running
         * byte total, and the body's length (-1 when the answer gives none).
         */
        public void onProgress(float bytesRead, float contentLength, float expected) {
        }

        /**
         * Only execute2 calls this, on the requesting thread. Downloads skip it.
         */
        public void onStart(Request request) {
        }
    }
}
