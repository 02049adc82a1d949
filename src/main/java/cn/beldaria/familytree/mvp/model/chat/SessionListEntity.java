/*
 * Wraps a session list reply whose list is read from friendList rather than data, beside an int
 * code.
 */
package cn.beldaria.familytree.mvp.model.chat;

import java.io.Serializable;
import java.util.List;

public class SessionListEntity implements Serializable {

    private int code;
    private List<SessionEntity> friendList;

    public int getCode() {
        return code;
    }

    public List<SessionEntity> getFriendList() {
        return friendList;
    }
}
