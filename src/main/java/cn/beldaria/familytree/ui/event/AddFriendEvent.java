/*
 * Event with no fields or logic; its type alone is the message.
 */
package cn.beldaria.familytree.ui.event;

/**
 *  添加好友事件
 * */
public class AddFriendEvent {
    public AddFriendEvent() {
    }
}
