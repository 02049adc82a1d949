package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Declares nothing of its own; implementers need only the BaseMvpPresenterImpl methods.
 */
public interface AlbumMainContract$PresenterImpl extends BaseMvpPresenterImpl {
}
