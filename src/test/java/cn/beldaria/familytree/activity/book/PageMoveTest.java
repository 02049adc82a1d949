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

/** Moving a scanned page of a genealogy book (legacy REST host) to another position, counted from the catalogue entry's first page. */
@RunWith(RobolectricTestRunner.class)
public class PageMoveTest {

    private static final String SORT = "api/v1/books/b7/pages/p3/actions/sort.json";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /** Types the position into the sort dialog the screen opens and confirms it. */
    private static void moveTo(PageDetailActivity screen, String position) throws Exception {
        click(screen.findViewById(R.id.page_sort_txt));
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        EditText input = (EditText) dialog.getChildAt(1);
        assertEquals("3", input.getText().toString());
        input.setText(position);
        click(((ViewGroup) dialog.getChildAt(2)).getChildAt(1));
    }

    @Test
    public void thePageIsMovedToTheTypedPositionAfterTheEntrysOffsetAndZeroIsRefused() throws Exception {
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setAccessToken("legacy-token");
        TestBackend.answer(SORT, "{\"status\": 200, \"body\": []}");
        PageDetailActivity screen = Robolectric.buildActivity(PageDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PageDetailActivity.class).putExtra("id", "p3").putExtra("book_id", "b7").putExtra("number", 13).putExtra("offset", 11)).setup().get();
        int before = count(SORT);
        moveTo(screen, "0");
        assertEquals("请填写正确的序号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count(SORT));

        int mark = mark();
        moveTo(screen, "5");

        StandInServer.Request sort = sent(SORT, mark);
        assertEquals("15", sort.fields.get("position"));
        assertEquals("legacy-token", sort.fields.get("access_token"));
        assertTrue(waitFor(() -> "调整成功!".equals(ShadowToast.getTextOfLatestToast())));
    }
}
