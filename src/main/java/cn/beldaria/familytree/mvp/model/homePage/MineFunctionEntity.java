package cn.beldaria.familytree.mvp.model.homePage;

import java.io.Serializable;
import java.util.List;

public class MineFunctionEntity implements Serializable {

    private String allList;
    private String name;
    private int resId;
    private List<MineFunctionEntity> showList;
    private int type;
    private boolean hasReminder;

    public String getAllList() {
        return allList;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public List<MineFunctionEntity> getShowList() {
        return showList;
    }

    public int getType() {
        return type;
    }

    public boolean isHasReminder() {
        return hasReminder;
    }
}
