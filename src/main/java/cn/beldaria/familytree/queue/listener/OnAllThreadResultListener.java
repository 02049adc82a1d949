/*
 * Two-way outcome callback that UploadListener fires once its wait ends.
 */
package cn.beldaria.familytree.queue.listener;

public interface OnAllThreadResultListener {
    void onAllSuccess();
    void onAllFailed();
}
