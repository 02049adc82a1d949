package cn.beldaria.familytree.mvp.view.activity.topic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A clan's topic list: loaded for the clan after its detail, searched by keyword, publishing by role. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class FamilyClanTopicListActivityTest {

    private static final String DETAIL = "app/rest/familyClan/getFamilyClanNew";
    private static final String LIST = "app/rest/news/getFamilyClanNews";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setAccessToken("token-1001");
        Constants.userName = "token-1001";
    }

    /** Opens clan 6 whose user role is the given state; returns the screen once its first topic page is asked for. */
    private FamilyClanTopicListActivity open(String role) throws Exception {
        TestBackend.answer(DETAIL, "{\"code\": 0, \"data\": {\"familyClan\": {\"id\": 6, \"name\": \"李氏宗亲会\"},"
                + " \"labelList\": [{\"code\": \"huati\", \"name\": \"话题\"}], \"role\": {\"state\": \"" + role + "\"}}}");
        int before = ScreenWait.count(LIST);
        FamilyClanTopicListActivity screen = Robolectric.buildActivity(FamilyClanTopicListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyClanTopicListActivity.class).putExtra("family_id", 6)).setup().get();
        StandInServer.Request first = ScreenWait.request(LIST, before);
        assertEquals("6", first.fields.get("familyClanId"));
        assertEquals("huati", first.fields.get("label"));
        assertEquals("", first.fields.get("keyword"));
        return screen;
    }

    @Test
    public void theClansTopicsAreListedAndAKeywordSearchAsksForMatchingOnes() throws Exception {
        TestBackend.answer(LIST, "{\"code\": 0, \"data\": [{\"id\": 1, \"type\": \"huati\", \"title\": \"修谱大会\", \"remark\": \"话题\"},"
                + " {\"id\": 2, \"type\": \"news\", \"title\": \"祭祖\", \"remark\": \"资讯\"}]}");
        FamilyClanTopicListActivity screen = open("accept");
        RecyclerView rows = screen.findViewById(R.id.rv_family_topic);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_no_topic).getVisibility());

        int before = ScreenWait.count(LIST);
        EditText search = screen.findViewById(R.id.et_family_topic);
        search.setText("修谱");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInServer.Request sent = ScreenWait.request(LIST, before);
        assertEquals("修谱", sent.fields.get("keyword"));
        assertEquals("0", sent.fields.get("page"));
        assertEquals("6", sent.fields.get("familyClanId"));
    }

    @Test
    public void aTappedTopicOpensTheTopicScreenOnThatTopic() throws Exception {
        TestBackend.answer(LIST, "{\"code\": 0, \"data\": [{\"id\": 7, \"type\": \"huati\", \"title\": \"修谱大会\"}]}");
        FamilyClanTopicListActivity screen = open("accept");
        RecyclerView rows = screen.findViewById(R.id.rv_family_topic);
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> rows.getChildAt(0)));
        TestBackend.answer("app/rest/familyClan/getStateById", "{\"status\": 200, \"body\": {\"code\": 0, \"states\": {\"state\": \"normal\", \"title\": \"修谱大会\"}}}");
        int before = ScreenWait.count("app/rest/familyClan/getStateById");
        Robolectric.buildActivity(TopicDetailActivity.class, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity()).setup();
        assertEquals("7", ScreenWait.request("app/rest/familyClan/getStateById", before).fields.get("stateId"));
    }

    @Test
    public void aRefusedListShowsTheReasonAndAPendingMemberCannotPublish() throws Exception {
        TestBackend.answer(LIST, "{\"code\": 500, \"message\": \"家族圈已解散\"}");
        FamilyClanTopicListActivity screen = open("pending");
        assertEquals("家族圈已解散", ShadowToast.getTextOfLatestToast());

        ScreenWait.tap(screen.findViewById(R.id.iv_pub_new));
        assertEquals("审核中，请耐心等待审核通过", ShadowToast.getTextOfLatestToast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
