/*
 * Callbacks for a main screen: switching among four tabs, showing the chat session list and all
 * messages, and updating unread and badge counts.
 */
package cn.beldaria.familytree.ui.view;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionListEntity;

public interface MainView extends BaseView {

    void showFamilyTab();

    void showMessageTab();

    void showMineTab();

    void showDiscoverTab();

    void showSessionList(SessionListEntity sessionListEntity);

    void showAllMessages(AllMessageEntity allMessageEntity);

    void updateUnreadCount(int count);

    void updateBadgeCount(int badgeCount);
}
