package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for the file list. Single files are addressed by a String fid, and lists by an int
 * typeId.
 */
public interface ForeverFileListContract$PresenterImpl extends BaseMvpPresenterImpl {
    void renameFile(String fid);

    void loadFileList(int typeId);

    void searchFiles(String key);

    void deleteFile(String fid);
}
