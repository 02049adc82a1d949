/*
 * Drives the full-screen image browser through Robolectric against the test backend, in two modes.
 * The album test fills the shared album model with two photos, opens the browser at index 1 and
 * deletes through the "more" popup. It then checks the request fields, the toast, and that the
 * model shrank to the other photo. The address-list test serves a one-entry list from the backend,
 * waits for the picture to load, long-presses it and saves it from the popup. Each test first
 * builds a plain caller activity and replays the intent it started, so the browser gets the extras
 * its launch helpers put there.
 */
package cn.beldaria.familytree.ui.activity.imagebrose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.ui.model.AlibumDataModel;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * The full-screen browser: in album mode the owner deletes the photo showing from its "more" menu; opened with a list of
 * image addresses (as 19 screens open it), a long press on the picture offers saving it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowseActivityTest {

    /**
     * Backend path of the album photo operation; the delete test registers its reply and reads
     * back the request sent to it.
     */
    private static final String OPERATE = "app/rest/familyAlbums/operateFamilyAlbumsPhoto";

    /** A 1x1 picture (BMP: every byte fits the stand-in's text answer). */
    private static final String BMP = "BM:\0\0\0\0\0\0\0" + "6\0\0\0(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0\0\0\0\0\4\0\0\0"
            + "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0" + "\20 0\0";

    @Test
    public void theOwnerDeletesTheShownAlbumPhoto() throws Exception {
        // The backend is obtained before any reply is registered; its return value is not needed
        // in this test.
        TestBackend.get();
        // The stored user id is what the delete request must carry as userId, checked below as
        // "1001".
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Constants.userName = "token-1001";
        TestBackend.answer(OPERATE, "{\"data\": {}}");
        // Requests to OPERATE are counted before acting, so request(OPERATE, before) looks only
        // past this point for the delete.
        int before = ScreenWait.count(OPERATE);
        // what an album grid leaves in the shared model before it opens the browser
        List<PhotosBean> photos = AlibumDataModel.getInstance().getPhotos();
        // The model is a shared instance, so photos left by another test would shift the indexes
        // and break the final size check.
        photos.clear();
        for (String id : new String[]{"p1", "p2"}) {
            // Built through Gson as parsed server data would be; p1 lands at index 0 and p2 at
            // index 1.
            photos.add(new Gson().fromJson("{\"id\": \"" + id + "\", \"operate\": true, \"imgUrl\": \"https://img.example/" + id + ".jpg\"}", PhotosBean.class));
        }
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 makes p2 the shown photo, so the delete must name p2: two photos minus one
        // leaves size 1 with p1 first.
        ImageBrowseActivity.start(album, 1, "家族旅行", "88");
        // Robolectric records startActivity instead of launching, so the recorded intent is fed
        // into a new browser activity.
        ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();

        ScreenWait.tap(browser.findViewById(R.id.iv_more));
        ScreenWait.tap(ScreenWait.popup(browser).findViewById(R.id.pub_src_delete));

        // A null result would mean the delete never reached the backend.
        StandInServer.Request sent = ScreenWait.request(OPERATE, before);
        assertNotNull(sent);
        assertEquals("p2", sent.fields.get("photoId"));
        assertEquals("delete", sent.fields.get("operate"));
        assertEquals("1001", sent.fields.get("userId"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, photos.size());
        assertEquals("p1", photos.get(0).getId());
    }

    @Test
    public void aPictureOfAnAddressListFillsTheWindowAndIsSavedFromItsLongPressMenu() throws Exception {
        // The server's base URL is needed to build an address the browser can fetch.
        StandInServer server = TestBackend.get();
        // Gson turns the bitmap bytes into an escaped JSON string, so the control characters
        // survive inside the reply text.
        TestBackend.answer("img/browse.bmp", "{\"status\": 200, \"body\": " + new Gson().toJson(BMP) + "}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageBrowseActivity.launchWithImages(caller, new ArrayList<>(List.of(server.baseUrl() + "img/browse.bmp")), 0);
        ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        ViewPager pager = browser.findViewById(R.id.viewPager);
        // Polls until the pager's first page exists and its image view holds a drawable, meaning
        // the download finished; the page may be missing at first.
        ImageView picture = ScreenWait.awaitOnMain(() -> {
            View page = pager.getChildAt(0);
            ImageView image = page == null ? null : page.findViewById(R.id.image);
            return image != null && image.getDrawable() != null ? image : null;
        });
        // Full-window check: the pager is as tall as the root view.
        assertEquals(pager.getRootView().getHeight(), pager.getHeight());
        // A DOWN with no UP, then idling the main looper for a second, lets the long-press timeout
        // pass and opens the save popup.
        long down = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ScreenWait.tap(ScreenWait.popup(browser).findViewById(R.id.pub_src_save));
        // Awaited because the save may finish after the tap returns.
        assertEquals("保存成功", ScreenWait.awaitOnMain(ShadowToast::getTextOfLatestToast));
    }
}
