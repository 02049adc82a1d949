/*
 * Groups a month's diary summary in one object: a code and message, one person summary, one
 * pen-colour tally and two lists of integers, each reached through a plain getter and setter. The
 * two nested classes are static, so they are built and filled on their own and then attached with
 * setPersonData and setVelvetPenData; until then those getters return null. Nothing here checks
 * code, derives totals or relates the lists to each other.
 */
package cn.beldaria.familytree.mvp.model.diary;

import java.util.List;

public class MonthDiaryEntity {

    /**
     * code and message are stored side by side with no link; setting one never changes the other.
     */
    private int code;
    private String message;
    private PersonDataBean personData;
    private VelvetPenDataBean velvetPenData;
    /**
     * The lists are stored and returned by reference, not copied, so changes a caller makes
     * through getMonthData or getMonthCreatedData alter this entity's content. Either list may
     * also be null or hold null elements, and unboxing such an element into an int throws
     * NullPointerException.
     */
    private List<Integer> monthCreatedData;
    private List<Integer> monthData;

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

    public PersonDataBean getPersonData() {
        return personData;
    }

    public void setPersonData(PersonDataBean personData) {
        this.personData = personData;
    }

    public VelvetPenDataBean getVelvetPenData() {
        return velvetPenData;
    }

    public void setVelvetPenData(VelvetPenDataBean velvetPenData) {
        this.velvetPenData = velvetPenData;
    }

    public List<Integer> getMonthCreatedData() {
        return monthCreatedData;
    }

    public void setMonthCreatedData(List<Integer> monthCreatedData) {
        this.monthCreatedData = monthCreatedData;
    }

    public List<Integer> getMonthData() {
        return monthData;
    }

    public void setMonthData(List<Integer> monthData) {
        this.monthData = monthData;
    }

    public static class PersonDataBean {

        private String avatar;
        private String cardNumber;
        /**
         * continueDayNum, dailyNum and dayNum are independent ints; nothing keeps one within the
         * bounds of another.
         */
        private int continueDayNum;
        private int dailyNum;
        private int dayNum;
        private int likesCount;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public int getContinueDayNum() {
            return continueDayNum;
        }

        public void setContinueDayNum(int continueDayNum) {
            this.continueDayNum = continueDayNum;
        }

        public int getDailyNum() {
            return dailyNum;
        }

        public void setDailyNum(int dailyNum) {
            this.dailyNum = dailyNum;
        }

        public int getDayNum() {
            return dayNum;
        }

        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }

        public int getLikesCount() {
            return likesCount;
        }

        public void setLikesCount(int likesCount) {
            this.likesCount = likesCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class VelvetPenDataBean {
        /**
         * brown : 0
         * createdAt : null
         * green : 0
         * id : null
         * multiColour : 0
         * red : 0
         * updatedAt : null
         * userId : null
         */

        private int brown;
        /**
         * These four fields are typed Object, so they accept a value of any runtime type, and a
         * reader has to test it with instanceof before casting; a wrong cast throws
         * ClassCastException. Unset, they stay null.
         */
        private Object createdAt;
        private int green;
        private Object id;
        /**
         * The colour counts are separate ints with no total kept, so a sum such as red + green +
         * brown + multiColour must be computed by the caller; for example, 2, 1, 0 and 3 give 6.
         */
        private int multiColour;
        private int red;
        private Object updatedAt;
        private Object userId;

        public int getBrown() {
            return brown;
        }

        public void setBrown(int brown) {
            this.brown = brown;
        }

        public Object getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(Object createdAt) {
            this.createdAt = createdAt;
        }

        public int getGreen() {
            return green;
        }

        public void setGreen(int green) {
            this.green = green;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public int getMultiColour() {
            return multiColour;
        }

        public void setMultiColour(int multiColour) {
            this.multiColour = multiColour;
        }

        public int getRed() {
            return red;
        }

        public void setRed(int red) {
            this.red = red;
        }

        public Object getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(Object updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }
    }

}
