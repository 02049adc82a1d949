/*
 * Tests the presenters behind the reminder, bank-card, daily sign-in, genealogy-card and profile
 * screens against the shared StandInServer. Each test queues a canned JSON reply for an endpoint
 * with TestBackend.answer, then calls a presenter whose host and view come from a ViewRecorder. It
 * then reads the view callbacks from rec.await(), a map from callback name to argument, and the
 * form fields the presenter posted from server.lastRequest. A reply with a nonzero code and a
 * message must reach the view only as showMessage. When one recorder serves several steps,
 * rec.calls.clear() runs between them so each await sees only the new step's callbacks.
 */
package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.entity.BankEntity;
import cn.beldaria.familytree.entity.DailyAttendanceEntity;
import cn.beldaria.familytree.entity.PersonalDataEntity;
import cn.beldaria.familytree.entity.RemindEntity;
import cn.beldaria.familytree.entity.RemindTypeEntity;
import cn.beldaria.familytree.ui.view.BankCardView;
import cn.beldaria.familytree.ui.view.BindZupuView;
import cn.beldaria.familytree.ui.view.RemindView;
import cn.beldaria.familytree.ui.view.TaskView;
import cn.beldaria.familytree.ui.view.UserView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.TestBackend;

/**
 * Jobs of the older screens behind base/BaseActivity's environment check (reminder days, bank cards,
 * daily sign-in, genealogy card, the old "me" tab), run through their presenters and the app's API layer.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreenPresentersTest {

    /**
     * Only read here, to inspect posted requests; replies are queued through the static
     * TestBackend.answer calls.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Fetched once for the class, so every test in it shares one request log and reads its own
        // request with lastRequest.
        server = TestBackend.get();
    }

    @Test
    public void aReminderIsSavedAndDeletedAsAddRemindActivitySendsIt() throws Exception {
        // The reply's id 31 is the value the delete step below passes back as the reminder id.
        TestBackend.answer("app/rest/familyReminder/addReminder", "{\"data\": {\"id\": 31, \"name\": \"奶奶生日\"}}");
        ViewRecorder rec = new ViewRecorder("u1");
        RemindPresenter presenter = new RemindPresenter(rec.host, rec.host, rec.view(RemindView.class));

        // the order AddRemindActivity passes: user, name, type, repeat, time, top, description, id, sex
        presenter.addRemind("u1", "奶奶生日", "生日", "每年重复", "2027年3月8日", 1, "", null, 2);
        // The name is read from the DataBean the presenter hands to showRemindData, which comes
        // from the reply's data object.
        assertEquals("奶奶生日", ((RemindEntity.DataBean) rec.await().get("showRemindData")).getName());
        StandInServer.Request sent = server.lastRequest("familyReminder/addReminder");
        // Concatenation pins each argument to its field: category 生日, top 1 and sex 2. The
        // trailing null covers an id that is absent or null alike, because a missing map value
        // prints as null.
        assertEquals("生日 每年重复 2027年3月8日 1 2 null", sent.fields.get("category") + " " + sent.fields.get("reminderType")
                + " " + sent.fields.get("reminderTime") + " " + sent.fields.get("top") + " " + sent.fields.get("sex")
                + " " + sent.fields.get("id"));

        TestBackend.answer("app/rest/familyReminder/deleteReminderById", "{}");
        // Without the clear, the add step's showRemindData would still be in the map and the
        // key-set check would fail.
        rec.calls.clear();
        presenter.deleteRemind("31", "u1");
        // Comparing the whole key set proves the empty reply produced exactly one callback and no
        // message.
        assertEquals("[onRemindCleared]", rec.await().keySet().toString());
        sent = server.lastRequest("familyReminder/deleteReminderById");
        // deleteRemind takes the reminder id first and the user second, so "31","u1" is posted as
        // userId u1 and id 31.
        assertEquals("u1 31", sent.fields.get("userId") + " " + sent.fields.get("id"));

        TestBackend.answer("app/rest/familyReminder/addReminder", "{\"code\": 9, \"message\": \"提醒已满\"}");
        rec.calls.clear();
        presenter.addRemind("u1", "奶奶生日", "生日", "每年重复", "2027年3月8日", 0, "", null, 0);
        // Comparing the whole map shows a refused add skips showRemindData entirely.
        assertEquals("{showMessage=提醒已满}", rec.await().toString());
    }

    @Test
    public void myRemindersAndTheirTypesLoadForTheChosenFilter() throws Exception {
        TestBackend.answer("app/rest/familyReminder/findByUserIdAndType", "{\"data\": [{\"name\": \"清明祭祖\", \"dueDay\": 9}]}");
        TestBackend.answer("app/rest/familyReminder/findCategoryByUserId", "{\"data\": [{\"name\": \"生日\"}]}");
        ViewRecorder rec = new ViewRecorder("u1");
        RemindPresenter presenter = new RemindPresenter(rec.host, rec.host, rec.view(RemindView.class));

        // Both loads are issued before waiting, and await(2) blocks until two callbacks have
        // arrived, whichever finishes first.
        presenter.loadRemindType("u1");   // RemindActivity: the filter's types, then the list for one type
        presenter.loadRemindList("u1", "生日", 1, 10);
        rec.await(2);
        assertEquals("生日", ((RemindTypeEntity) rec.calls.get("showRemindType")).getData().get(0).getName());
        assertEquals("清明祭祖", ((RemindEntity) rec.calls.get("showRemindDetail")).getData().get(0).getName());
        StandInServer.Request sent = server.lastRequest("familyReminder/findByUserIdAndType");
        // Page 1 and size 10 are posted unchanged, next to the category chosen in the filter.
        assertEquals("u1 生日 1 10", sent.fields.get("userId") + " " + sent.fields.get("category") + " "
                + sent.fields.get("page") + " " + sent.fields.get("size"));
    }

    @Test
    public void aBankCardIsBoundInTheDialogsOrderAndTheListReloads() throws Exception {
        // An empty object counts as success, because only a nonzero code is treated as a refusal.
        TestBackend.answer("app/rest/Cation/addBankCard", "{}");
        ViewRecorder rec = new ViewRecorder("u2");
        BankCardPresenter presenter = new BankCardPresenter(rec.host, rec.host, rec.view(BankCardView.class));

        // BankCardFragment hands on card number, bank, branch
        presenter.bindBankCard("6222020200112233", "工商银行", "西湖支行");
        // bindBankCard takes no user id; the u2 in the request comes from the recorder's user.
        // Success asks the view to refresh the list rather than showing the reply.
        assertEquals("[refreshCards]", rec.await().keySet().toString());
        StandInServer.Request sent = server.lastRequest("Cation/addBankCard");
        assertEquals("u2 6222020200112233 工商银行 西湖支行", sent.fields.get("userId") + " " + sent.fields.get("cardNum")
                + " " + sent.fields.get("bankName") + " " + sent.fields.get("bankBranch"));

        TestBackend.answer("app/rest/Cation/bankCard", "{\"data\": [{\"id\": 4, \"bankName\": \"工商银行\", \"cardNum\": \"2233\"}]}");
        rec.calls.clear();
        presenter.loadBankCards();
        // loadBankCards passes the whole BankEntity to showBankInfo, so the bank name is read from
        // its first entry.
        assertEquals("工商银行", ((BankEntity) rec.await().get("showBankInfo")).getData().get(0).getBankName());

        TestBackend.answer("app/rest/Cation/addBankCard", "{\"code\": 3, \"message\": \"卡号已绑定\"}");
        rec.calls.clear();
        presenter.bindBankCard("6222020200112233", "工商银行", "西湖支行");
        // A card refused with code 3 reaches the view only as its message.
        assertEquals("{showMessage=卡号已绑定}", rec.await().toString());
    }

    @Test
    public void theDailySignInShowsTheReward() throws Exception {
        TestBackend.answer("app/rest/Cation/dailyAttendance", "{\"data\": {\"award\": \"5\"}}");
        ViewRecorder rec = new ViewRecorder("k1");
        // The sign-in sends the user id it is given, k1, and shows the award string from the
        // reply's data.
        new TaskPresenter(rec.host, rec.host, rec.view(TaskView.class)).loadDailyAttendance("k1");
        assertEquals("5", ((DailyAttendanceEntity) rec.await().get("showAttendance")).getData().getAward());
        assertEquals("k1", server.lastRequest("Cation/dailyAttendance").fields.get("userId"));
    }

    @Test
    public void aGenealogyCardIsBoundWithItsNumberAndPassword() throws Exception {
        TestBackend.answer("app/rest/Cation/bindingNumberCard", "{}");
        ViewRecorder rec = new ViewRecorder("g1");
        BindZupuPresenter presenter = new BindZupuPresenter(rec.host, rec.host, rec.view(BindZupuView.class));

        // As with the bank card, the user id g1 is not an argument; it comes from the recorder.
        presenter.bindZupu("ZP0001", "864213");   // BindZupuActivity: card number, card password
        assertEquals("[onZupuBound]", rec.await().keySet().toString());
        StandInServer.Request sent = server.lastRequest("Cation/bindingNumberCard");
        assertEquals("g1 ZP0001 864213", sent.fields.get("userId") + " " + sent.fields.get("cardNum") + " " + sent.fields.get("passWord"));

        TestBackend.answer("app/rest/Cation/bindingNumberCard", "{\"code\": 7, \"message\": \"卡密错误\"}");
        rec.calls.clear();
        presenter.bindZupu("ZP0001", "000000");
        assertEquals("{showMessage=卡密错误}", rec.await().toString());
    }

    @Test
    public void theMeTabLoadsMyCountsAndTheNextVisitShowsThemFromTheCache() throws Exception {
        TestBackend.answer("app/rest/personalCenter/personalData", "{\"data\": {\"friendsNum\": 12, \"memorialNum\": 2}}");
        ViewRecorder rec = new ViewRecorder("m1");
        // Unlike the other presenters, this one is built with the recorder's fragment as its first
        // argument.
        UserNewPresenter presenter = new UserNewPresenter(rec.fragment(), rec.host, rec.view(UserView.class));

        presenter.loadCache("m1");   // UserNewFragment: cache first, then the server
        presenter.getPersonalData("m1");
        // The value 12 comes from the server reply, since nothing has been cached yet for this
        // user.
        assertEquals(12, ((PersonalDataEntity) rec.await().get("showPersonalData")).getFriendsNum());
        assertEquals("m1", server.lastRequest("personalCenter/personalData").fields.get("userId"));
        // Saving here is what lets the fresh presenter below show data without any request.
        presenter.saveCache();

        rec.calls.clear();
        // A new presenter on the same recorder models the next visit to the tab.
        UserNewPresenter next = new UserNewPresenter(rec.fragment(), rec.host, rec.view(UserView.class));
        next.loadCache("m1");
        // rec.calls is read without awaiting, so the cached data must reach the view synchronously
        // during loadCache. The 2 is the memorialNum from the saved reply.
        assertEquals(2, ((PersonalDataEntity) rec.calls.get("showPersonalData")).getMemorialNum());
        assertEquals(true, next.isCacheLoaded());
    }
}
