/*
 * Declares only nested types: neither the outer class nor DataBean has fields, so both just group
 * FamilyCiclerBean and StatesListBean. FamilyCiclerBean describes one entry by a long id, names,
 * address, avatar, cover, description, tags, a state, several counts and two boolean flags.
 * StatesListBean carries a familyClanId int and a familyClanName string, along with title,
 * content, images, counts and a time string. Neither type holds a reference to the other, and no
 * list of either is held here.
 */
package cn.beldaria.familytree.entity;

public class FamilyCiclerHomeEntity {

    /**
     * Has no fields either. Its nested classes are reached as
     * FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean and
     * FamilyCiclerHomeEntity.DataBean.StatesListBean.
     */
    public static class DataBean {

        /**
         * Static nested, so an instance is created on its own with new
         * FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean(), without any outer instance.
         */
        public static class FamilyCiclerBean {

            private String address;
            /**
             * Kept as a raw string; no set of allowed values is checked here.
             */
            private String authority;
            private String avatar;
            private String cover;
            private String description;
            private String familyClanName;
            private String familyName;
            /**
             * A primitive int that reads as 0 when it was never set.
             */
            private int fateValue;
            /**
             * A long, while familyClanId in StatesListBean is an int. Copying a value from here
             * into there needs a cast that wraps any value above 2147483647.
             */
            private long id;
            /**
             * memberBindingJT and statesView are primitive booleans and read as false when they
             * were never set.
             */
            private boolean memberBindingJT;
            /**
             * memberNumber and themeNumber are strings, not ints, so parse them before counting or
             * comparing.
             */
            private String memberNumber;
            private String name;
            /**
             * A primitive int that reads as 0 when absent.
             */
            private int siteId;
            /**
             * Free-form text; no values are checked here.
             */
            private String state;
            private boolean statesView;
            /**
             * tags is a single string, and nothing in this class splits it into separate tags.
             */
            private String tags;
            private String themeNumber;
            /**
             * userId and username are independent strings, and nothing here keeps them consistent
             * with each other.
             */
            private String userId;
            private String username;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAuthority() {
                return authority;
            }

            public void setAuthority(String authority) {
                this.authority = authority;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getFamilyClanName() {
                return familyClanName;
            }

            public void setFamilyClanName(String familyClanName) {
                this.familyClanName = familyClanName;
            }

            public String getFamilyName() {
                return familyName;
            }

            public void setFamilyName(String familyName) {
                this.familyName = familyName;
            }

            public int getFateValue() {
                return fateValue;
            }

            public void setFateValue(int fateValue) {
                this.fateValue = fateValue;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * The boolean getters use the is prefix, so bean-style tools see properties named
             * memberBindingJT and statesView.
             */
            public boolean isMemberBindingJT() {
                return memberBindingJT;
            }

            public void setMemberBindingJT(boolean memberBindingJT) {
                this.memberBindingJT = memberBindingJT;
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

            public int getSiteId() {
                return siteId;
            }

            public void setSiteId(int siteId) {
                this.siteId = siteId;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public boolean isStatesView() {
                return statesView;
            }

            public void setStatesView(boolean statesView) {
                this.statesView = statesView;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getThemeNumber() {
                return themeNumber;
            }

            public void setThemeNumber(String themeNumber) {
                this.themeNumber = themeNumber;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * Static nested and self-contained; it holds no reference to a FamilyCiclerBean or to any
         * outer instance.
         */
        public static class StatesListBean {

            /**
             * commentTimes and viewTimes are strings, so the counts arrive as text and need
             * parsing before arithmetic.
             */
            private String commentTimes;
            private String content;
            /**
             * A primitive int that reads as 0 when it was never set.
             */
            private int familyClanId;
            private String familyClanName;
            /**
             * images is one string, not a list, so any splitting into separate images happens
             * outside this class.
             */
            private String images;
            /**
             * Kept as text; no parsing or formatting of the time happens here.
             */
            private String stringDateTime;
            private String title;
            private String viewTimes;

            public String getCommentTimes() {
                return commentTimes;
            }

            public void setCommentTimes(String commentTimes) {
                this.commentTimes = commentTimes;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getFamilyClanId() {
                return familyClanId;
            }

            public void setFamilyClanId(int familyClanId) {
                this.familyClanId = familyClanId;
            }

            public String getFamilyClanName() {
                return familyClanName;
            }

            public void setFamilyClanName(String familyClanName) {
                this.familyClanName = familyClanName;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getStringDateTime() {
                return stringDateTime;
            }

            public void setStringDateTime(String stringDateTime) {
                this.stringDateTime = stringDateTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getViewTimes() {
                return viewTimes;
            }

            public void setViewTimes(String viewTimes) {
                this.viewTimes = viewTimes;
            }
        }
    }
}
