/*
 * Holds an album detail reply as nested read-only beans: getData gives a DataBean, whose
 * getFamilyAlbums gives the album record with its cover, name, intro, counts, creator id and
 * update time. No setter or constructor here assigns these fields, so they are only filled through
 * reflection or deserialization.
 */
package cn.beldaria.familytree.mvp.model.album;

import java.io.Serializable;

public class AlbumDetailEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private FamilyAlbumsBean familyAlbums;

        public FamilyAlbumsBean getFamilyAlbums() {
            return familyAlbums;
        }

        public static class FamilyAlbumsBean implements Serializable {

            private String cover;
            private String createUserId;
            private String intro;
            /**
             * Counts are kept as Strings, so callers must parse them before any arithmetic, and a
             * missing count comes back as null rather than zero.
             */
            private String memberNumber;
            private String name;
            private String photoNumber;
            private String updatedAt;

            public String getCover() {
                return cover;
            }

            public String getCreateUserId() {
                return createUserId;
            }

            public String getIntro() {
                return intro;
            }

            public String getMemberNumber() {
                return memberNumber;
            }

            public String getName() {
                return name;
            }

            public String getPhotoNumber() {
                return photoNumber;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }
        }
    }
}
