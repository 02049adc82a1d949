/*
 * Opens DefaultTurbolinkWebviewActivity with url and title extras and takes its WebView as the
 * first child of default_turbolinkviews. The first test drives the page's JavaScript prompt
 * through the activity's WebChromeClient: the prompt's JSON default fills a dialog editor, and the
 * right button returns the edited text. The second test checks that cancelling the picker launched
 * for a file chooser still answers the page's callback.
 */
package cn.beldaria.familytree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.beldaria.familytree.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ScreenWait;

/** A web page of the app (a book, a family page): it loads the given address; the page's text prompt edits a value. */
@RunWith(RobolectricTestRunner.class)
public class DefaultTurbolinkWebviewActivityTest {

    @Test
    public void thePageLoadsItsAddressAndItsPromptHandsTheEditedTextBack() throws Exception {
        DefaultTurbolinkWebviewActivity screen = Robolectric.buildActivity(DefaultTurbolinkWebviewActivity.class, new Intent()
                .putExtra("url", "http://127.0.0.1/books/7").putExtra("title", "张氏族谱")).setup().get();
        assertEquals("张氏族谱", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        WebView page = (WebView) ((ViewGroup) screen.findViewById(R.id.default_turbolinkviews)).getChildAt(0);
        assertEquals("http://127.0.0.1/books/7", shadowOf(page).getLastLoadedUrl());

        String[] answer = new String[1];
        // The result's receiver copies getStringResult into answer[0] once the prompt is
        // confirmed, so the test sees the text the page would get.
        JsPromptResult result = new JsPromptResult(done -> answer[0] = ((JsPromptResult) done).getStringResult());
        // The default value is JSON; its content field, 张三, is what the editor must show.
        shadowOf(page).getWebChromeClient().onJsPrompt(page, "http://127.0.0.1/books/7", "", "{\"content\": \"张三\"}", result);
        Dialog prompt = ShadowDialog.getLatestDialog();
        EditText text = prompt.findViewById(R.id.dialog_editor);
        assertEquals("张三", text.getText().toString());
        text.setText("张三丰");
        ScreenWait.tap(prompt.findViewById(R.id.splash_dialog_right));
        assertEquals("张三丰", answer[0]);

        // The ll_left back area finishes the activity.
        ScreenWait.tap(screen.findViewById(R.id.ll_left));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backingOutOfTheImagePickerAnswersThePagesFileChooser() throws Exception {
        // CAMERA is granted before the chooser opens; the next started activity is then taken as
        // the image picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DefaultTurbolinkWebviewActivity screen = Robolectric.buildActivity(DefaultTurbolinkWebviewActivity.class, new Intent()
                .putExtra("url", "http://127.0.0.1/books/7").putExtra("title", "张氏族谱")).setup().get();
        WebView page = (WebView) ((ViewGroup) screen.findViewById(R.id.default_turbolinkviews)).getChildAt(0);
        List<Uri[]> answers = new ArrayList<>();
        // answers::add serves as the ValueCallback, recording each Uri[] the activity hands back.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null); // the page's upload field

        // Feeding RESULT_CANCELED with no data back to the screen models the user leaving the
        // picker.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size()); // answered (with no file), so the page can open its chooser again
        assertNull(answers.get(0));
    }
}
