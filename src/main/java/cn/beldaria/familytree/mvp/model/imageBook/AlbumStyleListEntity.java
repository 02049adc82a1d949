/*
 * Wrapper holding a list of AlbumStyleEntity under data; getData returns the stored list itself,
 * or null when unset.
 */
package cn.beldaria.familytree.mvp.model.imageBook;

import java.io.Serializable;
import java.util.List;

public class AlbumStyleListEntity implements Serializable {

    private List<AlbumStyleEntity> data;

    public List<AlbumStyleEntity> getData() {
        return data;
    }
}
