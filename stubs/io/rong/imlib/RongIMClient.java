// Stand-in for Rong Cloud IM (io.rong.imlib.RongIMClient), which needs Rong's chat servers: a small working
// replacement that keeps conversations and messages in memory on this device. connect answers with the user id
// it is given (the token stands for the user id), and an empty token as one the server can't use
// (onTokenIncorrect); a sent message is stored, listed in its conversation and handed to the registered receive
// listeners.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Answers onSuccess with the connected user id. */
    public abstract static class ConnectCallback extends ResultCallback<Object> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        /**
         * Only two states exist in this stub. The real status enum also has connecting,
         * network-unavailable, kicked-offline and token-incorrect states, and the real listener
         * interface declares onChanged, which this one lacks.
         */
        enum ConnectionStatus { CONNECTED, DISCONNECTED }
    }

    public enum ErrorCode {
        UNKNOWN(-1), RC_NET_CHANNEL_INVALID(30001), PARAMETER_ERROR(33003);

        private final int code;

        ErrorCode(int code) { this.code = code; }

        public int getValue() { return code; }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final List<OnReceiveMessageListener> listeners = new CopyOnWriteArrayList<>();
    private int lastMessageId;
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The token stands for the user id: an empty one is answered as incorrect, any other is connected as that user. */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        // The callback runs on the calling thread before connect returns. The real client answers
        // later, once Rong's servers reply.
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = token;
        }
        if (callback != null) callback.onSuccess(token);
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public synchronized void disconnect() {
        currentUserId = null;
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return currentUserId == null ? ConnectionStatusListener.ConnectionStatus.DISCONNECTED
                : ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        listeners.remove(listener);
    }

    /** Stores the message in its conversation (created when absent) and hands it to the receive listeners. */
    public void sendMessage(Message message, String pushContent, String pushData, ResultCallback<Message> callback) {
        synchronized (this) {
            if (currentUserId == null || message == null || message.getTargetId() == null) {
                if (callback != null) {
                    callback.onError(currentUserId == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR);
                }
                return;
            }
            message.setMessageId(++lastMessageId);
            message.setSenderUserId(currentUserId);
            message.setSentTime(System.currentTimeMillis());
            String key = key(message.getConversationType(), message.getTargetId());
            List<Message> list = messages.get(key);
            if (list == null) {
                list = new ArrayList<>();
                messages.put(key, list);
            }
            list.add(message);
            Conversation conversation = obtain(message.getConversationType(), message.getTargetId());
            conversation.setLatestMessage(message);
            conversation.setSentTime(message.getSentTime());
        }
        // In this stub, the sender's own message reaches these listeners, with left always 0. The
        // real client hands them only messages received from others.
        for (OnReceiveMessageListener listener : listeners) {
            listener.onReceived(message, 0);
        }
        if (callback != null) callback.onSuccess(message);
    }

    /** Up to count messages older than oldestMessageId (-1: the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            List<Message> list = messages.get(key(type, targetId));
            if (list != null) {
                for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
                    if (oldestMessageId < 0 || list.get(i).getMessageId() < oldestMessageId) result.add(list.get(i));
                }
            }
        }
        // This stub answers on the calling thread before getHistoryMessages returns, not later as
        // the real client does.
        callback.onSuccess(result);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(key(type, targetId));
        }
        if (callback != null) callback.onSuccess(conversation);
    }

    /** The stored conversations of the given types (all when none given): pinned first, then the latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (callback != null) callback.onSuccess(getConversationList(types));
    }

    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null ? Collections.emptyList() : Arrays.asList(types);
        List<Conversation> result = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (wanted.isEmpty() || wanted.contains(conversation.getConversationType())) result.add(conversation);
        }
        Collections.sort(result, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return result;
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        synchronized (this) {
            obtain(type, targetId).setTop(isTop);
        }
        if (callback != null) callback.onSuccess(true);
    }

    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            return conversations.remove(key(type, targetId)) != null;
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = removeConversation(type, targetId);
        if (callback != null) callback.onSuccess(removed);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            messages.remove(key(type, targetId));
            Conversation conversation = conversations.get(key(type, targetId));
            if (conversation != null) conversation.setLatestMessage(null);
        }
        if (callback != null) callback.onSuccess(true);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (this) {
            for (Map.Entry<String, List<Message>> entry : messages.entrySet()) {
                for (Iterator<Message> it = entry.getValue().iterator(); it.hasNext(); ) {
                    int id = it.next().getMessageId();
                    for (int wanted : messageIds) if (id == wanted) it.remove();
                }
                Conversation conversation = conversations.get(entry.getKey());
                if (conversation != null) {
                    List<Message> left = entry.getValue();
                    conversation.setLatestMessage(left.isEmpty() ? null : left.get(left.size() - 1));
                }
            }
        }
        if (callback != null) callback.onSuccess(true);
    }

    private Conversation obtain(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

}
