// Stand-in for the UPYUN Android SDK (com.upyun.library): one form upload as a task; its listeners run on the task's
// own thread (the caller hands results to its handler), then the latch counts down.
package com.upyun.library.common;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Response;

public class FormUploader2 implements Runnable {
    private final CountDownLatch latch;
    private final UploadClient client;
    private final File file;
    private final Map<String, Object> params;
    private final UpCompleteListener completeListener;
    private final UpProgressListener progressListener;

    public FormUploader2(CountDownLatch latch, UploadClient client, File file, Map<String, Object> params,
                         String operator, String password, UpCompleteListener completeListener,
                         UpProgressListener progressListener) {
        this.latch = latch;
        this.client = client;
        this.file = file;
        this.params = params;
        this.completeListener = completeListener;
        this.progressListener = progressListener;
    }

    @Override
    public void run() {
        try {
            Object bucket = params.get("bucket");
            Object saveKey = params.get("save-key");
            // Only bucket and save-key are read, and operator and password are dropped; the SDK
            // signs the params map into a policy and posts it to the form host.
            final Response response = client.store(file, bucket == null ? null : bucket.toString(),
                    saveKey == null ? null : saveKey.toString(), progressListener);
            completeListener.onComplete(true, response, null);
        } catch (final Exception e) {
            completeListener.onComplete(false, null, e);
        } finally {
            if (latch != null) latch.countDown();
        }
    }
}
