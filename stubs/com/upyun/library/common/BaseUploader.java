// Stand-in for the UPYUN Android SDK (com.upyun.library): an uploader bound to a bucket, storing through the local
// UploadClient; with MD5 checking on, the stored copy must match the source.
package com.upyun.library.common;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class BaseUploader {
    protected final String bucketName;
    protected final String operatorName;
    protected final String password;
    private boolean checkMD5;
    private UpProgressListener progressListener;

    protected BaseUploader(String bucketName, String operatorName, String password) {
        this.bucketName = bucketName;
        this.operatorName = operatorName;
        this.password = password;
    }

    public void setCheckMD5(boolean checkMD5) {
        this.checkMD5 = checkMD5;
    }

    public void setOnProgressListener(UpProgressListener listener) {
        this.progressListener = listener;
    }

    public void upload(final File file, final String uploadPath, Map<String, String> restParams,
                       final UpCompleteListener completeListener) {
        final UpProgressListener progress = UploadEngine.onMain(progressListener);
        UploadEngine.execute(() -> {
            try {
                // restParams and the operator credentials go unused, and the file is copied
                // locally; the SDK sends it to the bucket over HTTP, with restParams as extra
                // parameters.
                final Response response = new UploadClient().store(file, bucketName, uploadPath, progress);
                if (checkMD5) {
                    String stored = new JSONObject(response.peekBody(Long.MAX_VALUE).string()).getString("path");
                    if (!UpYunUtils.md5(file).equals(UpYunUtils.md5(new File(stored)))) {
                        throw new IOException("MD5 mismatch for " + uploadPath);
                    }
                }
                UploadEngine.onMain(() -> completeListener.onComplete(true, response, null));
            } catch (final Exception e) {
                UploadEngine.onMain(() -> completeListener.onComplete(false, null, e));
            }
        });
    }
}
