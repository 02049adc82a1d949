package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface DiaryTagDetailContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadTagPage(int currentPage);

    void sendComment(String networkId, int id, String content);

    /**
     * newStatus is an int whose allowed values this signature does not fix.
     */
    void setTagPrivacy(String tagId, int newStatus);

    void renameTag(String tagId, String tag);
}
