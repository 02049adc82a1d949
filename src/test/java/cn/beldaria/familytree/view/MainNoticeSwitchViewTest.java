/*
 * Gives MainNoticeSwitchView one notice whose content holds HTML bold tags and checks that one row
 * is added, that its text shows with the tags removed, and that the row's background is the solid
 * notice colour. stop runs in the finally block so the flipper is stopped even when an assertion
 * fails.
 */
package cn.beldaria.familytree.view;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MultiEntity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notice flipper shows each notice it is given as a row. */
@RunWith(RobolectricTestRunner.class)
public class MainNoticeSwitchViewTest {

    @Test
    public void aNoticeIsShownAsARowOnTheNoticeBackground() {
        MainNoticeSwitchView view = new MainNoticeSwitchView(RuntimeEnvironment.getApplication());
        try {
            MultiEntity.DataBean notice = new MultiEntity.DataBean();
            notice.setContent("<b>本周六</b>家族聚会");

            // A one-element list, so exactly one row is expected.
            view.addNotices(Collections.singletonList(notice));

            assertEquals(1, view.getChildCount());
            View row = view.getChildAt(0);
            // The tags are dropped and the bold part runs straight into the plain part.
            assertEquals("本周六家族聚会", ((TextView) row.findViewById(R.id.tv_notice)).getText().toString());
            // An opaque ARGB colour; the row's background must be a ColorDrawable of it.
            assertEquals(0xFFFFF4DE, ((ColorDrawable) row.getBackground()).getColor());
        } finally {
            view.stop();
        }
    }
}
