package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Declares nothing beyond BaseMvpPresenterImpl. Any method added here must be implemented by every
 * presenter of this contract.
 */
public interface AlbumImageCacheContract$PresenterImpl extends BaseMvpPresenterImpl {
}
