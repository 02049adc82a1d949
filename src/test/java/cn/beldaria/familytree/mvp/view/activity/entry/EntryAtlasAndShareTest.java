/*
 * Tests the entry relation-graph screen and the two Moments share cards against canned answers.
 * The answers queued at class start serve every test: a relation map with centre 88 and one
 * relation, 89, and a QR code URL. open() builds any screen from a bare intent holding only
 * extras. Before each action the tests take a mark, and sent() returns the request made after it.
 * Taps on the graph are delivered by calling the screen's own callbacks, and the popups they raise
 * are then tapped through popup().
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.popup;
import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.entry.relationView.EntryNode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** An entry's relation graph (moving to a related entry and back through the history) and the two WeChat Moments share cards. */
@RunWith(RobolectricTestRunner.class)
public class EntryAtlasAndShareTest {

    private static final String MAP = "app/rest/websiteItem/getRelationMap";
    private static final String QR = "app/rest/appWx/getQrCode";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
        // Every map request gets this same answer, including the request for entry 89. So the
        // graph test checks request fields and history labels, not which centre came back.
        TestBackend.answer(MAP, "{\"body\": {\"code\": 0, \"item\": {\"id\": 88, \"name\": \"张衡\", \"description\": \"东汉科学家\"},"
                + " \"data\": [{\"name\": \"父子\", \"relations\": [{\"id\": 89, \"name\": \"张堪\"}]}]}}");
        TestBackend.answer(QR, "{\"data\": \"https://img.example/qr.png\"}");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // Setting the class against the application context turns a bare intent holding only
        // extras into one that can build the screen.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aRelatedEntryOpensItsOwnGraphAndTheHistoryLeadsBack() throws Exception {
        login("u-1001", 0);
        int mark = mark();
        // The screen is opened on entry 88, with user_name giving the first history label.
        EntryRelationAtlasActivity screen = open(EntryRelationAtlasActivity.class, new Intent().putExtra("user_id", 88).putExtra("user_name", "张衡"));
        // The system creates the graph's surface once the window's layout has given the graph its size.
        SurfaceView graph = screen.findViewById(R.id.zprv_atlas);
        // The size is checked first, so a graph that got no size fails here rather than in the
        // drawing.
        assertTrue(graph.getWidth() > 0 && graph.getHeight() > 0);
        // The test calls surfaceCreated on every callback registered with Robolectric's fake
        // holder. This is the call the system would make once the surface exists.
        for (SurfaceHolder.Callback surface : shadowOf(graph).getFakeSurfaceHolder().getCallbacks()) {
            surface.surfaceCreated(graph.getHolder());
        }
        // The first map request carries lastItemId 0, since no entry was shown before.
        StandInServer.Request first = sent(MAP, mark);
        assertEquals("88", first.fields.get("itemId"));
        assertEquals("0", first.fields.get("lastItemId"));
        assertEquals("张衡", text(screen, R.id.tv_history_1));

        // The graph's drawing thread reports a tap on a related entry to the screen.
        EntryNode tapped = new EntryNode();
        // The node's level is set to 89, the id that the next map request carries as itemId.
        tapped.setLevel(89);
        tapped.setName("张堪");
        screen.onEntryClicked(tapped, "父子");
        // Clearing the toasts makes the null check below see only toasts raised by the move to the
        // related entry.
        ShadowToast.reset();
        mark = mark();
        tap(popup(screen).findViewById(R.id.tv_open_relation_atlas));
        StandInServer.Request next = sent(MAP, mark);
        assertNull("the relations did not reach the graph", ShadowToast.getTextOfLatestToast());
        assertEquals("89", next.fields.get("itemId"));
        // lastItemId is the previous centre, 88. The history shows the newest entry first, with 张堪
        // in slot 1 and 张衡 in slot 2.
        assertEquals("88", next.fields.get("lastItemId"));
        assertEquals("张堪", text(screen, R.id.tv_history_1));
        assertEquals("张衡", text(screen, R.id.tv_history_2));

        mark = mark();
        // Tapping the second history slot goes back to entry 88.
        tap(screen.findViewById(R.id.rl_history_2));
        assertEquals("88", sent(MAP, mark).fields.get("itemId"));
        tap(screen.findViewById(R.id.rl_history_all));
        // The third row of the full history popup leads back to 张堪, who is then shown again in the
        // first slot.
        tap(((RecyclerView) popup(screen).findViewById(R.id.rv_history)).getChildAt(2));
        assertEquals("张堪", text(screen, R.id.tv_history_1));
        // The drawing thread reports a tap on the centre entry: its popup opens that entry's detail.
        screen.onRootClicked();
        tap(popup(screen).findViewById(R.id.tv_detail));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(EntryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the current centre's id, 89, after the moves through the history.
        assertEquals(89, detail.getIntExtra("user_id", -1));
        tap(screen.findViewById(R.id.iv_share));
        // The Moments option of the share popup opens the relation card for that same centre.
        tap(popup(screen).findViewById(R.id.share_wxxcicler_tv));
        Intent card = shadowOf(screen).getNextStartedActivity();
        assertEquals(EntryRelationShareWxCircleActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(89, card.getIntExtra("user_id", -1));
    }

    @Test
    public void theRelationCardShowsTheCentreEntryWithItsQrCodeAndShares() throws Exception {
        login("u-1001", 0);
        int mark = mark();
        EntryRelationShareWxCircleActivity screen = open(EntryRelationShareWxCircleActivity.class, new Intent().putExtra("user_id", 88));
        assertEquals("88", sent(MAP, mark).fields.get("itemId"));
        StandInServer.Request qr = sent(QR, mark);
        // The QR request names the relation page. Its scene is URL-encoded: "id%3D88%26in%3D"
        // reads "id=88&in=", and the rest of the scene is left unchecked.
        assertEquals("word/relation/relation", qr.fields.get("page"));
        assertTrue(qr.fields.get("scene"), qr.fields.get("scene").startsWith("id%3D88%26in%3D"));
        // The name arrives only after the map answer is handled, so the test waits for it.
        assertTrue(waitFor(() -> text(screen, R.id.tv_name).equals("张衡")));
        assertEquals("东汉科学家", text(screen, R.id.tv_desc));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_qr_code).getVisibility());
        // The graph hangs from the middle of its bottom edge: its one relation's line ends there.
        View graph = screen.findViewById(R.id.zprsv);
        List<Point> lineEnds = new ArrayList<>();
        // The Canvas records each drawLine end point instead of drawing, over a bitmap the size of
        // the graph.
        Canvas drawn = new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lineEnds.add(new Point((int) stopX, (int) stopY));
            }
        };
        // The graph is redrawn until at least one line is recorded, and the list is cleared before
        // each pass so that ends from an earlier pass do not stay in it.
        assertTrue(waitFor(() -> {
            lineEnds.clear();
            graph.draw(drawn);
            return !lineEnds.isEmpty();
        }));
        // For a graph 1080 wide and 600 high, the expected end is (540, 600), the middle of the
        // bottom edge.
        assertTrue(lineEnds.toString(), lineEnds.contains(new Point(graph.getWidth() / 2, graph.getHeight())));

        tap(screen.findViewById(R.id.tv_share));
        // Sharing must not end in the generic unknown-error toast. Any other toast, or no toast,
        // passes.
        assertNotEquals("抱歉，出现未知错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEntryCardShowsTheEntrysNameRoleAndTagsWithItsQrCode() throws Exception {
        login("u-1001", 0);
        // The tags field is a JSON array encoded as a string, and its two tags become two adapter
        // items.
        TestBackend.answer("app/rest/websiteItem/findViewById", "{\"data\": {\"item\": {\"id\": 88, \"name\": \"张衡\","
                + " \"disambiguation\": \"东汉科学家\", \"tags\": \"[\\\"天文\\\",\\\"发明\\\"]\"}}}");
        int mark = mark();
        // family_name is sent to the server as familyName alongside the id.
        EntryShareWxCircleActivity screen = open(EntryShareWxCircleActivity.class, new Intent().putExtra("user_id", 88).putExtra("family_name", "张"));
        StandInServer.Request asked = sent("app/rest/websiteItem/findViewById", mark);
        assertEquals("88", asked.fields.get("id"));
        assertEquals("张", asked.fields.get("familyName"));
        // The entry card asks for a QR code to the detail page, where the relation card asked for
        // the relation page.
        assertEquals("word/detail/detail", sent(QR, mark).fields.get("page"));
        assertTrue(waitFor(() -> text(screen, R.id.tv_name).equals("张衡")));
        assertEquals("东汉科学家", text(screen, R.id.tv_tag));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_tags)).getAdapter().getItemCount());

        tap(screen.findViewById(R.id.tv_share));
        assertNotEquals("抱歉，出现未知错误", ShadowToast.getTextOfLatestToast());
    }
}
