package cn.beldaria.familytree.mvp.model.album;

import cn.beldaria.familytree.mvp.model.badge.AlbumItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of familyAlbums/getJiatingAlbums as the mvp screens read it: data is a page object whose
 * content holds the family's albums. The old ui screens read entity/FamilyAlbumEntity instead.
 */
public class AlbumFamilyListEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<AlbumItemEntity> content;

        public List<AlbumItemEntity> getContent() {
            return content;
        }
    }
}
