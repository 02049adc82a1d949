/*
 * Maps a VIP type code, a VIP expiry date or a member level to a drawable resource id or a label.
 * The type getters share one scheme: 0 is not a VIP, 1 is the normal tier, and any other value,
 * negative ones included, is the super tier. Icon getters return 0, meaning no icon, for type 0.
 */
package cn.beldaria.familytree.utils;

import android.text.TextUtils;

import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;

public class VipUtils {
    public static int getVipIcon(int vipType) {
        if (vipType == 0) {
            return 0;
        } else if (vipType == 1) {
            return R.drawable.noraml_vip_icon;
        } else
            return R.drawable.supervip_icon;
    }
    /**
     * A null or non-numeric string fails to parse, falls back to type 0 and yields no icon.
     */
    public static int getVipIconByString(String vip){
        int vipType = 0;
        try {
            vipType = Integer.parseInt(vip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getVipIcon(vipType);
    }

    public static int getFamilyVipIcon(int vipType) {
        if (vipType == 0) {
            return 0;
        } else if (vipType == 1) {
            return R.drawable.icon_vip_normal_family;
        } else
            return R.drawable.icon_vip_super_family;
    }

    public static int getMainVipIcon(int vipType) {
        if (vipType == 0) {
            return 0;
        } else if (vipType == 1) {
            return R.drawable.icon_main_vip_normal;
        } else {
            return R.drawable.icon_main_vip_super;
        }
    }
    /**
     * Returns 0 for a non-VIP or a missing expiry date. It returns -1 once the parsed expiry is
     * earlier than the current time, and the tier icon otherwise, so callers can tell an expired
     * VIP from a non-VIP.
     */
    public static int getVipIconByExpiry(int vipType, String expiryDate) {
        if (vipType == 0 || TextUtils.isEmpty(expiryDate)) {
            return 0;
        } else {
            if (TimeUtil.parseTime(expiryDate) < System.currentTimeMillis()) {
                return -1;
            } else if (vipType == 1) {
                return R.drawable.noraml_vip_icon;
            } else {
                return R.drawable.supervip_icon;
            }
        }
    }

    public static int getVipTextIcon(int vipType) {
        if (vipType == 0) {
            return 0;
        } else if (vipType == 1) {
            return R.drawable.icon_normal_vip_text;
        } else {
            return R.drawable.icon_super_vip_text;
        }
    }
    /**
     * Gives the same three-way result as getVipIconByExpiry, but with the text badges.
     */
    public static int getVipTextIconByExpiry(int vipType, String expiryDate) {
        if (vipType == 0) {
            return 0;
        } else if (TextUtils.isEmpty(expiryDate)) {
            return 0;
        } else if (TimeUtil.parseTime(expiryDate) < System.currentTimeMillis()) {
            return -1;
        } else {
            return vipType == 1 ? R.drawable.icon_normal_vip_text : R.drawable.icon_super_vip_text;
        }
    }

    public static String getVipLevelName(int vipType) {
        if (vipType == 0) {
            return "普通会员";
        } else if (vipType == 1) {
            return "黄金会员";
        } else
            return "钻石会员";
    }

    /**
     * Unlike the icon getters, type 0 still gets a background here.
     */
    public static int getVipCircleBackground(int vipType) {
        if (vipType == 0) {
            return R.drawable.shape_circle_color_fff;
        } else if (vipType == 1) {
            return R.drawable.shape_circle_color_ffa768;
        } else {
            return R.drawable.shape_circle_color_0082fd;
        }
    }


    public static int getNeighbourVipIcon(int vipType) {
        if (vipType == 0) {
            return 0;
        } else if (vipType == 1) {
            return R.drawable.icon_neighbour_vip_normal;
        } else {
            return R.drawable.icon_neighbour_vip_super;
        }
    }

    public static int getLevelBackground(int currLevel) {
        int[] levelBgArray = {R.drawable.bg_level_1, R.drawable.bg_level_2, R.drawable.bg_level_3, R.drawable.bg_level_4,
                R.drawable.bg_level_5, R.drawable.bg_level_6, R.drawable.bg_level_7, R.drawable.bg_level_8,
                R.drawable.bg_level_9, R.drawable.bg_level_other};
        // Each block of ten levels shares one background. Levels 0 to 9 get the first, 37 gives
        // index 3 and the fourth, and 90 or above gets the last entry. Integer division truncates
        // toward zero, so a level below -9 gives a negative index and throws.
        int currIndex = currLevel / 10;
        if (currIndex >= 9) return levelBgArray[9];
        else return levelBgArray[currIndex];
    }
}
