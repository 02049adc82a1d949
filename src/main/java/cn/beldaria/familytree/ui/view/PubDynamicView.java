package cn.beldaria.familytree.ui.view;

/** The screen the presenter reports to: what its implementer shows. */
public interface PubDynamicView {
    void onMediaUploaded(String magePath, String coverUrl);
    void onVideoUploaded(String videoPath);
    void onPublishSuccess();
    void showErrorMessage(String errorMsg);
}
