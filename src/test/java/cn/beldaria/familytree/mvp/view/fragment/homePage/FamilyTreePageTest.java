/*
 * Drives the family tree screen under Robolectric against canned backend answers registered
 * through TestBackend. openTree logs a user in, stores a profile name and birth date, answers the
 * tree query with the given member JSON, starts the activity and waits for that query and for the
 * main looper to settle. card then finds a drawn member view by the FamilyBean in its tag. Each
 * test builds a tree shape, taps buttons, cards, badges or menu regions, and checks the request
 * seen through ScreenWait, the popup shown, or the intent of the next started activity.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumFamilyActivity;
import cn.beldaria.familytree.mvp.view.activity.familyTree.FamilyTreeActivity;
import cn.beldaria.familytree.mvp.view.activity.familyTree.FamilyTreeMemberActivity;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.view.family.familyTreeFunctionView.FamilyTreeFunctionView;
import cn.beldaria.familytree.view.family.familyTreeView.NewFamilyTreeView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The family tree page (FamilyTreeFragment in FamilyTreeActivity): creating the first tree, then its buttons. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTreePageTest {

    /**
     * The answer is registered under "app/rest/" plus this path, while ScreenWait.count and
     * request are given the bare path.
     */
    private static final String TREE = "familyAffection/getFamilyTreeByJiatingId";
    /**
     * Unlike TREE, this answer is registered without the "app/rest/" prefix.
     */
    private static final String ADD = "neo4j/rest/node/addIndividual";

    /**
     * treeData is spliced between the brackets of the JSON array, so it must be zero or more
     * comma-separated member objects, and "" gives an empty tree. The answer fixes genealogyId 77
     * and rootId "t-me", and the tests expect 77 again in later requests and intents.
     */
    private static FamilyTreeActivity openTree(String treeData) throws Exception {
        // "u-1" is the same id the tests put in the userId field of the root member "t-me".
        ScreenWait.login("u-1", 0);
        // The stored name is what the first test later finds prefilled in the creation form.
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setName("李明");
        sp.setBornAt(new Date(631152000000L));
        TestBackend.answer("app/rest/" + TREE, "{\"data\": {\"genealogyId\": 77, \"rootId\": \"t-me\", \"treeData\": [" + treeData + "]}}");
        // The count is read before the activity is built, so the wait below matches the query sent
        // by this start-up and not one from an earlier test.
        int queries = ScreenWait.count(TREE);
        // Family id 7 from the extras reappears in the member-list and album intents the second
        // test checks.
        FamilyTreeActivity screen = Robolectric.buildActivity(FamilyTreeActivity.class,
                new Intent().putExtra("id", 7).putExtra("name", "李家")).setup().get();
        ScreenWait.request(TREE, queries);
        // The answer has to be drawn before card can find any member views.
        ScreenWait.settle();
        return screen;
    }

    /**
     * Linear scan over the tree view's direct children. It returns null when no child's tag is a
     * FamilyBean with that id, so a caller that chains findViewById depends on the member having
     * been drawn.
     */
    private static View card(FamilyTreeActivity screen, String id) {
        NewFamilyTreeView tree = screen.findViewById(R.id.ftv_tree);
        for (int i = 0; i < tree.getChildCount(); i++) {
            Object member = tree.getChildAt(i).getTag();
            if (member instanceof FamilyBean && id.equals(((FamilyBean) member).getId())) return tree.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aFamilyWithoutATreeIsGuidedToTheFormAndCreatesItsFirstMember() throws Exception {
        // With an empty member array the screen opens a guide popup, and its next button leads to
        // the creation form.
        FamilyTreeActivity screen = openTree("");
        // Mobile and address are stored after the screen opens but before the form is reached, and
        // the add request below is expected to carry both.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setMobile("13800000000");
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setAddress("北京-东城区");
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_next));
        assertEquals("李明", ((TextView) screen.findViewById(R.id.et_name)).getText().toString());

        TestBackend.answer(ADD, "{\"data\": {\"id\": \"501\"}}");
        // Both counts are read before the taps, so the waits below only match requests that the
        // creation sends.
        int adds = ScreenWait.count(ADD);
        int queries = ScreenWait.count(TREE);
        // Picking this option is what puts gender "1" into the request.
        ScreenWait.tap(screen.findViewById(R.id.tv_woman));
        ScreenWait.tap(screen.findViewById(R.id.bt_create));
        StandInServer.Request sent = ScreenWait.request(ADD, adds);
        // Worked example: genealogyId 77 comes from the tree answer, and the stored two-character
        // name is sent split into familyName (first character) and name (the rest). Gender 1 comes
        // from the option tapped above, and address and mobile are the stored values.
        assertEquals("77 李 明 1 北京-东城区 13800000000", sent.fields.get("genealogyId") + " " + sent.fields.get("familyName") + " "
                + sent.fields.get("name") + " " + sent.fields.get("gender") + " " + sent.fields.get("address") + " " + sent.fields.get("mobile"));
        // A second tree query after the add shows that the screen reloads the tree once the first
        // member exists.
        ScreenWait.request(TREE, queries);
    }

    @Test
    public void aTreesButtonsOpenItsMemberListAndShareAndItsBadgesOpenNewsAndTheMemorial() throws Exception {
        // Three members: the root with father "t-f" and mother "88", a living father with hasPhoto
        // 1 and partner "88", and a mother whose alive is "false".
        FamilyTreeActivity screen = openTree("{\"id\": \"t-me\", \"userId\": \"u-1\", \"name\": \"李明\", \"gender\": \"0\", \"alive\": \"1\", \"fatherId\": \"t-f\", \"motherId\": \"88\"},"
                + " {\"id\": \"t-f\", \"name\": \"李父\", \"gender\": \"0\", \"alive\": \"1\", \"hasPhoto\": 1, \"partnerId\": \"88\"},"
                + " {\"id\": \"88\", \"name\": \"王母\", \"gender\": \"1\", \"alive\": \"false\", \"partnerId\": \"t-f\"}");

        ScreenWait.tap(screen.findViewById(R.id.iv_list));
        Intent list = shadowOf(screen).getNextStartedActivity();
        // The family id arrives as an int extra and the genealogy id as the string "77".
        assertEquals(FamilyTreeMemberActivity.class.getName() + " 7 77", list.getComponent().getClassName() + " "
                + list.getIntExtra("id", -1) + " " + list.getStringExtra("genealogyId"));

        ScreenWait.tap(screen.findViewById(R.id.iv_share));
        assertTrue(ScreenWait.popup(screen).findViewById(R.id.share_wx_tv).isShown());
        // The share popup is cancelled so that the next ScreenWait.popup call finds the news popup
        // and not this one.
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.cancle_tv));

        // On the living father with a photo, the badge opens a list of news rather than a
        // memorial.
        ScreenWait.tap(card(screen, "t-f").findViewById(R.id.iv_state));
        RecyclerView news = ScreenWait.popup(screen).findViewById(R.id.rv_dynamic);
        ScreenWait.tap(news.getChildAt(0));
        Intent album = shadowOf(screen).getNextStartedActivity();
        // The first news row opens the family album for family id 7.
        assertEquals(AlbumFamilyActivity.class.getName() + " 7", album.getComponent().getClassName() + " " + album.getIntExtra("id", -1));

        TestBackend.answer("app/rest/jibai/getMemorials", "{\"data\": {\"url\": \"https://h5.app.example/jibai\"}}");
        // Counted before the tap so the wait matches the lookup this badge triggers.
        int memorials = ScreenWait.count("jibai/getMemorials");
        // On the mother, whose alive is "false", the badge asks the backend for a memorial.
        ScreenWait.tap(card(screen, "88").findViewById(R.id.iv_state));
        assertEquals("88", ScreenWait.request("jibai/getMemorials", memorials).fields.get("individualId"));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_create));
        Intent worship = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiBaiH5DetailActivity.class.getName(), worship.getComponent().getClassName());
        // With the answered host, the URL handed on is expected to have a token query appended.
        // The last test shows a different host getting other parameters instead.
        assertTrue(worship.getStringExtra("url").startsWith("https://h5.app.example/jibai?token="));
    }

    @Test
    public void aTreeOfIncompleteRecordsIsShownAndItsNamelessCardOpensTheMembersMenu() throws Exception {
        // No father record for the stored father id, no gender for the user, no alive value for the mother, no name
        // for the child.
        FamilyTreeActivity screen = openTree("{\"id\": \"t-me\", \"userId\": \"u-1\", \"name\": \"李明\", \"alive\": \"1\", \"fatherId\": \"t-gone\", \"motherId\": \"88\"},"
                + " {\"id\": \"88\", \"name\": \"王母\", \"gender\": \"1\", \"partnerId\": \"t-gone\"},"
                + " {\"id\": \"t-c\", \"gender\": \"0\", \"alive\": \"1\", \"fatherId\": \"t-me\"}");
        // Getting past these lookups shows the records with missing fields still became cards.
        View me = card(screen, "t-me");
        View mother = card(screen, "88");
        assertNotNull("the tree was not drawn", me);
        assertNotNull(mother);
        // The mother is drawn above her child even though the father id points at no record.
        assertTrue(mother.getTop() < me.getTop());

        // The child has no name, yet tapping its card still opens the member menu popup.
        ScreenWait.tap(card(screen, "t-c"));
        assertNotNull("no member menu", ScreenWait.popup(screen).findViewById(R.id.ftfv));
    }

    @Test
    public void aTapAfterALongPressOpensTheMembersMenu() throws Exception {
        // Two members, so the long press and the later tap can land on different cards.
        FamilyTreeActivity screen = openTree("{\"id\": \"t-me\", \"userId\": \"u-1\", \"name\": \"李明\", \"gender\": \"0\", \"alive\": \"1\", \"fatherId\": \"t-f\"},"
                + " {\"id\": \"t-f\", \"name\": \"李父\", \"gender\": \"0\", \"alive\": \"1\"}");
        View me = card(screen, "t-me");
        View tree = screen.findViewById(R.id.ftv_tree);
        int[] at = new int[2];
        me.getLocationInWindow(at);
        // Window coordinates of the card's centre, because the events are sent to the root view
        // and not to the card.
        float x = at[0] + me.getWidth() / 2f, y = at[1] + me.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        tree.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The clock is advanced past the long-press timeout so the long press fires before the
        // finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        long up = SystemClock.uptimeMillis();
        // The up event keeps the down time of its gesture so the two events pair up.
        tree.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        ScreenWait.settle();
        Thread.sleep(250);   // past the double-tap window

        // The tap after the long press must still reach the father's card and open the member
        // menu.
        ScreenWait.tap(card(screen, "t-f"));
        assertNotNull("the tap after the long press was ignored", ScreenWait.popup(screen).findViewById(R.id.ftfv));
    }

    @Test
    public void aMemorialAtAnotherSiteOpensWithoutTheToken() throws Exception {
        // A mother whose alive is "false", so her badge leads to a memorial.
        FamilyTreeActivity screen = openTree("{\"id\": \"t-me\", \"userId\": \"u-1\", \"name\": \"李明\", \"gender\": \"0\", \"alive\": \"1\", \"motherId\": \"88\"},"
                + " {\"id\": \"88\", \"name\": \"王母\", \"gender\": \"1\", \"alive\": \"false\"}");
        TestBackend.answer("app/rest/jibai/getMemorials", "{\"data\": {\"url\": \"https://elsewhere.example/jibai\"}}");
        int memorials = ScreenWait.count("jibai/getMemorials");
        ScreenWait.tap(card(screen, "88").findViewById(R.id.iv_state));
        // Only the wait matters here; the request's fields are checked in the second test.
        ScreenWait.request("jibai/getMemorials", memorials);
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_create));
        // For this host the URL is expected with individualId and type appended and no token.
        assertEquals("https://elsewhere.example/jibai?individualId=88&type=1", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void theFatherSlotOfAMemberWhoseMotherHasNoPartnerOffersToAddTheFather() throws Exception {
        // The mother has no partnerId and the user's record has no fatherId.
        FamilyTreeActivity screen = openTree("{\"id\": \"t-me\", \"userId\": \"u-1\", \"name\": \"李明\", \"gender\": \"0\", \"alive\": \"1\", \"motherId\": \"88\"},"
                + " {\"id\": \"88\", \"name\": \"王母\", \"gender\": \"1\", \"alive\": \"1\"}");
        ScreenWait.tap(card(screen, "t-me"));
        FamilyTreeFunctionView menu = ScreenWait.popup(screen).findViewById(R.id.ftfv);
        List<String> texts = new ArrayList<>();
        // Overriding drawText without calling super records each drawn label instead of painting
        // it, so the test can read what the menu shows.
        Canvas drawn = new Canvas(Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        };

        // "添加家人", the lower right of the member's disc, opens the ring of relatives around it.
        int radius = menu.getResources().getDimensionPixelSize(R.dimen.dp_200) / 2;
        // A point a third of the radius right of and below the centre. If dp_200 resolved to 200
        // px, the radius would be 100 and the offset about 33 px each way.
        float x = menu.getWidth() / 2f + radius / 3f, y = menu.getHeight() / 2f + radius / 3f;
        long down = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.draw(drawn);   // the frame drawn under the finger, which notes the slice it lies on
        menu.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Only labels drawn after the release should be counted, so the frame from under the
        // finger is discarded.
        texts.clear();
        menu.draw(drawn);

        // A father slot is offered even though no father record exists.
        assertTrue(texts.toString(), texts.contains("父亲"));
        // The mother's name is drawn exactly once, so it does not also appear in another slot such
        // as the father's.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "王母"));
    }
}
