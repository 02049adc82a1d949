package cn.beldaria.familytree.mvp.view.activity.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.click;
import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.view.entry.relationView.EntryNode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        TestBackend.answer(MAP, "{\"body\": {\"code\": 0, \"item\": {\"id\": 88, \"name\": \"张衡\", \"description\": \"东汉科学家\"},"
                + " \"data\": [{\"name\": \"父子\", \"relations\": [{\"id\": 89, \"name\": \"张堪\"}]}]}}");
        TestBackend.answer(QR, "{\"data\": \"https://img.example/qr.png\"}");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void aRelatedEntryOpensItsOwnGraphAndTheHistoryLeadsBack() throws Exception {
        login("u-1001", 0);
        int mark = mark();
        ActivityController<EntryRelationAtlasActivity> start = Robolectric.buildActivity(EntryRelationAtlasActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), EntryRelationAtlasActivity.class).putExtra("user_id", 88).putExtra("user_name", "张衡")).create();
        SurfaceView graph = start.get().findViewById(R.id.zprv_atlas);
        for (SurfaceHolder.Callback surface : shadowOf(graph).getFakeSurfaceHolder().getCallbacks()) {
            surface.surfaceCreated(graph.getHolder());
        }
        EntryRelationAtlasActivity screen = start.start().resume().visible().get();
        StandInServer.Request first = sent(MAP, mark);
        assertEquals("88", first.fields.get("itemId"));
        assertEquals("0", first.fields.get("lastItemId"));
        assertEquals("张衡", text(screen, R.id.tv_history_1));

        // The graph's drawing thread reports a tap on a related entry to the screen.
        EntryNode tapped = new EntryNode();
        tapped.setLevel(89);
        tapped.setName("张堪");
        screen.onEntryClicked(tapped, "父子");
        mark = mark();
        click(popupView(R.id.tv_open_relation_atlas));
        StandInServer.Request next = sent(MAP, mark);
        assertEquals("89", next.fields.get("itemId"));
        assertEquals("88", next.fields.get("lastItemId"));
        assertEquals("张堪", text(screen, R.id.tv_history_1));
        assertEquals("张衡", text(screen, R.id.tv_history_2));

        mark = mark();
        click(screen.findViewById(R.id.rl_history_2));
        assertEquals("88", sent(MAP, mark).fields.get("itemId"));
        click(screen.findViewById(R.id.iv_share));
        click(popupView(R.id.share_wxxcicler_tv));
        Intent card = shadowOf(screen).getNextStartedActivity();
        assertEquals(EntryRelationShareWxCircleActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(88, card.getIntExtra("user_id", -1));
    }

    @Test
    public void theRelationCardShowsTheCentreEntryWithItsQrCodeAndShares() throws Exception {
        login("u-1001", 0);
        int mark = mark();
        EntryRelationShareWxCircleActivity screen = open(EntryRelationShareWxCircleActivity.class, new Intent().putExtra("user_id", 88));
        assertEquals("88", sent(MAP, mark).fields.get("itemId"));
        StandInServer.Request qr = sent(QR, mark);
        assertEquals("word/relation/relation", qr.fields.get("page"));
        assertTrue(qr.fields.get("scene"), qr.fields.get("scene").startsWith("id%3D88%26in%3D"));
        assertTrue(waitFor(() -> text(screen, R.id.tv_name).equals("张衡")));
        assertEquals("东汉科学家", text(screen, R.id.tv_desc));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_qr_code).getVisibility());

        click(screen.findViewById(R.id.tv_share));
        assertNotEquals("抱歉，出现未知错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEntryCardShowsTheEntrysNameRoleAndTagsWithItsQrCode() throws Exception {
        login("u-1001", 0);
        TestBackend.answer("app/rest/websiteItem/findViewById", "{\"data\": {\"item\": {\"id\": 88, \"name\": \"张衡\","
                + " \"disambiguation\": \"东汉科学家\", \"tags\": \"[\\\"天文\\\",\\\"发明\\\"]\"}}}");
        int mark = mark();
        EntryShareWxCircleActivity screen = open(EntryShareWxCircleActivity.class, new Intent().putExtra("user_id", 88).putExtra("family_name", "张"));
        StandInServer.Request asked = sent("app/rest/websiteItem/findViewById", mark);
        assertEquals("88", asked.fields.get("id"));
        assertEquals("张", asked.fields.get("familyName"));
        assertEquals("word/detail/detail", sent(QR, mark).fields.get("page"));
        assertTrue(waitFor(() -> text(screen, R.id.tv_name).equals("张衡")));
        assertEquals("东汉科学家", text(screen, R.id.tv_tag));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_tags)).getAdapter().getItemCount());

        click(screen.findViewById(R.id.tv_share));
        assertNotEquals("抱歉，出现未知错误", ShadowToast.getTextOfLatestToast());
    }
}
