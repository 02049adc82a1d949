/*
 * Receives push notification events from the Rong push library and only writes a debug log line
 * for each, holding the conversation type name and the push data, before returning false.
 */
package cn.beldaria.familytree.background;

import android.content.Context;
import android.util.Log;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 融云通知栏广播接收器
 */

public class RongNotificationReceiver extends PushMessageReceiver {

    /**
     * 收到融云通知时记录日志
     * @param context 上下文
     * @param pushNotificationMessage 融云推送消息实体
     * @return 始终返回 false
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        // getConversationType() is dereferenced directly, so a message whose conversation type is
        // null throws a NullPointerException here.
        Log.d("FamilyNotificationArriv", "getConversationType_Name:" + pushNotificationMessage.getConversationType().getName() + ";pushData" + pushNotificationMessage.getPushData());
        return false;
    }

    /**
     * 通知点击事件，记录日志。
     *
     * @param pushNotificationMessage 融云推送消息实体
     * @return 始终返回 false
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        // Uses the same log format as arrivals, under a different tag.
        Log.d("FamilyNotificationClick", "getConversationType_Name:" + pushNotificationMessage.getConversationType().getName() + ";pushData" + pushNotificationMessage.getPushData());
        return false;
    }
}
