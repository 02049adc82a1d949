/*
 * Tests editing an old genealogy book against canned server answers: creating a catalogue entry,
 * moving a page, a refused page list, and uploading scanned pages into an entry. The input dialogs
 * are driven by the shared typeInDialog helper, which types into the dialog a tap opens and
 * confirms it. Requests are checked through a mark or count taken just before the action, so only
 * requests from that action are matched. The page move shows that the typed position is counted
 * from the entry's first page, using the offset extra.
 */
package cn.beldaria.familytree.activity.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.tap;
import static server.ScreenWait.count;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.beldaria.familytree.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** An old genealogy book (legacy REST host): adding a catalogue entry, uploading scanned pages into it, and moving a page to a position counted from its entry's first page. */
@RunWith(RobolectricTestRunner.class)
public class BookCatalogueAndPageTest {

    /**
     * The sort path for page p3 of book b7; the page-detail tests below build their screen with
     * these ids.
     */
    private static final String SORT = "api/v1/books/b7/pages/p3/actions/sort.json";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /** Types into the input dialog that the tap opens and confirms it; returns what the dialog offered. */
    private static String typeInDialog(View tap, String text) throws Exception {
        tap(tap);
        // The dialog's own layout is the first child under the content frame.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The layout is read by position: child 1 is the text field and child 2 is the button row.
        EditText input = (EditText) dialog.getChildAt(1);
        // Read before overwriting, so the caller gets the value the dialog prefilled.
        String offered = input.getText().toString();
        input.setText(text);
        // The second button in the row is the confirm button.
        tap(((ViewGroup) dialog.getChildAt(2)).getChildAt(1));
        return offered;
    }

    @Test
    public void aNamedCatalogueEntryIsCreatedAndABlankNameRefused() throws Exception {
        ScreenWait.login("1001", 0);
        TestBackend.answer("api/v1/books/b7/catalogs.json", "{\"body\": []}");
        CatelogHomeActivity screen = Robolectric.buildActivity(CatelogHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CatelogHomeActivity.class).putExtra("id", "b7").putExtra("name", "清河张氏族谱")).setup().get();
        // A single space counts as blank: it is refused with a toast before any create request is
        // sent.
        typeInDialog(screen.findViewById(R.id.ll_right), " ");
        assertEquals("请填写目录名称", ShadowToast.getTextOfLatestToast());
        // The mark follows the refusal, so the request matched below can only come from the valid
        // name.
        int mark = mark();

        typeInDialog(screen.findViewById(R.id.ll_right), "第三卷");

        StandInServer.Request create = sent("api/v1/books/b7/catalogs.json", mark);
        assertEquals("POST", create.method);
        assertEquals("第三卷", create.fields.get("name"));
        assertEquals("token-1001", create.fields.get("access_token"));
        assertTrue(waitFor(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void thePageIsMovedToTheTypedPositionAfterTheEntrysOffsetAndZeroIsRefused() throws Exception {
        ScreenWait.login("1001", 0);
        TestBackend.answer(SORT, "{\"status\": 200, \"body\": []}");
        PageDetailActivity screen = Robolectric.buildActivity(PageDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PageDetailActivity.class).putExtra("id", "p3").putExtra("book_id", "b7").putExtra("number", 13).putExtra("offset", 11)).setup().get();
        int before = count(SORT);
        // The dialog offers 3 for page 13 with offset 11, and typing 5 later sends position 15. So
        // a typed n goes out as n + 11 - 1, and the offered value runs the other way: 13 - 11 + 1.
        assertEquals("3", typeInDialog(screen.findViewById(R.id.page_sort_txt), "0"));
        assertEquals("请填写正确的序号", ShadowToast.getTextOfLatestToast());
        // An unchanged request count shows that typing zero sends no sort request.
        assertEquals(before, count(SORT));

        int mark = mark();
        typeInDialog(screen.findViewById(R.id.page_sort_txt), "5");

        StandInServer.Request sort = sent(SORT, mark);
        assertEquals("15", sort.fields.get("position"));
        assertEquals("token-1001", sort.fields.get("access_token"));
        assertTrue(waitFor(() -> "调整成功!".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aRefusedPageListShowsTheServersMessageAndClosesTheLoadingDialog() throws Exception {
        ScreenWait.login("1001", 0);
        TestBackend.answer("api/v1/books/b7/pages/c1.json", "{\"status\": 403, \"body\": {\"message\": \"无权查看\"}}");
        Robolectric.buildActivity(PageHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PageHomeActivity.class).putExtra("id", "c1").putExtra("book_id", "b7").putExtra("name", "第一卷")).setup();
        assertTrue(waitFor(() -> "无权查看".equals(ShadowToast.getTextOfLatestToast())));
        // Even on a refusal, the loading dialog opened for the page list must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedScansAreUploadedAndPostedAsTheEntrysPagesInPickOrder() throws Exception {
        ScreenWait.login("1001", 0);
        TestBackend.answer("api/v1/books/b7/pages/c1.json", "{\"body\": []}");
        TestBackend.answer("api/v1/books/b7/pages.json", "{\"status\": 200, \"body\": []}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PageHomeActivity screen = Robolectric.buildActivity(PageHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PageHomeActivity.class).putExtra("id", "c1").putExtra("book_id", "b7").putExtra("name", "第一卷")).setup().get();
        // The empty view appears once the empty page list has loaded, so the upload tap comes
        // after the first request.
        assertTrue(waitFor(() -> screen.findViewById(R.id.page_empty_ll).isShown()));
        tap(screen.findViewById(R.id.page_image_upload_btn_txt));
        // The upload tap starts a picker for a result; its intent is needed to hand the result
        // back.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<String> scans = new ArrayList<>();
        for (String name : new String[] {"scan-1.png", "scan-2.png"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each scan is a real 20 by 30 PNG written to the cache directory, so the upload
                // has actual image files to read.
                Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            scans.add(file.getAbsolutePath());
        }
        int mark = mark();

        // Returns both paths under EXTRA_SELECTED_PHOTOS as the picker's result, in pick order.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", scans));

        StandInServer.Request pages = sent("api/v1/books/b7/pages.json", mark);
        assertEquals("POST", pages.method);
        // The pages request is JSON, so the fields are checked as text inside the body.
        assertTrue(pages.body, pages.body.contains("\"access_token\":\"token-1001\"") && pages.body.contains("\"catelog_id\":\"c1\""));
        // The first pick must carry position 0 and appear before the second pick's position 1.
        assertTrue(pages.body, pages.body.indexOf("\"position\":0") < pages.body.indexOf("\"position\":1"));
        // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one is
        // the number of uploaded https urls. For example, a body with two matches splits into 3
        // parts, giving 2.
        assertEquals(pages.body, 2, pages.body.split("\"url\":\"https:", -1).length - 1);
        assertTrue(waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
