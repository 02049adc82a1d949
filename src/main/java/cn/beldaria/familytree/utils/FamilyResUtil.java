/*
 * Maps a family level to a display name and a pair of drawable ids through one clamping index, so
 * any int, including zero, negatives and levels above ten, lands inside the ten-entry tables. The
 * other-named getters return exactly what getLevelName or getLevelRes return.
 */
package cn.beldaria.familytree.utils;

import cn.beldaria.familytree.R;

/**
 * Names and backgrounds of the family (jiating) levels. Each array holds the avatar ring
 * background at index 0 and the star badge background at index 1.
 */
public class FamilyResUtil {

    private static final String[] LEVEL_NAMES = {"一星家庭", "二星家庭", "三星家庭", "四星家庭", "五星家庭",
            "六星家庭", "七星家庭", "八星家庭", "九星家庭", "十星家庭"};

    private static final int[] RING_RES = {R.drawable.icon_family_level_1, R.drawable.icon_family_level_2,
            R.drawable.icon_family_level_3, R.drawable.icon_family_level_4, R.drawable.icon_family_level_5,
            R.drawable.icon_family_level_6, R.drawable.icon_family_level_7, R.drawable.icon_family_level_8,
            R.drawable.icon_family_level_9, R.drawable.icon_family_level_10};

    /**
     * Levels 10 and above share bg_level_other as their star background.
     */
    private static final int[] STAR_RES = {R.drawable.bg_level_1, R.drawable.bg_level_2, R.drawable.bg_level_3,
            R.drawable.bg_level_4, R.drawable.bg_level_5, R.drawable.bg_level_6, R.drawable.bg_level_7,
            R.drawable.bg_level_8, R.drawable.bg_level_9, R.drawable.bg_level_other};

    /** Level 1 and below map to the first entry, levels above 10 to the last. */
    private static int index(int level) {
        // For example, level 3 gives index 2, level 0 gives max(0, -1) = 0, and level 15 gives
        // min(9, 14) = 9. The three tables must keep the same length, since only LEVEL_NAMES
        // bounds the index.
        return Math.max(0, Math.min(LEVEL_NAMES.length - 1, level - 1));
    }

    public static String getLevelName(int level) {
        return LEVEL_NAMES[index(level)];
    }

    public static String getLevelText(int level) {
        return getLevelName(level);
    }

    public static String getStarText(int level) {
        return getLevelName(level);
    }

    public static String getJiatingLevelName(int level) {
        return getLevelName(level);
    }

    public static int[] getLevelRes(int level) {
        int i = index(level);
        // A new array is built on each call, so a caller may change it without affecting other
        // callers.
        return new int[]{RING_RES[i], STAR_RES[i]};
    }

    public static int[] getLevelResIds(int level) {
        return getLevelRes(level);
    }

    public static int[] getLevelBackgrounds(int level) {
        return getLevelRes(level);
    }

    public static int[] getJiatingLevelBackgrounds(int level) {
        return getLevelRes(level);
    }

    /**
     * Returns the same drawable id pair as getLevelRes, not colour values.
     */
    public static int[] getLevelColors(int level) {
        return getLevelRes(level);
    }
}
