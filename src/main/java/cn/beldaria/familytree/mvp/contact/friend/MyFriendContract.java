package cn.beldaria.familytree.mvp.contact.friend;

import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

import java.util.List;

/**
 * 我的好友MVP契约类
 */
public class MyFriendContract {

    /**
     * Presenter side of the friend screen. queryFriends pages with an int page number, while
     * queryFriendsSince pages with a long update time instead.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 加载好友数据
         */

        /**
         * The int op here has the same name and type as the op in showResult and
         * showResultWithMessage, so the view can match a result to the request.
         */

        /**
         * 分页加载好友数据
         *
         * @param userId 用户ID
         * @param page   页码
         */

        /**
         * 搜索好友
         *
         * @param userId  用户ID
         * @param keyWord 关键词
         */

        /**
         * 加载指定时间之后的好友数据
         *
         * @param userId 用户ID
         * @param update 更新时间
         */
        void loadLocalContacts();
        void loadContactList(long time);
        void updateFriendName(String friendId, String newName, int position);
        void blockFriend(String friendId, int position);
        void deleteContact(String friendId);
    }

    /**
     * The since value given to showFriendsPage is a long, the same type as the update argument of
     * queryFriendsSince, so it can be passed back for the next query.
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * 显示好友列表
         *
         * @param friendList 好友列表
         */
        void showFriendList(List<ContactCommonEntity> contacts);

        /**
         * Carries no message text. showResultWithMessage is the variant that also carries the
         * server's text.
         */
        void onDeleteFriendResult(boolean isRequestSuccess, int op);
        
        /**
         * 显示带消息的操作结果
         *
         * @param isRequestSuccess 请求是否成功
         * @param op 操作类型
         * @param message 结果消息
         */
        void onRemarkUpdated(boolean isRequestSuccess, int op, String message);

        /**
         * 显示分页好友数据
         *
         * @param friendList 好友列表
         * @param since      下次查询时间
         */
        void loadContacts(List<ContactCommonEntity> contacts, long time);
    }
}
