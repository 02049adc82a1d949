/*
 * Opens the payment-proof screen with a url extra and checks both outcomes. An image address keeps
 * the screen open until its back button is tapped. Text that is not a link finishes the screen
 * during setup and shows an error toast.
 */
package cn.beldaria.familytree.mvp.view.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.beldaria.familytree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;

/** The payment proof: shown for an image address, refused (screen closed) for anything else. */
@RunWith(RobolectricTestRunner.class)
public class PayProofActivityTest {

    /**
     * Points the intent at PayProofActivity with the given url extra. setup() takes the screen
     * through create, start and resume before returning it.
     */
    private static PayProofActivity open(String url) {
        return Robolectric.buildActivity(PayProofActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayProofActivity.class).putExtra("url", url)).setup().get();
    }

    @Test
    public void aProofAddressIsShownUntilBackAndAnythingElseClosesTheScreen() throws Exception {
        PayProofActivity proof = open("https://imgs.familysite.example/proof/20260401.jpg");
        assertFalse(proof.isFinishing());
        ScreenWait.tap(proof.findViewById(R.id.iv_back));
        assertTrue(proof.isFinishing());

        // Because setup() has already run, a screen that rejects its url is finishing before the
        // test touches it.
        assertTrue(open("not a link").isFinishing());
        assertEquals("出现未知错误！", ShadowToast.getTextOfLatestToast());
    }
}
