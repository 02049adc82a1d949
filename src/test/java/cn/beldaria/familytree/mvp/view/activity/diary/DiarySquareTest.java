/*
 * Builds the diary square with empty top diarists and tags and a single diary that has a relative
 * videoCoverUrl and no image list, then checks that this diary still gets a row view on the list.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.TestBackend;

/** The diary square lists a diary whose only picture is a cover given as a plain path. */
@RunWith(RobolectricTestRunner.class)
public class DiarySquareTest {

    private static final String DIARIES = "app/rest/diary/getStatusesList";

    @Test
    public void aDiaryWithACoverPathAndNoImagesIsListed() throws Exception {
        TestBackend.get();
        ScreenWait.login("1001", 0);
        // The cover is a plain relative path, not a full URL.
        TestBackend.answer(DIARIES, "{\"data\": [{\"id\": \"d-1\", \"userId\": \"2002\", \"vip\": \"0\", \"content\": \"春游\","
                + " \"videoCoverUrl\": \"photos/2021/cover.jpg\", \"likePeople\": []}]}");
        TestBackend.answer("app/rest/diary/getDarenList", "{\"data\": []}");
        TestBackend.answer("app/rest/diary/getTagsList", "{\"data\": []}");
        int diaries = ScreenWait.count(DIARIES);
        DiarySquareActivity screen = Robolectric.buildActivity(DiarySquareActivity.class).setup().get();
        // Waits for the square's own first diaries request, found through the count taken just
        // before the screen was built.
        ScreenWait.request(DIARIES, diaries);

        RecyclerView list = screen.findViewById(R.id.rv_time_record);
        assertEquals(1, list.getAdapter().getItemCount());
        // A non-null first child means the row was laid out after being bound with only the cover
        // path.
        assertNotNull(ScreenWait.awaitOnMain(() -> list.getChildAt(0)));
    }
}
