/*
 * Holds one home-screen payload as a three-level tree of plain mutable beans. The outer wrapper
 * has an int code, a String message and a DataBean. DataBean nests MessageBean counters, a
 * MoneyTreeBean of shake timings and counts, and a LevelBean describing a level record. Every
 * member is a private field reached through getters and setters that store or return it as is,
 * with no validation, copying or derived values. A caller reads the tree top down, for example
 * getData().getMoneyTree().getShakeTimes(). Object fields stay null until set and numbers stay 0,
 * so each hop in such a chain can need a null check.
 */
package cn.beldaria.familytree.entity;

/**
 * 首页三个模块的信息
 */

public class NewFamilyHomeEntity {

    /**
     * Plain int status value that nothing here interprets; it is 0 until setCode is called.
     */
    private int code;
    /**
     * A String at this level, while the field of the same name inside DataBean is a MessageBean,
     * so getMessage returns a different type depending on which level it is called on.
     */
    private String message;
    /**
     * Null until setData runs, so a chain starting at getData() needs a null check on a fresh
     * instance.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested bean, so it can be created and filled without an outer NewFamilyHomeEntity;
     * the outer object refers to one only after setData.
     */
    public static class DataBean {

        /**
         * Kept as a String while the other counts in this bean are int, so it is passed through
         * without any numeric parsing.
         */
        private String familyTreeNumber;
        private int photosNumbers;
        private int myViewBookNumbers;
        /**
         * An int rather than a boolean, and this bean gives no meaning to any particular value.
         */
        private int vip;
        private MessageBean message;
        private LevelBean level;
        /**
         * Separate from the LevelBean held in level; setting one does not touch the other.
         */
        private String levelTransferred;

        public int getNewPhotoNumber() {
            return newPhotoNumber;
        }

        public void setNewPhotoNumber(int newPhotoNumber) {
            this.newPhotoNumber = newPhotoNumber;
        }

        /**
         * Declared after its own accessors; where a field sits in the class has no effect on
         * methods that use it.
         */
        private int newPhotoNumber;
        public MoneyTreeBean getMoneyTree() {
            return moneyTree;
        }

        public void setMoneyTree(MoneyTreeBean moneyTree) {
            this.moneyTree = moneyTree;
        }

        /**
         * Object reference that is null until setMoneyTree; not the same as MessageBean.moneyTree,
         * which is an int counter with the same name.
         */
        private MoneyTreeBean moneyTree;

        public String getLevelTransferred() {
            return levelTransferred;
        }

        public void setLevelTransferred(String levelTransferred) {
            this.levelTransferred = levelTransferred;
        }

        /**
         * Only getters are declared for this field and for levelPercentTotal, so the shown methods
         * can read them but never change them from the int default 0.
         */
        private int levelPercent;

        public int getLevelPercent() {
            return levelPercent;
        }

        public int getLevelPercentTotal() {
            return levelPercentTotal;
        }

        private int levelPercentTotal;

        public int getPhotosNumbers() {
            return photosNumbers;
        }

        public void setPhotosNumbers(int photosNumbers) {
            this.photosNumbers = photosNumbers;
        }

        public LevelBean getLevel() {
            return level;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }


        public int getMyViewBookNumbers() {
            return myViewBookNumbers;
        }

        public void setMyViewBookNumbers(int myViewBookNumbers) {
            this.myViewBookNumbers = myViewBookNumbers;
        }


        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        public String getFamilyTreeNumber() {
            return familyTreeNumber;
        }

        public void setFamilyTreeNumber(String familyTreeNumber) {
            this.familyTreeNumber = familyTreeNumber;
        }

        /**
         * Groups nine int counters, each 0 until set; nothing here checks that total or
         * unreadTotal agree with the other counters, so callers get exactly the stored values.
         */
        public static class MessageBean {

            private int total;
            private int genealogyBook;
            private int moneyTree;
            private int familyTree;
            private int familyAlbums;
            private int familyAffection;
            private int unreadTotal;
            private int reminderDay;
            private int jiBai;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getGenealogyBook() {
                return genealogyBook;
            }

            public void setGenealogyBook(int genealogyBook) {
                this.genealogyBook = genealogyBook;
            }

            public int getMoneyTree() {
                return moneyTree;
            }

            public void setMoneyTree(int moneyTree) {
                this.moneyTree = moneyTree;
            }

            public int getFamilyTree() {
                return familyTree;
            }

            public void setFamilyTree(int familyTree) {
                this.familyTree = familyTree;
            }

            public int getFamilyAlbums() {
                return familyAlbums;
            }

            public void setFamilyAlbums(int familyAlbums) {
                this.familyAlbums = familyAlbums;
            }

            public int getFamilyAffection() {
                return familyAffection;
            }

            public void setFamilyAffection(int familyAffection) {
                this.familyAffection = familyAffection;
            }

            public int getUnreadTotal() {
                return unreadTotal;
            }

            public void setUnreadTotal(int unreadTotal) {
                this.unreadTotal = unreadTotal;
            }

            public int getReminderDay() {
                return reminderDay;
            }

            public void setReminderDay(int reminderDay) {
                this.reminderDay = reminderDay;
            }

            public int getJiBai() {
                return jiBai;
            }

            public void setJiBai(int jiBai) {
                this.jiBai = jiBai;
            }
        }
        /**
         * Timing and count values for the money tree; every field is an int except
         * shakeTreeTotalBaseSecond, which is a long.
         */
        public static class MoneyTreeBean{
            private int shakeTreeProtectTime;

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

            private int shakeTreeSecond;

            public int getShakeTimes() {
                return shakeTimes;
            }

            public void setShakeTimes(int shakeTimes) {
                this.shakeTimes = shakeTimes;
            }

            public int getShakeTreeTotalSecond() {
                return shakeTreeTotalSecond;
            }

            public void setShakeTreeTotalSecond(int shakeTreeTotalSecond) {
                this.shakeTreeTotalSecond = shakeTreeTotalSecond;
            }

            public int getShakeTreeCurrentTimes() {
                return shakeTreeCurrentTimes;
            }

            public void setShakeTreeCurrentTimes(int shakeTreeCurrentTimes) {
                this.shakeTreeCurrentTimes = shakeTreeCurrentTimes;
            }

            public int getShakeTreeTotalTimes() {
                return shakeTreeTotalTimes;
            }

            public void setShakeTreeTotalTimes(int shakeTreeTotalTimes) {
                this.shakeTreeTotalTimes = shakeTreeTotalTimes;
            }

            public long getShakeTreeTotalBaseSecond() {
                return shakeTreeTotalBaseSecond;
            }

            public void setShakeTreeTotalBaseSecond(long shakeTreeTotalBaseSecond) {
                this.shakeTreeTotalBaseSecond = shakeTreeTotalBaseSecond;
            }

            private int shakeTimes;
            private int shakeTreeTotalSecond;
            //当日最大摇钱树剩余摇动时间
            private int shakeTreeCurrentTimes;
            /**
             * The only long in this bean, so it can hold values past the int limit of 2147483647
             * that would overflow the int fields beside it.
             */
            private long shakeTreeTotalBaseSecond;
            //份数
            private int shakeTreeTotalTimes;

        }
        /**
         * Level record with experience figures as double and four fields typed Object; it has no
         * behaviour beyond getters and setters.
         */
        public static class LevelBean {

            private int id;
            private int level;
            /**
             * limitExperience, experience and surplusExperience are set independently; nothing
             * here derives one from the others, so a caller changing one must update the rest
             * itself.
             */
            private double limitExperience;
            private double experience;
            private double surplusExperience;
            private String userId;
            /**
             * Typed Object, as are mobile, state and description, so any value type is accepted
             * and callers must check with instanceof or cast before use.
             */
            private Object name;
            private String cover;
            private Object mobile;
            private int rank;
            private String username;
            private String userAvatar;
            private Object state;
            /**
             * createAt and updateAt are plain Strings with no parsing or format check here, so
             * treating them as times requires parsing by the caller.
             */
            private String createAt;
            private String updateAt;
            private Object description;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public double getLimitExperience() {
                return limitExperience;
            }

            public void setLimitExperience(double limitExperience) {
                this.limitExperience = limitExperience;
            }

            public double getExperience() {
                return experience;
            }

            public void setExperience(double experience) {
                this.experience = experience;
            }

            public double getSurplusExperience() {
                return surplusExperience;
            }

            public void setSurplusExperience(double surplusExperience) {
                this.surplusExperience = surplusExperience;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public Object getMobile() {
                return mobile;
            }

            public void setMobile(Object mobile) {
                this.mobile = mobile;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public String getCreateAt() {
                return createAt;
            }

            public void setCreateAt(String createAt) {
                this.createAt = createAt;
            }

            public String getUpdateAt() {
                return updateAt;
            }

            public void setUpdateAt(String updateAt) {
                this.updateAt = updateAt;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }
        }
    }
}
