package cn.beldaria.familytree.mvp.contact.chat;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.chat.ChatListEntity;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;

import java.util.List;

/**
 * Chat history comes back as a ChatListEntity, while other message sets arrive as a plain list.
 */
public class ChatContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {
    /**
     * currentUserId is a long here but a String in requestSession and markChatRead.
     */
    void requestChatHistory(int page, long currentUserId);

    void sendChatMessage(ChatMsgEntity msg);

    void openSession(SessionEntity entity);

    void requestSession(String sessionId, String currentUserId);

    /**
     * Retry and recall take the whole message entity, not only an id.
     */
    void retryChatMessage(ChatMsgEntity msg);

    void markChatRead(String sessionId, String currentUserId);

    void recallChatMessage(ChatMsgEntity msg);
    void refreshChatList(String friendId);
    void sendText(ChatMsgEntity entity);
    void loadSession(String friendId);
    void loadChatPage(String friendId, int pageId);
    void sendCustomMessage(ChatMsgEntity entity);
    void compressAndSendImage(ChatMsgEntity message);
    void deleteSession(SessionEntity session);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
    void showChatList(ChatListEntity entity);

    void showSendResult(SendMsgResultEntity entity);

    void showSession(SessionEntity entity);

    void showIncomingMessage(String peerId, ChatMsgEntity msg);

    void showChatMessages(List<ChatMsgEntity> messages);
    void onSessionLoaded(SessionEntity initSession);
  }
}
