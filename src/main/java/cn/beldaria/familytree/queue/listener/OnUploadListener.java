/*
 * Per-file and whole-batch upload events, each file named by its index in the submitted list,
 * which MultiUploadEngine delivers on the main thread.
 */
package cn.beldaria.familytree.queue.listener;

public interface OnUploadListener {
    void onThreadStart(int threadNumber);
    void onThreadProgress(int threadNumber, int percent);
    void onThreadSuccess(int threadNumber, String result);
    void onThreadFailure(int threadNumber, String result);
    void onThreadInterrupted(int threadNumber);
    void onUploadAllSuccess();
    void onUploadAllFailed();
}
