/*
 * Exercises the family-tab screens for family 8 under Robolectric. Each test registers JSON
 * answers with TestBackend for the paths a screen calls. It opens the screen through open(), which
 * sets the user, adds the family id and waits for the first request. Then it taps views and checks
 * both the text shown and the fields of the requests sent. Later requests are awaited by taking
 * ScreenWait.count before the action and passing it to ScreenWait.request, so each wait matches
 * the request that action sends. Popups are found with ScreenWait.popup, and started screens
 * through Robolectric shadows.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import com.google.gson.Gson;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The family's own pages opened from the family tab: sign-in, visitors, memorial days (list and save), a new dynamic. */
@RunWith(RobolectricTestRunner.class)
public class FamilyHomeJobsTest {

    /**
     * Calls TestBackend.get() once before any test, since every test below relies on answers
     * registered with TestBackend.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /** Opens the screen for family 8 and returns it once the request to the path has been answered. */
    private static <T extends Activity> T open(Class<T> screen, Intent extras, String path) throws Exception {
        // Every screen opened through this helper runs as user u-5.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-5");
        // Counts requests to the path already seen, so the wait below picks out the one this
        // screen sends and not one left from an earlier test.
        int before = ScreenWait.count(path);
        // setClass points the caller's intent at the screen, and the family id 8 is added to
        // whatever extras the caller already put in; setup() drives the activity through create,
        // start and resume.
        T activity = Robolectric.buildActivity(screen,
                extras.setClass(RuntimeEnvironment.getApplication(), screen).putExtra("id", 8)).setup().get();
        StandInServer.Request sent = ScreenWait.request(path, before);
        // Every screen opened here must send the family id as the string field jiatingId.
        assertEquals("8", sent.fields.get("jiatingId"));
        return activity;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void signInShowsTheRecordsThenTheDaysContent() throws Exception {
        // The sign-in record answer is wrapped in a status/body envelope; continuous 3 is what the
        // first text assertion reads back as the consecutive-days line.
        TestBackend.answer("app/rest/jiating/opt/clockFroMonth", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"msg\":\"已签\","
                + "\"account\":{\"continuous\":\"3\",\"total\":\"5\"},\"data\":[{\"num\":\"1\",\"reward\":2,\"clock\":true}]}}");
        TestBackend.answer("app/rest/jiating/opt/nextContent", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"date\":{\"id\":\"s1\","
                + "\"title\":\"立冬\",\"content\":\"家和万事兴\",\"day\":\"16\",\"year\":\"2026-12\",\"chineseDay\":\"十月\"}}}");
        // Counted before opening because the content request comes from the same setup as the
        // sign-in record request, so it must be awaited separately.
        int contents = ScreenWait.count("jiating/opt/nextContent");
        FamilySignActivity screen = open(FamilySignActivity.class, new Intent(), "jiating/opt/clockFroMonth");
        ScreenWait.request("jiating/opt/nextContent", contents);
        assertEquals("连续签到3天", text(screen, R.id.tv_sign_day_1));
        assertEquals("立冬", text(screen, R.id.tv_title));
        assertEquals("家和万事兴", text(screen, R.id.tv_content));

        // Tapping exchange must send one more content request, hence the wait for the one past the
        // count seen at open.
        ScreenWait.tap(screen.findViewById(R.id.tv_exchange));
        ScreenWait.request("jiating/opt/nextContent", contents + 1);

        ScreenWait.tap(screen.findViewById(R.id.tv_share));
        // The share tap brings up a poster popup; the check returns the top popup only once it
        // holds the QR-code view and null otherwise, so no other popup is taken for the poster.
        View poster = ScreenWait.awaitOnMain(() -> {
            View top = ScreenWait.popup(screen);
            return top.findViewById(R.id.iv_qr_code) != null ? top : null;
        });
        assertEquals("立冬 家和万事兴", text(poster, R.id.tv_title) + " " + text(poster, R.id.tv_content));
        ScreenWait.tap(poster.findViewById(R.id.iv_dismiss));
        // Dismissing must detach the poster's view from its window.
        assertFalse(poster.isAttachedToWindow());
    }

    @Test
    public void aSignedDayShowsTheSignedIconAndAnOpenDayTheUnsignedIcon() throws Exception {
        // Day 1 is signed and day 2 is open. The signed day's label is the msg value, while the
        // open day shows its num with the day suffix, giving the joined text checked below.
        TestBackend.answer("app/rest/jiating/opt/clockFroMonth", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\",\"msg\":\"已签\","
                + "\"account\":{\"continuous\":\"1\",\"total\":\"1\"},\"data\":[{\"num\":\"1\",\"reward\":2,\"clock\":true},"
                + "{\"num\":\"2\",\"reward\":3,\"clock\":false}]}}");
        FamilySignActivity screen = open(FamilySignActivity.class, new Intent(), "jiating/opt/clockFroMonth");
        RecyclerView days = screen.findViewById(R.id.rv_sign_reward);
        View signed = days.findViewHolderForAdapterPosition(0).itemView;
        View open = days.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("已签 2天", text(signed, R.id.tv_day) + " " + text(open, R.id.tv_day));
        // Each icon is identified through the Robolectric shadow's source resource id, because
        // drawables cannot be compared directly.
        assertEquals(R.drawable.icon_family_signed,
                shadowOf(((ImageView) signed.findViewById(R.id.iv_exp)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_family_un_sign,
                shadowOf(((ImageView) open.findViewById(R.id.iv_exp)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRefusedSignInRecordClosesTheSignScreen() throws Exception {
        // An answer without the envelope and with code 500 is the refusal case; the screen must
        // already be finishing once open() returns.
        TestBackend.answer("app/rest/jiating/opt/clockFroMonth", "{\"code\":500,\"message\":\"不是家庭成员\"}");
        assertTrue(open(FamilySignActivity.class, new Intent(), "jiating/opt/clockFroMonth").isFinishing());
    }

    @Test
    public void visitorsAreListedAndAnEmptyPageShowsTheNoDataImage() throws Exception {
        TestBackend.answer("app/rest/jiating/visitors", "{\"code\":0,\"data\":[{\"visitorName\":\"李四\","
                + "\"vistorJiatingName\":\"李家\",\"createTimeStr\":\"昨天\"}]}");
        // Type 0 selects the family-visitor variant of the list, whose title the next assertion
        // checks.
        FamilyVisitorListActivity screen = open(FamilyVisitorListActivity.class, new Intent().putExtra("type", 0),
                "jiating/visitors");
        assertEquals("家庭访客", text(screen, R.id.tv_title));
        View row = ((RecyclerView) screen.findViewById(R.id.rv_list)).getChildAt(0);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("李家", ((TextView) row.findViewById(R.id.tv_family)).getText().toString());

        // Re-answering with an empty data list and opening a fresh screen covers the empty case:
        // the no-data image must be visible.
        TestBackend.answer("app/rest/jiating/visitors", "{\"code\":0,\"data\":[]}");
        screen = open(FamilyVisitorListActivity.class, new Intent().putExtra("type", 0), "jiating/visitors");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_no_data).getVisibility());
    }

    @Test
    public void memorialDaysHeadTheListWithTheNextOneAndCreateOpensTheForm() throws Exception {
        // Two days: id 4 with dateDiff 0 was created by the current user u-5, and id 5, 136 days
        // away, was created by u-6. The head shows the first one, with dateDiff 0 rendered as the
        // today label and its title joined to its date.
        TestBackend.answer("app/rest/jiating/remind/getRemindList", "{\"code\":0,\"data\":[{\"id\":4,\"title\":\"爷爷生日\","
                + "\"remindDate\":\"12-20\",\"dateDiff\":0,\"createBy\":\"u-5\"},{\"id\":5,\"title\":\"结婚纪念\",\"remindDate\":\"05-01\",\"dateDiff\":136,\"createBy\":\"u-6\"}]}");
        FamilyMemorialDayActivity screen = open(FamilyMemorialDayActivity.class, new Intent(), "jiating/remind/getRemindList");
        assertEquals("今天", text(screen, R.id.tv_next_memorial_day));
        assertEquals("爷爷生日12-20", text(screen, R.id.tv_next_memorial_detail));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_memorial_day)).getAdapter().getItemCount());

        ScreenWait.tap(screen.findViewById(R.id.tv_create));
        // The create tap must start the form screen carrying the same family id 8.
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyMemorialDayCreateActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(8, form.getIntExtra("id", -1));

        RecyclerView days = screen.findViewById(R.id.rv_memorial_day);
        // getNextStartedActivity removes what it returns, so this null covers only starts after
        // the create tap. Tapping the day created by another user starts nothing, while the user's
        // own day is passed to the form as the data extra.
        ScreenWait.tap(days.getChildAt(1));
        assertNull(shadowOf(screen).getNextStartedActivity());
        ScreenWait.tap(days.getChildAt(0));
        form = shadowOf(screen).getNextStartedActivity();
        assertEquals("爷爷生日", ((FamilyMemorialEntity) form.getSerializableExtra("data")).getTitle());
    }

    /** A new memorial day: date from the picker, period and a new category from their popups, the people picked. */
    @Test
    public void aNewMemorialDayIsSavedWithWhatWasPicked() throws Exception {
        // Answers for all four requests the form may send are registered before it opens: category
        // list, member list, category creation and the save.
        TestBackend.answer("app/rest/jiating/remindtype/findAllTypes", "{\"code\":0,\"data\":[{\"id\":1,\"categoryName\":\"生日\"}]}");
        TestBackend.answer("app/rest/jiating/memeber/findMembers", "{\"code\":0,\"data\":[{\"id\":3,\"memberName\":\"张三\"},"
                + "{\"id\":4,\"memberName\":\"李四\"}]}");
        TestBackend.answer("app/rest/jiating/remindtype/addRemindType", "{\"code\":0,\"message\":\"已添加\",\"data\":{\"id\":5,"
                + "\"categoryName\":\"乔迁\"}}");
        TestBackend.answer("app/rest/jiating/remind/addRemind", "{\"code\":0,\"message\":\"ok\"}");
        // The member list is requested during the same setup as the categories, so its request is
        // awaited on its own.
        int members = ScreenWait.count("jiating/memeber/findMembers");
        FamilyMemorialDayCreateActivity screen = open(FamilyMemorialDayCreateActivity.class, new Intent(),
                "jiating/remindtype/findAllTypes");
        ScreenWait.request("jiating/memeber/findMembers", members);
        ((TextView) screen.findViewById(R.id.et_title)).setText("乔迁之喜");

        ScreenWait.tap(screen.findViewById(R.id.tv_date));
        // Confirms the date picker with its default selection. The date is not known in advance,
        // so only a year-month-day shape is checked, and the text is reused in the save assertion.
        ScreenWait.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_get_data));
        String date = text(screen, R.id.tv_date);
        assertTrue(date, date.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));

        ScreenWait.tap(screen.findViewById(R.id.tv_period));
        // The second period row must read as the yearly label and is later sent as the PRE_YEAR
        // code.
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(screen).findViewById(R.id.lv_items)).getChildAt(1));
        assertEquals("每年", text(screen, R.id.tv_period));

        ScreenWait.tap(screen.findViewById(R.id.tv_type));
        // The add button in the category popup opens an input popup on top; committing the name
        // asks the server to add it for family 8.
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_add));
        View input = ScreenWait.popup(screen);
        ((TextView) input.findViewById(R.id.et_input)).setText("乔迁");
        int types = ScreenWait.count("jiating/remindtype/addRemindType");
        ScreenWait.tap(input.findViewById(R.id.tv_commit));
        StandInServer.Request type = ScreenWait.request("jiating/remindtype/addRemindType", types);
        assertEquals("8 乔迁", type.fields.get("jiatingId") + " " + type.fields.get("categoryName"));
        // After the addition, the first row of the category popup is tapped and must set the new
        // category name.
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(screen).findViewById(R.id.lv_items)).getChildAt(0));
        assertEquals("乔迁", text(screen, R.id.tv_type));

        ScreenWait.tap(screen.findViewById(R.id.tv_people));
        View people = ScreenWait.popup(screen);
        RecyclerView rows = people.findViewById(R.id.lv_items);
        // Tapping row 1 ticks only its checkbox. Members are sent by id, so picking the second
        // member yields memberIds 4.
        ScreenWait.tap(rows.getChildAt(1));
        assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.cb_checked)).isChecked());
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.cb_checked)).isChecked());
        ScreenWait.tap(people.findViewById(R.id.tv_finish));
        assertEquals("李四", text(screen, R.id.tv_people));

        int saves = ScreenWait.count("jiating/remind/addRemind");
        ScreenWait.tap(screen.findViewById(R.id.tv_finish));
        StandInServer.Request save = ScreenWait.request("jiating/remind/addRemind", saves);
        // The five fields are joined into one string so that a single assertion shows every
        // mismatch at once.
        assertEquals("乔迁之喜 " + date + " 乔迁 PRE_YEAR 4", save.fields.get("title") + " " + save.fields.get("remindDate") + " "
                + save.fields.get("category") + " " + save.fields.get("remindCycle") + " " + save.fields.get("memberIds"));
        // A new day is saved without an id field, and the form closes after the save.
        assertNull(save.fields.get("id"));
        assertTrue(screen.isFinishing());
    }

    /** Editing a memorial day sends its fields with the cycle code; the saved form closes with RESULT_OK. */
    @Test
    public void anEditedMemorialDayIsSavedAndAnEmptyTitleIsRefused() throws Exception {
        // The entity to edit is built by Gson from JSON, so it carries id 4, cycle PRE_YEAR and
        // members 1,2 without calling setters.
        FamilyMemorialEntity day = new Gson().fromJson("{\"id\":4,\"title\":\"爷爷生日\",\"remindDate\":\"12-20\","
                + "\"category\":\"生日\",\"remindCycle\":\"PRE_YEAR\",\"memberIds\":\"1,2\"}", FamilyMemorialEntity.class);
        // Empty category and member lists mean the saved fields can only come from the passed
        // entity.
        TestBackend.answer("app/rest/jiating/remindtype/findAllTypes", "{\"code\":0,\"data\":[]}");
        TestBackend.answer("app/rest/jiating/memeber/findMembers", "{\"code\":0,\"data\":[]}");
        TestBackend.answer("app/rest/jiating/remind/addRemind", "{\"code\":0,\"message\":\"ok\"}");
        FamilyMemorialDayCreateActivity screen = open(FamilyMemorialDayCreateActivity.class,
                new Intent().putExtra("data", day), "jiating/remindtype/findAllTypes");

        // An empty title must be refused without a save request: the count stays where it was.
        int saves = ScreenWait.count("jiating/remind/addRemind");
        ((TextView) screen.findViewById(R.id.et_title)).setText("");
        ScreenWait.tap(screen.findViewById(R.id.tv_finish));
        assertEquals(saves, ScreenWait.count("jiating/remind/addRemind"));

        ((TextView) screen.findViewById(R.id.et_title)).setText("奶奶生日");
        ScreenWait.tap(screen.findViewById(R.id.tv_finish));
        StandInServer.Request save = ScreenWait.request("jiating/remind/addRemind", saves);
        assertEquals("奶奶生日", save.fields.get("title"));
        // Unlike a new day, an edit sends the entity's id, and the untouched category, cycle and
        // member ids come through unchanged.
        assertEquals("4", save.fields.get("id"));
        assertEquals("PRE_YEAR", save.fields.get("remindCycle"));
        assertEquals("生日", save.fields.get("category"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1,2", save.fields.get("memberIds"));
    }

    @Test
    public void aTextDynamicIsPublishedToTheFamilyAndAnEmptyOneIsRefused() throws Exception {
        // Built directly rather than through open(), so no start-up request is awaited; only the
        // family id is given.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-5");
        TestBackend.answer("app/rest/jiating/dynamic/publishDynamic", "{\"code\":0}");
        FamilyPubDynamicActivity screen = Robolectric.buildActivity(FamilyPubDynamicActivity.class,
                new Intent().putExtra("id", 8)).setup().get();
        int sent = ScreenWait.count("jiating/dynamic/publishDynamic");
        ScreenWait.tap(screen.findViewById(R.id.tv_finish));
        // With neither text nor picture, finish shows the prompt toast and sends nothing.
        assertEquals("请输入文本或者至少选择一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, ScreenWait.count("jiating/dynamic/publishDynamic"));

        ((TextView) screen.findViewById(R.id.et_input)).setText("今天全家去爬山");
        ScreenWait.tap(screen.findViewById(R.id.tv_finish));
        StandInServer.Request publish = ScreenWait.request("jiating/dynamic/publishDynamic", sent);
        // Once text is typed, the publish carries family 8 and the content, and the screen closes
        // with RESULT_OK.
        assertEquals("8 今天全家去爬山", publish.fields.get("jiatingId") + " " + publish.fields.get("content"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void thePublishScreenOpenedWithoutAFamilyClosesAfterSayingSo() throws Exception {
        // Built with no intent and so no family id; the screen must toast its parameter error and
        // finish during setup.
        FamilyPubDynamicActivity screen = Robolectric.buildActivity(FamilyPubDynamicActivity.class).setup().get();
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
