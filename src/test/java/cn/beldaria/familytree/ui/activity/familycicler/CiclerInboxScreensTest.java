/*
 * Tests the clan inbox activity and its three tabs, the clan search result fragment and the clan
 * QR code screen, each against the test backend. openInbox logs in, queues answers for every inbox
 * endpoint and builds the inbox for clan 41. The tab tests then find each tab's fragment through
 * the support fragment manager to read its list. The backend is started once for the class, and
 * login happens only where the inbox is opened.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.familyClan.CreateFamilyClanActivity;
import cn.beldaria.familytree.ui.fragment.FamilyCiclerEamilFragment;
import cn.beldaria.familytree.ui.fragment.FamilyCiclerManageMsgFragment;
import cn.beldaria.familytree.ui.fragment.familySearch.FamilySearchResultFragment;
import cn.beldaria.familytree.ui.presenter.ViewRecorder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The clan inbox (messages, notices, join requests), the clan QR code and the clan search result's "create" button, on their own screens. */
@RunWith(RobolectricTestRunner.class)
public class CiclerInboxScreensTest {

    /**
     * Static and run once per class, so all tests share one backend and its queued answers.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /** A page of the given list under "content", as the inbox's endpoints answer. */
    private static void answer(String path, String content) throws Exception {
        // Every inbox answer shares this envelope with applyCount 2, the number the inbox badge
        // shows when it opens.
        TestBackend.answer("app/rest/familyClan/" + path, "{\"status\": 200, \"body\": {\"code\": 0, \"message\": \"\","
                + " \"applyCount\": 2, \"content\": " + content + "}}");
    }

    private static FamilyCiclerMessageActivity openInbox() throws Exception {
        ScreenWait.login("u5", 0);
        answer("getFamilyClanStatesReplyList", "[{\"title\": \"回复了你\", \"username\": \"周九\"}]");
        answer("getNoticeList", "[{\"content\": \"清明祭祖通知\"}]");
        answer("applyList", "[{\"id\": 77, \"state\": \"pending\", \"username\": \"周九\", \"familyClanName\": \"周氏宗亲会\"}]");
        answer("processApplyJoin", "null");
        // The id extra 41 is what every inbox request sends as familyClanId.
        return Robolectric.buildActivity(FamilyCiclerMessageActivity.class, new Intent().putExtra("id", 41L)).setup().get();
    }

    /** Opens the join-request tab and returns its list. */
    private static RecyclerView requests(FamilyCiclerMessageActivity inbox, int mark) throws Exception {
        // Tapping the tab both triggers the applyList load checked here and creates the fragment
        // whose list is returned.
        ScreenWait.tap(inbox.findViewById(R.id.fc_manage_rb));
        assertEquals("41", ScreenWait.sent("familyClan/applyList", mark).fields.get("familyClanId"));
        return rows(inbox, FamilyCiclerManageMsgFragment.class);
    }

    private static String firstRowText(RecyclerView rows, int id) {
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** The list of the inbox's tab of that type. */
    private static RecyclerView rows(FamilyCiclerMessageActivity inbox, Class<?> type) {
        // Returns the first fragment of that type. It gives null when the tab has not been created
        // yet, and its view must already exist.
        for (Fragment f : inbox.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.recycleview);
        }
        return null;
    }

    @Test
    public void theInboxListsTheClansMessagesAndNoticesAndAJoinRequestIsAccepted() throws Exception {
        int mark = ScreenWait.mark();
        FamilyCiclerMessageActivity inbox = openInbox();
        assertEquals("41", ScreenWait.sent("familyClan/getFamilyClanStatesReplyList", mark).fields.get("familyClanId"));
        assertEquals("2", ((TextView) inbox.findViewById(R.id.fc_tv_msgcount)).getText().toString());
        ScreenWait.tap(inbox.findViewById(R.id.fc_email_rb));
        assertEquals("41", ScreenWait.sent("familyClan/getNoticeList", mark).fields.get("familyClanId"));
        assertEquals("清明祭祖通知", firstRowText(rows(inbox, FamilyCiclerEamilFragment.class), R.id.content_tv));

        RecyclerView rows = requests(inbox, mark);
        assertEquals("周九", firstRowText(rows, R.id.name_tv));
        // The load count is taken before accepting, so the wait below needs a load made after the
        // accept.
        int loads = ScreenWait.count("familyClan/applyList");
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.access_tv));
        StandInServer.Request sent = ScreenWait.sent("familyClan/processApplyJoin", mark);
        assertEquals("77 accept", sent.fields.get("id") + " " + sent.fields.get("operate"));
        ScreenWait.request("familyClan/applyList", loads);   // the list reloads without the handled request
        // The badge goes from 2 to 1 once the request is handled.
        assertEquals("1", ((TextView) inbox.findViewById(R.id.fc_tv_msgcount)).getText().toString());
    }

    @Test
    public void aJoinRequestIsRefusedOnlyAfterTheConfirmation() throws Exception {
        int mark = ScreenWait.mark();
        FamilyCiclerMessageActivity inbox = openInbox();
        RecyclerView rows = requests(inbox, mark);
        // The refusal count is taken before the tap, and an unchanged count afterwards shows that
        // the refuse button alone sends nothing.
        int handled = ScreenWait.count("familyClan/processApplyJoin");
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.refuse_tv));
        assertEquals(handled, ScreenWait.count("familyClan/processApplyJoin"));
        ScreenWait.tap(ScreenWait.popup(inbox).findViewById(R.id.lock_pop_ok_tv));
        StandInServer.Request sent = ScreenWait.sent("familyClan/processApplyJoin", mark);
        assertEquals("77 refuse", sent.fields.get("id") + " " + sent.fields.get("operate"));
    }

    @Test
    public void theClanSearchResultOpensClanCreation() throws Exception {
        // ViewRecorder provides a host activity for user u5. commitNow adds the fragment
        // synchronously, so its view exists before the tap.
        ViewRecorder rec = new ViewRecorder("u5");
        FamilySearchResultFragment results = new FamilySearchResultFragment();
        rec.host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, results).commitNow();
        ScreenWait.tap(results.getView().findViewById(R.id.tv_create_family_circle));
        assertEquals(CreateFamilyClanActivity.class.getName(),
                shadowOf(rec.host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theClansQrCodeIsDrawnWithItsAvatarAndCanBeShared() throws Exception {
        // Writes an 8 by 8 PNG to a temp file, because the screen takes its avatar as a file path.
        File avatar = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FamilyCiclerQrcodeActivity qr = Robolectric.buildActivity(FamilyCiclerQrcodeActivity.class, new Intent()
                .putExtra("avatar", avatar.getPath()).putExtra("link", "https://m.app.example/clan?id=41")
                .putExtra("name", "周氏宗亲会")).setup().get();
        ImageView code = qr.findViewById(R.id.qrcode_iv);
        // The code is drawn asynchronously, so the test waits for the drawable before going on.
        ScreenWait.awaitOnMain(code::getDrawable);
        // The title is the clan name from the extra followed by a fixed suffix.
        assertEquals("周氏宗亲会二维码", ((TextView) qr.findViewById(R.id.toolbar_name)).getText().toString());
        ScreenWait.tap(qr.findViewById(R.id.share_icon));
        assertEquals(View.VISIBLE, ScreenWait.popup(qr).findViewById(R.id.pop_postershare_wx_iv).getVisibility());
    }
}
