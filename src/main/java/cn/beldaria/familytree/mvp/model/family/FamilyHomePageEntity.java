/*
 * Collects a family home page's data in one flat object: counts, text fields and flags at the top
 * level, with three nested groups for detail dynamic text, per-day gift values and the family
 * record itself. Counts mix types: albumsCount and visitorToday are Strings while memberCount,
 * photoCount, noticeCount and others are ints. No member has a setter, so each value keeps its
 * Java default of 0, false or null unless deserialization fills it.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;
import java.util.List;

public class FamilyHomePageEntity implements Serializable {

    /**
     * A String, so it needs parsing before arithmetic, unlike the int counts below.
     */
    private String albumsCount;
    private String albumsCover;
    /**
     * Held as an int rather than a boolean; 0 is also what it reads when absent.
     */
    private int clockFlag;
    private DetailDynamicBean detailDynamic;
    private String fadynamic;
    private int fmtfruitCount;
    /**
     * An int like fmtfruitCount, so its getter gives a number rather than text.
     */
    private int fmtfruitCountStr;
    private int fmtmemberCount;
    private String ftdynamic;
    private int ftmemberCount;
    private GiftsBean gifts;
    /**
     * getIcons returns the stored list itself, so a caller changing it changes this object.
     */
    private List<String> icons;
    private JiatingBean jiating;
    private int memberCount;
    /**
     * An int flag rather than a boolean; 0 is also the value when absent.
     */
    private int needSetPassword;
    private int needValue;
    private int noticeCount;
    private int photoCount;
    private String remindContent;
    private int remindCount;
    private String remindTitle;
    /**
     * Kept as a String, unlike the int counts beside it.
     */
    private String visitorToday;
    /**
     * Booleans default to false, so a missing flag reads the same as an explicit false.
     */
    private boolean fared;
    private boolean ftmemberCountRed;
    private boolean ftmemberCountRed2;
    private boolean hasFamilyMoneyTree;
    private boolean hasRemind;
    private boolean promotion;

    public String getAlbumsCount() {
        return albumsCount;
    }

    public String getAlbumsCover() {
        return albumsCover;
    }

    public int getClockFlag() {
        return clockFlag;
    }

    public DetailDynamicBean getDetailDynamic() {
        return detailDynamic;
    }

    public String getFadynamic() {
        return fadynamic;
    }

    public int getFmtfruitCount() {
        return fmtfruitCount;
    }

    public int getFmtfruitCountStr() {
        return fmtfruitCountStr;
    }

    public int getFmtmemberCount() {
        return fmtmemberCount;
    }

    public String getFtdynamic() {
        return ftdynamic;
    }

    public int getFtmemberCount() {
        return ftmemberCount;
    }

    public GiftsBean getGifts() {
        return gifts;
    }

    public List<String> getIcons() {
        return icons;
    }

    public JiatingBean getJiating() {
        return jiating;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getNeedSetPassword() {
        return needSetPassword;
    }

    public int getNeedValue() {
        return needValue;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public String getRemindContent() {
        return remindContent;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public String getRemindTitle() {
        return remindTitle;
    }

    public String getVisitorToday() {
        return visitorToday;
    }

    public boolean isFared() {
        return fared;
    }

    public boolean isFtmemberCountRed() {
        return ftmemberCountRed;
    }

    public boolean isFtmemberCountRed2() {
        return ftmemberCountRed2;
    }

    public boolean isHasFamilyMoneyTree() {
        return hasFamilyMoneyTree;
    }

    public boolean isHasRemind() {
        return hasRemind;
    }

    public boolean isPromotion() {
        return promotion;
    }

    /**
     * Pairs an action string with a description string.
     */
    public static class DetailDynamicBean implements Serializable {

        private String action;
        private String description;

        public String getAction() {
            return action;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Three per-day int values; each reads 0 when missing, the same as a real zero.
     */
    public static class GiftsBean implements Serializable {

        private int diamond_rewaed_preday;
        private int gold_rewaed_preday;
        private int normal_rewaed_preday;

        public int getDiamond_rewaed_preday() {
            return diamond_rewaed_preday;
        }

        public int getGold_rewaed_preday() {
            return gold_rewaed_preday;
        }

        public int getNormal_rewaed_preday() {
            return normal_rewaed_preday;
        }
    }

    /**
     * The family record: name, icon, background, creator, memo, permissions and visit count as
     * Strings, with experienceValue and jiatingLevel as ints.
     */
    public static class JiatingBean implements Serializable {

        private String backGround;
        private String createBy;
        private int experienceValue;
        private String icon;
        private int jiatingLevel;
        private String jiatingName;
        private String memo;
        private String permissions;
        /**
         * A String here, while most counts in this file are ints.
         */
        private String visitCount;

        public String getBackGround() {
            return backGround;
        }

        public String getCreateBy() {
            return createBy;
        }

        public int getExperienceValue() {
            return experienceValue;
        }

        public String getIcon() {
            return icon;
        }

        public int getJiatingLevel() {
            return jiatingLevel;
        }

        public String getJiatingName() {
            return jiatingName;
        }

        public String getMemo() {
            return memo;
        }

        public String getPermissions() {
            return permissions;
        }

        public String getVisitCount() {
            return visitCount;
        }
    }
}
