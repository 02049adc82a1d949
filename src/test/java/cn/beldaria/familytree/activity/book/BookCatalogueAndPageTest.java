package cn.beldaria.familytree.activity.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.ScreenWait.click;
import static server.ScreenWait.count;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** An old genealogy book (legacy REST host): adding a catalogue entry, and moving a scanned page to a position counted from its entry's first page. */
@RunWith(RobolectricTestRunner.class)
public class BookCatalogueAndPageTest {

    private static final String SORT = "api/v1/books/b7/pages/p3/actions/sort.json";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /** Types into the input dialog that the tap opens and confirms it; returns what the dialog offered. */
    private static String typeInDialog(View tap, String text) throws Exception {
        click(tap);
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        EditText input = (EditText) dialog.getChildAt(1);
        String offered = input.getText().toString();
        input.setText(text);
        click(((ViewGroup) dialog.getChildAt(2)).getChildAt(1));
        return offered;
    }

    @Test
    public void aNamedCatalogueEntryIsCreatedAndABlankNameRefused() throws Exception {
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setAccessToken("legacy-token");
        TestBackend.answer("api/v1/books/b7/catalogs.json", "{\"body\": []}");
        CatelogHomeActivity screen = Robolectric.buildActivity(CatelogHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CatelogHomeActivity.class).putExtra("id", "b7").putExtra("name", "清河张氏族谱")).setup().get();
        typeInDialog(screen.findViewById(R.id.ll_right), " ");
        assertEquals("请填写目录名称", ShadowToast.getTextOfLatestToast());
        int mark = mark();

        typeInDialog(screen.findViewById(R.id.ll_right), "第三卷");

        StandInServer.Request create = sent("api/v1/books/b7/catalogs.json", mark);
        assertEquals("POST", create.method);
        assertEquals("第三卷", create.fields.get("name"));
        assertEquals("legacy-token", create.fields.get("access_token"));
        assertTrue(waitFor(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void thePageIsMovedToTheTypedPositionAfterTheEntrysOffsetAndZeroIsRefused() throws Exception {
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setAccessToken("legacy-token");
        TestBackend.answer(SORT, "{\"status\": 200, \"body\": []}");
        PageDetailActivity screen = Robolectric.buildActivity(PageDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PageDetailActivity.class).putExtra("id", "p3").putExtra("book_id", "b7").putExtra("number", 13).putExtra("offset", 11)).setup().get();
        int before = count(SORT);
        assertEquals("3", typeInDialog(screen.findViewById(R.id.page_sort_txt), "0"));
        assertEquals("请填写正确的序号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count(SORT));

        int mark = mark();
        typeInDialog(screen.findViewById(R.id.page_sort_txt), "5");

        StandInServer.Request sort = sent(SORT, mark);
        assertEquals("15", sort.fields.get("position"));
        assertEquals("legacy-token", sort.fields.get("access_token"));
        assertTrue(waitFor(() -> "调整成功!".equals(ShadowToast.getTextOfLatestToast())));
    }
}
