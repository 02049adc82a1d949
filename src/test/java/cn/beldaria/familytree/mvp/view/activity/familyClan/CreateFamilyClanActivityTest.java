/*
 * Walks the circle creation form from empty to complete. The ensure helper sets the name, taps
 * confirm and returns the latest toast, so each refusal is read from its message. The pickType
 * helper switches the circle type through the popup menu. After every refusal, the test picks an
 * interest tag and feeds the avatar through the picker and cropper results. It then confirms and
 * expects an image upload followed by a create request that carries the uploaded URL and the
 * chosen tag. The create reply's id must reach the next screen, and the form must close.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.common.ImageCropActivity;

import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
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

/** Creating a circle: the form's checks stop an incomplete circle; a complete one, with its interest tags, uploads its avatar and is created. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class CreateFamilyClanActivityTest {

    /**
     * Used with the app/rest prefix to set the reply, and without it to count and look up sent
     * requests.
     */
    private static final String CREATE = "familyClan/createFamilyClan";

    /**
     * Assigned in the test before either helper runs; both helpers look up their views through it.
     */
    private CreateFamilyClanActivity activity;

    @Before
    public void login() throws Exception {
        TestBackend.get();
        ScreenWait.login("u-19", 0);
    }

    /** Picks a circle type from the screen's type menu (0: interest circle, 1: family circle). */
    private void pickType(int row) throws Exception {
        ScreenWait.tap(activity.findViewById(R.id.tv_family_clan_join_type));
        RecyclerView items = ScreenWait.popup(activity).findViewById(R.id.lv_items);
        // Waits on the main thread until the popup list has the wanted row, then taps it.
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> items.getChildAt(row)));
    }

    /**
     * Sets the name field, taps confirm and returns the newest toast. The name is set on every
     * call, so each call checks one state of the form, and an empty name tests the name check.
     */
    private String ensure(String name) throws Exception {
        ((EditText) activity.findViewById(R.id.et_family_clan_name)).setText(name);
        ScreenWait.tap(activity.findViewById(R.id.tv_ensure));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anIncompleteCircleIsRefusedAndAnInterestCircleIsCreatedWithItsUploadedAvatar() throws Exception {
        // A real 8x8 JPEG in the cache directory gives the picker and cropper results a file that
        // exists.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "circle.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The upload reply's imageUrl is the value the create request must later send as avatar.
        TestBackend.answer("app/rest/common/uploadImages", "{\"data\": [{\"fileName\": \"circle.jpg\", \"imageUrl\": \"https://img.example/circle.jpg\"}]}");
        TestBackend.answer("app/rest/" + CREATE, "{\"code\": 0, \"data\": {\"id\": 77}}");
        TestBackend.answer("app/rest/tags/getSystemTags", "{\"status\": 200, \"body\": {\"code\": 0, \"onePageContent\": [{\"id\": 3, \"name\": \"书法\"}]}}");
        activity = Robolectric.buildActivity(CreateFamilyClanActivity.class).setup().get();
        // Creates counted before any confirm. They are compared after the refusals to show that no
        // refused attempt reached the server.
        int creates = ScreenWait.count(CREATE);

        // The refusals show the order of the checks: type first, even with a name filled in, then
        // name, then avatar. The wording changes between 家族 and 圈子 with the chosen type.
        assertEquals("请选择圈子类型", ensure("书法圈"));
        pickType(1);
        assertEquals("请输入家族名称", ensure(""));
        assertEquals("请选择家族头像", ensure("李氏宗亲会"));
        pickType(0);
        assertEquals("请输入圈子名称", ensure(""));
        assertEquals("请选择圈子头像", ensure("书法圈"));
        assertEquals(creates, ScreenWait.count(CREATE));

        // Opens the tag popup, ticks the first main interest (the tag reply's only entry, 书法) and
        // starts with it.
        ScreenWait.tap(activity.findViewById(R.id.ll_interest_tag));
        View tags = ScreenWait.popup(activity);
        ScreenWait.tap(ClanListsTest.row(tags.findViewById(R.id.rv_main_interest), 0).findViewById(R.id.cb_text));
        ScreenWait.tap(tags.findViewById(R.id.tv_start));

        // The avatar: the picker returns the photo, the cropper returns the cropped file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With read permission granted, tapping the avatar must start the Matisse picker.
        ScreenWait.tap(activity.findViewById(R.id.iv_family_clan_avatar));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's result gives the photo both as a URI and as a path, under the picker's own
        // extra keys.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(Uri.fromFile(photo))))
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        // The cropper's result returns the cropped file path under photo_url; the same photo file
        // is used.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("photo_url", photo.getPath()));

        // Marks the log so both lookups below see only requests caused by this confirm.
        int mark = ScreenWait.mark();
        ScreenWait.tap(activity.findViewById(R.id.tv_ensure));
        // The upload body must contain a multipart part with a filename before the create is sent.
        assertTrue(ScreenWait.sent("common/uploadImages", mark).body.contains("filename="));
        StandInServer.Request create = ScreenWait.sent(CREATE, mark);
        // The fields are joined by spaces: the last typed name, the URL from the upload reply,
        // siteId -1, authority publish and the picked tag's name.
        assertEquals("书法圈 https://img.example/circle.jpg -1 publish 书法", create.fields.get("name") + " "
                + create.fields.get("avatar") + " " + create.fields.get("siteId") + " " + create.fields.get("authority")
                + " " + create.fields.get("tags"));
        assertEquals("创建圈子成功", ShadowToast.getTextOfLatestToast());
        // The id 77 from the create reply is passed on as family_id, and the form finishes.
        assertEquals(77, shadowOf(activity).getNextStartedActivity().getIntExtra("family_id", -1));
        assertTrue(activity.isFinishing());
    }
}
