/*
 * Wraps a reply whose data is a bare list of AlbumItemEntity, not wrapped in a page object;
 * getData may return null.
 */
package cn.beldaria.familytree.mvp.model.album;

import cn.beldaria.familytree.mvp.model.badge.AlbumItemEntity;

import java.io.Serializable;
import java.util.List;

public class AlbumMineListEntity implements Serializable {

    private List<AlbumItemEntity> data;

    public List<AlbumItemEntity> getData() {
        return data;
    }
}
