/*
 * Tests ImageBookPreviewActivity with replies set per path through TestBackend.answer. A request
 * count taken before an action lets request(path, count) return the request made after it. A book
 * with payStatus 1 shows its two pages and the confirm label; confirming in the popup sends create
 * with payStatus 2 and switches the label to the order label. A book with payStatus 0 opens the
 * poster screen through select-all. It also opens the editor for the tapped page with the screen's
 * style.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.count;
import static server.ScreenWait.popup;
import static server.ScreenWait.request;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** Previewing a photo book: its pages and state from the server, confirming a paid book for print, sharing it as a poster and editing the page shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class ImageBookPreviewActivityTest {

    /**
     * The backend starts once for the class; each test answers its own paths.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void aPaidBookShowsItsPagesAndIsConfirmedForPrint() throws Exception {
        // The user id is written straight into SpConstant instead of going through a login.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-4004");
        TestBackend.answer("app/rest/books/getBookById", "{\"data\": {\"id\": \"b-9\", \"name\": \"家册\", \"payStatus\": 1}}");
        TestBackend.answer("app/rest/books/getPages", "{\"data\": [{\"image\": \"p1.jpg\"}, {\"image\": \"p2.jpg\"}]}");
        // The count is taken before the build, so request finds the getPages call of this opening.
        int before = count("books/getPages");
        ImageBookPreviewActivity screen = Robolectric.buildActivity(ImageBookPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageBookPreviewActivity.class).putExtra("id", "b-9").putExtra("style_id", 3)).setup().get();

        assertEquals("b-9", request("books/getPages", before).fields.get("bookId"));
        TextView buy = screen.findViewById(R.id.tv_buy);
        // With payStatus 1 the buy button's label becomes the confirm label once the book reply
        // arrives.
        assertTrue(waitFor(() -> "确认制作".equals(buy.getText().toString())));
        RecyclerView strip = screen.findViewById(R.id.rv_images);
        // One strip item for each of the two pages in the reply.
        assertEquals(2, strip.getAdapter().getItemCount());

        // create is answered with payStatus 2 before the tap, so the reply the screen reads shows
        // the book as confirmed.
        TestBackend.answer("app/rest/books/create", "{\"data\": {\"id\": \"b-9\", \"name\": \"家册\", \"payStatus\": 2}}");
        int saved = count("books/create");
        tap(buy);
        // The confirm dialog's right button sends the request.
        tap(popup(screen).findViewById(R.id.tv_right));

        StandInServer.Request confirm = request("books/create", saved);
        assertEquals("b-9", confirm.fields.get("id"));
        // The request repeats the book's id and name and sets payStatus to "2".
        assertEquals("2", confirm.fields.get("payStatus"));
        assertEquals("家册", confirm.fields.get("name"));
        // After the reply the button switches to the order label and a toast confirms it.
        assertTrue(waitFor(() -> "查看订单".equals(buy.getText().toString())));
        assertEquals("已确认制作", ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void theBookIsSharedAsAPosterAndThePageShownIsEdited() throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-4004");
        // payStatus 0 here; the paid state is not needed to share or edit.
        TestBackend.answer("app/rest/books/getBookById", "{\"data\": {\"id\": \"b-9\", \"name\": \"家册\", \"payStatus\": 0}}");
        TestBackend.answer("app/rest/books/getPages", "{\"data\": [{\"image\": \"p1.jpg\"}, {\"image\": \"p2.jpg\"}]}");
        ImageBookPreviewActivity screen = Robolectric.buildActivity(ImageBookPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageBookPreviewActivity.class).putExtra("id", "b-9").putExtra("style_id", 3)).setup().get();
        RecyclerView strip = screen.findViewById(R.id.rv_images);
        // Both pages must be in the strip before its children are tapped.
        assertTrue(waitFor(() -> strip.getAdapter().getItemCount() == 2));

        tap(screen.findViewById(R.id.cb_select_all));
        // Select-all opens a popup, and its poster option starts the poster screen with the book
        // id.
        tap(popup(screen).findViewById(R.id.tv_create_poster));
        Intent poster = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageBookPosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("b-9", poster.getStringExtra("id"));
        // Tapping the second strip item makes it the page shown, so modify opens the editor at
        // position 1.
        tap(strip.getChildAt(1));
        tap(screen.findViewById(R.id.tv_modify));
        Intent modify = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageBookModifyActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals(1, modify.getIntExtra("position", -1));
        // style_id 3 is passed on from the preview's own extras.
        assertEquals(3, modify.getIntExtra("style_id", 0));
    }
}
