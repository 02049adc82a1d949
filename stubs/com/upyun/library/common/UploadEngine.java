// Stand-in for the UPYUN Android SDK (com.upyun.library), whose cloud storage needs an account: form upload through
// the local UploadClient. Work runs on a background thread; callbacks arrive on the main thread, as UPYUN's do.
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadEngine {
    private static final UploadEngine INSTANCE = new UploadEngine();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "upyun-upload");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static UploadEngine getInstance() {
        return INSTANCE;
    }

    /** Stores file at params' "save-key" in params' "bucket"; operator and password are not checked by the stand-in. */
    public void formUpload(File file, Map<String, Object> params, String operator, String password,
                           UpCompleteListener completeListener, UpProgressListener progressListener) {
        EXECUTOR.execute(new FormUploader2(null, new UploadClient(), file, params, operator, password,
                completeListener, progressListener));
    }

    static void execute(Runnable work) {
        EXECUTOR.execute(work);
    }

    static void onMain(Runnable work) {
        MAIN.post(work);
    }

    /** Progress handed to the main thread; null stays null. */
    static UpProgressListener onMain(final UpProgressListener listener) {
        return listener == null ? null : (written, total) -> onMain(() -> listener.onRequestProgress(written, total));
    }
}
