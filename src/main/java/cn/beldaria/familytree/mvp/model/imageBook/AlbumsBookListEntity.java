/*
 * Wrapper for a list of AlbumBookEntity under data; getData hands back the same list reference, or
 * null if never set.
 */
package cn.beldaria.familytree.mvp.model.imageBook;

import java.io.Serializable;
import java.util.List;

public class AlbumsBookListEntity implements Serializable {

    private List<AlbumBookEntity> data;

    public List<AlbumBookEntity> getData() {
        return data;
    }
}
