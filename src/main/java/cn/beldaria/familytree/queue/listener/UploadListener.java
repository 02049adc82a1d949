/*
 * A Runnable that waits on a latch and reports once: onAllSuccess when the count reaches zero, or
 * onAllFailed if the waiting thread is interrupted first.
 */
package cn.beldaria.familytree.queue.listener;

import java.util.concurrent.CountDownLatch;

public class UploadListener implements Runnable {
    private CountDownLatch uploadLatch;
    private OnAllThreadResultListener resultListener;

    public UploadListener(CountDownLatch uploadLatch, OnAllThreadResultListener resultListener) {
        this.uploadLatch = uploadLatch;
        this.resultListener = resultListener;
    }

    @Override
    public void run() {
        try {
            // await returns at once if the count is already zero.
            uploadLatch.await();
            resultListener.onAllSuccess();
        } catch (InterruptedException e) {
            resultListener.onAllFailed();
        }
    }
}
