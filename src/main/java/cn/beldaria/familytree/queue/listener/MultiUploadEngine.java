/*
 * Uploads a list of photo files to UPYUN in parallel. Each file's start, progress and outcome,
 * plus one final summary, reach an OnUploadListener on the main thread. startUpload sizes a latch
 * to the list, builds a small thread pool, starts an UploadListener thread that waits on that
 * latch, and submits one FormUploader2 task per file. Every callback, whether it comes from a pool
 * thread or the waiting thread, becomes a Message whose Bundle is keyed by the file's index and
 * passes through UploadHandler. Each uploader shares the latch field, so the latch must be set
 * before any task is built.
 */
package cn.beldaria.familytree.queue.listener;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.upyun.library.common.FormUploader2;
import com.upyun.library.common.UpConfig;
import com.upyun.library.common.UploadClient;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import cn.beldaria.familytree.utils.UpYunUploadUtils;

import okhttp3.Response;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MultiUploadEngine{

    /**
     * The pool gets threadCount + 1 threads, so with 1 here at most two files upload at once.
     */
    private int threadCount = 1; // 线程池线程数

    private String savePath = ""; // 保存目录
    /**
     * Number of files in the current startUpload call, which is also the latch's starting count.
     */
    private int totalCount = 0;

    private OnUploadListener uploadListener;
    private UploadHandler uploadHandler;
    private ExecutorService executor;
    /**
     * Replaced on each startUpload and read by newFormUploader when it builds each FormUploader2.
     */
    private CountDownLatch uploadLatch;

    /**
     * Bundle keys for the file's index in the photo list, the progress percent and the text
     * result.
     */
    private static final String THREAD_POSITION = "THREAD_POSITION";
    private static final String THREAD_PERCENT = "THREAD_PERCENT";
    private static final String THREAD_RESULT = "THREAD_RESULT";
    /**
     * Message codes that UploadHandler switches on; each must stay distinct.
     */
    private static final int THREAD_PROGRESS_CODE = 100;
    private static final int THREAD_FINISH_CODE = 101;
    private static final int THREAD_INTERRUPT_CODE = 102;
    private static final int THREAD_ALL_SUCCESS_CODE = 103;
    private static final int THREAD_ALL_FAILED_CODE = 104;
    private static final int THREAD_BEFORE_CODE = 105;
    private static final int THREAD_FAILURE_CODE = 106;


    /**
     * 构造函数
     *
     * @param savePath 保存目录
     */

    public MultiUploadEngine( String savePath) {
        this.savePath = savePath;
        // The handler is made here so it exists before any task posts a message.
        initHandler();
    }




    /**
     * 设置回调接口
     *
     * @param l 回调接口
     */
    public void setUploadListener(OnUploadListener l) {
        uploadListener = l;
    }

    /**
     * 启动上传
     *
     */
    public void startUpload(ArrayList<String> photoList) {

        totalCount = photoList.size();
        // An empty list gives a latch of zero, so the waiting thread returns at once and
        // onUploadAllSuccess is posted with no per-file calls.
        uploadLatch=new CountDownLatch(totalCount);

        executor = Executors.newFixedThreadPool(threadCount + 1);
        //启动线程，监听所有上子线程完成值
        new Thread(new UploadListener(uploadLatch, new OnAllThreadResultListener() {
            @Override
            public void onAllSuccess() {
                uploadHandler.sendEmptyMessage(THREAD_ALL_SUCCESS_CODE);
            }

            @Override
            public void onAllFailed() {
                uploadHandler.sendEmptyMessage(THREAD_ALL_FAILED_CODE);
            }
        })).start();

        // Each task is built here on the calling thread, so the file's MD5 is computed and
        // onThreadStart is posted for every file before any upload runs.
        for (int i = 0; i < totalCount; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt(THREAD_POSITION, i);

            String filePath = photoList.get(i);
            executor.submit(createUploadTask(savePath, filePath, bundle));

        }
        // shutdown stops new submissions but lets the queued uploads finish, and cancelUpload can
        // still interrupt them.
        executor.shutdown();
    }

    public void initHandler() {
        uploadHandler = new UploadHandler(this);
    }

    /**
     * Sets the form fields for one file: the fixed bucket, the file's MD5 as content-md5, and a
     * save-key made of savePath, a slash, the MD5, a random UUID and .jpg. For savePath "photos"
     * the key is photos/<md5><uuid>.jpg, so two uploads of the same file still get different keys.
     */
    private Runnable createUploadTask(final String savePath, final String filePath, final Bundle bundle) {

        final Map<String, Object> map = new HashMap<String, Object>();
        String uuid = UUID.randomUUID().toString();
        final File file = new File(filePath);
        map.put("bucket", "ft-files");
        String np = UpYunUtils.md5(file);
        map.put("content-md5", np);
        map.put("save-key", savePath + "/" + np + uuid + ".jpg");
        // Posted now, from the thread calling startUpload, not when the pool later runs the task.
        Message.obtain(uploadHandler, THREAD_BEFORE_CODE, bundle).sendToTarget();

        return newFormUploader(file, map, "YOUR_UPYUN_OPERATOR", UpYunUtils.md5("YOUR_UPYUN_PASSWORD"), new UpCompleteListener() {
            @Override
            public void onComplete(boolean success, Response response, Exception error) {
                // The result is UPYUN's JSON answer (a failure has no response: its error is passed on).
                String result;
                try {
                    result = response.body().string();
                } catch (Exception e) {
                    // If error is also null, the result is the text "null".
                    result = String.valueOf(error);
                }
                // Each message gets its own copy of this file's Bundle, so the handler sees the
                // values set for that message.
                Bundle msgBundle = new Bundle(bundle);
                msgBundle.putString(THREAD_RESULT, result);
                if(success)
                Message.obtain(uploadHandler, THREAD_FINISH_CODE, msgBundle).sendToTarget();
                else{
                    Message.obtain(uploadHandler, THREAD_FAILURE_CODE, msgBundle).sendToTarget();
                }
            }
        }, new UpProgressListener() {
            @Override
            public void onRequestProgress(long current, long total) {
                Bundle msgBundle = new Bundle(bundle);
                // Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25, with the long product
                // taken before the int cast.
                msgBundle.putInt(THREAD_PERCENT, (int) (current * 100 / total));
                Message.obtain(uploadHandler, THREAD_PROGRESS_CODE, msgBundle).sendToTarget();
            }
        });
    }



    /**
     * 中断上传
     */
    public void cancelUpload() {
        // Interrupts running uploads and drops queued ones; it must follow startUpload, since
        // executor is null before that.
        executor.shutdownNow();
    }

    /**
     * Runs on the main looper and holds the engine only weakly, so queued messages do not keep the
     * engine alive, and once it is collected they are dropped. Every case calls uploadListener
     * without a null check, so setUploadListener must come before startUpload.
     */
    private static class UploadHandler extends Handler {
        private WeakReference<MultiUploadEngine> engineRef;

        private UploadHandler(MultiUploadEngine engine) {
            super(Looper.getMainLooper());
            engineRef = new WeakReference<>(engine);
        }

        public void handleMessage(Message msg) {
            MultiUploadEngine engine = engineRef.get();

            if (null == engine) {
                return;
            }
            Bundle bundle = (Bundle) msg.obj;

            switch (msg.what) {
                case THREAD_BEFORE_CODE:{
                    int position = bundle.getInt(THREAD_POSITION);
                    engine.uploadListener.onThreadStart(position);
                }
                break;

                case THREAD_PROGRESS_CODE: {
                    int position = bundle.getInt(THREAD_POSITION);
                    int percent=bundle.getInt(THREAD_PERCENT);
                    engine.uploadListener.onThreadProgress(position, percent);
                }
                break;

                case THREAD_FINISH_CODE: {
                    int position = bundle.getInt(THREAD_POSITION);
                    String result   = bundle.getString(THREAD_RESULT);
                    engine.uploadListener.onThreadSuccess(position, result);
                }
                break;
                case THREAD_FAILURE_CODE: {
                    int position = bundle.getInt(THREAD_POSITION);
                    String result   = bundle.getString(THREAD_RESULT);
                    engine.uploadListener.onThreadFailure(position, result);
                }
                break;
                case THREAD_INTERRUPT_CODE: {
                    int position = bundle.getInt(THREAD_POSITION);
                    engine.uploadListener.onThreadInterrupted(position);
                }
                break;

                case THREAD_ALL_SUCCESS_CODE: {
                    engine.uploadListener.onUploadAllSuccess();
                }
                break;

                case THREAD_ALL_FAILED_CODE: {
                    engine.uploadListener.onUploadAllFailed();
                }
                break;
            }
        }
    }

    /**
     * 获取一个 FormUploader 对象
     */
    public FormUploader2 newFormUploader(File file,
                                        Map<String, Object> paramsMap, String formApiName, String formInput,
                                        final UpCompleteListener listener, final UpProgressListener progressListener) {

        // Defaults only fill gaps. expiration is in seconds since the epoch plus UpConfig.EXPIRATION.
        if (paramsMap.get("bucket") == null)
            paramsMap.put("bucket", UpYunUploadUtils.uploadBucket);

        if (paramsMap.get("expiration") == null)
            paramsMap.put("expiration", System.currentTimeMillis() / 1000L
                    + UpConfig.EXPIRATION);

        // Wraps the progress callback so a null progressListener is ignored; the complete wrapper
        // has no such check, so listener must not be null.
        UpProgressListener progressListener1 = new UpProgressListener() {
            @Override
            public void onRequestProgress(long current, long total) {
                if (progressListener != null)
                    progressListener.onRequestProgress(current, total);
            }
        };
        final UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, Response response, Exception error) {
                listener.onComplete(isSuccess, response, error);
            }
        };
        // The caller's paramsMap has already received any defaults above, and the uploader gets
        // this separate copy.
        Map<String, Object> formParams = new HashMap<String, Object>();
        formParams.putAll(paramsMap);

        UploadClient uploadClient=new UploadClient();
        // The FormUploader2 returned here serves as createUploadTask's Runnable and takes the
        // current uploadLatch.
        return new FormUploader2(uploadLatch, uploadClient, file, formParams, formApiName, formInput,
                completeListener, progressListener1);

    }
}
