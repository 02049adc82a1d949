package cn.beldaria.familytree.mvp.contact.imageBook;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class AlbumImageCacheContract {

    /**
     * Adds no callbacks to BaseMvpViewImpl, so implementers get only the base view methods.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
    }

    /**
     * Declares nothing beyond BaseMvpPresenterImpl. Any method added here must be implemented by every
     * presenter of this contract.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
    }
}
