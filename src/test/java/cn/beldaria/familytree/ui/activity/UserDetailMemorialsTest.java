/*
 * Checks that another user's profile screen, opened with a "userid" extra after logging in as u6,
 * lists the memorial halls from the concern reply. Tapping each hall starts an activity whose
 * "url" extra carries the login token only for the hall on the app's own site. TestBackend is
 * started once per class. Each reply the screen asks for is registered before the activity is
 * built, because setup() runs its loading straight away.
 */
package cn.beldaria.familytree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/** Another user's profile and the memorial halls it lists, opened as its callers open it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class UserDetailMemorialsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // the halls' row lies below the default 320x470 window
    public void aMemorialHallGetsTheTokenOnlyWhenItIsOnTheAppsOwnSite() throws Exception {
        ScreenWait.login("u6", 0);
        // The profile, friend check and the other lists get minimal or empty replies, so only the
        // halls' list has rows to show.
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userName\": \"李四\", \"avatar_url\": \"\", \"familyAffectionLevel\": {\"levelTransferred\": \"0-0-1\"}}}");
        TestBackend.answer("app/rest/Cation/judgeIsFriend", "{\"data\": {\"status\": \"false\"}}");
        TestBackend.answer("app/rest/Cation/concern", "{\"data\": [{\"memorialName\": \"李公纪念馆\", \"url\": \"https://m.memorial-site.example/m/1\"},"
                + " {\"memorialName\": \"王公纪念馆\", \"url\": \"https://elsewhere.example/m/2\"}]}");
        TestBackend.answer("app/rest/familyClan/myFamilyClanList", "{\"data\": []}");
        TestBackend.answer("app/rest/family/userPackage/myPackage", "{\"data\": []}");
        TestBackend.answer("app/rest/personalCenter/visitorList", "{\"data\": {\"list\": []}}");
        TestBackend.answer("app/rest/index/anotherSquare", "{\"data\": []}");
        UserDetailActivity screen = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("userid", "u9")).setup().get();

        RecyclerView halls = screen.findViewById(R.id.userdetail_jinianguan_rv);
        // Polls on the main thread until both hall rows are laid out; the lambda returns null
        // until then, so waiting goes on.
        ScreenWait.awaitOnMain(() -> halls.getChildCount() == 2 ? halls : null);
        ScreenWait.tap(halls.getChildAt(0).findViewById(R.id.item_userdetail_jng_root_rl));
        // getNextStartedActivity hands out started intents one at a time, so each read must come
        // right after its own tap.
        String own = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        ScreenWait.tap(halls.getChildAt(1).findViewById(R.id.item_userdetail_jng_root_rl));
        String outside = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        // The hall on the app's own site gains "?token=token-u6", the token tied to the u6 login,
        // while the outside hall's URL comes back unchanged. Joining both in one string checks the
        // two cases in one assertion.
        assertEquals("https://m.memorial-site.example/m/1?token=token-u6 https://elsewhere.example/m/2", own + " " + outside);
    }
}
