/*
 * Drives the publish-type picker through Robolectric, building it from intents that carry a clan
 * id and either the official flag or a clan name. Each test taps views through ScreenWait and then
 * reads what the screen started or returned from its Robolectric shadow. Only the article path
 * goes through a screen started for result. The test feeds that result back and checks what the
 * picker returns before it finishes.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.TestBackend;

/** Choosing what to publish in a clan: the choices an official clan offers, the article path, and its result; the essay row and cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class SelectPubTopicTypeActivityTest {

    @Before
    public void backend() throws Exception {
        // Obtains the backend before each test. No answers are queued because no test here checks
        // a request.
        TestBackend.get();
    }

    @Test
    public void anOfficialClanOffersArticleAndReprintAndAPublishedArticleIsReported() throws Exception {
        SelectPubTopicTypeActivity screen = Robolectric.buildActivity(SelectPubTopicTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectPubTopicTypeActivity.class)
                        .putExtra("family_id", 6).putExtra("is_official", true)).setup().get();
        // The more-publish row must be tapped before the choice list is read. With is_official
        // true, the list then holds two entries.
        ScreenWait.tap(screen.findViewById(R.id.rl_more_pub));
        RecyclerView choices = screen.findViewById(R.id.rv_pub);
        assertEquals(2, choices.getAdapter().getItemCount());

        // The first row may not be laid out yet, so it is awaited on the main thread before the
        // tap.
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> choices.getChildAt(0)));
        ShadowActivity.IntentForResult article = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(NewPubTopicActivity.class.getName(), article.intent.getComponent().getClassName());
        // The clan id goes in as an int extra but arrives on the article screen as a long, so it
        // is read with the long getter and compared to 6L.
        assertEquals(6L, article.intent.getLongExtra("family_id", -1));

        // Returning RESULT_OK on the article intent completes the path. The picker then sets
        // result type 206 and finishes itself.
        shadowOf(screen).receiveResult(article.intent, Activity.RESULT_OK, new Intent());
        assertEquals(206, shadowOf(screen).getResultIntent().getIntExtra("type", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theEssayRowOpensTheEssayScreenAndCancelCloses() throws Exception {
        SelectPubTopicTypeActivity screen = Robolectric.buildActivity(SelectPubTopicTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectPubTopicTypeActivity.class)
                        .putExtra("family_id", 6).putExtra("family_name", "李氏宗亲会")).setup().get();
        ScreenWait.tap(screen.findViewById(R.id.rl_pub_simple_topic));
        Intent essay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PubSimpleTopicActivity.class.getName(), essay.getComponent().getClassName());
        // Unlike the article path, the essay screen receives the clan id as an int.
        assertEquals(6, essay.getIntExtra("family_id", -1));

        ScreenWait.tap(screen.findViewById(R.id.iv_cancel));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAClanTheScreenRefusesAndCloses() {
        SelectPubTopicTypeActivity screen = Robolectric.buildActivity(SelectPubTopicTypeActivity.class).setup().get();
        // With no extras at all, the screen shows this toast and finishes during setup.
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
