/*
 * Immutable grid cell pairing a drawable resource id, a display name and a remaining count;
 * getShowList builds the fixed four-cell grid from static values in Constants.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineVipPowerEntity implements Serializable {

    private int resId;
    private String name;
    private int leftCount;

    public MineVipPowerEntity(int resId, String name, int leftCount) {
        this.resId = resId;
        this.name = name;
        this.leftCount = leftCount;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public int getLeftCount() {
        return leftCount;
    }

    /**
     * The rights grid. The counts are the ones VipDetailFragment.showMyRights copies into Constants.
     */
    public static List<MineVipPowerEntity> getShowList() {
        // A new list is built on each call, and the Constants values are read at that moment. The
        // ints are copied into each cell, so a list built before those values change keeps the old
        // counts: a cell built when the value is 3 still shows 3 afterwards.
        List<MineVipPowerEntity> list = new ArrayList<>();
        list.add(new MineVipPowerEntity(R.drawable.icon_zp, "族谱权益", Constants.pageNumber));
        list.add(new MineVipPowerEntity(R.drawable.icon_default_zupu, "地方志权益", Constants.maxCount));
        list.add(new MineVipPowerEntity(R.drawable.icon_xungen, "寻根权益", Constants.currentId));
        list.add(new MineVipPowerEntity(R.drawable.icon_family_clan_header, "圈子权益", Constants.gridColumns));
        return list;
    }
}
