package cn.beldaria.familytree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The older screens behind base/BaseActivity's environment check, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class OldScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void aSystemMessageRowOpensItsSendersProfile() throws Exception {
        ScreenWait.login("u4", 0);
        TestBackend.answer("app/rest/index/getSystemSquare", "{\"data\": [{\"id\": \"7\", \"userId\": \"u9\", \"content\": \"宗亲会通知\", \"createdAt\": \"3月8日\"}]}");
        int mark = ScreenWait.mark();
        AllSystemMessageActivity screen = Robolectric.buildActivity(AllSystemMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllSystemMessageActivity.class)).setup().get();
        StandInServer.Request sent = ScreenWait.sent("index/getSystemSquare", mark);
        assertEquals("u4 1 20", sent.fields.get("userId") + " " + sent.fields.get("page") + " " + sent.fields.get("size"));

        RecyclerView rows = screen.findViewById(R.id.systemmessage_rv);
        View row = ScreenWait.awaitOnMain(() -> rows.getChildAt(0));
        assertEquals("宗亲会通知", ((TextView) row.findViewById(R.id.item_notice_content)).getText().toString());
        ScreenWait.tap(row.findViewById(R.id.item_user_img));
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName() + " u9", profile.getComponent().getClassName() + " " + profile.getStringExtra("userid"));
    }
}
