/*
 * Exercises popups used by many screens, each shown over a bare activity with a FrameLayout root.
 * The input and list popups report through listeners that append "tag=value" strings to one list,
 * so the final assertion checks both results and their order. The two greeting popups share a
 * class name but come from different packages. Each is checked to send the default greeting built
 * from the name and to hide the soft keyboard that the test opened.
 */
package cn.beldaria.familytree.mvp.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;

/** The popups many screens share: a text typed into the input popup and a row picked in the list popup come back tagged. */
@RunWith(RobolectricTestRunner.class)
public class SharedPopupsTest {

    @Test
    public void theTypedTextAndThePickedRowComeBackWithTheirTags() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        List<String> calls = new ArrayList<>();

        // The listener records the tag and the committed text.
        CommonInputTextPopWindow input = new CommonInputTextPopWindow(activity, (tag, text) -> calls.add(tag + "=" + text));
        input.showWithHintAndTag(root, "家训", "保存", "请输入家训", "motto");
        ((EditText) input.getContentView().findViewById(R.id.et_input)).setText("耕读传家");
        // Committing closes the popup as well as reporting the text.
        ScreenWait.tap(input.getContentView().findViewById(R.id.tv_commit));
        assertFalse(input.isShowing());

        CommonVerticalSelectPopWindow select = new CommonVerticalSelectPopWindow(activity,
                (tag, position, name) -> calls.add(tag + "=" + position + " " + name));
        // Rows are positioned from 0 in the order given.
        select.setItemsArray("每月", "每年");
        select.showWithTag(root, "period");
        // The looper is idled so the RecyclerView lays out its rows before getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the second row reports position 1 with that row's name.
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(activity).findViewById(R.id.lv_items)).getChildAt(1));
        assertFalse(select.isShowing());

        assertEquals("[motto=耕读传家, period=1 每年]", calls.toString());
    }

    @Test
    public void confirmingAFriendGreetingClosesTheKeyboardAsCancelDoes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<String> sent = new ArrayList<>();

        // This is the AddFriendPopWindow from this test's own package; the third test uses the
        // class of the same name in the other package.
        AddFriendPopWindow greeting = new AddFriendPopWindow(activity, sent::add);
        greeting.showWithName(root, "张三");
        // The keyboard is shown first so that the final check proves confirming hid it.
        keyboard.showSoftInput(greeting.getContentView().findViewById(R.id.addfriend_ed), 0);
        ScreenWait.tap(greeting.getContentView().findViewById(R.id.pop_addfriend_ok_btn));

        // The greeting sent is the default text built around the shown name, and the keyboard is
        // no longer visible.
        assertEquals("[我是张三，很高兴与你在族谱相识。] false", sent + " " + shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void confirmingAGreetingInTheClanAddFriendPopClosesTheKeyboard() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<String> sent = new ArrayList<>();

        // The fully qualified name picks the class from the other package, which is expected to
        // behave the same way.
        cn.beldaria.familytree.mvp.view.popupwindow.other.AddFriendPopWindow greeting =
                new cn.beldaria.familytree.mvp.view.popupwindow.other.AddFriendPopWindow(activity, sent::add);
        greeting.showWithName(root, "李四");
        keyboard.showSoftInput(greeting.getContentView().findViewById(R.id.addfriend_ed), 0);
        ScreenWait.tap(greeting.getContentView().findViewById(R.id.pop_addfriend_ok_btn));

        // The same expectations as above: the default greeting with this name is sent and the
        // keyboard is hidden.
        assertEquals("[我是李四，很高兴与你在族谱相识。] false", sent + " " + shadowOf(keyboard).isSoftInputVisible());
    }
}
