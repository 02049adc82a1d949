/*
 * Stores a token and a user id through SpConstant and reads them back unchanged. It then checks
 * that the raw ZupuSp preferences file does not hold the token as plain text.
 */
package cn.beldaria.familytree.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login is kept in the DES-encrypted preferences that the application sets up at start. */
@RunWith(RobolectricTestRunner.class)
public class SpConstantTest {

    @Test
    public void loginSurvivesInTheEncryptedPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        SpConstant sp = SpConstant.getInstance(context);
        sp.setAccessToken("token-123");
        sp.setUserId("user-7");

        assertEquals("token-123", sp.getAccessToken());
        assertEquals("user-7", sp.getUserId());
        // getAll().toString() lists every stored key and value, so any plain copy of the token
        // would show up in it.
        String stored = context.getSharedPreferences("ZupuSp", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(stored.contains("token-123"));
    }
}
