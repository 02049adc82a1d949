package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

/**
 * Adds no callbacks to BaseMvpViewImpl, so implementers get only the base view methods.
 */
public interface AlbumImageCacheContract$ViewImpl extends BaseMvpViewImpl {
}
