/*
 * Holds a status code, a message and one love flag, each behind a plain getter and setter that
 * store or return the value unchanged.
 */
package cn.beldaria.familytree.mvp.model.userInfo;

public class FavoriteUserEntity{
    /**
     * code : 200
     * message :
     * love : false
     */

    private int code;
    private String message;
    /**
     * Starts as false until setLove runs, so an unset flag reads the same as an explicit false.
     */
    private boolean love;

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

    public boolean isLove() {
        return love;
    }

    public void setLove(boolean love) {
        this.love = love;
    }
}
