/*
 * Wraps a chat message list reply: an int code and data, a list of ChatMsgEntity.
 */
package cn.beldaria.familytree.mvp.model.chat;

import java.io.Serializable;
import java.util.List;

public class ChatListEntity implements Serializable {

    private int code;
    private List<ChatMsgEntity> data;

    public int getCode() {
        return code;
    }

    public List<ChatMsgEntity> getData() {
        return data;
    }
}
