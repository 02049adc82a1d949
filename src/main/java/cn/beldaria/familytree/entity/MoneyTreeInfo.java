/*
 * Wraps one DataBean that groups five nested objects (ActiveBean, LevelBean, MoneyTreeBean,
 * ShakeTreeBean and WaterBean) plus a wormNumber string. Those five bean classes are declared
 * directly inside MoneyTreeInfo rather than inside DataBean, so other code names them as
 * MoneyTreeInfo.WaterBean and so on. Each bean is a plain holder whose accessors store and return
 * values unchanged, and any of the five references stays null until set.
 */
package cn.beldaria.familytree.entity;

public class MoneyTreeInfo {

    /**
     * Null until setData; callers must check it before reaching any nested bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ActiveBean active;
        private LevelBean level;
        private MoneyTreeBean moneyTree;
        private ShakeTreeBean shakeTree;
        /**
         * Refers to MoneyTreeInfo.WaterBean, which has waterTotalSecond as well as
         * waterSurplusSecond, not to the smaller WaterBean nested in MoneyMemberStatus.DataBean.
         */
        private WaterBean water;
        /**
         * Kept as text, so arithmetic on it needs a parse that handles null.
         */
        private String wormNumber;

        public ActiveBean getActive() {
            return active;
        }

        public void setActive(ActiveBean active) {
            this.active = active;
        }

        public LevelBean getLevel() {
            return level;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        public MoneyTreeBean getMoneyTree() {
            return moneyTree;
        }

        public void setMoneyTree(MoneyTreeBean moneyTree) {
            this.moneyTree = moneyTree;
        }

        public ShakeTreeBean getShakeTree() {
            return shakeTree;
        }

        public void setShakeTree(ShakeTreeBean shakeTree) {
            this.shakeTree = shakeTree;
        }

        public WaterBean getWater() {
            return water;
        }

        public void setWater(WaterBean water) {
            this.water = water;
        }

        public String getWormNumber() {
            return wormNumber;
        }

        public void setWormNumber(String wormNumber) {
            this.wormNumber = wormNumber;
        }
    }

    public static class WaterBean {

        /**
         * Both values are ints set independently, and nothing here keeps waterSurplusSecond at or
         * below waterTotalSecond. A ratio such as 30 of 120 giving 0.25 must be computed by the
         * caller, who must also guard against a zero total.
         */
        private int waterSurplusSecond;
        private int waterTotalSecond;

        public int getWaterSurplusSecond() {
            return waterSurplusSecond;
        }

        public void setWaterSurplusSecond(int waterSurplusSecond) {
            this.waterSurplusSecond = waterSurplusSecond;
        }

        public int getWaterTotalSecond() {
            return waterTotalSecond;
        }

        public void setWaterTotalSecond(int waterTotalSecond) {
            this.waterTotalSecond = waterTotalSecond;
        }
    }

    public static class ShakeTreeBean {

        private int shakeTimes;
        private int shakeTreeProtectTime;
        /**
         * shakeTreeSecond and shakeTreeTotalSecond are independent ints, with no check that one
         * stays within the other.
         */
        private int shakeTreeSecond;
        private int shakeTreeTotalSecond;
        /**
         * shakeTreeTotalTimes is a String while shakeTimes is an int, so comparing the two needs a
         * parse first.
         */
        private String shakeTreeTotalTimes;

        public int getShakeTimes() {
            return shakeTimes;
        }

        public void setShakeTimes(int shakeTimes) {
            this.shakeTimes = shakeTimes;
        }

        public int getShakeTreeProtectTime() {
            return shakeTreeProtectTime;
        }

        public void setShakeTreeProtectTime(int shakeTreeProtectTime) {
            this.shakeTreeProtectTime = shakeTreeProtectTime;
        }

        public int getShakeTreeSecond() {
            return shakeTreeSecond;
        }

        public void setShakeTreeSecond(int shakeTreeSecond) {
            this.shakeTreeSecond = shakeTreeSecond;
        }

        public int getShakeTreeTotalSecond() {
            return shakeTreeTotalSecond;
        }

        public void setShakeTreeTotalSecond(int shakeTreeTotalSecond) {
            this.shakeTreeTotalSecond = shakeTreeTotalSecond;
        }

        public String getShakeTreeTotalTimes() {
            return shakeTreeTotalTimes;
        }

        public void setShakeTreeTotalTimes(String shakeTreeTotalTimes) {
            this.shakeTreeTotalTimes = shakeTreeTotalTimes;
        }
    }

    public static class MoneyTreeBean {

        private int coin;
        private String id;
        /**
         * totalMoney is a double, so decimal amounts such as 0.1 are stored only approximately;
         * round or format before display.
         */
        private double totalMoney;
        /**
         * userAvatar is an int here, unlike the String userAvatar fields in MoneyMemberStatus and
         * MoneyTreeListEntity, so values cannot be copied between them directly.
         */
        private int userAvatar;
        private int vip;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(int userAvatar) {
            this.userAvatar = userAvatar;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

    public static class LevelBean {

        private int level;
        private String moneyTreeModel;
        /**
         * percent is a whole int with no range check here, so values outside 0 to 100 are stored
         * as given.
         */
        private int percent;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getMoneyTreeModel() {
            return moneyTreeModel;
        }

        public void setMoneyTreeModel(String moneyTreeModel) {
            this.moneyTreeModel = moneyTreeModel;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }
    }

    public static class ActiveBean {

        /**
         * Both description and type are free strings; no set of allowed type values is defined
         * here.
         */
        private String description;
        private String type;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
