/*
 * Tests the work-entry verification screen, fed a CurriculumVitaeEntity.DataBean parsed with Gson.
 * Saving with no proof picked is refused with a toast. After a faked picker result, the save sends
 * the entry id, the user and the uploaded file name. The "auditing" dialog's ok button then
 * finishes the screen. A second test checks how the screen prints the length of an entry from its
 * start and end dates.
 */
package cn.beldaria.familytree.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;

import com.google.gson.Gson;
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

/** Verifying a work entry: a picked proof is uploaded and sent with the entry; the review dialog closes the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class VindenfyActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void aPickedProofIsSentWithTheEntryAndTheReviewDialogClosesTheScreen() throws Exception {
        ScreenWait.login("v-2", 0);
        // The upload answer names proof.jpg, which is the name the later verification request must
        // carry as photo.
        TestBackend.answer("app/rest/common/uploadImageVerify", "{\"code\": 0, \"data\": {\"fileName\": \"proof.jpg\"}}");
        TestBackend.answer("app/rest/Cation/vCertification", "{}");
        // Only the fields the screen shows or sends are set; the entry travels to the screen as
        // the "data" extra.
        CurriculumVitaeEntity.DataBean entry = new Gson().fromJson("{\"id\": \"w3\", \"name\": \"宏达公司\", \"positions\": \"工程师\","
                + " \"status\": \"rejected\"}", CurriculumVitaeEntity.DataBean.class);
        VindenfyActivity screen = Robolectric.buildActivity(VindenfyActivity.class,
                new Intent().putExtra("data", entry)).setup().get();
        assertEquals("宏达公司", ((TextView) screen.findViewById(R.id.company_name)).getText().toString());

        // No proof has been picked yet, so the save is refused with a toast.
        ScreenWait.tap(screen.findViewById(R.id.update_bt));
        assertEquals("请选择凭证", ShadowToast.getTextOfLatestToast());

        File proof = File.createTempFile("proof", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", proof);
        // Granted before tapping chose_img so that the tap goes on to start the picker, which is
        // read back just after.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ScreenWait.tap(screen.findViewById(R.id.chose_img));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(proof.getPath()))));

        // The mark is taken after the pick, so sent matches only the verification request caused
        // by this save tap.
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.update_bt));
        StandInServer.Request sent = ScreenWait.sent("Cation/vCertification", mark);
        // userExperienceId is the entry's id w3, userId comes from login("v-2", 0), and photo is
        // the name from the upload's answer.
        assertEquals("w3 v-2 proof.jpg", sent.fields.get("userExperienceId") + " " + sent.fields.get("userId") + " "
                + sent.fields.get("photo"));

        // The review dialog is found by its fragment tag; it is present because the save has
        // already shown it.
        DialogFragment review = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("auditing");
        ScreenWait.tap(review.getView().findViewById(R.id.rz_pop_ok_tv));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEntryOfJustUnderAYearShowsElevenMonths() throws Exception {
        ScreenWait.login("v-2", 0);
        CurriculumVitaeEntity.DataBean entry = new Gson().fromJson("{\"id\": \"w4\", \"name\": \"宏达公司\", \"status\": \"rejected\","
                + " \"startTime\": \"2020-01-01\", \"endTime\": \"2020-12-28\"}", CurriculumVitaeEntity.DataBean.class); // 362 days
        VindenfyActivity screen = Robolectric.buildActivity(VindenfyActivity.class,
                new Intent().putExtra("data", entry)).setup().get();
        // A span just short of twelve months is printed as 11 months, not rounded up to a year.
        assertEquals("11个月", ((TextView) screen.findViewById(R.id.time)).getText().toString());
    }
}
