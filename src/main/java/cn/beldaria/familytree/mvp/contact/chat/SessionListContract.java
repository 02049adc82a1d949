/*
 * Loads the user's chat sessions through two presenter methods, and neither takes arguments. The
 * view can receive either the full SessionListEntity or just a List of SessionEntity items,
 * through two separate callbacks.
 */
package cn.beldaria.familytree.mvp.contact.chat;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionListEntity;

import java.util.List;

public class SessionListContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {

    void loadSessions();
    void fetchSessionList();
  }

  public interface ViewImpl extends BaseMvpViewImpl {
      void showFriendList(SessionListEntity entity);

      void updateSessionList(List<SessionEntity> entities);
  }
}
