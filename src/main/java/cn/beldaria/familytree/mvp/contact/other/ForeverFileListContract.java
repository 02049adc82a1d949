package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookListEntity;

public class ForeverFileListContract {

    /**
     * View for the file list. The refresh indicator is driven by a plain boolean, separate from the
     * data callbacks for styles, dictionary and books.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showRefreshState(boolean state);

        void showAlbumStyles(AlbumStyleListEntity albumStyleListEntity);

        void showFileDict(DictListEntity dictListEntity);

        void showAlbumBooks(AlbumsBookListEntity albumsBookListEntity);
    }

    /**
     * Presenter for the file list. Single files are addressed by a String fid, and lists by an int
     * typeId.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void renameFile(String fid);

        void loadFileList(int typeId);

        void searchFiles(String key);

        void deleteFile(String fid);
    }
}
