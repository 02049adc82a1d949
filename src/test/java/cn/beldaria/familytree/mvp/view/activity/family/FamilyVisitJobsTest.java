/*
 * Drives the screens for visiting other families against scripted backend replies: the visit list,
 * another family's home page, and the list of received gifts. openHome scripts the home and
 * dynamics replies, builds the home for family 9, and waits for both requests before returning.
 * Every home test therefore starts with the header filled and one dynamic listed. Each test
 * scripts a route with answer() before the tap that needs it, and reads a count or mark first so
 * assertions only see requests sent after that point.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.beldaria.familytree.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Visiting other families: the "串门" list, another family's home (password gate, gift, dynamics, like, comment), sending a received gift back. */
@RunWith(RobolectricTestRunner.class)
public class FamilyVisitJobsTest {

    /**
     * Route of the home request; openHome checks that it carries the family id from the intent.
     */
    private static final String HOME = "jiating/getJiatingHome";
    /**
     * Route of the dynamics list, which the home page loads right after it is created.
     */
    private static final String DYNAMICS = "jiating/dynamic/findDynamicList2";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Reads a TextView under any parent, so one helper serves rows, popups and the decor view
     * alike.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens family 9's home (public or private) with one dynamic, once the home and its dynamics have arrived. */
    private static FamilyOtherMainPageActivity openHome(String permissions) throws Exception {
        ScreenWait.login("u-7", 0);
        // The permissions string is spliced into the reply, so the same script yields a public or
        // a private home. visitCount 12 becomes the visitor header checked later.
        TestBackend.answer("app/rest/" + HOME, "{\"code\":0,\"data\":{\"jiating\":{\"jiatingName\":\"赵家\",\"jiatingLevel\":2,"
                + "\"permissions\":\"" + permissions + "\",\"visitCount\":\"12\"},\"icons\":[\"a.png\"],\"memberCount\":4,"
                + "\"needValue\":100,\"gifts\":{\"normal_rewaed_preday\":3}}}");
        // The reply holds one dynamic with id 31; the like and comment tests expect that id in
        // their requests.
        TestBackend.answer("app/rest/" + DYNAMICS, "{\"code\":0,\"data\":{\"phrase\":[],\"status\":[{\"id\":31,"
                + "\"source\":\"Jiating_default\",\"title\":\"赵六\",\"content\":\"新年好\",\"likesCount\":1,\"commentsCount\":\"0\"}]}}");
        // Both counts are read before building because creating the screen sends both requests.
        int homes = ScreenWait.count(HOME);
        int dynamics = ScreenWait.count(DYNAMICS);
        FamilyOtherMainPageActivity screen = Robolectric.buildActivity(FamilyOtherMainPageActivity.class,
                new Intent().putExtra("id", 9)).setup().get();
        assertEquals("9", ScreenWait.request(HOME, homes).fields.get("jiatingId"));
        StandInServer.Request list = ScreenWait.request(DYNAMICS, dynamics);
        // The home's dynamics start at page 1, whereas the visit list and the gift list below
        // start at page 0.
        assertEquals("9 ALL 1", list.fields.get("jiatingId") + " " + list.fields.get("type") + " " + list.fields.get("page"));
        return screen;
    }

    @Test
    public void theVisitListShowsOtherFamiliesAndVisitOpensTheirHome() throws Exception {
        ScreenWait.login("u-7", 0);
        // The visit list reply holds one family with id 9, which its visit button must pass on.
        TestBackend.answer("app/rest/jiating/getAllJiatings", "{\"code\":0,\"data\":{\"content\":["
                + "{\"id\":9,\"jiatingName\":\"赵家\",\"memo\":\"和睦\",\"jiatingLevel\":2}]}}");
        int lists = ScreenWait.count("jiating/getAllJiatings");
        FamilyOtherListActivity screen = Robolectric.buildActivity(FamilyOtherListActivity.class).setup().get();
        StandInServer.Request sent = ScreenWait.request("jiating/getAllJiatings", lists);
        // The first visit-list request asks for type ALL at page 0.
        assertEquals("ALL 0", sent.fields.get("type") + " " + sent.fields.get("page"));
        View row = ((RecyclerView) screen.findViewById(R.id.rv_list)).getChildAt(0);
        assertEquals("赵家", text(row, R.id.tv_name));
        // The row's visit button, not the row itself, starts the home with the family id.
        ScreenWait.tap(row.findViewById(R.id.tv_chuanmen));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyOtherMainPageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(9, home.getIntExtra("id", -1));
    }

    @Test
    public void aPublicHomeShowsItsHeaderAndDynamicsAndTakesALikeAndAComment() throws Exception {
        FamilyOtherMainPageActivity screen = openHome("public");
        assertEquals("赵家", text(screen.getWindow().getDecorView(), R.id.tv_family_name_header));
        // The visitCount string 12 from the reply appears after its label.
        assertEquals("访客次数 12", text(screen.getWindow().getDecorView(), R.id.tv_visit_count));
        // On a public home the password panel stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_password).getVisibility());
        // Tapping the visit count opens the visitor list for the same family, id 9.
        ScreenWait.tap(screen.findViewById(R.id.tv_visit_count));
        Intent visitors = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyVisitorListActivity.class.getName() + " 9", visitors.getComponent().getClassName() + " " + visitors.getIntExtra("id", -1));
        View row = ((RecyclerView) screen.findViewById(R.id.rv_dynamic)).getChildAt(0);
        assertEquals("新年好", text(row, R.id.tv_content));

        // Scripted before the tap so the like request gets a success reply marked add.
        TestBackend.answer("app/rest/jiating/zan/addZan", "{\"code\":0,\"addOrCancle\":\"add\"}");
        int zans = ScreenWait.count("jiating/zan/addZan");
        // The like is sent from the count area and names dynamic 31.
        ScreenWait.tap(row.findViewById(R.id.rl_zan_count));
        assertEquals("31", ScreenWait.request("jiating/zan/addZan", zans).fields.get("dynamicId"));

        TestBackend.answer("app/rest/jiating/comments/saveComments", "{\"code\":0,\"data\":{\"id\":1}}");
        int comments = ScreenWait.count("jiating/comments/saveComments");
        // The row is fetched again so the comment tap hits the view now at position 0 rather than
        // the earlier reference.
        row = ((RecyclerView) screen.findViewById(R.id.rv_dynamic)).getChildAt(0);
        ScreenWait.tap(row.findViewById(R.id.tv_comment_count));
        View pop = ScreenWait.popup(screen);
        ((TextView) pop.findViewById(R.id.et_input)).setText("欢迎常来");
        // Committing sends the family id, the dynamic id and the typed text in one request.
        ScreenWait.tap(pop.findViewById(R.id.tv_commit));
        StandInServer.Request comment = ScreenWait.request("jiating/comments/saveComments", comments);
        assertEquals("9 31 欢迎常来", comment.fields.get("jiatingId") + " " + comment.fields.get("dynamicId")
                + " " + comment.fields.get("commentsContent"));
    }

    @Test
    public void aPrivateHomeOpensOnlyWithItsPassword() throws Exception {
        FamilyOtherMainPageActivity screen = openHome("private");
        // A private permission shows the password panel over the home.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_password).getVisibility());
        TestBackend.answer("app/rest/jiating/visitAccess", "{\"code\":0}");
        int checks = ScreenWait.count("jiating/visitAccess");
        ScreenWait.tap(screen.findViewById(R.id.tv_ensure));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // An empty password shows a toast and sends nothing, so the count is unchanged.
        assertEquals(checks, ScreenWait.count("jiating/visitAccess"));

        ((TextView) screen.findViewById(R.id.et_input)).setText("6688");
        // A code 500 reply with a message is scripted next; the message becomes the toast and the
        // panel stays visible.
        TestBackend.answer("app/rest/jiating/visitAccess", "{\"code\":500,\"message\":\"密码错误\"}");
        ScreenWait.tap(screen.findViewById(R.id.tv_ensure));
        // The first access request, at index checks, is the rejected one.
        ScreenWait.request("jiating/visitAccess", checks);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_password).getVisibility());

        // Scripting success again makes the next request, checks + 1, pass.
        TestBackend.answer("app/rest/jiating/visitAccess", "{\"code\":0}");
        ScreenWait.tap(screen.findViewById(R.id.tv_ensure));
        StandInServer.Request check = ScreenWait.request("jiating/visitAccess", checks + 1);
        assertEquals("9 6688", check.fields.get("jiatingId") + " " + check.fields.get("password"));
        // The panel hides only after a successful access reply.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_password).getVisibility());
    }

    @Test
    public void theChosenGiftIsSentAndARefusalShowsWhy() throws Exception {
        FamilyOtherMainPageActivity screen = openHome("public");
        // The reply's gift type is echoed in the success popup text.
        TestBackend.answer("app/rest/jiating/sendGift", "{\"code\":0,\"data\":{\"type\":\"金花\",\"reward\":30}}");
        int gifts = ScreenWait.count("jiating/sendGift");
        // Selecting rl_gift_2 before pressing give makes the request carry gift 1.
        ScreenWait.tap(screen.findViewById(R.id.rl_gift_2));
        ScreenWait.tap(screen.findViewById(R.id.tv_give_gift));
        StandInServer.Request gift = ScreenWait.request("jiating/sendGift", gifts);
        assertEquals("9 1", gift.fields.get("jiatingId") + " " + gift.fields.get("gift"));
        View pop = ScreenWait.popup(screen);
        assertEquals("恭喜您向赵家家庭送出金花", text(pop, R.id.tv_detail));
        ScreenWait.tap(pop.findViewById(R.id.tv_dismiss));

        // A code 500 reply makes the popup show a failure heading, with the server's message as
        // its detail.
        TestBackend.answer("app/rest/jiating/sendGift", "{\"code\":500,\"message\":\"今日已送过礼物\"}");
        // Giving again without reselecting reuses the tile chosen earlier.
        ScreenWait.tap(screen.findViewById(R.id.tv_give_gift));
        ScreenWait.request("jiating/sendGift", gifts + 1);
        pop = ScreenWait.popup(screen);
        assertEquals("赠送失败 今日已送过礼物", text(pop, R.id.tv_level_up) + " " + text(pop, R.id.tv_detail));
    }

    @Test
    public void aReceivedGiftIsListedAndSendingBackOpensTheGiversHome() throws Exception {
        ScreenWait.login("u-7", 0);
        TestBackend.answer("app/rest/jiating/gift/giftlist", "{\"code\":0,\"data\":[{\"userName\":\"赵六\","
                + "\"fromJiatingId\":9,\"fromJiatingName\":\"赵家\",\"giftName\":\"金花\"}]}");
        int lists = ScreenWait.count("jiating/gift/giftlist");
        // Type 1 with id 8 opens family 8's received gifts, and the gift-list request carries
        // jiatingId 8.
        FamilyVisitorListActivity screen = Robolectric.buildActivity(FamilyVisitorListActivity.class,
                new Intent().putExtra("id", 8).putExtra("type", 1)).setup().get();
        assertEquals("8", ScreenWait.request("jiating/gift/giftlist", lists).fields.get("jiatingId"));
        View row = ((RecyclerView) screen.findViewById(R.id.rv_list)).getChildAt(0);
        // The row description is built from the gift name.
        assertEquals("向你赠送了金花", text(row, R.id.tv_desc));
        // The send-back button opens the giver's home using fromJiatingId 9, not the list's own id
        // 8.
        ScreenWait.tap(row.findViewById(R.id.tv_operate));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyOtherMainPageActivity.class.getName() + " 9", home.getComponent().getClassName() + " " + home.getIntExtra("id", -1));
    }

    @Test
    public void pullingTheReceivedGiftsDownLoadsTheFirstPageAgain() throws Exception {
        ScreenWait.login("u-7", 0);
        TestBackend.answer("app/rest/jiating/gift/giftlist", "{\"code\":0,\"data\":[{\"userName\":\"赵六\","
                + "\"fromJiatingId\":9,\"fromJiatingName\":\"赵家\",\"giftName\":\"金花\"}]}");
        int lists = ScreenWait.count("jiating/gift/giftlist");
        FamilyVisitorListActivity screen = Robolectric.buildActivity(FamilyVisitorListActivity.class,
                new Intent().putExtra("id", 8).putExtra("type", 1)).setup().get();
        ScreenWait.request("jiating/gift/giftlist", lists);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshlayout);
        int mark = ScreenWait.mark();
        // Load-more after the first page asks for page 1.
        refresh.autoLoadMore();
        assertEquals("1", ScreenWait.sent("jiating/gift/giftlist", mark).fields.get("page"));
        // Idling two seconds of main-looper time lets the load-more finish before the refresh
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        mark = ScreenWait.mark();
        // A pull-down refresh resets paging to page 0.
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0", ScreenWait.sent("jiating/gift/giftlist", mark).fields.get("page"));
        // The load-more reply also held one gift. One item after the refresh therefore shows that
        // the refreshed page replaced the list rather than being appended to it.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
