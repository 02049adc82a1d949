/*
 * Tests the famous-people screens against canned answers: an entry's detail, its full base info
 * list, its data bank, a surname's hall of fame, and search. Each test logs in, queues answers,
 * takes a mark, opens a screen with intent extras and checks request fields through sent, then the
 * views those answers fill. A screen reached from another is built from the intent the first one
 * started, so the extras it set are what the second screen sees. rows() waits until a list has
 * laid out child views, because taps and child counts need real rows.
 */
package cn.beldaria.familytree.mvp.view.activity.entry;

import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** Famous people: a surname's hall of fame, searching it, and an entry showing what the server holds about it. */
@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

    private static final String DETAIL = "app/rest/websiteItem/findViewById";
    private static final String LIST = "app/rest/websiteItem/getItemList";
    private static final String MEDIA = "app/rest/websiteItem/getMediaListByItemId";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // Setting the class against the application context lets a bare intent holding only extras
        // build the screen.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The wait is on laid-out children rather than the adapter count, because tests tap or count
     * those child views directly.
     */
    private static RecyclerView rows(Activity screen, int id) throws Exception {
        RecyclerView list = screen.findViewById(id);
        assertTrue("the rows never came", waitFor(() -> list.getChildCount() > 0));
        return list;
    }

    @Test
    public void theEntryShowsTheServersNameRoleIntroAndTagsAndOpensAllItsBaseInfo() throws Exception {
        login("u-1001", 0);
        // The answer carries two tags as a JSON string and two specialInfos, and the two
        // specialInfos become the two base info rows.
        TestBackend.answer(DETAIL, "{\"data\": {\"item\": {\"id\": 88, \"name\": \"张衡\", \"disambiguation\": \"东汉科学家\","
                + " \"txtText\": \"发明了地动仪。\", \"tags\": \"[\\\"天文\\\",\\\"发明\\\"]\"},"
                + " \"specialInfos\": [{\"key\": \"字\", \"text\": \"平子\"}, {\"key\": \"朝代\", \"text\": \"东汉\"}]}}");
        int mark = mark();

        // family_name travels with the id and reaches the server as familyName.
        EntryDetailActivity screen = open(EntryDetailActivity.class, new Intent().putExtra("user_id", 88).putExtra("family_name", "张"));

        StandInServer.Request asked = sent(DETAIL, mark);
        assertEquals("88", asked.fields.get("id"));
        assertEquals("张", asked.fields.get("familyName"));
        assertTrue("the screen never got there", waitFor(() -> text(screen, R.id.tv_main_person_name).equals("张衡")));
        assertEquals("东汉科学家", text(screen, R.id.tv_main_person_role));
        assertEquals("发明了地动仪。", text(screen, R.id.tv_introduce));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_tags)).getAdapter().getItemCount());
        assertEquals(2, rows(screen, R.id.rv_base_info).getChildCount());
        // The detail screen also loads the entry's media, sending the same id as itemId.
        assertEquals("88", sent(MEDIA, mark).fields.get("itemId"));

        tap(screen.findViewById(R.id.tv_base_info_count));
        Intent all = shadowOf(screen).getNextStartedActivity();
        assertEquals(EntryBaseInfoListActivity.class.getName(), all.getComponent().getClassName());
        mark = mark();
        // The list is built from the intent the detail screen started, so it asks for the detail
        // again with id 88 and shows the same two rows.
        EntryBaseInfoListActivity list = Robolectric.buildActivity(EntryBaseInfoListActivity.class, all).setup().get();
        assertEquals("88", sent(DETAIL, mark).fields.get("id"));
        assertEquals(2, rows(list, R.id.rv_base_info).getChildCount());
        tap(list.findViewById(R.id.toolbar_back_view));
        assertTrue(list.isFinishing());
    }

    @Test
    public void theEntrysDataBankOpensAllItsPicturesAndAPictureOpensLarge() throws Exception {
        login("u-1001", 0);
        // An empty tags string and no specialInfos, so this test depends only on the media answer.
        TestBackend.answer(DETAIL, "{\"data\": {\"item\": {\"id\": 88, \"name\": \"张衡\", \"txtText\": \"东汉科学家。\", \"tags\": \"\"}}}");
        // The media answer's total of "2" is what the detail screen shows as "全部2".
        TestBackend.answer(MEDIA, "{\"body\": {\"code\": 0, \"total\": \"2\", \"data\": [{\"title\": \"地动仪\","
                + " \"url\": \"https://img.example/a.jpg\"}, {\"title\": \"浑天仪\", \"url\": \"https://img.example/b.jpg\"}]}}");
        EntryDetailActivity detail = open(EntryDetailActivity.class, new Intent().putExtra("user_id", 88).putExtra("family_name", "张"));
        assertTrue("the screen never got there", waitFor(() -> text(detail, R.id.tv_data_bank_more).equals("全部2")));

        tap(detail.findViewById(R.id.tv_data_bank_more));
        Intent bank = shadowOf(detail).getNextStartedActivity();
        assertEquals(DataBankListActivity.class.getName(), bank.getComponent().getClassName());
        int mark = mark();
        DataBankListActivity screen = Robolectric.buildActivity(DataBankListActivity.class, bank).setup().get();

        StandInServer.Request asked = sent(MEDIA, mark);
        assertEquals("88", asked.fields.get("itemId"));
        // The data bank asks for the first page, page 0.
        assertEquals("0", asked.fields.get("page"));
        assertEquals("资料库", text(screen, R.id.toolbar_name));
        // Tapping the second picture opens the image browser with that picture's URL as its first
        // image.
        tap(rows(screen, R.id.rv_data_bank).getChildAt(1));
        Intent large = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), large.getComponent().getClassName());
        assertEquals("https://img.example/b.jpg", large.getStringArrayListExtra("images").get(0));
    }

    @Test
    public void theHallOfFameListsATagsPeopleForTheSurnameAndAPersonOpensTheirEntry() throws Exception {
        login("u-1001", 0);
        // The home answer has two labels and one hot item, and the hot item fills the recommend
        // list.
        TestBackend.answer("app/rest/websiteItem/getItemHome", "{\"body\": {\"code\": 0, \"labelList\": [{\"id\": 5, \"name\": \"科学家\"},"
                + " {\"id\": 6, \"name\": \"文学家\"}], \"hotItem\": [{\"id\": 88, \"name\": \"张衡\", \"category\": {\"name\": \"科学家\"}}]}}");
        TestBackend.answer(LIST, "{\"data\": [{\"id\": 88, \"name\": \"张衡\"}, {\"id\": 89, \"name\": \"张仲景\"}]}");
        int mark = mark();

        HallOfFrameActivity screen = open(HallOfFrameActivity.class, new Intent().putExtra("family_name", "张"));

        assertEquals("张", sent("app/rest/websiteItem/getItemHome", mark).fields.get("familyName"));
        StandInServer.Request list = sent(LIST, mark);
        assertEquals("张", list.fields.get("familyName"));
        // The person list is first loaded for the first label, id 5.
        assertEquals("5", list.fields.get("labelId"));
        // The title is the surname from the intent followed by 氏名人堂.
        assertEquals("张氏名人堂", text(screen, R.id.tv_title));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_recommend)).getAdapter().getItemCount());
        RecyclerView people = rows(screen, R.id.rv_persons);
        // Rows can appear before both people are bound, so the test waits for the adapter to hold
        // two.
        assertTrue("the screen never got there", waitFor(() -> people.getAdapter().getItemCount() == 2));

        mark = mark();
        // Picking the second label reloads the person list with labelId 6.
        tap(((RadioGroup) screen.findViewById(R.id.rg_tag_list)).getChildAt(1));
        assertEquals("6", sent(LIST, mark).fields.get("labelId"));

        tap(screen.findViewById(R.id.tv_search));
        assertEquals(EntrySearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The second person opens with id 89 and the surname the hall of fame was opened with.
        tap(people.getChildAt(1));
        Intent entry = shadowOf(screen).getNextStartedActivity();
        assertEquals(EntryDetailActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(89, entry.getIntExtra("user_id", -1));
        assertEquals("张", entry.getStringExtra("family_name"));
    }

    @Test
    public void withASingleTagTheNextPageOfTheHallOfFameIsThatTagsPeople() throws Exception {
        login("u-1001", 0);
        // The home answer has just one label, 7, and no hot items.
        TestBackend.answer("app/rest/websiteItem/getItemHome", "{\"body\": {\"code\": 0, \"labelList\": [{\"id\": 7, \"name\": \"武将\"}]}}");
        TestBackend.answer(LIST, "{\"data\": [{\"id\": 90, \"name\": \"张飞\"}]}");
        int mark = mark();

        HallOfFrameActivity screen = open(HallOfFrameActivity.class, new Intent().putExtra("family_name", "张"));
        assertEquals("7", sent(LIST, mark).fields.get("labelId"));
        rows(screen, R.id.rv_persons);

        mark = mark();
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshlayout)).autoLoadMore();
        // Pages start at 0, so loading more asks for page 1 with the same label.
        StandInServer.Request more = sent(LIST, mark);
        assertEquals("7", more.fields.get("labelId"));
        assertEquals("1", more.fields.get("page"));
    }

    @Test
    public void searchingFamousPeopleLooksWithinTheSurnameOrBeyondAndAFoundPersonOpens() throws Exception {
        login("u-1001", 0);
        TestBackend.answer(LIST, "{\"data\": [{\"id\": 88, \"name\": \"张衡\"}]}");
        EntrySearchActivity screen = open(EntrySearchActivity.class, new Intent().putExtra("family_name", "张"));
        // Searching with the box empty shows a toast, and the mark is taken after it, so nothing
        // it might send is read below.
        tap(screen.findViewById(R.id.tv_search));
        assertEquals("输入框不能为空!", ShadowToast.getTextOfLatestToast());
        int mark = mark();

        ((EditText) screen.findViewById(R.id.et_search)).setText("衡");
        // With "衡" typed, the search sends it as keyword together with the surname.
        tap(screen.findViewById(R.id.tv_search));

        StandInServer.Request asked = sent(LIST, mark);
        assertEquals("衡", asked.fields.get("keyword"));
        assertEquals("张", asked.fields.get("familyName"));
        RecyclerView found = rows(screen, R.id.rv_family_list);
        mark = mark();
        // The second search type sends an empty familyName, which searches beyond the surname.
        tap(screen.findViewById(R.id.rb_type_2));
        assertEquals("", sent(LIST, mark).fields.get("familyName"));
        tap(found.getChildAt(0));
        Intent entry = shadowOf(screen).getNextStartedActivity();
        assertEquals(EntryDetailActivity.class.getName(), entry.getComponent().getClassName());
        // The found person's id, 88, is passed on to the detail screen.
        assertEquals(88, entry.getIntExtra("user_id", -1));
    }

    @Test
    public void aRefusalReachesTheScreensErrorToast() throws Exception {
        login("u-1001", 0);
        // A refusal with code 404 and a message, and no data at all.
        TestBackend.answer(DETAIL, "{\"code\": 404, \"message\": \"词条不存在\"}");
        int mark = mark();

        open(EntryDetailActivity.class, new Intent().putExtra("user_id", 88).putExtra("family_name", "张"));

        sent(DETAIL, mark);
        // The refusal's message, not a generic text, is what the screen shows as its toast.
        assertTrue("the screen never got there", waitFor(() -> "词条不存在".equals(ShadowToast.getTextOfLatestToast())));
    }
}
