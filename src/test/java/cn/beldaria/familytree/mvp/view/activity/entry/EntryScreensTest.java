package cn.beldaria.familytree.mvp.view.activity.entry;

import static server.ScreenWait.click;
import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** Famous people: a surname's hall of fame, and an entry showing what the server holds about it. */
@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

    private static final String DETAIL = "app/rest/websiteItem/findViewById";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    private static EntryDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryDetailActivity.class)
                .putExtra("user_id", 88).putExtra("family_name", "张");
        return Robolectric.buildActivity(EntryDetailActivity.class, intent).setup().get();
    }

    private static String text(EntryDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theEntryShowsTheServersNameRoleIntroAndTags() throws Exception {
        login("u-1001", 0);
        TestBackend.answer(DETAIL, "{\"data\": {\"item\": {\"id\": 88, \"name\": \"张衡\", \"disambiguation\": \"东汉科学家\","
                + " \"txtText\": \"发明了地动仪。\", \"tags\": \"[\\\"天文\\\",\\\"发明\\\"]\"}}}");
        int mark = mark();

        EntryDetailActivity screen = open();

        StandInServer.Request asked = sent(DETAIL, mark);
        assertEquals("88", asked.fields.get("id"));
        assertEquals("张", asked.fields.get("familyName"));
        assertTrue("the screen never got there", waitFor(() -> text(screen, R.id.tv_main_person_name).equals("张衡")));
        assertEquals("东汉科学家", text(screen, R.id.tv_main_person_role));
        assertEquals("发明了地动仪。", text(screen, R.id.tv_introduce));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_tags)).getAdapter().getItemCount());
        assertEquals("88", sent("app/rest/websiteItem/getMediaListByItemId", mark).fields.get("itemId"));
    }

    @Test
    public void theHallOfFameListsTheFirstTagsPeopleForTheSurname() throws Exception {
        login("u-1001", 0);
        TestBackend.answer("app/rest/websiteItem/getItemHome", "{\"body\": {\"code\": 0, \"labelList\": [{\"id\": 5, \"name\": \"科学家\"}],"
                + " \"hotItem\": [{\"id\": 88, \"name\": \"张衡\", \"category\": {\"name\": \"科学家\"}}]}}");
        TestBackend.answer("app/rest/websiteItem/getItemList", "{\"data\": [{\"id\": 88, \"name\": \"张衡\"}, {\"id\": 89, \"name\": \"张仲景\"}]}");
        int mark = mark();

        HallOfFrameActivity screen = Robolectric.buildActivity(HallOfFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HallOfFrameActivity.class).putExtra("family_name", "张")).setup().get();

        assertEquals("张", sent("app/rest/websiteItem/getItemHome", mark).fields.get("familyName"));
        StandInServer.Request list = sent("app/rest/websiteItem/getItemList", mark);
        assertEquals("张", list.fields.get("familyName"));
        assertEquals("5", list.fields.get("labelId"));
        assertEquals("张氏名人堂", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView people = screen.findViewById(R.id.rv_persons);
        assertTrue("the screen never got there", waitFor(() -> people.getAdapter().getItemCount() == 2));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_recommend)).getAdapter().getItemCount());
    }

    @Test
    public void searchingFamousPeopleLooksWithinTheSurnameFirstAndRefusesAnEmptyKeyword() throws Exception {
        login("u-1001", 0);
        TestBackend.answer("app/rest/websiteItem/getItemList", "{\"data\": [{\"id\": 88, \"name\": \"张衡\"}]}");
        EntrySearchActivity empty = Robolectric.buildActivity(EntrySearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EntrySearchActivity.class).putExtra("family_name", "张")).setup().get();
        click(empty.findViewById(R.id.tv_search));
        assertEquals("输入框不能为空!", ShadowToast.getTextOfLatestToast());
        int mark = mark();

        EntrySearchActivity screen = Robolectric.buildActivity(EntrySearchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EntrySearchActivity.class).putExtra("family_name", "张").putExtra("data", "衡")).setup().get();

        StandInServer.Request asked = sent("app/rest/websiteItem/getItemList", mark);
        assertEquals("衡", asked.fields.get("keyword"));
        assertEquals("张", asked.fields.get("familyName"));
        RecyclerView found = screen.findViewById(R.id.rv_family_list);
        assertTrue("the screen never got there", waitFor(() -> found.getAdapter().getItemCount() == 1));
    }

    @Test
    public void aRefusalReachesTheScreensErrorToast() throws Exception {
        login("u-1001", 0);
        TestBackend.answer(DETAIL, "{\"code\": 404, \"message\": \"词条不存在\"}");
        int mark = mark();

        open();

        sent(DETAIL, mark);
        assertTrue("the screen never got there", waitFor(() -> "词条不存在".equals(ShadowToast.getTextOfLatestToast())));
    }
}
