/*
 * Paged response of AlbumBookPageEntity items: a status code, this page's items in data, and total
 * as a separate count.
 */
package cn.beldaria.familytree.mvp.model.imageBook;

import java.io.Serializable;
import java.util.List;

public class AlbumsBookPageListEntity implements Serializable {

    private int code;
    private List<AlbumBookPageEntity> data;
    private int total;

    public int getCode() {
        return code;
    }

    public List<AlbumBookPageEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
