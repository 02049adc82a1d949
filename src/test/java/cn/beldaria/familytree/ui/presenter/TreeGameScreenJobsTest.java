package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.MoneyTreeInfo;
import cn.beldaria.familytree.ui.view.MoneyTreeView;

import java.util.List;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.TestBackend;

/**
 * The money-tree game's chests (NewTreeGameActivity) and a visit to another user's tree (OtherTreeActivity);
 * both screens sit behind base/BaseActivity's environment check, so their presenters are driven with a recording view.
 */
@RunWith(RobolectricTestRunner.class)
public class TreeGameScreenJobsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    @Test
    public void aChestInTheWarehouseIsExchangedOrTheRefusalShown() throws Exception {
        TestBackend.answer("app/rest/family/userPackage/myPackage", "{\"data\": [{\"goodId\": 9, \"goodName\": \"金宝箱\"}]}");
        TestBackend.answer("app/rest/family/userPackage/exchange", "{}");
        ViewRecorder rec = new ViewRecorder("g1");
        TreeGamePresenter presenter = new TreeGamePresenter(rec.host, rec.host, rec.view(MoneyTreeView.class));

        presenter.showBoxItems("g1", 0, 20, false);   // the chest popup: first page of 20
        assertEquals("金宝箱", ((List<CangKuEntity.DataBean>) rec.await().get("onBoxItems")).get(0).getGoodName());
        StandInServer.Request sent = server.lastRequest("userPackage/myPackage");
        assertEquals("box 0 20", sent.fields.get("type") + " " + sent.fields.get("page") + " " + sent.fields.get("size"));

        rec.calls.clear();
        presenter.exchangeGoods("g1", 9);   // onChestExchangeRequested
        assertEquals("[onExchangeResult]", rec.await().keySet().toString());
        assertEquals("g1 9", server.lastRequest("userPackage/exchange").fields.get("userId") + " "
                + server.lastRequest("userPackage/exchange").fields.get("goodId"));

        TestBackend.answer("app/rest/family/userPackage/exchange", "{\"code\": 3, \"message\": \"金币不足\"}");
        rec.calls.clear();
        presenter.exchangeGoods("g1", 9);
        assertEquals("{showError=金币不足}", rec.await().toString());
    }

    @Test
    public void aVisitorLoadsAnotherUsersTreeAndHelpsRemoveItsBugs() throws Exception {
        TestBackend.answer("app/rest/moneyTree/getMoneyTree", "{\"data\": {\"moneyTree\": {\"id\": \"t-9\", \"coin\": 80}}}");
        TestBackend.answer("app/rest/moneyTree/completeTask", "{\"data\": {\"addExperience\": 2}}");
        ViewRecorder rec = new ViewRecorder("v1");
        OtherTreePresenter presenter = new OtherTreePresenter(rec.host, rec.host, rec.view(MoneyTreeView.class));

        presenter.loadMoneyTree("v1", "t-9");
        presenter.playGame("v1", "t-9", "helpWorm");
        rec.await(2);
        assertEquals("80", "" + ((MoneyTreeInfo) rec.calls.get("onMoneyTreeInfo")).getData().getMoneyTree().getCoin());
        StandInServer.Request move = server.lastRequest("moneyTree/completeTask");
        assertEquals("v1 t-9 helpWorm", move.fields.get("userId") + " " + move.fields.get("moneyTreeId") + " " + move.fields.get("operation"));
        assertEquals("[onGameResult, onMoneyTreeInfo]", new TreeSet<>(rec.calls.keySet()).toString());
    }
}
