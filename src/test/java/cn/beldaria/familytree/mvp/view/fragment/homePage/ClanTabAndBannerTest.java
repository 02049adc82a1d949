/*
 * Hosts single home-page fragments in a minimal BaseActivity and checks them against canned
 * backend answers. The cases are the clan tab's pull-down refresh and pull-up paging, how that tab
 * keeps its first clans when later pages arrive, a name-news item bound to a topic, and a banner
 * bound to an ad. The backend is obtained once for the class. Each test logs in with its own user
 * id and registers its answers before its fragment is added. host() adds each fragment to the
 * content view and settles before any view is read.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.mvp.base.BaseActivity;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.MainSearchActivity;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The clan tab of the home screen (ui/activity/MainActivity's clan tab), in a plain mvp screen. */
@RunWith(RobolectricTestRunner.class)
public class ClanTabAndBannerTest {

    private static final String MY_CLANS = "familyClan/myFamilyClanList";

    /** A plain mvp screen that hosts a tab fragment, as the home screen does. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.fragment_user_detail_list;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    private static Host host(Fragment tab) throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment synchronously, so tab.getView() is non-null by the time host
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ScreenWait.settle();
        return host;
    }

    @Test
    public void pullingDownTheClanTabReloadsMyClansAndEndsTheRefresh() throws Exception {
        ScreenWait.login("u-51", 0);
        TestBackend.answer("app/rest/" + MY_CLANS, "{\"status\":200,\"body\":{\"code\":0,\"total\":1,"
                + "\"content\":[{\"id\":5,\"name\":\"李氏宗亲会\"}]}}");
        FamilyClanFragment tab = new FamilyClanFragment();
        host(tab);
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.refreshLayout);

        // The answer is replaced before refreshing, so the reload brings two clans with total 2
        // instead of the first answer's one.
        TestBackend.answer("app/rest/" + MY_CLANS, "{\"status\":200,\"body\":{\"code\":0,\"total\":2,"
                + "\"content\":[{\"id\":5,\"name\":\"李氏宗亲会\"},{\"id\":6,\"name\":\"王氏宗亲会\"}]}}");
        int mark = ScreenWait.mark();
        refresh.autoRefresh();   // what a pull down past the header starts
        StandInServer.Request asked = ScreenWait.sent(MY_CLANS, mark);
        // A refresh asks for page "0" again rather than the next page.
        assertEquals("0", asked.fields.get("page"));
        assertTrue(ScreenWait.waitFor(() -> !refresh.isRefreshing()));
        // The count label puts the reply's total in brackets: total 2 gives "(2)".
        assertEquals("(2)", ((TextView) tab.getView().findViewById(R.id.tv_my_family_clan_count)).getText().toString());
    }

    @Test
    public void pullingUpTheClanTabAsksForTheNextPageAndEndsTheLoading() throws Exception {
        ScreenWait.login("u-53", 0);
        // With the first page already loaded, a pull up asks for page "1".
        TestBackend.answer("app/rest/" + MY_CLANS, "{\"status\":200,\"body\":{\"code\":0,\"total\":2,"
                + "\"content\":[{\"id\":5,\"name\":\"李氏宗亲会\"},{\"id\":6,\"name\":\"王氏宗亲会\"}]}}");
        FamilyClanFragment tab = new FamilyClanFragment();
        host(tab);
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.refreshLayout);

        int mark = ScreenWait.mark();
        refresh.autoLoadMore();   // what a pull up past the footer starts
        assertEquals("1", ScreenWait.sent(MY_CLANS, mark).fields.get("page"));
        assertTrue(ScreenWait.waitFor(() -> !refresh.isLoading()));
    }

    @Test
    public void pullingUpForFurtherPagesOfMyClansKeepsMyFirstClansShownInsteadOfRecommendations() throws Exception {
        ScreenWait.login("u-54", 0);
        // A total of 11 with only two clans on the first page leaves later pages to load.
        TestBackend.answer("app/rest/" + MY_CLANS, "{\"status\":200,\"body\":{\"code\":0,\"total\":11,"
                + "\"content\":[{\"id\":5,\"name\":\"李氏宗亲会\"},{\"id\":6,\"name\":\"王氏宗亲会\"}]}}");
        FamilyClanFragment tab = new FamilyClanFragment();
        host(tab);
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.refreshLayout);
        View myClans = tab.getView().findViewById(R.id.rl_my_family_clan);
        View recommended = tab.getView().findViewById(R.id.rl_recommend_family_clan);
        // clanNames joins each grid child's name followed by a bar; the grid holds the two clans
        // and then the create entry last.
        assertEquals("李氏宗亲会|王氏宗亲会|创建|", clanNames(tab));

        // Each pass serves one later page, one new clan and then an empty list. Each time the test
        // expects the my-clans section to stay visible, the recommendations to stay hidden and the
        // grid to be unchanged.
        String[] laterPages = {"[{\"id\":15,\"name\":\"赵氏宗亲会\"}]", "[]"};
        for (String page : laterPages) {
            TestBackend.answer("app/rest/" + MY_CLANS, "{\"status\":200,\"body\":{\"code\":0,\"total\":11,"
                    + "\"content\":" + page + "}}");
            int mark = ScreenWait.mark();
            refresh.autoLoadMore();   // what a pull up past the footer starts
            ScreenWait.sent(MY_CLANS, mark);
            assertTrue(ScreenWait.waitFor(() -> !refresh.isLoading()));
            // The page JSON is the assertion message, which shows which pass failed.
            assertEquals(page, View.VISIBLE, myClans.getVisibility());
            assertEquals(page, View.GONE, recommended.getVisibility());
            assertEquals(page, "李氏宗亲会|王氏宗亲会|创建|", clanNames(tab));
        }
    }

    /**
     * Only children currently attached to the RecyclerView are read, so the string covers laid-out
     * items only.
     */
    private static String clanNames(FamilyClanFragment tab) {
        RecyclerView grid = tab.getView().findViewById(R.id.rv_my_family_clan);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_family_clan_name)).getText()).append('|');
        }
        return names.toString();
    }

    @Test
    public void aNameNewsItemGivenItsTopicShowsItAndReportsATapOnIt() throws Exception {
        ScreenWait.login("u-55", 0);
        // The topic is parsed with Gson; its top value of 1 goes with the expectation that iv_hot
        // is visible.
        TopicItemEntity topic = new Gson().fromJson("{\"id\":9,\"type\":\"news\",\"title\":\"张氏祠堂重修\","
                + "\"time\":\"2024-04-04\",\"views\":\"120\",\"top\":1,\"images\":\"http://img.example/t.png\"}",
                TopicItemEntity.class);
        List<String> taps = new ArrayList<>();
        BigFamilyClanNameNewsFragment item = new BigFamilyClanNameNewsFragment();
        item.setTopic(topic);
        // The listener records each tap as "type id", so one tap on topic 9 yields "[news 9]".
        item.setNameNewsListener((type, id) -> taps.add(type + " " + id));
        host(item);
        // The expected text is the title, the time and the view count with its prefix, each
        // followed by a bar.
        assertEquals("张氏祠堂重修|2024-04-04|浏览120|", ScreenWait.texts(item.getView()));
        assertEquals(View.VISIBLE, item.getView().findViewById(R.id.iv_hot).getVisibility());

        ScreenWait.tap(item.getView());
        assertEquals("[news 9]", taps.toString());
    }

    @Test
    public void aBannerGivenItsAdOpensTheSearchByItsViewTypeOrItsWebPageWithTheToken() throws Exception {
        ScreenWait.login("u-52", 0);
        // Each pair holds an ad url and the expected "class url-extra". The app url with viewType
        // 20 starts MainSearchActivity without a url extra, so getStringExtra gives null and the
        // string ends in "null". The http url starts JiBaiH5DetailActivity with access_token
        // appended, taken from the user logged in as u-52.
        String[][] banners = {{"app://open?viewType=20", MainSearchActivity.class.getName() + " null"},
                {"http://m.app.example/act?id=3", JiBaiH5DetailActivity.class.getName() + " http://m.app.example/act?id=3&access_token=token-u-52"}};
        for (String[] banner : banners) {
            AdeEntity ad = new AdeEntity();
            ad.setImg("http://img.example/banner.png");
            ad.setUrl(banner[0]);
            HomeBannerFragment item = new HomeBannerFragment();
            item.setAdEntity(ad);
            // A new host per banner means getNextStartedActivity on that host sees only the screen
            // this banner started.
            Host host = host(item);
            ScreenWait.tap(item.getView().findViewById(R.id.iv_img));
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(banner[1], next.getComponent().getClassName() + " " + next.getStringExtra("url"));
        }
    }
}
