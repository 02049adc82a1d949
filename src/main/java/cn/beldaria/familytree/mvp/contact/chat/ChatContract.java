/*
 * Defines one-to-one chat with a friend identified by a String id: loading the session and message
 * pages, sending text, custom or image messages, and deleting a session. The view side receives
 * whole chat lists, plain message lists, sessions and send outcomes. onSendMessageFailed hands
 * back the peer id and the ChatMsgEntity that failed, the same type every send method accepts, so
 * a resend can reuse it.
 */
package cn.beldaria.familytree.mvp.contact.chat;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.chat.ChatListEntity;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;

import java.util.List;

public class ChatContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {

    void sendChatMessage(ChatMsgEntity msg);





    void refreshChatList(String friendId);
    void sendText(ChatMsgEntity entity);
    void loadSession(String friendId);
    /**
     * pageId is a primitive int, so a page must always be given, alongside the friend id.
     */
    void loadChatPage(String friendId, int pageId);
    void sendCustomMessage(ChatMsgEntity entity);
    void compressAndSendImage(ChatMsgEntity message);
    void deleteSession(SessionEntity session);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
      void onMessagesReceived(ChatListEntity entity);

      void onSendResult(SendMsgResultEntity entity);

    /**
     * showSession and onSessionLoaded both take a SessionEntity; they are separate entry points
     * the presenter may call.
     */
    void showSession(SessionEntity entity);

    void onSendMessageFailed(String peerId, ChatMsgEntity msg);

    void onMessagesLoaded(List<ChatMsgEntity> messages);
    void onSessionLoaded(SessionEntity initSession);
  }
}
