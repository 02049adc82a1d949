/*
 * Checks that the album description field holds at most 25 characters: with 25 already in it, an
 * extra character typed at the end is removed again and the cursor stays at 25.
 */
package cn.beldaria.familytree.ui.activity.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.beldaria.familytree.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;

/** Creating an album (ui/activity/album, behind the environment check). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class OldAlbumTest {

    @Before
    public void login() throws Exception {
        ScreenWait.login("u1", 0);
    }

    @Test
    public void aTwentySixthCharacterTypedIntoTheDescriptionIsTakenBack() throws Exception {
        AddAlbumActivity add = Robolectric.buildActivity(AddAlbumActivity.class, new Intent()).setup().get();
        // One second of main-looper time lets setup's posted work finish before typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText intro = add.findViewById(R.id.intro_edit);
        // Exactly 25 characters: 4 + 10 + 10 + 1.
        intro.setText("祖屋旧影一二三四五六七八九十甲乙丙丁戊己庚辛壬癸子");
        intro.setSelection(25);
        // Inserting at the end makes 26, which the field's watcher must undo.
        intro.getText().insert(25, "丑");
        assertEquals("祖屋旧影一二三四五六七八九十甲乙丙丁戊己庚辛壬癸子", intro.getText().toString());
        assertEquals(25, intro.getSelectionStart());
    }
}
