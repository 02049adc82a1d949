package cn.beldaria.familytree.mvp.model.homePage;

import java.io.Serializable;
import java.util.List;

public class MineVipPowerEntity implements Serializable {

    private int leftCount;
    private String name;
    private int resId;
    private List<MineVipPowerEntity> showList;

    public int getLeftCount() {
        return leftCount;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public List<MineVipPowerEntity> getShowList() {
        return showList;
    }
}
