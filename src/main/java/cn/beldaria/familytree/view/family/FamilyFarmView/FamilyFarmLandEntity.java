/*
 * Models one plot of the family farm for drawing and hit-testing: its pixel bounds and centre,
 * purchase state, planted tree and image index, owner avatar, a pending message, and arrays of
 * fruit and worm animation objects. The bounds constructor and setBounds keep the centre in step
 * with the edges. initFruits derives each fruit's stage from a remaining countdown, and initWorms
 * builds worms with messages from worm data. The drop, harvest and tree rectangles are copied in
 * rather than shared.
 */
package cn.beldaria.familytree.view.family.FamilyFarmView;

import android.graphics.Rect;

import cn.beldaria.familytree.mvp.model.farm.FamilyFarmMsgEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmWorm;

import java.util.List;

/**
 * description 家族农场中的每一块土地抽象的实体类（树、果、土地、虫、消息、用户名）
 */
public class FamilyFarmLandEntity {


    /**
     * These are the values of landState. A plot built with the bounds constructor keeps the int
     * default 0, which equals LAND_UN_USE.
     */
    public final static int LAND_UN_USE = 0;  // 此块土地尚未买
    public final static int LAND_IN_USE = 1;  // 此块土地已经买了但没有种树
    public final static int LAND_USED = 2;    // 此块土地已经买了并且正在种树


    // 树的标记
    private int treeId = -1;

    /**
     * Pixel edges of the plot. They change only through the bounds constructor or setBounds, which
     * also recompute centerX and centerY.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int centerX;
    private int centerY;

    /**
     * 树的图片资源索引
     */
    private int treeResIndex = -1;
    /**
     * 土地状态：未买、已经种树、未种树
     */
    private int landState;
    /**
     * 拥有者Url
     */
    private String avatarUrl;
    /**
     * 新用户头像url地址
     */
    private String defaultAvatarUrl = "https://images.example/default/avatars/male_%s.png!square";
    /**
     * 树的显示范围
     */
    private Rect treeRect = new Rect();
    /**
     * 树的级别
     */
    private int treeLevel;
    /**
     * 拥有者
     */
    private String owner;
    /**
     * 消息的描述内容
     */
    private String toast;
    /**
     * 消息中的数量
     */
    private int number;
    /**
     * 果树的状态 未成熟，正在成熟，已经成熟
     */
    private FamilyFarmFruitEntity[] fruits;
    /**
     * 虫子的信息
     */
    private FamilyFarmWormEntity[] worms;

    /**
     * 树的种类
     */
    private String treeType = "copper";
    /**
     * 树的备注
     */
    private String note = "";
    /**
     * 树的提示，提示信息
     */
    private String hint = "";

    /**
     * Each Rect is allocated once and owned by this entity. The setters copy coordinates into it,
     * but the getters hand out the same instance, so a caller that edits a returned Rect edits
     * this plot.
     */
    private Rect harvestRect = new Rect();
    private Rect dropRect = new Rect();

    private FamilyFarmMsgEntity msgEntity;

    public FamilyFarmLandEntity() {
        // Math.random() * 10 truncated to int gives a digit from 0 to 9 for the %s, so a fresh
        // plot gets one of ten default avatars.
        avatarUrl = String.format(defaultAvatarUrl, (int) (Math.random() * 10));
        landState = LAND_UN_USE;
    }

    /**
     * Sets only geometry. landState stays 0 and avatarUrl stays null until setAvatarUrl is called.
     */
    public FamilyFarmLandEntity(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        // Halving the width before adding keeps the midpoint from overflowing; left 100 and right
        // 201 give 100 + 101 / 2 = 150.
        this.centerX = left + (right - left) / 2;
        this.centerY = top + (bottom - top) / 2;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        this.centerX = left + (right - left) / 2;
        this.centerY = top + (bottom - top) / 2;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getBottom() {
        return bottom;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    /**
     * 0 未成熟；1 正在成熟；2 已经成熟
     */
    public FamilyFarmFruitEntity[] getFruits() {
        // Returns the internal array itself, which is null until initFruits runs.
        return fruits;
    }


    public String getHint() {
        return hint;
    }

    /**
     * 0:未买 1:已买未种 2:已买已种
     */
    public int getLandState() {
        return landState;
    }

    public int getLeft() {
        return left;
    }

    public FamilyFarmMsgEntity getMsgEntity() {
        return msgEntity;
    }

    public String getTreeType() {
        return treeType;
    }

    public Rect getDropRect() {
        return dropRect;
    }

    public Rect getHarvestRect() {
        return harvestRect;
    }

    public int getRight() {
        return right;
    }

    public String getToast() {
        return toast;
    }

    public int getNumber() {
        return number;
    }

    public int getTop() {
        return top;
    }

    public int getTreeId() {
        return treeId;
    }

    public int getTreeLevel() {
        return treeLevel;
    }

    public Rect getTreeRect() {
        return treeRect;
    }

    public int getTreeResIndex() {
        return treeResIndex;
    }

    /**
     * Leaves out the bounds, fruits, worms, drop and harvest rectangles, note, hint, type and
     * number.
     */
    @Override
    public String toString() {
        return "FamilyFarmLandEntity{" +
                "landState=" + landState +
                ", treeLevel=" + treeLevel +
                ", treeResIndex=" + treeResIndex +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", defaultAvatarUrl='" + defaultAvatarUrl + '\'' +
                ", treeRect=" + treeRect +
                ", owner='" + owner + '\'' +
                ", toast='" + toast + '\'' +
                ", treeId=" + treeId +
                '}';
    }

    public String getNote() {
        return note;
    }

    public FamilyFarmWormEntity[] getWorms() {
        return worms;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * 根据剩余倒计时初始化果子的状态
     */
    public void initFruits(int num, int remainCountdown) {
        // Replaces any earlier fruits. A negative num makes the allocation throw
        // NegativeArraySizeException.
        fruits = new FamilyFarmFruitEntity[num];
        for (int index = 0; index < num; index++) {
            fruits[index] = new FamilyFarmFruitEntity();
            int status = 2;
            if (remainCountdown > 0) {
                // Treats 86400 seconds as three 28800-second stages. Remaining 86400 gives 0,
                // remaining 50000 gives 36400 / 28800 = 1, and remaining 28800 or less gives 2.
                status = (86400 - remainCountdown) / (28800);
                if (status > 2) {
                    status = 2;
                }
                fruits[index].setStatus(status);
            } else {//已经成熟
                fruits[index].setStatus(2);
            }
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLandState(int landState) {
        this.landState = landState;
    }

    public void setDropRect(Rect rect) {
        // Copies the four edges so the caller may reuse its Rect. A null rect throws
        // NullPointerException.
        dropRect.set(rect.left, rect.top, rect.right, rect.bottom);
    }

    public void setHarvestRect(Rect rect) {
        harvestRect.set(rect.left, rect.top, rect.right, rect.bottom);
    }

    public void setMsgEntity(FamilyFarmMsgEntity message) {
        this.msgEntity = message;
        // A null message clears toast to an empty string and sets number to -1, so -1 marks a plot
        // with no message.
        if (message == null) {
            this.toast = "";
            this.number = -1;
            return;
        }

        this.toast = message.getDescription();
        this.number = message.getNumber();
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTreeId(int treeId) {
        this.treeId = treeId;
    }

    public void setTreeLevel(int treeLevel) {
        this.treeLevel = treeLevel;
    }

    public void setTreeRect(Rect rect) {
        this.treeRect.set(rect.left, rect.top, rect.right, rect.bottom);
    }

    public void setTreeResIndex(int treeResIndex) {
        this.treeResIndex = treeResIndex;
    }

    public void setTreeType(String treeType) {
        this.treeType = treeType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * 初始化虫子
     *
     * @param mNum  虫子数量
     * @param worms 虫子数据，用于生成虫子的提示信息
     */
    public void initWorms(int mNum, List<FamilyFarmWorm> worms) {
        // Builds exactly mNum worms even when the list is shorter or null. Only the first
        // min(mNum, worms.size()) worms get a message; the rest keep a null one.
        this.worms = new FamilyFarmWormEntity[mNum];
        for (int index = 0; index < mNum; index++) {
            this.worms[index] = new FamilyFarmWormEntity();
            if (worms != null && index < worms.size()) {
                this.worms[index].setMessage(String.format("虫子已经吃掉%s经验值",
                        worms.get(index).getEatExperince()));
            }
        }
    }
}
