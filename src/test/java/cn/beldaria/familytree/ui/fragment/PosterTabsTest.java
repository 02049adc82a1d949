/*
 * Robolectric tests for the poster screen's two tabs, promotion and poster, built on a canned
 * generalizeTeam answer. The first test checks the first request's sort type, the inviter row, the
 * switch to sorting by count, and the screens opened from inviter, team member and wallet. The
 * second answers with no inviter and no team, opens the screen from a poster extra, checks the
 * inviter row is hidden, and walks the invite button, the poster tab and its WeChat share.
 */
package cn.beldaria.familytree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.ui.activity.my.poster.PosterActivity;
import cn.beldaria.familytree.ui.activity.my.wallet.NewWalletActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.TestBackend;

/** The poster screen's tabs: my promotion (inviter, team sorted by time or count, wallet) and the poster to share. */
@RunWith(RobolectricTestRunner.class)
public class PosterTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void myPromotionShowsMyInviterAndTeamSortsByCountAndOpensTheirPagesAndMyWallet() throws Exception {
        ScreenWait.login("t1", 0);
        // The inviter's num of 8 is shown as its count followed by 人; one team member is listed.
        TestBackend.answer("app/rest/personalCenter/generalizeTeam", "{\"data\": {\"inviteNum\": 1, \"balance\": 12.5,"
                + " \"fb\": 40, \"inviter\": {\"userId\": \"t0\", \"username\": \"王五\", \"sex\": \"male\", \"num\": 8},"
                + " \"myGeneralizeTeam\": [{\"userId\": \"t2\", \"username\": \"赵六\", \"sex\": \"female\", \"num\": 2}]}}");
        int mark = ScreenWait.mark();
        PosterActivity screen = Robolectric.buildActivity(PosterActivity.class).setup().get();
        // The first load sorts by "date".
        assertEquals("date", ScreenWait.sent("personalCenter/generalizeTeam", mark).fields.get("type"));
        View inviter = screen.findViewById(R.id.recomm_recy);
        assertEquals("王五 8人", ((TextView) inviter.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) inviter.findViewById(R.id.bt_addfriend)).getText());

        TextView sort = screen.findViewById(R.id.tv_px);
        mark = ScreenWait.mark();
        ScreenWait.tap(sort);
        // One tap on the sort label asks again with type "num" and page "1", and the label turns
        // to 人数.
        assertEquals("num 1", ScreenWait.sent("personalCenter/generalizeTeam", mark).fields.get("type") + " "
                + TestBackend.get().lastRequest("personalCenter/generalizeTeam").fields.get("page"));
        assertEquals("人数", sort.getText().toString());

        // The inviter row opens that user's page with userId t0, the team row with t2.
        ScreenWait.tap(inviter);
        assertEquals("t0", shadowOf(screen).getNextStartedActivity().getStringExtra(IntentConstant.INTENT_USER_ID));
        RecyclerView team = screen.findViewById(R.id.invation_recy);
        ScreenWait.tap(team.getChildAt(0));
        assertEquals("t2", shadowOf(screen).getNextStartedActivity().getStringExtra(IntentConstant.INTENT_USER_ID));
        ScreenWait.tap(screen.findViewById(R.id.bt_amount));
        assertEquals(NewWalletActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The spread button is only tapped; no started screen is checked for it.
        ScreenWait.tap(screen.findViewById(R.id.bt_spread));
    }

    @Test
    public void withNoTeamYetTheInviteButtonShowsAndThePosterTabOffersItsShare() throws Exception {
        ScreenWait.login("t3", 0);
        // With no inviter in the answer, the inviter row is hidden, as the assert below checks.
        TestBackend.answer("app/rest/personalCenter/generalizeTeam", "{\"data\": {\"inviteNum\": 0, \"balance\": 0,"
                + " \"fb\": 0, \"myGeneralizeTeam\": []}}");
        int mark = ScreenWait.mark();
        PosterActivity screen = Robolectric.buildActivity(PosterActivity.class,
                new Intent().putExtra("from", "poster")).setup().get();
        ScreenWait.sent("personalCenter/generalizeTeam", mark);
        assertEquals(View.GONE, screen.findViewById(R.id.recomm_recy).getVisibility());
        // The second tab and its invite button are tapped with no assert, so only a tap that
        // throws would fail the test.
        ScreenWait.tap(screen.findViewById(R.id.poster_type2_rl));
        ScreenWait.tap(screen.findViewById(R.id.bt_invate));

        ScreenWait.tap(screen.findViewById(R.id.poster_type1_rl));
        // Only the first four characters are compared, so the number that follows the label is not
        // checked.
        assertEquals("族谱号:", ((TextView) screen.findViewById(R.id.tv_zupu_number)).getText().toString().substring(0, 4));
        ScreenWait.tap(screen.findViewById(R.id.tv_save_poster));
        // The save button opens a share popup, and its WeChat option is tapped.
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.share_wx_tv));
    }
}
