package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.ManagerAlbumEntity;

/** The screen the presenter reports to: what its implementer shows. */
public interface AddAlbumView {
    void showToast(String msg);
    void onViewReady();
    void onResultSaved(String id, String name);
    void showAlbumDetail(ManagerAlbumEntity entity);
    void onAlbumDeleted(DeleteEntity entity);
}
