/*
 * Drives a clan's hall screens in Robolectric against the test backend. Each test queues a JSON
 * answer per REST path, builds the activity with the clan's appid extra, and then taps rows,
 * sheets and popups. It checks both what the screen shows and which request fields reached the
 * backend. A ScreenWait mark is taken before each action and passed to sent, so the check looks at
 * requests made after it rather than at earlier loads of the same path. The tests cover the
 * memorial hall, the genealogy pavilion and the file room.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A clan's halls and files: the ancestral hall's memorials, the genealogy pavilion's books and the file room. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class CiclerHallScreensTest {

    /**
     * Runs before every test, so each one starts with the backend running and user u5 logged in;
     * the expected token and creator ids below depend on that user.
     */
    @Before
    public void login() throws Exception {
        // Called only for its side effect of making sure the shared backend exists before any
        // answer is queued.
        TestBackend.get();
        ScreenWait.login("u5", 0);
    }

    /**
     * Every endpoint in this file sits under app/rest/, so tests pass only the rest of the path;
     * the search test relies on a newly queued answer changing what later calls to the same path
     * get.
     */
    private static void answer(String path, String json) throws Exception {
        TestBackend.answer("app/rest/" + path, json);
    }

    /**
     * Wraps a JSON array as a one-page list answer with status 200, code 0 and a total of 1,
     * whatever the array holds.
     */
    private static String page(String data) {
        return "{\"status\": 200, \"body\": {\"code\": 0, \"total\": 1, \"data\": " + data + "}}";
    }

    /**
     * The cast is unchecked, so the id must name a TextView under root; an id that is not found
     * there fails with a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first row of the list with the given id under the root, once it is there. */
    private static View firstRow(View root, int list) throws Exception {
        RecyclerView rows = root.findViewById(list);
        // The list fills only after its answer arrives, so the first child is awaited on the main
        // thread; reading getChildAt(0) at once could give null.
        return ScreenWait.awaitOnMain(() -> rows.getChildAt(0));
    }

    /** Opens the hall's manage sheet (its add icon) and taps one of its choices. */
    private static void manage(Activity hall, int action, int choice) throws Exception {
        ScreenWait.tap(hall.findViewById(action));
        // The choice is looked up in the popup that ScreenWait returns, because the sheet opens in
        // its own window and its views are not reached through the activity.
        ScreenWait.tap(ScreenWait.popup(hall).findViewById(choice));
    }

    @Test
    public void aMemorialAtAnotherSiteOpensWithoutTheToken() throws Exception {
        // The url is on a host other than the app's own, and the test expects the detail screen to
        // get it unchanged, with no token appended, unlike the same-site case in the next test.
        answer("familyClan/getAppDataList", page("[{\"id\": 4, \"title\": \"外站祠\", \"url\": \"https://elsewhere.example/jng/4\"}]"));
        int mark = ScreenWait.mark();
        FamilyCiclerMemorialActivity hall = Robolectric.buildActivity(FamilyCiclerMemorialActivity.class,
                new Intent().putExtra("appid", 12L)).setup().get();
        // Waiting for the list request means the row tap below happens only after the list has
        // been asked for.
        ScreenWait.sent("familyClan/getAppDataList", mark);
        ScreenWait.tap(firstRow(hall.getWindow().getDecorView(), R.id.recycleview));
        assertEquals("https://elsewhere.example/jng/4", shadowOf(hall).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void theAncestralHallListsItsMemorialsAndOneIsOpened() throws Exception {
        // Here the url is on the app's own host, which is the case where a token is added on
        // opening.
        answer("familyClan/getAppDataList", page("[{\"id\": 3, \"title\": \"周公祠\", \"url\": \"https://m.app.example/jng/3\"}]"));
        int mark = ScreenWait.mark();
        FamilyCiclerMemorialActivity hall = Robolectric.buildActivity(FamilyCiclerMemorialActivity.class,
                new Intent().putExtra("appid", 12L)).setup().get();
        StandInServer.Request sent = ScreenWait.sent("familyClan/getAppDataList", mark);
        // appId echoes the 12L extra, and the first page is requested as page 0.
        assertEquals("12 0", sent.fields.get("appId") + " " + sent.fields.get("page"));
        assertEquals("共计纪念馆1座", text(hall.getWindow().getDecorView(), R.id.count_tv));
        View row = firstRow(hall.getWindow().getDecorView(), R.id.recycleview);
        assertEquals("周公祠", text(row, R.id.name_tv));
        ScreenWait.tap(row);
        Intent opened = shadowOf(hall).getNextStartedActivity();
        assertEquals(JiBaiH5DetailActivity.class.getName(), opened.getComponent().getClassName());
        // The row's url gets "?token=token-u5" appended, the token expected for the logged-in user
        // u5.
        assertEquals("https://m.app.example/jng/3?token=token-u5", opened.getStringExtra("url"));
    }

    @Test
    public void aFollowedOrSearchedMemorialIsLinkedToTheHallAndALinkedOneIsUnlinked() throws Exception {
        // All four endpoints are answered up front, because one test both links and unlinks and
        // calls each of them.
        answer("familyClan/getAppDataList", page("[{\"id\": 3, \"title\": \"周公祠\"}]"));
        answer("familyClan/queryMemorial", page("[{\"id\": 88, \"title\": \"周老太爷\"}]"));
        answer("familyClan/saveAppData", "{}");
        answer("familyClan/deleteAppDataById", "{}");
        FamilyCiclerMemorialActivity hall = Robolectric.buildActivity(FamilyCiclerMemorialActivity.class,
                new Intent().putExtra("appid", 12L)).setup().get();
        // Waiting for the first row makes sure the hall list has loaded, so the later unlink finds
        // a row to delete.
        firstRow(hall.getWindow().getDecorView(), R.id.recycleview);

        int mark = ScreenWait.mark();
        // The bind choice opens the linking popup, which first loads the user's followed
        // memorials.
        manage(hall, R.id.add_iv, R.id.pop_memorials_bind_tv);
        StandInServer.Request sent = ScreenWait.sent("familyClan/queryMemorial", mark);
        assertEquals("12 myConcernMemorial", sent.fields.get("appId") + " " + sent.fields.get("type"));
        View link = ScreenWait.popup(hall);
        assertEquals("周老太爷", text(firstRow(link, R.id.recycleview), R.id.name_tv));
        EditText search = link.findViewById(R.id.bind_ed);
        search.setText("周");
        mark = ScreenWait.mark();
        // The keyword goes out when the keyboard's search action fires; only the request after
        // that action is checked.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("周", ScreenWait.sent("familyClan/queryMemorial", mark).fields.get("keyword"));
        // A result row must be selected before bind_iv, and its id 88 becomes subjectId, with
        // subjectType jitang for a memorial.
        ScreenWait.tap(firstRow(link, R.id.recycleview));
        mark = ScreenWait.mark();
        ScreenWait.tap(link.findViewById(R.id.bind_iv));
        sent = ScreenWait.sent("familyClan/saveAppData", mark);
        assertEquals("12 jitang 88", sent.fields.get("appId") + " " + sent.fields.get("subjectType") + " " + sent.fields.get("subjectId"));

        // The unbind choice gives each hall row a delete icon, and the icon asks for confirmation
        // before anything is sent.
        manage(hall, R.id.add_iv, R.id.pop_memorials_unbind_tv);
        ScreenWait.tap(firstRow(hall.getWindow().getDecorView(), R.id.recycleview).findViewById(R.id.delete_iv));
        View confirm = ScreenWait.popup(hall);
        assertEquals("是否将周公祠取消关联本家族圈", text(confirm, R.id.hiht_tv));
        mark = ScreenWait.mark();
        ScreenWait.tap(confirm.findViewById(R.id.lock_pop_cacle_tv));   // "是"
        // The delete carries the hall entry's id 3, not the id of the linked memorial.
        assertEquals("3", ScreenWait.sent("familyClan/deleteAppDataById", mark).fields.get("id"));
    }

    @Test
    public void aSearchWhoseResultsHaveNotArrivedLinksNoMemorial() throws Exception {
        answer("familyClan/getAppDataList", page("[{\"id\": 3, \"title\": \"周公祠\"}]"));
        answer("familyClan/queryMemorial", page("[{\"id\": 88, \"title\": \"周老太爷\"}]"));
        answer("familyClan/saveAppData", "{}");
        FamilyCiclerMemorialActivity hall = Robolectric.buildActivity(FamilyCiclerMemorialActivity.class,
                new Intent().putExtra("appid", 12L)).setup().get();
        firstRow(hall.getWindow().getDecorView(), R.id.recycleview);
        int mark = ScreenWait.mark();
        manage(hall, R.id.add_iv, R.id.pop_memorials_bind_tv);
        ScreenWait.sent("familyClan/queryMemorial", mark);
        View link = ScreenWait.popup(hall);
        assertEquals("周老太爷", text(firstRow(link, R.id.recycleview), R.id.name_tv));

        // This answer has code 1 and lacks the status/body envelope that page() builds, so the new
        // search yields no result list.
        answer("familyClan/queryMemorial", "{\"code\": 1, \"message\": \"查询失败\"}");   // no results come back
        EditText search = link.findViewById(R.id.bind_ed);
        search.setText("王");
        mark = ScreenWait.mark();
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("王", ScreenWait.sent("familyClan/queryMemorial", mark).fields.get("keyword"));
        // The save count is taken before the bind tap. After settle lets queued work run, an
        // unchanged count shows that no save went out, even though a result from the earlier list
        // had been shown.
        int links = ScreenWait.count("familyClan/saveAppData");
        ScreenWait.tap(link.findViewById(R.id.bind_iv));
        ScreenWait.settle();
        assertEquals(links, ScreenWait.count("familyClan/saveAppData"));
    }

    @Test
    public void thePavilionListsItsBooksAndOneOfMyBooksIsLinked() throws Exception {
        // The username comes back as the creator shown on the row, and the url is what the detail
        // screen opens.
        answer("familyClan/getAppDataList", page("[{\"id\": 4, \"title\": \"周氏族谱\", \"username\": \"周五\", \"url\": \"https://m.example/zp/4\"}]"));
        answer("familyClan/queryBook", page("[{\"id\": 5, \"title\": \"周氏支谱\", \"type\": \"zupu\"}]"));
        answer("familyClan/saveAppData", "{}");
        FamilyCiclerZupuActivity pavilion = Robolectric.buildActivity(FamilyCiclerZupuActivity.class,
                new Intent().putExtra("appid", 12L).putExtra("permission", "zupu_add")).setup().get();
        View row = firstRow(pavilion.getWindow().getDecorView(), R.id.recycleview);
        // The creator text is a fixed label followed by two spaces and the username.
        assertEquals("周氏族谱 创建人:  周五", text(row, R.id.name_tv) + " " + text(row, R.id.create_tv));
        ScreenWait.tap(row);
        assertEquals(JiBaiH5DetailActivity.class.getName(), shadowOf(pavilion).getNextStartedActivity().getComponent().getClassName());

        int mark = ScreenWait.mark();
        manage(pavilion, R.id.right_tv, R.id.pop_memorials_bind_tv);
        StandInServer.Request sent = ScreenWait.sent("familyClan/queryBook", mark);
        // Books are offered from the user's own list, type myBook.
        assertEquals("12 myBook", sent.fields.get("appId") + " " + sent.fields.get("type"));
        View link = ScreenWait.popup(pavilion);
        ScreenWait.tap(firstRow(link, R.id.recycleview));
        mark = ScreenWait.mark();
        ScreenWait.tap(link.findViewById(R.id.bind_iv));
        sent = ScreenWait.sent("familyClan/saveAppData", mark);
        // The saved link takes subjectType zupu and the selected book's id 5.
        assertEquals("12 zupu 5", sent.fields.get("appId") + " " + sent.fields.get("subjectType") + " " + sent.fields.get("subjectId"));
    }

    @Test
    public void theFileRoomListsSearchesMakesAFolderAndSelectsFiles() throws Exception {
        // The file list answer is a bare data array without the status/body envelope. It holds one
        // folder and one image owned by u5.
        answer("familyClan/getZlsList", "{\"data\": [{\"id\": 8, \"type\": \"folder\", \"title\": \"老照片\", \"description\": \"3个文件\"},"
                + " {\"id\": 9, \"type\": \"image\", \"title\": \"祠堂.jpg\", \"url\": \"https://img.example/9.jpg\", \"userId\": \"u5\"}]}");
        answer("familyClan/saveZlsData", "{}");
        int mark = ScreenWait.mark();
        ZiLiaoActivity files = Robolectric.buildActivity(ZiLiaoActivity.class, new Intent()
                .putExtra("appid", 12L).putExtra("fid", 41L)).setup().get();
        // The fid extra is sent as familyClanId 41, while the appid 12 shows up later in the
        // folder save.
        assertEquals("41", ScreenWait.sent("familyClan/getZlsList", mark).fields.get("familyClanId"));
        View folder = firstRow(files.getWindow().getDecorView(), R.id.rv);
        assertEquals("老照片", text(folder, R.id.title_tv));

        EditText search = files.findViewById(R.id.search_ed);
        search.setText("祠堂");
        mark = ScreenWait.mark();
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("祠堂", ScreenWait.sent("familyClan/getZlsList", mark).fields.get("keyword"));
        mark = ScreenWait.mark();
        ScreenWait.tap(files.findViewById(R.id.close_iv));
        // close_iv clears the search and reloads the list with an empty keyword, not a missing
        // one.
        assertEquals("", ScreenWait.sent("familyClan/getZlsList", mark).fields.get("keyword"));

        // upload_iv opens the add popup, and its folder choice opens a second popup asking for the
        // name.
        ScreenWait.tap(files.findViewById(R.id.upload_iv));
        ScreenWait.tap(ScreenWait.popup(files).findViewById(R.id.addpop_folder_tv));
        View name = ScreenWait.popup(files);
        ((EditText) name.findViewById(R.id.ed)).setText("族谱扫描");
        mark = ScreenWait.mark();
        ScreenWait.tap(name.findViewById(R.id.ok_btn));
        // The folder save is checked through the raw body rather than form fields. The body is
        // matched by substrings, with appId sent as the string "12".
        String body = ScreenWait.sent("familyClan/saveZlsData", mark).body;
        assertTrue(body, body.contains("\"title\":\"族谱扫描\"") && body.contains("\"type\":\"folder\"") && body.contains("\"appId\":\"12\""));

        RecyclerView rows = files.findViewById(R.id.rv);
        // The two answered rows must be laid out before selection mode is entered.
        assertTrue(ScreenWait.waitFor(() -> rows.getChildCount() == 2));
        ScreenWait.tap(files.findViewById(R.id.upload_more_iv));
        ScreenWait.tap(files.findViewById(R.id.all_tv));
        // Selecting all over one folder and one image gives a count of one file.
        assertEquals("已选择1文件", text(files.getWindow().getDecorView(), R.id.choose_title_tv));
        ScreenWait.tap(files.findViewById(R.id.cancle_tv));
        // Cancelling leaves selection mode, and the normal toolbar shows again.
        assertEquals(View.VISIBLE, files.findViewById(R.id.toolbar).getVisibility());

        // Tapping the folder row opens another file room for that folder. Its id goes in s_id as
        // the string "8", and its title goes in title.
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.root_rl));
        Intent opened = shadowOf(files).getNextStartedActivity();
        assertEquals(ZiLiaoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("8 老照片", opened.getStringExtra("s_id") + " " + opened.getStringExtra("title"));
    }
}
