/*
 * Opens the single-value editor with the title and content extras that the calling forms pass. It
 * checks that the edited text comes back as the "data" extra with result code 10086, and that an
 * empty value is refused with a toast while the screen stays open.
 */
package cn.beldaria.familytree.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.beldaria.familytree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;

/** Edit one text value, as the member and clan forms open it (a "title" and the current "content"). */
@RunWith(RobolectricTestRunner.class)
public class ModifyInfoActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so the extras are already
     * applied when the views are read.
     */
    private static ModifyInfoActivity open(String title, String content) {
        return Robolectric.buildActivity(ModifyInfoActivity.class, new Intent()
                .putExtra("title", title).putExtra("content", content)).setup().get();
    }

    /** Taps "完成". */
    private static void done(ModifyInfoActivity screen) throws Exception {
        ScreenWait.tap(screen.findViewById(R.id.ll_right));
    }

    @Test
    public void theEditedValueGoesBackToTheForm() throws Exception {
        ModifyInfoActivity screen = open("输入姓名", "张三");
        EditText name = screen.findViewById(R.id.et_modifyname);
        // The "content" extra pre-fills et_modifyname.
        assertEquals("张三", name.getText().toString());

        name.setText("张三丰");
        done(screen);
        assertEquals(10086, shadowOf(screen).getResultCode());
        assertEquals("张三丰", shadowOf(screen).getResultIntent().getStringExtra("data"));

        // With this title the value is typed into et_modifyintro rather than et_modifyname, and
        // done still returns it as "data".
        ModifyInfoActivity note = open("输入备注", "");
        ((EditText) note.findViewById(R.id.et_modifyintro)).setText("捐修祠堂");
        done(note);
        assertEquals("捐修祠堂", shadowOf(note).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void anEmptyValueIsRefused() throws Exception {
        // The content is empty and nothing is typed, so done has no value to return.
        ModifyInfoActivity screen = open("家族姓氏", "");
        done(screen);
        assertEquals("请正确输入", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
