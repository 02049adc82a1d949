/*
 * Checks that ChoosePrivacyActivity returns a choice only through its done button. Picking the
 * friends row and tapping ll_right sets both the result code and the "privacy" extra to 2. Picking
 * the self row and tapping ll_left leaves RESULT_CANCELED.
 */
package cn.beldaria.familytree.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.beldaria.familytree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;

/** Choose who can see a post (PubDynamicActivity opens it with the current choice as "index"). */
@RunWith(RobolectricTestRunner.class)
public class ChoosePrivacyActivityTest {

    private static void tap(Activity screen, int id) throws Exception {
        ScreenWait.tap(screen.findViewById(id));
    }

    @Test
    public void thePickedVisibilityGoesBackOnlyWithDone() throws Exception {
        ChoosePrivacyActivity screen = Robolectric.buildActivity(ChoosePrivacyActivity.class,
                new Intent().putExtra("index", 0)).setup().get();
        tap(screen, R.id.pub_friend_rl);
        tap(screen, R.id.ll_right);
        // The friends row maps to 2, and the same number is used as both result code and extra.
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("privacy", -1));

        // A fresh screen, so the first screen's result cannot affect this check.
        ChoosePrivacyActivity left = Robolectric.buildActivity(ChoosePrivacyActivity.class,
                new Intent().putExtra("index", 0)).setup().get();
        tap(left, R.id.pub_self_rl);
        tap(left, R.id.ll_left);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
    }
}
