/*
 * Holds album details in nested static beans. The top-level data holds a DataBean, which points to
 * the creator, the album fields, a view count, a member list, a share URL string and the updater.
 * FamilyAlbumsBean, CreateUserBean, UpdateUserBean and MembersBean are nested in AlbumEntity
 * itself, not in DataBean. None of the setters checks its input. A field that is never set keeps
 * Java's default: null for objects, strings and lists, and 0 for ints.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class AlbumEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Any of the four object fields and the members list can be null if they were never set, so
     * callers should check before they dereference them.
     */
    public static class DataBean {

        private CreateUserBean createUser;
        private FamilyAlbumsBean familyAlbums;
        /**
         * memberViewTimes is an int, so an unset value reads as 0 rather than null.
         */
        private int memberViewTimes;
        /**
         * The list is stored and returned as the same reference, so changes a caller makes through
         * getMembers() show up in this bean.
         */
        private List<MembersBean> members;
        private String shareUrl;
        private UpdateUserBean updateUser;

        public CreateUserBean getCreateUser() {
            return createUser;
        }

        public void setCreateUser(CreateUserBean createUser) {
            this.createUser = createUser;
        }

        public FamilyAlbumsBean getFamilyAlbums() {
            return familyAlbums;
        }

        public void setFamilyAlbums(FamilyAlbumsBean familyAlbums) {
            this.familyAlbums = familyAlbums;
        }

        public int getMemberViewTimes() {
            return memberViewTimes;
        }

        public void setMemberViewTimes(int memberViewTimes) {
            this.memberViewTimes = memberViewTimes;
        }

        public List<MembersBean> getMembers() {
            return members;
        }

        public void setMembers(List<MembersBean> members) {
            this.members = members;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public UpdateUserBean getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(UpdateUserBean updateUser) {
            this.updateUser = updateUser;
        }
    }

    /**
     * Counts here use mixed types. memberNumber and viewTimes are Strings that a caller must
     * parse, while photoNumber is an int.
     */
    public static class FamilyAlbumsBean {

        private String cover;
        private String intro;
        /**
         * As a String, memberNumber can be null or not a number. Integer.parseInt on such a value
         * throws, so check it before parsing.
         */
        private String memberNumber;
        private String name;
        /**
         * photoNumber reads as 0 when it was never set.
         */
        private int photoNumber;
        private String type;
        /**
         * updatedAt is kept as a raw String, and nothing here parses it.
         */
        private String updatedAt;
        private String viewTimes;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(String memberNumber) {
            this.memberNumber = memberNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPhotoNumber() {
            return photoNumber;
        }

        public void setPhotoNumber(int photoNumber) {
            this.photoNumber = photoNumber;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getViewTimes() {
            return viewTimes;
        }

        public void setViewTimes(String viewTimes) {
            this.viewTimes = viewTimes;
        }
    }

    /**
     * The creator's avatar is stored as an int, unlike the String avatar in AlbumMemberEntity. A
     * value meant for one cannot be passed to the other without converting it.
     */
    public static class CreateUserBean {

        private int avatar;
        private String id;
        private String name;

        public int getAvatar() {
            return avatar;
        }

        public void setAvatar(int avatar) {
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Holds only an int avatar, and nothing else about the updater.
     */
    public static class UpdateUserBean {

        private int avatar;

        public int getAvatar() {
            return avatar;
        }

        public void setAvatar(int avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Each list element carries only an int avatar, and the value is 0 if it was never set.
     */
    public static class MembersBean {

        private int avatar;

        public int getAvatar() {
            return avatar;
        }

        public void setAvatar(int avatar) {
            this.avatar = avatar;
        }
    }
}
