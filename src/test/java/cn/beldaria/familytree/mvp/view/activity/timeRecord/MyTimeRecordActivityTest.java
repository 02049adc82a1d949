/*
 * Checks the own time records screen against the test backend: the first-page request and its
 * paging fields, the listed rows and title count, a like that adds the logged-in user as liker
 * with their stored picture, opening a record in the preview, and a pull-down refresh. Each test
 * logs in and registers the myDynamic answer before building the activity with a count extra of
 * "0", then reads the request captured after a mark. The BMP constant is served as the body of an
 * image path so the liker's avatar can load a real bitmap.
 */
package cn.beldaria.familytree.mvp.view.activity.timeRecord;

import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.texts;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** My time records: the first page of my own records with their count in the title, a like (the liker shown with the login's picture), and a record's preview. */
@RunWith(RobolectricTestRunner.class)
public class MyTimeRecordActivityTest {

    /** A 1x1 picture (BMP: every byte fits the stand-in's text answer). */
    private static final String BMP = "BM:\0\0\0\0\0\0\0" + "6\0\0\0(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0\0\0\0\0\4\0\0\0"
            + "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0" + "\20 0\0";

    /**
     * Starts or reuses the shared backend once for the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void myRecordsAreListedWithTheirTotalLikedAndOneOpensInThePreview() throws Exception {
        // The userId later checked in the request comes from this login.
        login("u-1001", 0);
        // the login's profile stores the user's picture beside the name
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserHead(TestBackend.get().baseUrl() + "img/zhangsan.bmp");
        // Gson turns the picture's bytes into a JSON string, escaping its control characters so
        // they survive in the body.
        TestBackend.answer("img/zhangsan.bmp", "{\"status\": 200, \"body\": " + new Gson().toJson(BMP) + "}");
        // Two records, id 31 then 30; total is a string and is what the title shows.
        TestBackend.answer("app/rest/personalCenter/myDynamic", "{\"body\": {\"code\": 0, \"total\": \"2\", \"data\": ["
                + "{\"id\": \"31\", \"content\": \"春节回乡祭祖\", \"createdDate\": \"2026-02-01 10:00:00\", \"likePeople\": [], \"commentList\": []},"
                + "{\"id\": \"30\", \"content\": \"整理了老照片\", \"createdDate\": \"2025-12-20 09:00:00\", \"likePeople\": [], \"commentList\": []}]}}");
        // Taken before building, so sent finds the screen's own first request.
        int mark = mark();

        MyTimeRecordActivity screen = Robolectric.buildActivity(MyTimeRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTimeRecordActivity.class).putExtra("count", "0")).setup().get();

        StandInServer.Request asked = sent("app/rest/personalCenter/myDynamic", mark);
        assertEquals("u-1001", asked.fields.get("userId"));
        // Paging starts at page 1 with 10 records per page.
        assertEquals("1", asked.fields.get("page"));
        assertEquals("10", asked.fields.get("size"));
        RecyclerView list = screen.findViewById(R.id.rv_time_record);
        // waitFor polls until the second record's text appears among the list's views.
        assertTrue("the screen never got there", waitFor(() -> texts(list).contains("整理了老照片")));
        assertEquals(2, list.getAdapter().getItemCount());
        // The title shows the total from the answer, not the count extra "0".
        assertEquals("我的记录(2)", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_data).getVisibility());

        View row = list.getChildAt(0);
        // The like button is reached through the row's more button, tapped first.
        ScreenWait.tap(row.findViewById(R.id.iv_more));
        mark = mark();
        ScreenWait.tap(row.findViewById(R.id.tv_zan));
        StandInServer.Request like = sent("app/rest/index/like", mark);
        // The like names record 31, the first row, with like set to 1.
        assertEquals("31 1", like.fields.get("id") + " " + like.fields.get("like"));
        // The row is looked up again by adapter position because the like redrew it.
        RecyclerView likers = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_zan);
        assertEquals(1, likers.getAdapter().getItemCount());
        ImageView liker = likers.getChildAt(0).findViewById(R.id.iv_avatar);
        // awaitOnMain keeps polling while the lambda returns null, so it stops once the avatar
        // holds a BitmapDrawable.
        ScreenWait.awaitOnMain(() -> liker.getDrawable() instanceof BitmapDrawable ? "" : null); // the login's picture, not the blank

        // Without this pause the row tap below would be dropped.
        Thread.sleep(500); // the screen drops a tap within half a second of the last
        ScreenWait.tap(list.findViewHolderForAdapterPosition(0).itemView); // the like redrew the row
        // The intent the row tap started is replayed to build the preview screen.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        TimeRecordImagePreviewActivity preview = Robolectric.buildActivity(TimeRecordImagePreviewActivity.class, opened).setup().get();
        TextView text = preview.findViewById(R.id.tv_content_without_img);
        assertEquals("春节回乡祭祖", text.getText().toString());
        // The record has no images, and its text shows in the visible tv_content_without_img view.
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    @Test
    public void aPullDownReloadsTheFirstPageAndClosesTheRefreshHeader() throws Exception {
        login("u-1001", 0);
        TestBackend.answer("app/rest/personalCenter/myDynamic", "{\"body\": {\"code\": 0, \"total\": \"1\", \"data\": ["
                + "{\"id\": \"31\", \"content\": \"春节回乡祭祖\", \"createdDate\": \"2026-02-01 10:00:00\", \"likePeople\": [], \"commentList\": []}]}}");
        MyTimeRecordActivity screen = Robolectric.buildActivity(MyTimeRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTimeRecordActivity.class).putExtra("count", "0")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_time_record);
        assertTrue("the screen never got there", waitFor(() -> texts(list).contains("春节回乡祭祖")));
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshlayout);
        // Taken after the first page has loaded, so only the refresh request matches.
        int mark = mark();

        // Starts a refresh as if the list were pulled down.
        refresh.autoRefresh();

        // The refresh asks for page 1 again.
        assertEquals("1", sent("app/rest/personalCenter/myDynamic", mark).fields.get("page"));
        assertTrue("the refresh header stays open", waitFor(() -> !refresh.isRefreshing()));
        // Still one row, so the reloaded page replaced the old one instead of being added to it.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
