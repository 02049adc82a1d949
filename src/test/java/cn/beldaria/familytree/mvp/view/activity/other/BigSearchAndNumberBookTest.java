/*
 * Checks the big search screen and the contact number book against scripted backend answers. Each
 * test registers JSON for the dictionary and search paths, builds the activity, and then reads
 * back the requests the screen sent, the intent it started, or the text it put on the clipboard. A
 * fresh login and click enabling run before every test.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserMainPageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The big search (keyword, type, open a result) and the number book (dial a number, copy any other value). */
@RunWith(RobolectricTestRunner.class)
public class BigSearchAndNumberBookTest {

    /**
     * Answers are registered with this prefix, while the checks on sent requests use only the
     * shorter path after it.
     */
    private static final String REST = "app/rest/";

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void user() throws Exception {
        ScreenWait.login("u7", 0);
        ScreenWait.enableClicks();
    }

    /**
     * Takes a mark, taps the view, and returns the first request to the path sent after that mark.
     * Requests sent before the tap can therefore never match.
     */
    private static StandInServer.Request tapSends(View view, String path) throws Exception {
        int mark = ScreenWait.mark();
        ScreenWait.tap(view);
        return ScreenWait.sent(path, mark);
    }

    /**
     * Joins keyword, type and page with single spaces. An empty keyword therefore gives a leading
     * space, as in " all 0".
     */
    private static String searched(StandInServer.Request request) {
        return request.fields.get("keyword") + " " + request.fields.get("type") + " " + request.fields.get("page");
    }

    @Test
    public void aKeywordIsSearchedInTheChosenTypeAndAResultOpensItsPage() throws Exception {
        TestBackend.answer(REST + "common/getDictByType", "{\"data\": [{\"id\": 1, \"label\": \"全部\", \"value\": \"all\"},"
                + " {\"id\": 2, \"label\": \"用户\", \"value\": \"user\"}]}");
        TestBackend.answer(REST + "search/querySynthesize", "{\"data\": [{\"viewType\": 55, \"labelId\": \"2\", \"name\": \"李明\","
                + " \"viewId\": \"9\", \"address\": \"杭州\"}]}");
        int mark = ScreenWait.mark();
        BigSearchActivity search = Robolectric.buildActivity(BigSearchActivity.class).setup().get();
        assertEquals("search_category", ScreenWait.sent("common/getDictByType", mark).fields.get("type"));
        // The first search runs without a keyword, uses the first dictionary value "all", and asks
        // for page 0.
        assertEquals(" all 0", searched(ScreenWait.sent("search/querySynthesize", mark)));

        ((EditText) search.findViewById(R.id.et_search)).setText("李");
        assertEquals("李 all 0", searched(tapSends(search.findViewById(R.id.tv_search), "search/querySynthesize")));
        RadioGroup types = search.findViewById(R.id.rg_type);
        // The second type button maps to the dictionary value "user". The keyword is kept, and the
        // page is again 0.
        assertEquals("李 user 0", searched(tapSends(types.getChildAt(1), "search/querySynthesize")));

        // The single result has viewType 55, and tapping it opens the user's main page with viewId
        // "9" as the user id.
        ScreenWait.tap(((RecyclerView) search.findViewById(R.id.rv_search_result)).getChildAt(0));
        Intent user = shadowOf(search).getNextStartedActivity();
        assertEquals(UserMainPageActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("9", user.getStringExtra(IntentConstant.INTENT_USER_ID));
    }

    @Test
    public void theNumberBookDialsANumberAndCopiesAnyOtherValue() throws Exception {
        TestBackend.answer(REST + "common/getDictByType", "{\"data\": [{\"label\": \"客服电话\", \"value\": \"400-800-1234\"},"
                + " {\"label\": \"客服微信\", \"value\": \"zupu_kefu\"}]}");
        int mark = ScreenWait.mark();
        ContactActivity book = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals("zupu_service_2", ScreenWait.sent("common/getDictByType", mark).fields.get("type"));
        ViewGroup rows = book.findViewById(R.id.ll_contact);

        // The first row holds a phone number and starts a dial intent with a tel: URI. The second
        // row's value is not dialled but copied to the clipboard, with a toast.
        ScreenWait.tap(rows.getChildAt(0));
        Intent dial = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:400-800-1234", dial.getAction() + " " + dial.getDataString());
        ScreenWait.tap(rows.getChildAt(1));
        ClipboardManager clipboard = (ClipboardManager) book.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zupu_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }
}
