/*
 * Wraps a send-message reply whose data is a list of ChatMsgEntity, not a single message.
 */
package cn.beldaria.familytree.mvp.model.chat;

import java.io.Serializable;
import java.util.List;

public class SendMsgResultEntity implements Serializable {

    private List<ChatMsgEntity> data;

    public List<ChatMsgEntity> getData() {
        return data;
    }
}
