/*
 * Tests three shared screens, each opened through one helper that sets the intent's target class
 * and runs the activity to resumed. The occupation picker loads a category tree and counts the ids
 * already chosen in its intent against a limit of three. It hands back ids and names, each joined
 * by commas. The camera screen shows only the photo action for camera_type 0 and closes from its
 * first bar button. The cropper reads a real JPEG from a temp file and hands back the path of a
 * saved file.
 */
package cn.beldaria.familytree.mvp.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.TestBackend;

/** The shared pickers: occupations (up to three, handed back), the camera screen and the image cropper. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    /**
     * setClass fills in the component, so callers pass an Intent with extras only. setup() takes
     * the activity through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void chosenOccupationsAreHandedBackWithTheOnesAlreadyChosen() throws Exception {
        ScreenWait.login("1001", 0);
        TestBackend.answer("app/rest/common/getOccupationList", "{\"data\": [{\"id\": 1, \"content\": \"教育\", \"children\":"
                + " [{\"id\": 5, \"content\": \"教师\"}, {\"id\": 7, \"content\": \"校长\"}]}]}");
        int mark = ScreenWait.mark();
        // The id extra 5 marks 教师 as already chosen, hence the count 1/3 before any tap.
        OccupationSelectActivity screen = open(OccupationSelectActivity.class, new Intent().putExtra("id", "5"));
        ScreenWait.sent("app/rest/common/getOccupationList", mark);
        assertEquals("1/3", ((TextView) screen.findViewById(R.id.tv_select_count)).getText().toString());

        // Row 0 of rv_job is the 教育 category, and its nested list holds the children 教师 and 校长.
        RecyclerView children = ((RecyclerView) screen.findViewById(R.id.rv_job)).getChildAt(0).findViewById(R.id.rv);
        // Tapping child 1 selects 校长, the second choice.
        ScreenWait.tap(children.getChildAt(1).findViewById(R.id.tv_title));
        ScreenWait.tap(screen.findViewById(R.id.tv_ensure));

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The result keeps the earlier choice first: ids 5,7 and names 教师,校长, in the same order.
        assertEquals("5,7 教师,校长", result.getStringExtra("id") + " " + result.getStringExtra("data"));
    }

    @Test
    public void theCameraOpensWithItsPhotoButtonAndItsBackButtonCloses() throws Exception {
        CameraActivity screen = open(CameraActivity.class, new Intent().putExtra("camera_type", 0));
        // The second child of the camera view is taken as the button bar, and the texts of its
        // visible buttons are collected.
        ViewGroup bar = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.jcameraview)).getChildAt(1);
        String shown = "";
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getVisibility() == View.VISIBLE) shown += ((Button) bar.getChildAt(i)).getText() + " ";
        }
        // The collected texts are the failure message. The bar must offer 拍照 and not 录像.
        assertTrue(shown, shown.contains("拍照") && !shown.contains("录像"));
        assertFalse(screen.isFinishing());

        // The bar's first child is the back button, which must finish the screen.
        ScreenWait.tap(bar.getChildAt(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCropperSavesTheCroppedImageAndHandsBackItsPath() throws Exception {
        File photo = File.createTempFile("portrait", ".jpg");
        // A 40 by 20 black RGB image is written as a JPEG, so the cropper has a file it can
        // decode.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ImageCropActivity screen = open(ImageCropActivity.class,
                new Intent().putExtra("url", photo.getPath()).putExtra("width", 1).putExtra("height", 1));
        assertFalse(screen.isFinishing());

        ScreenWait.tap(screen.findViewById(R.id.tv_ensure));
        // waitFor keeps checking until the screen is finishing, since saving the crop may end
        // after the tap returns.
        ScreenWait.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The returned photo_url must name a file that exists.
        assertTrue(new File(shadowOf(screen).getResultIntent().getStringExtra("photo_url")).isFile());
    }
}
