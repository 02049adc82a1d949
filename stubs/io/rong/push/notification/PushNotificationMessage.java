// Stand-in for Rong Cloud push (io.rong.push.notification): a push notification's conversation type and data.
package io.rong.push.notification;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage {
    private final Conversation.ConversationType conversationType;
    private final String pushData;

    public PushNotificationMessage(Conversation.ConversationType conversationType, String pushData) {
        this.conversationType = conversationType;
        this.pushData = pushData;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public String getPushData() { return pushData; }
}
