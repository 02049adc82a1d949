/*
 * Checks the full zupu list against the test backend. The tabs come from the ZUPU_HOT dict, and
 * opening asks for the first tab's type at page 0. A tab tap asks for that tab's type from page 0,
 * and load-more asks for the next page of the current type.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.TestBackend;

/** The full zupu list: one tab per search type from the server, each listing its zupu page by page. */
@RunWith(RobolectricTestRunner.class)
public class ZupuListActivityTest {

    /**
     * The recommend path, used both for setting its answer and for reading back what the screen
     * sent.
     */
    private static final String LIST = "app/rest/search/recommendZpByType";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /** The dict path is shared: later classes find it as a fresh server has it. */
    @AfterClass
    public static void resetSharedAnswers() throws Exception {
        TestBackend.answer("app/rest/common/getDictByType", "{}");
    }

    @Test
    public void eachTabListsItsTypesZupuAndMoreLoadsTheNextPage() throws Exception {
        login("u-2002", 0);
        TestBackend.answer("app/rest/common/getDictByType", "{\"data\": [{\"label\": \"热销\", \"value\": \"hot\"}, {\"label\": \"最新\", \"value\": \"new\"}]}");
        TestBackend.answer(LIST, "{\"data\": [{\"id\": \"8\", \"name\": \"陇西李氏族谱\"}, {\"id\": \"9\", \"name\": \"李氏宗谱\"}]}");
        // A fresh mark before each step gives sent a starting point past the previous step's
        // requests.
        int mark = mark();
        ZupuListActivity screen = Robolectric.buildActivity(ZupuListActivity.class).setup().get();

        assertEquals("ZUPU_HOT", sent("app/rest/common/getDictByType", mark).fields.get("type"));
        StandInServer.Request first = sent(LIST, mark);
        // hot, the first dict value, is the initial tab's type.
        assertEquals("hot", first.fields.get("type"));
        assertEquals("0", first.fields.get("page"));
        RadioGroup tabs = screen.findViewById(R.id.rg_search_type);
        assertEquals("最新", ((RadioButton) tabs.getChildAt(1)).getText().toString());
        RecyclerView rows = screen.findViewById(R.id.rv_zu_pu);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2));

        mark = mark();
        // Tapping the second tab asks for type new and starts its paging again at 0.
        tap(tabs.getChildAt(1));
        StandInServer.Request other = sent(LIST, mark);
        assertEquals("new", other.fields.get("type"));
        assertEquals("0", other.fields.get("page"));

        mark = mark();
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshlayout)).autoLoadMore();
        StandInServer.Request more = sent(LIST, mark);
        assertEquals("new", more.fields.get("type"));
        assertEquals("1", more.fields.get("page"));
        // The same two-entry answer serves page 1 and the rows reach 4, so load-more appends to
        // the list instead of replacing it.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 4));
    }
}
