/*
 * Checks the two profile-completion screens when the backend refuses updData. The first screen
 * gets a name and a birthday from the date dialog and is submitted through skip. The test then
 * reads back userId, name, sex, birth date and a signature. The second screen receives two city
 * choices directly and submits them. In both cases the refusal message must appear as a toast and
 * no next screen may start. On the second screen, skip then opens the main screen anyway.
 */
package cn.beldaria.familytree.ui.activity.information.presenter;

import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.information.CompleteInformationFirstActivity;
import cn.beldaria.familytree.ui.activity.information.CompleteInformationSecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * Completing the profile after sign-up (name, sex, birthday; then the two addresses), behind base/BaseActivity's
 * environment check: what the server refuses is shown and the user stays on the step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class UpdateInfoPresenterTest {

    @Test
    public void aRefusedProfileIsShownSignedAndTheFirstStepStays() throws Exception {
        // The request's userId is expected to be the id given here.
        ScreenWait.login("u-1001", 0);
        // A code of 1 with a message is the refusal both screens must show as a toast.
        TestBackend.answer("app/rest/login/updData", "{\"code\": 1, \"message\": \"昵称含有敏感词\"}");
        CompleteInformationFirstActivity screen = Robolectric.buildActivity(CompleteInformationFirstActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_name)).setText("张三");
        // Next without a birthday is stopped on the screen with the required-date toast, before
        // any birthday is picked.
        tap(screen.findViewById(R.id.btn_next));
        assertEquals("出生日期（必填）", ShadowToast.getTextOfLatestToast());

        tap(screen.findViewById(R.id.ll_select_born));
        // Confirms the dialog's preselected date; the date is read back from tv_born rather than
        // fixed, so the test does not depend on the day it runs.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_get_data));
        String born = ((TextView) screen.findViewById(R.id.tv_born)).getText().toString();
        // Marked just before the submission so sent(...) returns the request this tap causes.
        int mark = mark();
        tap(screen.findViewById(R.id.tv_skip));
        StandInServer.Request sent = sent("app/rest/login/updData", mark);
        // Sex comes out as male without the test touching the sex choice, so it is the screen's
        // default.
        assertEquals("u-1001 张三 male " + born, sent.fields.get("userId") + " " + sent.fields.get("name") + " "
                + sent.fields.get("sex") + " " + sent.fields.get("bornAt"));
        // Only the signature's presence is checked, not its value.
        assertNotNull(sent.fields.get("signature"));
        assertTrue(waitFor(() -> "昵称含有敏感词".equals(ShadowToast.getTextOfLatestToast())));
        // No started activity means the refusal kept the user on this step.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void refusedAddressesAreShownAndSkippingOpensTheMainScreen() throws Exception {
        ScreenWait.login("u-1001", 0);
        TestBackend.answer("app/rest/login/updData", "{\"code\": 1, \"message\": \"地址无效\"}");
        CompleteInformationSecondActivity screen = Robolectric.buildActivity(CompleteInformationSecondActivity.class).setup().get();
        // The third argument picks the slot: origin fills bornAddress and presenter fills
        // presentAddress, as the ordered assertion below shows.
        screen.onCitySelected("320102", "江苏-南京-玄武区", "origin");   // the city popups' choices
        screen.onCitySelected("110101", "北京-北京-东城区", "presenter");
        int mark = mark();
        tap(screen.findViewById(R.id.btn_next));
        StandInServer.Request sent = sent("app/rest/login/updData", mark);
        assertEquals("110101 320102", sent.fields.get("presentAddress") + " " + sent.fields.get("bornAddress"));
        assertTrue(waitFor(() -> "地址无效".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(screen).getNextStartedActivity());

        tap(screen.findViewById(R.id.tv_skip));
        // Only the simple class name is compared; the regex strips everything up to the last dot.
        assertEquals("MainActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));
    }
}
