/*
 * Shows the shared confirm popup over a bare activity with a FrameLayout root. The popup gets a
 * listener that records which button was pressed together with the tag it received. The test
 * checks the shown texts, that tapping the right button closes the popup, and that only the right
 * callback ran with the tag passed to showWithTextsAndTag.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;

/** The confirm popup that the screens open before deleting or leaving: its texts, and the tag it hands back. */
@RunWith(RobolectricTestRunner.class)
public class CommonRemindPopWindowTest {

    @Test
    public void showsItsTextsAndHandsTheTagToTheChosenButton() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty FrameLayout serves only as the anchor view the popup is shown against.
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        final List<String> calls = new ArrayList<>();
        CommonRemindPopWindow pop = new CommonRemindPopWindow(activity, new CommonRemindPopWindow.RemindClickListener() {
            @Override
            public void onLeftClick(String tag) {
                calls.add("left " + tag);
            }

            @Override
            public void onRightClick(String tag) {
                calls.add("right " + tag);
            }
        });

        // The arguments are, in order, the message, the left label, the right label and the tag
        // handed back to the callbacks.
        pop.showWithTextsAndTag(root, "删除这条记录？", "取消", "删除", "42");

        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        assertEquals("删除这条记录？", ((TextView) content.findViewById(R.id.tv_remind)).getText().toString());
        assertEquals("删除", ((TextView) content.findViewById(R.id.tv_right)).getText().toString());
        ScreenWait.tap(content.findViewById(R.id.tv_right));
        // Tapping a button closes the popup before or along with the callback.
        assertFalse(pop.isShowing());
        // One entry means the left callback never fired.
        assertEquals("[right 42]", calls.toString());
    }
}
