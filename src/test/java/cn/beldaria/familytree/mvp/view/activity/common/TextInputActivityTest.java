/*
 * Opens TextInputActivity in Robolectric from an Intent carrying a title and a numeric type, then
 * checks what the finish button does with the text. For type 0 the screen refuses an empty or
 * malformed number with a toast and stays open, and it finishes with RESULT_OK and the text under
 * result_msg once the number is valid. For type 3 the field opens as plain text with the cursor
 * placed after the given data. finishWith is the shared step for each attempt: it fills the field,
 * taps finish and reads the newest toast.
 */
package cn.beldaria.familytree.mvp.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import cn.beldaria.familytree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;

/** Editing one field: the phone-number type refuses an empty or malformed number and returns a valid one. */
@RunWith(RobolectricTestRunner.class)
public class TextInputActivityTest {

    /**
     * Every call reuses the same activity; if the tap shows no new toast, the returned text is
     * still the previous toast's.
     */
    private static String finishWith(Activity input, String text) throws Exception {
        ((EditText) input.findViewById(R.id.et_input)).setText(text);
        ScreenWait.tap(input.findViewById(R.id.tv_finish));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aPhoneNumberIsCheckedBeforeItIsReturned() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TextInputActivity.class).putExtra("title", "手机").putExtra("type", 0);
        Activity input = Robolectric.buildActivity(TextInputActivity.class, start).setup().get();
        // Both refusals leave the screen open, so the same activity takes the valid number next.
        assertEquals("输入框不能为空", finishWith(input, ""));
        assertEquals("请输入正确的手机号码", finishWith(input, "12345"));

        // The toast is ignored here; success is judged by the finishing state and the result the
        // activity set.
        finishWith(input, "13800000000");
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("13800000000", shadowOf(input).getResultIntent().getStringExtra("result_msg"));
    }

    @Test
    public void aLongTextOpensAsTextWithTheCursorAfterTheGivenText() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TextInputActivity.class).putExtra("title", "家训")
                .putExtra("type", 3).putExtra("data", "耕读传家");
        EditText field = Robolectric.buildActivity(TextInputActivity.class, start).setup().get().findViewById(R.id.et_input);
        // Masking with TYPE_MASK_CLASS compares only the input class, so variation and flag bits
        // the screen may add do not affect the check.
        assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType() & InputType.TYPE_MASK_CLASS);
        // The data string has four characters, so a cursor at 4 sits just after its last one.
        assertEquals(4, field.getSelectionStart());
    }
}
