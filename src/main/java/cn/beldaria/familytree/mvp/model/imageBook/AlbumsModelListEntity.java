/*
 * List of AlbumModelEntity with a page number. Both data and page are settable, but page has no
 * getter, so nothing in this class exposes it back.
 */
package cn.beldaria.familytree.mvp.model.imageBook;

import java.io.Serializable;
import java.util.List;

public class AlbumsModelListEntity implements Serializable {

    private List<AlbumModelEntity> data;
    private int page;

    public List<AlbumModelEntity> getData() {
        return data;
    }

    public void setData(List<AlbumModelEntity> data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
