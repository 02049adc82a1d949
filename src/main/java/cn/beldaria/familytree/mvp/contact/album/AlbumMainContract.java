package cn.beldaria.familytree.mvp.contact.album;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class AlbumMainContract {

    /**
     * Declares nothing of its own; implementers need only the BaseMvpViewImpl methods.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
    }

    /**
     * Declares nothing of its own; implementers need only the BaseMvpPresenterImpl methods.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
    }
}
