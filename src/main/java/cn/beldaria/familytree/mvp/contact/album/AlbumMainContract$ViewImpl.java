package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * Declares nothing of its own; implementers need only the BaseMvpViewImpl methods.
 */
public interface AlbumMainContract$ViewImpl extends BaseMvpViewImpl {
}
