package cn.beldaria.familytree.ui.activity.rm.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.ui.activity.rm.view.AddFriendView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * Adding a friend by family-tree number (NewAddFriendActivity runs behind the environment check, so its presenter is
 * driven with the screen's calls): the number finds the user, the request goes to them, a miss empties the results.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendPresenterTest {

    private static final String FIND = "app/rest/login/getUserinfo";
    private final List<String> shown = new ArrayList<>();

    private final AddFriendView screen = new AddFriendView() {
        @Override
        public void showUserInfo(UserInfoEntity entity) {
            shown.add("found " + entity.getUserId());
        }

        @Override
        public void setFriendStatus(int position) {
            shown.add("sent " + position);
        }

        @Override
        public void showMessage3(String message) {
        }

        @Override
        public void showAddSucceeded() {
            shown.add("no result");
        }

        @Override
        public void showMessage(String message) {
            shown.add(message);
        }
    };

    private AddFriendPresenter presenter() throws Exception {
        TestBackend.get();
        Constants.userName = "token-1001";
        return new AddFriendPresenter(null, RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void aFamilyTreeNumberFindsTheUserAndTheRequestGoesToThem() throws Exception {
        TestBackend.answer(FIND, "{\"data\": {\"userId\": \"2002\", \"userName\": \"王强\"}}");
        TestBackend.answer("app/rest/Cation/addFriend", "{\"code\": 0}");
        int finds = ScreenWait.count(FIND);
        int applies = ScreenWait.count("app/rest/Cation/addFriend");
        AddFriendPresenter presenter = presenter();

        presenter.searchUser("1001", "", "12345678"); // as the screen does for an 8-digit number
        StandInServer.Request find = ScreenWait.request(FIND, finds);
        presenter.requestAddFriend("1001", "2002", "我是李明", 0); // as the screen's add popup does
        StandInServer.Request apply = ScreenWait.request("app/rest/Cation/addFriend", applies);

        assertEquals("12345678", find.fields.get("num"));
        assertEquals("1001", apply.fields.get("userId"));
        assertEquals("2002", apply.fields.get("otherUserId"));
        assertEquals("我是李明", apply.fields.get("verificationNew"));
        assertEquals("[found 2002, sent 0]", shown.toString());
    }

    @Test
    public void anUnknownNumberEmptiesTheResultsAndARefusedRequestShowsWhy() throws Exception {
        TestBackend.answer(FIND, "{\"code\": 404, \"message\": \"用户不存在\"}");
        TestBackend.answer("app/rest/Cation/addFriend", "{\"code\": 500, \"message\": \"好友数量上限\"}");
        int finds = ScreenWait.count(FIND);
        int applies = ScreenWait.count("app/rest/Cation/addFriend");
        AddFriendPresenter presenter = presenter();

        presenter.searchUser("1001", "", "99999999");
        ScreenWait.request(FIND, finds);
        presenter.requestAddFriend("1001", "2002", "你好", 0);
        ScreenWait.request("app/rest/Cation/addFriend", applies);

        assertEquals("[no result, 好友数量上限]", shown.toString());
    }
}
