/*
 * Checks the account screens against queued answers, with u-1 logged in before each test and the
 * backend obtained once for the class. Each test sets the answer for the path a screen loads,
 * takes a mark, opens the screen, and reads the request through sent before checking what was
 * drawn. Form tests then edit fields and save. They check the saved request's fields, that the
 * screen finishes with RESULT_OK, and what was written to SpConstant. Small helpers open a screen
 * with no intent and read or set a TextView by id.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.MyLovesActivity;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.MyCommentFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.StandInServer;
import server.TestBackend;

/**
 * My own account's screens: my comments and topics, my profile and family info forms, the registration profile
 * form and the users I like. MyRecordAndTopicActivity sits behind base/BaseActivity's environment check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class MyAccountScreensTest {

    private static final String COMMENTS = "app/rest/familyClan/myComment";
    /**
     * One answer is shared by two tests. Total 12 drives the comments title, and the vo with id 5
     * and type topic is what a tapped comment opens.
     */
    private static final String COMMENT = "{\"body\": {\"code\": 0, \"message\": \"\", \"total\": 12, \"data\": [{\"content\": \"写得好\","
            + " \"createAt\": \"2021-03-05 10:00:00\", \"vo\": {\"id\": 5, \"type\": \"topic\", \"title\": \"清明祭祖\"}}]}}";

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void loggedIn() {
        login("u-1", 0);
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Builds with the default intent, so only screens needing no extras are opened this way.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void myCommentsAndTopicsTabsLoadTheirListsAndACommentOpensItsTopic() throws Exception {
        TestBackend.answer(COMMENTS, COMMENT);
        int mark = mark();
        MyRecordAndTopicActivity screen = open(MyRecordAndTopicActivity.class);
        StandInServer.Request asked = sent(COMMENTS, mark);
        // The comments tab loads first, asking for page 0 of u-1's comments.
        assertEquals("u-1 0", asked.fields.get("userId") + " " + asked.fields.get("page"));
        // The comment list lives in the attached MyCommentFragment, not in the activity's own
        // layout.
        RecyclerView comments = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyCommentFragment).findFirst().get().getView().findViewById(R.id.rv_comment);
        assertTrue(waitFor(() -> comments.getChildCount() == 1));
        tap(comments.getChildAt(0));
        Intent topic = shadowOf(screen).getNextStartedActivity();
        // A tapped comment opens its topic, passing the vo's id 5 as a long topic_id and its type
        // as topic_type.
        assertEquals(TopicDetailActivity.class.getName() + " 5 topic", topic.getComponent().getClassName() + " "
                + topic.getLongExtra("topic_id", 0) + " " + topic.getStringExtra("topic_type"));

        // A new mark before switching tabs ensures the myTalk request found is the one the topic
        // tab sent.
        mark = mark();
        tap(screen.findViewById(R.id.rb_topic));
        assertEquals("u-1", sent("app/rest/familyClan/myTalk", mark).fields.get("userId"));
    }

    @Test
    public void theCommentsScreenShowsTheTotalAndItsList() throws Exception {
        TestBackend.answer(COMMENTS, COMMENT);
        int mark = mark();
        MyCommentActivity screen = open(MyCommentActivity.class);
        sent(COMMENTS, mark);
        // The title is awaited because it is filled only after the answer arrives; total 12 puts
        // 12 in brackets.
        assertTrue(waitFor(() -> text(screen, R.id.tv_title).equals("我的评论(12)")));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_comment)).getChildCount());
    }

    @Test
    public void myProfileIsFilledFromTheServerAndSavedWithARealName() throws Exception {
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userName\": \"李明\", \"familyName\": \"李\", \"sex\": \"male\","
                + " \"bornAt\": \"1990-05-12\", \"introduction\": \"爱好书法\", \"avatar_url\": \"http://img/a.png\", \"addressCode\": \"110101\"}}");
        int mark = mark();
        ModifyUserInfoActivity screen = open(ModifyUserInfoActivity.class);
        sent("app/rest/login/getUserinfo", mark);
        assertTrue(waitFor(() -> text(screen, R.id.et_name).equals("李明")));
        // The server's male sex checks the male button, and bornAt is shown unchanged in the
        // birthday field.
        assertEquals(R.id.rb_sex_male, ((RadioGroup) screen.findViewById(R.id.rg_sex)).getCheckedRadioButtonId());
        assertEquals("1990-05-12", text(screen, R.id.tv_birthday));

        type(screen, R.id.et_name, "Tom");
        tap(screen.findViewById(R.id.tv_save));
        // A name in Latin letters is refused with this toast before the edited values are saved.
        assertEquals("示例App为实名APP，请填写真实姓名", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_name, "李明华");
        tap(screen.findViewById(R.id.rb_sex_female));
        type(screen, R.id.et_intro, "爱好围棋");
        TestBackend.answer("app/rest/login/updData", "{\"code\": 0}");
        mark = mark();
        tap(screen.findViewById(R.id.tv_save));
        StandInServer.Request saved = sent("app/rest/login/updData", mark);
        // Unedited loaded values go out under other names: addressCode as presentAddress and
        // avatar_url as headimgurl. name, sex and intro carry the edits.
        assertEquals("李明华 李 female 1990-05-12 爱好围棋 110101 http://img/a.png", saved.fields.get("name") + " "
                + saved.fields.get("familyName") + " " + saved.fields.get("sex") + " " + saved.fields.get("bornAt") + " "
                + saved.fields.get("intro") + " " + saved.fields.get("presentAddress") + " " + saved.fields.get("headimgurl"));
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The saved name and gender are also written to SpConstant.
        assertEquals("李明华 female", SpConstant.getInstance(screen).getName() + " " + SpConstant.getInstance(screen).getGender());
    }

    @Test
    public void myFamilyInfoIsFilledFromTheServerAndSaved() throws Exception {
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"originAddress\": \"江西吉安\", \"rank\": \"2\", \"seniority\": \"德\","
                + " \"tang\": \"陇西堂\", \"shizu\": \"李耳\"}}");
        int mark = mark();
        ModifyUserFamilyInfoActivity screen = open(ModifyUserFamilyInfoActivity.class);
        sent("app/rest/login/getUserinfo", mark);
        assertTrue(waitFor(() -> text(screen, R.id.et_tang).equals("陇西堂")));

        // Only rank changes, from 2 to 3. The other loaded fields go back unchanged, with
        // originAddress sent as bornAddress.
        type(screen, R.id.et_rank, "3");
        TestBackend.answer("app/rest/login/updData", "{\"code\": 0}");
        mark = mark();
        tap(screen.findViewById(R.id.tv_save));
        StandInServer.Request saved = sent("app/rest/login/updData", mark);
        assertEquals("u-1 江西吉安 3 德 陇西堂 李耳", saved.fields.get("userId") + " " + saved.fields.get("bornAddress") + " "
                + saved.fields.get("rank") + " " + saved.fields.get("seniority") + " " + saved.fields.get("tang") + " " + saved.fields.get("shizu"));
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The new rank 3 is stored in SpConstant as well.
        assertEquals("3", SpConstant.getInstance(screen).getRank());
    }

    @Test
    public void theRegistrationProfileFormSendsWhatWasEnteredAndOpensTheMainScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterInfoInputActivity.class)
                .putExtra("user_name", "李明").putExtra("sex", "male");
        RegisterInfoInputActivity screen = Robolectric.buildActivity(RegisterInfoInputActivity.class, intent).setup().get();
        type(screen, R.id.et_zi_bei, "德");
        TestBackend.answer("app/rest/login/updData", "{\"data\": {\"userName\": \"李明\", \"sex\": \"male\", \"addressCode\": \"\"}}");
        int mark = mark();
        tap(screen.findViewById(R.id.tv_next));
        StandInServer.Request saved = sent("app/rest/login/updData", mark);
        assertEquals("u-1 李明 male 德", saved.fields.get("userId") + " " + saved.fields.get("name") + " " + saved.fields.get("sex")
                + " " + saved.fields.get("seniority"));
        assertTrue(waitFor(screen::isFinishing));
        // The package is stripped so that only the simple class name of the started main screen is
        // compared.
        assertEquals("MainActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void theUsersILikeAreListed() throws Exception {
        TestBackend.answer("app/rest/personalStory/getMyLoveList", "{\"data\": [{\"userId\": \"u-3\", \"userName\": \"王五\"},"
                + " {\"userId\": \"u-4\", \"userName\": \"赵六\"}]}");
        int mark = mark();
        MyLovesActivity screen = open(MyLovesActivity.class);
        // The page is read from the backend's last request on that path and starts at 0.
        assertEquals("u-1 0", sent("app/rest/personalStory/getMyLoveList", mark).fields.get("userId") + " "
                + TestBackend.get().lastRequest("app/rest/personalStory/getMyLoveList").fields.get("page"));
        assertEquals("我喜欢的", text(screen, R.id.tv_title));
        RecyclerView users = screen.findViewById(R.id.rv);
        // The two users in the answer become two list items once loaded.
        assertTrue(waitFor(() -> users.getAdapter().getItemCount() == 2));
    }
}
