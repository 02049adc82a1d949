package cn.beldaria.familytree.mvp.view.activity.friend;

import static org.junit.Assert.assertEquals;

import android.provider.ContactsContract;

import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.ui.activity.rm.presenter.MyKithPresenter;
import cn.beldaria.familytree.ui.activity.rm.presenter.NewContactPresenter;
import cn.beldaria.familytree.ui.activity.rm.presenter.NewFriendPresenter;
import cn.beldaria.familytree.ui.activity.rm.view.MyKithView;
import cn.beldaria.familytree.ui.activity.rm.view.NewContactView;
import cn.beldaria.familytree.ui.activity.rm.view.NewFriendView;
import cn.beldaria.familytree.ui.presenter.ViewRecorder;
import cn.beldaria.familytree.utils.ContactsUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.TestBackend;

/**
 * The old contact screens behind base/BaseActivity's environment check, through their presenters as the
 * screens call them: friend requests (FriendMsgActivity: accept, delete) and my relatives with a remark
 * name (MyKithActivity), recommended and phone contacts with the phone book uploaded (NewContactActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OldFriendPresentersTest {

    @Test
    public void aFriendRequestIsAcceptedOrDeletedAsFriendMsgActivityAsks() throws Exception {
        TestBackend.get();
        TestBackend.answer("app/rest/Cation/applyList", "{\"data\": [{\"id\": \"a1\", \"userId\": \"2002\"}, {\"id\": \"a2\", \"userId\": \"2003\"}]}");
        TestBackend.answer("app/rest/Cation/consentApply", "{}");
        TestBackend.answer("app/rest/Cation/rejectApply", "{}");
        ViewRecorder rec = new ViewRecorder("1001");
        NewFriendPresenter presenter = new NewFriendPresenter(rec.host, rec.host, rec.baseView(NewFriendView.class));

        presenter.loadNewFriends("1001");
        assertEquals("a2", ((List<NewAddFriendEntity>) rec.await().get("showNewFriends")).get(1).getId());
        int consents = ScreenWait.count("app/rest/Cation/consentApply");
        int rejects = ScreenWait.count("app/rest/Cation/rejectApply");
        presenter.removeFriend("a1", 0); // the row's accept ("invite") button
        assertEquals("a1", ScreenWait.request("app/rest/Cation/consentApply", consents).fields.get("id"));
        presenter.acceptFriend("a2", 1); // the row's delete button
        assertEquals("a2", ScreenWait.request("app/rest/Cation/rejectApply", rejects).fields.get("id"));
        rec.await(3);
        assertEquals(0, rec.calls.get("showUnreadCount"));
        assertEquals(1, rec.calls.get("updateFriendStatus"));
    }

    @Test
    public void myRelativesLoadAndARemarkNameIsSaved() throws Exception {
        TestBackend.get();
        TestBackend.answer("app/rest/Cation/friendList", "{\"data\": [{\"userId\": \"2002\", \"name\": \"王强\"}]}");
        TestBackend.answer("app/rest/Cation/updRemark", "{}");
        ViewRecorder rec = new ViewRecorder("1001");
        MyKithPresenter presenter = new MyKithPresenter(rec.host, rec.host, rec.view(MyKithView.class));

        presenter.loadKith("token-1001"); // the screen passes its stored token
        assertEquals("王强", ((List<NewFriendEntity>) rec.await().get("showKiths")).get(0).getName());
        int remarks = ScreenWait.count("app/rest/Cation/updRemark");
        presenter.submitKith("token-1001", "2002", "强哥", 0);

        assertEquals("2002 强哥", ScreenWait.request("app/rest/Cation/updRemark", remarks).fields.get("otherUserId") + " "
                + TestBackend.get().lastRequest("Cation/updRemark").fields.get("remark"));
        assertEquals(0, rec.await(2).get("onActionDone"));
    }

    @Test
    public void thePhoneBookIsUploadedThenMatchedAndOtherContactsListAndARefusedRequestIsShown() throws Exception {
        TestBackend.get();
        Robolectric.setupContentProvider(PhoneContactActivityTest.AddressBook.class, ContactsContract.AUTHORITY);
        ContactsUtil.clearInstance();
        TestBackend.answer("app/rest/contracts/uploadContracts", "{}");
        TestBackend.answer("app/rest/contracts/getContractFriendList", "{\"data\": [{\"userId\": \"2002\", \"userName\": \"王强\"}]}");
        TestBackend.answer("app/rest/contracts/getContractList", "{\"data\": [{\"name\": \"李华\", \"mobiles\": \"13700000003\"}]}");
        TestBackend.answer("app/rest/Cation/addFriend", "{\"code\": 500, \"message\": \"好友数量上限\"}");
        ViewRecorder rec = new ViewRecorder("1001");
        NewContactPresenter presenter = new NewContactPresenter(rec.host, rec.host, rec.baseView(NewContactView.class));
        int uploads = ScreenWait.count("app/rest/contracts/uploadContracts");

        presenter.readContacts("1001"); // the screen's first visit
        assertEquals("{\"data\":[{\"name\":\"张三\",\"telephones\":\"13912345678\"}],\"userId\":\"1001\"}",
                ScreenWait.request("app/rest/contracts/uploadContracts", uploads).body);
        rec.await(3);
        assertEquals("王强", ((List<NewContachEntity.DataBean>) rec.calls.get("appendContacts")).get(0).getUserName());
        assertEquals("李华", ((List<NewContachEntity.DataBean>) rec.calls.get("showContacts")).get(0).getName());
        presenter.addFriend("1001", "2002", "你好", 0);

        assertEquals("添加失败", rec.await(4).get("showMessage"));
        assertEquals(1, rec.calls.get("showCount"));
    }
}
