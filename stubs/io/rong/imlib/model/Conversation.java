// Stand-in for Rong Cloud IM (io.rong.imlib.model): a conversation as the in-memory store keeps it.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    /**
     * Unlike the library's enum, this one has no numeric code (getValue, setValue).
     */
    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE;

        /** The lower-case name, as it stands in conversation URIs ("private", "group"). */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private boolean top;
    private Message latestMessage;
    private long sentTime;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() { return conversationType; }
    public String getTargetId() { return targetId; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    public Message getLatestMessage() { return latestMessage; }
    public void setLatestMessage(Message latestMessage) { this.latestMessage = latestMessage; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
}
