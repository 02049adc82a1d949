/*
 * Carries a summary of album data as plain fields. These are the code, message and responseStatus
 * triple, the storage figures canUseSize and usedSize held as long, the vip grade as both an int
 * and a string, several counts, and one nested AlbumsInfoBean with its own counts and a
 * FamilyEntity. Getters and setters only copy values in and out; nothing is computed or checked.
 * Some counts look alike across the two levels (selfAlbumsCount and albumsCount, photosNumbers and
 * photoCount, collectCount and collectionCount), but they are separate fields and no code keeps
 * them equal.
 */
package cn.beldaria.familytree.mvp.model.familyAlbum;

import cn.beldaria.familytree.mvp.model.family.FamilyEntity;

import java.io.Serializable;

public class AlbumBaseInfoEntity implements Serializable {

    private int code;
    private String message;
    private int responseStatus;
    private AlbumsInfoBean albumsInfo;
    private int selfAlbumsCount;
    private long canUseSize;
    private long usedSize;
    private int vipGrade;
    private String vipGradeStr;
    /**
     * leftDayCount is held as a String, not a number, so a caller doing arithmetic with it must
     * parse it first and handle null or non-numeric text.
     */
    private String leftDayCount;
    private int collectCount;
    private int photosNumbers;

    public AlbumsInfoBean getAlbumsInfo() {
        return albumsInfo;
    }

    public long getCanUseSize() {
        return canUseSize;
    }

    public int getCode() {
        return code;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public String getLeftDayCount() {
        return leftDayCount;
    }

    public String getMessage() {
        return message;
    }

    public int getPhotosNumbers() {
        return photosNumbers;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public int getSelfAlbumsCount() {
        return selfAlbumsCount;
    }

    public long getUsedSize() {
        return usedSize;
    }

    public int getVipGrade() {
        return vipGrade;
    }

    public String getVipGradeStr() {
        return vipGradeStr;
    }

    public void setAlbumsInfo(AlbumsInfoBean albumsInfo) {
        this.albumsInfo = albumsInfo;
    }

    public void setCanUseSize(int canUseSize) {
        this.canUseSize = canUseSize;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setLeftDayCount(String leftDayCount) {
        this.leftDayCount = leftDayCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhotosNumbers(int photosNumbers) {
        this.photosNumbers = photosNumbers;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setSelfAlbumsCount(int selfAlbumsCount) {
        this.selfAlbumsCount = selfAlbumsCount;
    }

    public void setUsedSize(int usedSize) {
        this.usedSize = usedSize;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    public void setVipGradeStr(String vipGradeStr) {
        this.vipGradeStr = vipGradeStr;
    }

    /**
     * As a static nested class, an AlbumsInfoBean holds no reference to an enclosing
     * AlbumBaseInfoEntity, so it can be built, passed around and serialized on its own.
     */
    public static class AlbumsInfoBean implements Serializable{

        private int memberCount;
        private int photoCount;
        private int albumsCount;
        private int collectionCount;
        /**
         * Java serialization of the bean also writes jiating, so it succeeds only when jiating is
         * null or FamilyEntity is itself serializable.
         */
        private FamilyEntity jiating;

        public int getAlbumsCount() {
            return albumsCount;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public FamilyEntity getJiating() {
            return jiating;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public void setAlbumsCount(int albumsCount) {
            this.albumsCount = albumsCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public void setJiating(FamilyEntity jiating) {
            this.jiating = jiating;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }
    }
}
