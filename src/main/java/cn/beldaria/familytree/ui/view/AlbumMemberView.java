package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.entity.AlbumMemberEntity;

/** The screen the presenter reports to: what its implementer shows. */
public interface AlbumMemberView {
    void showMessage(String msg);
    void hideLoading();
    void showAlbumMembers(AlbumMemberEntity albumMemberEntities);
}
