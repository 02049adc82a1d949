/*
 * Opens a contact's name card with real native graphics and saves it through its popup. The user
 * is logged in and storage-write permission is granted. The card info is answered, the activity is
 * built for that user, and the test waits for the card request. The save button opens the popup,
 * its preview image must be visible, and its save button must end with the saved-to-album toast.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.friend.ContactsNameCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/** The name-card save popup (pop_name_card_save): it shows the card and saves it to the album (real bitmaps: the album decodes the file). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NameCardSaveTest {

    @Test
    public void aNameCardIsPreviewedAndSavedToTheAlbum() throws Exception {
        ScreenWait.login("1001", 0);
        // The write permission is granted up front, so saving does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestBackend.answer("app/rest/login/getCardinfo", "{\"data\": {\"userId\": \"2002\", \"userName\": \"王强\", \"state\": \"accepted\"}}");
        // Here the count uses the full path including "app/rest/", unlike the other tests.
        int cards = ScreenWait.count("app/rest/login/getCardinfo");
        // The user_id extra matches the userId in the answer above.
        ContactsNameCardActivity card = Robolectric.buildActivity(ContactsNameCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactsNameCardActivity.class).putExtra("user_id", "2002")).setup().get();
        ScreenWait.request("app/rest/login/getCardinfo", cards);

        ScreenWait.tap(card.findViewById(R.id.tv_save_name_card));
        View save = ScreenWait.popup(card);
        // The preview image has to be visible before saving.
        assertEquals(View.VISIBLE, save.findViewById(R.id.iv_name_card).getVisibility());
        ScreenWait.tap(save.findViewById(R.id.tv_save));
        // The test passes only if the save itself reports success with this toast.
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }
}
