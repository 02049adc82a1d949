/*
 * Tests the member profile screen FamilyTreeMembersInfoActivity and the record form it starts,
 * AddFamilyMembersJiluActivity. open() stores a FamilyBean in the local database and builds the
 * profile with that id and genealogy 12; each test signs in as u1 and registers answers by path
 * before acting. Requests are read after a mark through ScreenWait.sent, and fields() joins chosen
 * request fields so one assertEquals checks several. Navigation is checked through the intents
 * Robolectric records as started, and outcomes through result codes. The record form is built from
 * the intent the profile started, so it gets the profile's extras.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;

import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * A family-tree member's profile (opened from a member's avatar with its genealogy): its records, the memorial,
 * the editors, "this is me", and the delete that asks first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class FamilyTreeMembersInfoActivityTest {

    /**
     * Gets the backend once for the class; each test registers its own answers.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Joins the named fields' values in the given order, separated by single spaces, e.g. userId,
     * page, size gives "7 1 10"; an absent field appears as "null", and an empty value leaves two
     * spaces together.
     */
    static String fields(StandInServer.Request sent, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(sent.fields.get(name));
        return out.toString();
    }

    /**
     * Gender "1" and the given alive flag are stored before the screen is built, so it finds the
     * member by id; the genealogy is always 12.
     */
    private static FamilyTreeMembersInfoActivity open(String id, String name, String alive) {
        FamilyBean member = new FamilyBean();
        member.setId(id);
        member.setName(name);
        member.setGender("1");
        member.setAlive(alive);
        FamilyDBHelper.getInstance(RuntimeEnvironment.getApplication()).insert(member);
        // FamilyTreeMemberActivity: a member's avatar
        return Robolectric.buildActivity(FamilyTreeMembersInfoActivity.class,
                new Intent().putExtra("id", id).putExtra("genealogyId", "12")).setup().get();
    }

    /**
     * Turns the next started intent into its simple class name plus one string extra, e.g.
     * "NewUpdateMemberActivity 7"; the regex drops everything up to the last dot, and a missing
     * intent throws NullPointerException.
     */
    private static String started(Activity screen, String extra) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra(extra);
    }

    @Test
    public void theProfileLoadsItsRecordsAndLeadsToTheMemorialTheEditorsAndThisIsMe() throws Exception {
        ScreenWait.login("u1", 0);
        // All three answers are registered before open(), since the records load when the screen
        // is created.
        TestBackend.answer("app/rest/personalStory/getPersonalStory", "{\"data\": [{\"title\": \"参军\", \"content\": \"1950年入伍\"}]}");
        TestBackend.answer("app/rest/jibai/getMemorials", "{\"data\": {\"url\": \"https://h5.app.example/jibai/7\"}}");
        TestBackend.answer("app/rest/familyAffection/setIndividualMobile", "{}");
        // The mark comes before open(), so the records request sent on load is captured.
        int mark = ScreenWait.mark();
        FamilyTreeMembersInfoActivity screen = open("7", "张老太", "false");
        // Records are requested for the member's id with page 1 and size 10, and the empty-list
        // label is hidden once one record arrives.
        assertEquals("7 1 10", fields(ScreenWait.sent("personalStory/getPersonalStory", mark), "userId", "page", "size"));
        assertEquals(View.GONE, screen.findViewById(R.id.familymembers_info_empty_tv).getVisibility());
        // The collected texts serve as the failure message; both the record's title and its
        // content must appear.
        String shown = ScreenWait.texts(screen.findViewById(R.id.familymembers_info_list));
        assertTrue(shown, shown.contains("|参军|") && shown.contains("|1950年入伍|"));

        ScreenWait.tap(screen.findViewById(R.id.familymembers_jibai_tv));
        // The memorial tap first asks getMemorials for this member's id, then starts the page view
        // with the answered URL.
        assertEquals("7", ScreenWait.sent("jibai/getMemorials", mark).fields.get("individualId"));
        Intent memorial = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiBaiH5DetailActivity.class.getName(), memorial.getComponent().getClassName());
        // For this answered host, the signed-in user's token and the member id are added as query
        // parameters; the last test shows another host getting no token.
        assertTrue(memorial.getStringExtra("url").startsWith("https://h5.app.example/jibai/7?token=token-u1&individualId=7"));

        ScreenWait.tap(screen.findViewById(R.id.familymembers_editinfo_tv));
        // Both editors are started with the member id in the "id" extra.
        assertEquals("NewUpdateMemberActivity 7", started(screen, "id"));
        ScreenWait.tap(screen.findViewById(R.id.familymembers_addjilu_tv));
        assertEquals("AddFamilyMembersJiluActivity 7", started(screen, "id"));

        ScreenWait.tap(screen.findViewById(R.id.tv_set_mine));
        // "This is me" posts the signed-in user id together with the member id.
        assertEquals("u1 7", fields(ScreenWait.sent("familyAffection/setIndividualMobile", mark), "userId", "id"));
        ScreenWait.tap(screen.findViewById(R.id.familymembers_info_cancle_tv));
        // Closing the profile sets RESULT_OK and returns the member id in the result intent.
        assertEquals(Activity.RESULT_OK + " 7", shadowOf(screen).getResultCode() + " " + shadowOf(screen).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void deletingAMemberAsksFirstThenShowsTheRefusalOrRemovesTheNodeAndStoresTheTree() throws Exception {
        ScreenWait.login("u1", 0);
        TestBackend.answer("app/rest/personalStory/getPersonalStory", "{\"data\": []}");
        // The first delete answer has a nonzero code and a message; the toast checked below shows
        // a fixed error text rather than that message.
        TestBackend.answer("neo4j/rest/node/removeNode", "{\"code\": 6, \"message\": \"有子女，不能删除\"}");
        FamilyTreeMembersInfoActivity screen = open("8", "张二", "true");
        // Waits for the empty-records label, so loading has finished before the delete tap.
        ScreenWait.waitFor(() -> screen.findViewById(R.id.familymembers_info_empty_tv).getVisibility() == View.VISIBLE);

        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.familymembers_info_delete_tv));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_deletemember_ok_tv));
        // Confirming sends the signed-in user, genealogy 12 and the member id.
        assertEquals("u1 12 8", fields(ScreenWait.sent("node/removeNode", mark), "userId", "genealogyId", "individualId"));
        assertEquals("服务异常", ShadowToast.getTextOfLatestToast());   // a refusal reaches the screen as an error
        // A refused delete leaves the screen open.
        assertTrue(!screen.isFinishing());

        TestBackend.answer("neo4j/rest/node/removeNode", "{}");
        // A successful delete is answered with an empty object, and the tree reload with one node,
        // id 30, so its storage can be checked.
        TestBackend.answer("app/rest/familyAffection/getFamilyTree", "{\"data\": {\"treeData\": [{\"id\": \"30\", \"name\": \"张大\"}]}}");
        // Cancelling the popup must not add a removeNode request, checked against this count.
        int before = ScreenWait.count("node/removeNode");
        ScreenWait.tap(screen.findViewById(R.id.familymembers_info_delete_tv));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_deletemember_cancel_tv));
        assertEquals(before, ScreenWait.count("node/removeNode"));
        ScreenWait.tap(screen.findViewById(R.id.familymembers_info_delete_tv));
        // Mark after the popup opens but before confirming, so the wait targets the confirmed
        // delete.
        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_deletemember_ok_tv));
        ScreenWait.sent("node/removeNode", mark);
        ScreenWait.waitFor(screen::isFinishing);
        // After a successful delete the screen finishes with 300, and node 30 from the
        // getFamilyTree answer has been written to the local database.
        assertEquals(300, shadowOf(screen).getResultCode());
        assertEquals("张大", FamilyDBHelper.getInstance(screen).findById("30").getName());
    }
    @Test
    public void theTreesCreatorIsNotOfferedForDeletion() throws Exception {
        ScreenWait.login("u1", 0);
        TestBackend.answer("app/rest/personalStory/getPersonalStory", "{\"data\": []}");
        // the tree's root, as the main screen stores it from the family tree it loads
        SharedPreferenceUtil stored = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        // A stored root id equal to the opened member's id marks that member as the tree's
        // creator.
        stored.setRootId("5");
        // The finally block resets the root id even when an assertion fails.
        try {
            FamilyTreeMembersInfoActivity screen = open("5", "张一", "true");
            ScreenWait.waitFor(() -> screen.findViewById(R.id.familymembers_info_empty_tv).getVisibility() == View.VISIBLE);

            ScreenWait.tap(screen.findViewById(R.id.familymembers_info_delete_tv));
            assertEquals("无法删除创建者", ShadowToast.getTextOfLatestToast());
            assertNull(ScreenWait.popup(screen).findViewById(R.id.pop_deletemember_ok_tv));   // no delete confirmation
        } finally {
            stored.setRootId("");   // the stored preferences outlive a test
        }
    }

    @Test
    public void aRecordWithPhotosIsAddedFromTheProfile() throws Exception {
        ScreenWait.login("u1", 0);
        TestBackend.answer("app/rest/personalStory/getPersonalStory", "{\"data\": []}");
        // The upload answer holds one image URL, which the saved record must then carry as
        // imageUrl.
        TestBackend.answer("app/rest/common/uploadImages", "{\"data\": [{\"imageUrl\": \"http://img.example/a.jpg\"}]}");
        TestBackend.answer("app/rest/personalStory/addPersonalStory", "{}");
        FamilyTreeMembersInfoActivity profile = open("9", "张三", "true");
        ScreenWait.tap(profile.findViewById(R.id.familymembers_addjilu_tv));
        AddFamilyMembersJiluActivity screen = Robolectric.buildActivity(AddFamilyMembersJiluActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();

        ((EditText) screen.findViewById(R.id.familymembers_add_title_ed)).setText("参军");
        ((EditText) screen.findViewById(R.id.familymembers_add_content_ed)).setText("1950年入伍");
        ((EditText) screen.findViewById(R.id.familymembers_add_adress_ed)).setText("丹东");
        // Writes a real 8x8 JPEG, so the path handed back below points to a decodable image.
        File photo = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Storage read is granted before the tap, after which the tap must have started the picker
        // whose intent receives the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ScreenWait.tap(screen.findViewById(R.id.familymembers_jilu_add_iv));
        // Hands the file path back under Matisse's selection-path key, as the picker would.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));

        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.step_toolbar_next));
        // Waits for the upload first; both waits use the same mark, so upload and save must both
        // follow the tap.
        ScreenWait.sent("common/uploadImages", mark);
        // The record carries title, content, address, the uploaded image URL and the member id as
        // userid.
        assertEquals("参军 1950年入伍 丹东 http://img.example/a.jpg 9", fields(ScreenWait.sent("personalStory/addPersonalStory", mark),
                "title", "content", "address", "imageUrl", "userid"));
        ScreenWait.waitFor(screen::isFinishing);
        // A saved record finishes the form with result code 400.
        assertEquals(400, shadowOf(screen).getResultCode());
    }

    @Test
    public void aRecordIsStillSavedWhenTheUploadReturnsNoImages() throws Exception {
        ScreenWait.login("u1", 0);
        TestBackend.answer("app/rest/personalStory/getPersonalStory", "{\"data\": []}");
        // The upload answers with no images; the record is still saved, with an empty imageUrl,
        // which is why "参军  9" has two spaces.
        TestBackend.answer("app/rest/common/uploadImages", "{\"data\": []}");
        TestBackend.answer("app/rest/personalStory/addPersonalStory", "{}");
        FamilyTreeMembersInfoActivity profile = open("9", "张三", "true");
        ScreenWait.tap(profile.findViewById(R.id.familymembers_addjilu_tv));
        AddFamilyMembersJiluActivity screen = Robolectric.buildActivity(AddFamilyMembersJiluActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.familymembers_add_title_ed)).setText("参军");
        ((EditText) screen.findViewById(R.id.familymembers_add_content_ed)).setText("1950年入伍");
        File photo = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ScreenWait.tap(screen.findViewById(R.id.familymembers_jilu_add_iv));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));

        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.step_toolbar_next));
        assertEquals("参军  9", fields(ScreenWait.sent("personalStory/addPersonalStory", mark), "title", "imageUrl", "userid"));
        ScreenWait.waitFor(screen::isFinishing);
        assertEquals(400, shadowOf(screen).getResultCode());
    }

    @Test
    public void aRecordIsSavedForTheMemberWithTheSignedInUserAsItsCreator() throws Exception {
        ScreenWait.login("u1", 0);
        TestBackend.answer("app/rest/personalStory/getPersonalStory", "{\"data\": []}");
        TestBackend.answer("app/rest/personalStory/addPersonalStory", "{}");
        FamilyTreeMembersInfoActivity profile = open("9", "张三", "true");
        ScreenWait.tap(profile.findViewById(R.id.familymembers_addjilu_tv));
        AddFamilyMembersJiluActivity screen = Robolectric.buildActivity(AddFamilyMembersJiluActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.familymembers_add_title_ed)).setText("参军");
        ((EditText) screen.findViewById(R.id.familymembers_add_content_ed)).setText("1950年入伍");

        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.step_toolbar_next));
        assertEquals("参军 9 u1", fields(ScreenWait.sent("personalStory/addPersonalStory", mark), "title", "userid", "createrid"));
        ScreenWait.waitFor(screen::isFinishing);
        assertEquals(400, shadowOf(screen).getResultCode());
    }

    @Test
    public void aMemorialAtAnotherSiteOpensWithoutTheToken() throws Exception {
        ScreenWait.login("u1", 0);
        TestBackend.answer("app/rest/personalStory/getPersonalStory", "{\"data\": []}");
        // The answered URL is on another host, so only individualId is appended and no token is
        // added.
        TestBackend.answer("app/rest/jibai/getMemorials", "{\"data\": {\"url\": \"https://elsewhere.example/jibai/7\"}}");
        int mark = ScreenWait.mark();
        FamilyTreeMembersInfoActivity screen = open("7", "张老太", "false");
        ScreenWait.tap(screen.findViewById(R.id.familymembers_jibai_tv));
        ScreenWait.sent("jibai/getMemorials", mark);
        // The exact URL is compared, so any extra query parameter, such as a token, would fail
        // this test.
        assertEquals("https://elsewhere.example/jibai/7?individualId=7", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }
}
