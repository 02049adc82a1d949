/*
 * Checks the dynamics square adapter with feeds that Gson parses from JSON, the form the screen
 * receives. One test feeds posts that omit likePeople, one with an images string and one without,
 * and checks that each still shows its text. The other test checks how the likers line ends when
 * the last liker has no name.
 */
package cn.beldaria.familytree.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.utils.ExpandableTextView;
import cn.beldaria.familytree.view.circlefriend.LikesView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dynamics feed: posts that come without a like list. */
@RunWith(RobolectricTestRunner.class)
public class SquareFeedTest {

    @Test
    public void postsWithoutALikeListAreShownWithTheirText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Neither post has a likePeople field and only the second has images, so both rows are
        // bound without a like list from the feed.
        String feed = "{\"data\": ["
                + "{\"id\": \"1\", \"userId\": \"u8\", \"content\": \"清明祭祖\", \"commentList\": []},"
                + "{\"id\": \"2\", \"userId\": \"u8\", \"content\": \"族谱修成\", \"images\": \"https://img.example/1.jpg\", \"commentList\": []}]}";
        MultiHomeSquareAdapter adapter = new MultiHomeSquareAdapter(activity, new Gson().fromJson(feed, MultiEntity.class).getData());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling the main looper lets the list lay out, so both holders exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder shown = new StringBuilder();
        for (int position = 0; position < 2; position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // The post text is read from the ExpandableTextView's inner text view.
            shown.append(((ExpandableTextView) row.findViewById(R.id.tv_content)).getmTv().getText()).append(' ');
        }
        assertEquals("清明祭祖 族谱修成 ", shown.toString());
    }

    @Test
    public void theLikersLineEndsWithoutACommaWhenTheLastLikerHasNoName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String feed = "{\"data\": [{\"id\": \"1\", \"userId\": \"u8\", \"content\": \"清明祭祖\", \"commentList\": [],"
                + " \"likePeople\": [{\"userId\": \"u1\", \"userName\": \"张三\"}, {\"userId\": \"u2\"}]}]}";
        MultiHomeSquareAdapter adapter = new MultiHomeSquareAdapter(activity, new Gson().fromJson(feed, MultiEntity.class).getData());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Only the named liker is shown, followed by a space, with no comma left behind for the
        // nameless one.
        assertEquals("张三 ", ((LikesView) row.findViewById(R.id.tv_like)).getText().toString());
    }
}
