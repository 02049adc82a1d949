/*
 * Checks, under Robolectric with OwnApp as a shadow, that switching MyRecordAndTopicActivity to
 * its topic tab asks the backend for my talks. A talk with a video URL and two images is then
 * listed as one row that shows an image count and no play icon. The backend is set up once for the
 * class and a login is made before each test. The canned answers must be registered before the
 * activity is built and the tab is tapped.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.MyTopicFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.TestBackend;

/** My topics tab (MyRecordAndTopicActivity, MyTopicFragment, MyTopicAdapter). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class MyTopicTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Called once for the class so the backend exists before any test registers an answer.
        TestBackend.get();
    }

    @Before
    public void loggedIn() {
        // Logs in as u-1, with 0 as the second argument, before each test so the screen's requests
        // run as that user.
        login("u-1", 0);
    }

    @Test
    public void aVideoTopicWithImagesButNoCoverIsListedWithItsImages() throws Exception {
        // myComment gets an empty list so that only the myTalk answer can produce rows.
        TestBackend.answer("app/rest/familyClan/myComment", "{\"body\": {\"code\": 0, \"data\": []}}");
        TestBackend.answer("app/rest/familyClan/myTalk", "{\"body\": {\"code\": 0, \"data\": [{\"id\": 31, \"type\": \"talk\","
                + " \"title\": \"清明祭祖\", \"createAt\": \"2021-03-05 10:00:00\", \"videoUrl\": \"http://v.example.com/a.mp4\","
                + " \"images\": \"http://img.example.com/a.jpg, http://img.example.com/b.jpg\"}]}}");
        MyRecordAndTopicActivity screen = Robolectric.buildActivity(MyRecordAndTopicActivity.class).setup().get();
        // The mark is taken before the tap so that sent() checks only for a myTalk request made
        // after it.
        int mark = mark();
        tap(screen.findViewById(R.id.rb_topic));
        sent("app/rest/familyClan/myTalk", mark);

        // The list belongs to MyTopicFragment, so it is found through the fragment manager and not
        // through the activity's own views.
        RecyclerView topics = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyTopicFragment).findFirst().get().getView().findViewById(R.id.rv_time_record);
        assertTrue(waitFor(() -> topics.getChildCount() == 1));
        View row = topics.getChildAt(0);
        // The images field holds two comma-separated URLs, so the count label reads 共2张. A video
        // URL without a cover must not show the play icon.
        assertEquals("共2张", ((TextView) row.findViewById(R.id.tv_imgs_count)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iv_video_play).getVisibility());
    }
}
