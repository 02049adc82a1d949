package cn.beldaria.familytree.ui.activity.imagebrose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.ui.model.AlibumDataModel;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The full-screen browser in album mode: the owner deletes the photo showing from its "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowseActivityTest {

    private static final String OPERATE = "app/rest/familyAlbums/operateFamilyAlbumsPhoto";

    @Test
    public void theOwnerDeletesTheShownAlbumPhoto() throws Exception {
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Constants.userName = "token-1001";
        TestBackend.answer(OPERATE, "{\"data\": {}}");
        int before = ScreenWait.count(OPERATE);
        // what an album grid leaves in the shared model before it opens the browser
        List<PhotosBean> photos = AlibumDataModel.getInstance().getPhotos();
        photos.clear();
        for (String id : new String[]{"p1", "p2"}) {
            photos.add(new Gson().fromJson("{\"id\": \"" + id + "\", \"operate\": true, \"imgUrl\": \"https://img.example/" + id + ".jpg\"}", PhotosBean.class));
        }
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        ImageBrowseActivity.start(album, 1, "家族旅行", "88");
        ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();

        ScreenWait.click(browser.findViewById(R.id.iv_more));
        ScreenWait.click(ScreenWait.popup(browser).findViewById(R.id.pub_src_delete));

        StandInServer.Request sent = ScreenWait.request(OPERATE, before);
        assertNotNull(sent);
        assertEquals("p2", sent.fields.get("photoId"));
        assertEquals("delete", sent.fields.get("operate"));
        assertEquals("1001", sent.fields.get("userId"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, photos.size());
        assertEquals("p1", photos.get(0).getId());
    }
}
