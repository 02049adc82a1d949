package cn.beldaria.familytree.mvp.view.activity.imageBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/** Previewing a photo book: its pages and state from the server, and confirming a paid book for print. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class ImageBookPreviewActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void aPaidBookShowsItsPagesAndIsConfirmedForPrint() throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-4004");
        TestBackend.answer("app/rest/books/getBookById", "{\"data\": {\"id\": \"b-9\", \"name\": \"家册\", \"payStatus\": 1}}");
        TestBackend.answer("app/rest/books/getPages", "{\"data\": [{\"image\": \"p1.jpg\"}, {\"image\": \"p2.jpg\"}]}");
        int before = count("books/getPages");
        ImageBookPreviewActivity screen = Robolectric.buildActivity(ImageBookPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageBookPreviewActivity.class).putExtra("id", "b-9").putExtra("style_id", 3)).setup().get();

        assertEquals("b-9", request("books/getPages", before).fields.get("bookId"));
        TextView buy = screen.findViewById(R.id.tv_buy);
        assertTrue(waitFor(() -> "确认制作".equals(buy.getText().toString())));
        RecyclerView strip = screen.findViewById(R.id.rv_images);
        assertEquals(2, strip.getAdapter().getItemCount());

        TestBackend.answer("app/rest/books/create", "{\"data\": {\"id\": \"b-9\", \"name\": \"家册\", \"payStatus\": 2}}");
        int saved = count("books/create");
        tap(buy);
        tap(popup(screen).findViewById(R.id.tv_right));

        StandInServer.Request confirm = request("books/create", saved);
        assertEquals("b-9", confirm.fields.get("id"));
        assertEquals("2", confirm.fields.get("payStatus"));
        assertEquals("家册", confirm.fields.get("name"));
        assertTrue(waitFor(() -> "查看订单".equals(buy.getText().toString())));
        assertEquals("已确认制作", ShadowToast.getTextOfLatestToast());
    }
}
