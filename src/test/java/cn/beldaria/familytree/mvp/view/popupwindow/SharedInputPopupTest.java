/*
 * Checks that the shared input popup, opened with a preset text longer than its length limit,
 * shows that text cut to the limit along with a full counter.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared input popup opened with a text (as the image book's text editing opens it). */
@RunWith(RobolectricTestRunner.class)
public class SharedInputPopupTest {

    @Test
    public void aTextLongerThanItsLimitOpensCutToTheLimit() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        // The listener does nothing because the test never commits.
        CommonInputTextPopWindow input = new CommonInputTextPopWindow(activity, (tag, text) -> { });
        // The limit is set before showing, so the preset text is cut when the popup opens: six
        // characters become the first four, and the counter reads "4/4".
        input.setMaxLength(4);
        input.showWithTextAndHint(root, "修改文案", "确认", "耕读传家久远", "请输入文案内容", "");

        TextView text = input.getContentView().findViewById(R.id.et_input);
        TextView length = input.getContentView().findViewById(R.id.tv_text_length);
        assertEquals("耕读传家 4/4", text.getText() + " " + length.getText());
    }
}
