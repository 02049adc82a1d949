// Stand-in for the UPYUN Android SDK (com.upyun.library), whose cloud storage needs an account: a small working
// replacement that stores an uploaded file under the folder named by the system property "upyun.dir" (default
// java.io.tmpdir/upyun), at the remote path the app gives (the bucket is not part of it), reporting progress as it writes. The answer is UPYUN's JSON:
// {"code":200,"message":"ok","url":<remote path>,"path":<stored file>}.
package com.upyun.library.common;

import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadClient {

    public static File storageDir() {
        return new File(System.getProperty("upyun.dir", new File(System.getProperty("java.io.tmpdir"), "upyun").getPath()));
    }

    /** Copies the file to storageDir()/remotePath and answers with UPYUN's JSON; throws when it cannot. */
    public Response store(File file, String bucket, String remotePath, UpProgressListener progress) throws IOException {
        if (file == null || !file.isFile()) throw new IOException("no such file: " + file);
        if (remotePath == null || remotePath.isEmpty()) throw new IOException("no save path");
        String path = remotePath.startsWith("/") ? remotePath : "/" + remotePath;
        File root = storageDir().getCanonicalFile();
        File target = new File(root, path).getCanonicalFile();
        if (!target.getPath().startsWith(root.getPath() + File.separator)) throw new IOException("bad save path: " + path);
        File parent = target.getParentFile();
        if (!parent.mkdirs() && !parent.isDirectory()) throw new IOException("cannot create " + parent);
        long total = file.length();
        long written = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                written += n;
                if (progress != null) progress.onRequestProgress(written, total);
            }
        }
        String body;
        try {
            body = new JSONObject().put("code", 200).put("message", "ok").put("url", path)
                    .put("path", target.getPath()).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return new Response.Builder()
                .request(new Request.Builder().url(HttpUrl.get(UpConfig.FORM_HOST).newBuilder()
                        .addPathSegment(bucket == null ? "" : bucket).build()).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
    }
}
