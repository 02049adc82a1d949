/*
 * Exercises the profile screens, one test each: SMS phone binding, saving basic info, the lunar
 * birth date picker, school and company search with paging, the phone change entry, the CV
 * screen's edit mode, and WeChat phone binding. Every test logs in its own user and scripts
 * replies on the shared TestBackend. Each action is bracketed with ScreenWait.mark and
 * ScreenWait.sent, so the test reads back the request that action produced. The fields helper
 * joins chosen request fields with single spaces so one assertEquals can check several at once.
 */
package cn.beldaria.familytree.ui.activity.my.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.EditWorkActivity;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.my.WxBindPhoneActivity;

import cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** My profile screens: phone binding, basic info, school search, phone change, my CV, WeChat phone binding. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class MineScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * A field missing from the request appears as the word null, since StringBuilder writes "null"
     * for a null value. The first name gets no leading space because the builder is still empty;
     * values x and null give "x null".
     */
    private static String fields(StandInServer.Request sent, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(sent.fields.get(name));
        return out.toString();
    }

    @Test
    public void aPhoneIsBoundWithTheSmsCodeAndAWrongCodeIsRefused() throws Exception {
        ScreenWait.login("ph1", 0);
        TestBackend.answer("app/rest/login/sendVerificationCode", "{}");
        TestBackend.answer("app/rest/login/associatedMobile", "{\"code\": 3, \"message\": \"验证码错误\"}");
        // The type extra mine selects this screen's own-binding case; UpdatePhoneActivity opens
        // the same screen with update instead.
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("type", "mine")).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000000");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.tv_send_code));
        // The code request must carry dialing code 86, length 4 and the tpl_id value, in that
        // order, after the typed number.
        assertEquals("13800000000 86 4 1277861", fields(ScreenWait.sent("login/sendVerificationCode", mark),
                "mobile", "dialingCode", "length", "tpl_id"));

        ((EditText) screen.findViewById(R.id.et_code)).setText("0000");
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.btn_next));
        // The scripted reply has a non-zero code, so the screen must show its message as a toast
        // and stay open for another try.
        assertEquals("ph1 13800000000 0000", fields(ScreenWait.sent("login/associatedMobile", mark),
                "userId", "mobile", "verificationCode"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Replacing the reply with an empty object lets the same tap, with the same code, succeed.
        TestBackend.answer("app/rest/login/associatedMobile", "{}");
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.btn_next));
        ScreenWait.sent("login/associatedMobile", mark);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // A successful bind also stores the number locally, and then the screen closes.
        assertEquals("13800000000", SpConstant.getInstance(screen).getMobile());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void myBasicInfoIsSavedWithEachFieldUnderItsName() throws Exception {
        ScreenWait.login("i1", 0);
        // The reply holds both address text and address codes; the save below must send the codes
        // 330100 and 330106, not the text.
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"i1\", \"userName\": \"张三\", \"sex\": \"female\","
                + " \"bornAt\": \"1980-05-01\", \"originAddress\": \"浙江杭州\", \"originAddressCode\": \"330100\","
                + " \"address\": \"浙江杭州西湖\", \"addressCode\": \"330106\", \"introduction\": \"爱好书法\", \"rank\": \"长子\","
                + " \"seniority\": \"德\"}}");
        TestBackend.answer("app/rest/login/updData", "{}");
        int mark = ScreenWait.mark();
        EssentialInfoActivity screen = Robolectric.buildActivity(EssentialInfoActivity.class).setup().get();
        ScreenWait.sent("login/getUserinfo", mark);
        // The stored value female is shown as 女, while the save request below sends female back
        // unchanged.
        assertEquals("女", ((TextView) screen.findViewById(R.id.user_gender_txt)).getText().toString());

        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.save_bt));
        // Field names differ between the two endpoints: userName goes out as name,
        // originAddressCode as bornAddress, addressCode as presentAddress and introduction as
        // intro.
        assertEquals("i1 张三 1980-05-01 female 330100 330106 爱好书法 长子 德", fields(ScreenWait.sent("login/updData", mark),
                "userId", "name", "bornAt", "sex", "bornAddress", "presentAddress", "intro", "rank", "seniority"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBirthDateConfirmedInTheLunarCalendarShowsItsLunarDate() throws Exception {
        ScreenWait.login("i2", 0);
        // Only the id and name are returned, so the birth date starts empty.
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"i2\", \"userName\": \"张三\"}}");
        int mark = ScreenWait.mark();
        EssentialInfoActivity screen = Robolectric.buildActivity(EssentialInfoActivity.class).setup().get();
        ScreenWait.sent("login/getUserinfo", mark);

        ScreenWait.tap(screen.findViewById(R.id.user_born_at));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((GregorianLunarCalendarView) picker.findViewById(R.id.calendar_view)).setrange(1980, 5, 1);
        // lunar_bt is tapped before confirming so that the date is written back in lunar form.
        ScreenWait.tap(picker.findViewById(R.id.lunar_bt));
        ScreenWait.tap(picker.findViewById(R.id.button_get_data));
        // 1 May 1980 is the 17th day of the third lunar month of 1980.
        assertEquals("一九八零年三月十七", ((TextView) screen.findViewById(R.id.user_born_at_txt)).getText().toString());
    }

    @Test
    public void schoolsAreSearchedAsTypedAndThePickedOneGoesBack() throws Exception {
        ScreenWait.login("s2", 0);
        TestBackend.answer("app/rest/Cation/schoolDim", "{\"data\": [\"北京大学\", \"北京师范大学\"]}");
        SelectSchoolActivity screen = Robolectric.buildActivity(SelectSchoolActivity.class,
                new Intent().putExtra("type", "edu")).setup().get();
        int mark = ScreenWait.mark();
        ((EditText) screen.findViewById(R.id.selectschool_ed)).setText("北京");
        // Typing alone triggers the search; the first request asks for page 1 with size 10.
        assertEquals("北京 1 10", fields(ScreenWait.sent("Cation/schoolDim", mark), "ch", "page", "size"));

        // Child 1 is the second result, 北京师范大学, which the result extra must carry.
        ScreenWait.tap(((ListView) screen.findViewById(R.id.selectschool_list)).getChildAt(1));
        ScreenWait.tap(screen.findViewById(R.id.selectschool_ok_tv));
        ShadowActivity shadow = shadowOf(screen);
        // The pick returns result code 300 with the name under the key edu, the same value that
        // was passed as the type extra.
        assertEquals(300, shadow.getResultCode());
        assertEquals("北京师范大学", shadow.getResultIntent().getStringExtra("edu"));
    }

    @Test
    public void schoolPagesStopAfterTheFirstShortPage() throws Exception {
        ScreenWait.login("s4", 0);
        // The first page holds exactly 10 names, a full page for size 10, so loading more is still
        // allowed.
        TestBackend.answer("app/rest/Cation/schoolDim", "{\"data\": [\"一中\", \"二中\", \"三中\", \"四中\", \"五中\","
                + " \"六中\", \"七中\", \"八中\", \"九中\", \"十中\"]}");
        SelectSchoolActivity screen = Robolectric.buildActivity(SelectSchoolActivity.class,
                new Intent().putExtra("type", "edu")).setup().get();
        int mark = ScreenWait.mark();
        ((EditText) screen.findViewById(R.id.selectschool_ed)).setText("中");
        ScreenWait.sent("Cation/schoolDim", mark);
        ScreenWait.settle();
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);

        TestBackend.answer("app/rest/Cation/schoolDim", "{\"data\": [\"十一中\", \"十二中\", \"十三中\"]}");
        mark = ScreenWait.mark();
        // autoLoadMore starts a load the way a pull at the list's end would; it must ask for page
        // 2 with the same keyword.
        refresh.autoLoadMore();
        assertEquals("中 2", fields(ScreenWait.sent("Cation/schoolDim", mark), "ch", "page"));
        ScreenWait.settle();
        // Idling two seconds lets any delayed callbacks from finishing the load run before the
        // next attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Page 2 brought 3 names, fewer than 10, so a further load must send nothing and the count
        // must stay the same.
        int asked = ScreenWait.count("Cation/schoolDim");
        refresh.autoLoadMore();
        ScreenWait.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ScreenWait.settle();
        assertEquals(asked, ScreenWait.count("Cation/schoolDim"));
        // 10 plus 3 rows shows that pages are appended, not replaced.
        assertEquals(13, ((ListView) screen.findViewById(R.id.selectschool_list)).getAdapter().getCount());
    }

    @Test
    public void companiesAreSearchedFromTwoCharacters() throws Exception {
        ScreenWait.login("s3", 0);
        // With type job the same screen searches companies instead of schools and titles itself
        // 公司.
        TestBackend.answer("app/rest/company/getCompanyListByKeyword", "{\"data\": [\"宏达公司\"]}");
        SelectSchoolActivity screen = Robolectric.buildActivity(SelectSchoolActivity.class,
                new Intent().putExtra("type", "job")).setup().get();
        int mark = ScreenWait.mark();
        ((EditText) screen.findViewById(R.id.selectschool_ed)).setText("宏达");
        // The company search sends the text under keyword, not the school search's ch.
        assertEquals("宏达", ScreenWait.sent("company/getCompanyListByKeyword", mark).fields.get("keyword"));
        assertEquals("公司", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void myPhoneShowsAndChangingItOpensTheBinding() throws Exception {
        ScreenWait.login("u5", 0);
        // The screen shows the stored mobile; no request is scripted for it.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setMobile("13900000000");
        UpdatePhoneActivity screen = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        assertEquals("13900000000", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        ScreenWait.tap(screen.findViewById(R.id.btn_next));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName() + " update", next.getComponent().getClassName() + " "
                + next.getStringExtra("type"));
    }

    @Test
    public void myCvShowsAndEditModeAddsAnEducation() throws Exception {
        ScreenWait.login("cv1", 0);
        TestBackend.answer("app/rest/Cation/curriculumVitae", "{\"data\": [{\"id\": \"e1\", \"name\": \"北京大学\","
                + " \"startTime\": \"2000-09\", \"endTime\": \"2004-07\", \"status\": \"accepted\"}, {\"id\": \"e2\","
                + " \"name\": \"清华大学\", \"startTime\": \"2004-09\", \"endTime\": \"2007-07\", \"status\": \"accepted\"}]}");
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"cv1\", \"userName\": \"张三\", \"sex\": \"male\"}}");
        int mark = ScreenWait.mark();
        // The count before the screen is built is the index of its first CV request, so lists and
        // lists + 1 point at the two requests this screen makes.
        int lists = ScreenWait.count("Cation/curriculumVitae");
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waiting for index lists + 1 means both requests have arrived before either is read.
        ScreenWait.request("Cation/curriculumVitae", lists + 1);   // my education and my jobs, in either order
        // Comparing TreeSets makes the check pass whichever of edu and job was requested first.
        assertEquals(new TreeSet<>(Arrays.asList("cv1 edu", "cv1 job")), new TreeSet<>(Arrays.asList(
                fields(ScreenWait.request("Cation/curriculumVitae", lists), "userId", "type"),
                fields(ScreenWait.request("Cation/curriculumVitae", lists + 1), "userId", "type"))));
        ScreenWait.sent("login/getUserinfo", mark);
        assertEquals("张三", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        // texts gathers the list's text, so both school names are found regardless of row order.
        String educations = ScreenWait.texts(screen.findViewById(R.id.edu_rec));
        assertTrue(educations, educations.contains("北京大学") && educations.contains("清华大学"));

        ScreenWait.tap(screen.findViewById(R.id.edit_message));
        // Entering edit mode must reveal the add-education control, which is hidden again after
        // leaving it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edit_edu).getVisibility());
        ScreenWait.tap(screen.findViewById(R.id.edit_edu));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditWorkActivity.class.getName() + " edu add", next.getComponent().getClassName() + " "
                + next.getStringExtra("type") + " " + next.getStringExtra("category"));

        // In edit mode the same button reads 保存, and the next tap on it ends edit mode.
        assertEquals("保存", ((TextView) screen.findViewById(R.id.edit_message)).getText().toString());
        ScreenWait.tap(screen.findViewById(R.id.edit_message));   // 保存 leaves edit mode
        assertEquals(View.GONE, screen.findViewById(R.id.edit_edu).getVisibility());
    }

    @Test
    public void aWeChatUserWhosePhoneIsTakenCanBindItAnyway() throws Exception {
        ScreenWait.login("wx0", 0);
        // This reply is what the test treats as a phone already in use; it must lead to a popup
        // asking whether to bind anyway.
        TestBackend.answer("app/rest/login/mobileJudge", "{\"data\": {\"status\": \"1\", \"token_info\": {\"accessToken\": \"t-1\"}}}");
        TestBackend.answer("app/rest/login/aLink", "{\"data\": {}}");
        WxBindPhoneActivity screen = Robolectric.buildActivity(WxBindPhoneActivity.class, new Intent()
                .putExtra("openId", "union-7").putExtra("name", "老张").putExtra("avatar", "a.jpg").putExtra("gender", "1"))
                .setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.et_code)).setText("4821");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.btn_next));
        // The openId extra is sent as unionId and the name extra as nickname, together with the
        // typed code.
        assertEquals("13800000000 86 union-7 老张 4821", fields(ScreenWait.sent("login/mobileJudge", mark),
                "mobile", "dialingCode", "unionId", "nickname", "verificationCode"));

        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_wxbind_ok_btn));
        // Confirming posts the link with the same number and id; the access token in the first
        // reply is not checked here.
        assertEquals("13800000000 union-7", fields(ScreenWait.sent("login/aLink", mark), "mobile", "unionId"));
    }
}
