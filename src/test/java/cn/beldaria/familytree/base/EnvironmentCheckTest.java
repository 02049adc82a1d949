/*
 * Checks that creating a screen built on BaseActivity runs the environment check, and that on this
 * host the check calls System.exit. A temporary SecurityManager turns the exit into an exception,
 * which the test looks for anywhere in the cause chain. The previous manager is restored
 * afterwards.
 */
package cn.beldaria.familytree.base;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The environment check in BaseActivity.onCreate stays in force: on this host it asks the app to exit. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentCheckTest {

    /**
     * A subclass of its own so that the cause search can tell the exit apart from any other
     * SecurityException.
     */
    static class ExitRequested extends SecurityException {
    }

    @Test
    public void aScreenOnTheCheckedBaseAsksToExit() {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Left empty, so every other permission is allowed, including replacing the manager
            // again in finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitRequested();
            }
        });
        try {
            Robolectric.buildActivity(LoginNewActivity.class).create();
            fail("the login screen opened past the environment check");
        } catch (RuntimeException e) {
            Throwable cause = e;
            // Robolectric may wrap the exception, so the chain is walked until ExitRequested is
            // found or the chain ends.
            while (!(cause instanceof ExitRequested) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof ExitRequested);
        } finally {
            // Restored in finally so that later tests run without the exit-throwing manager.
            System.setSecurityManager(before);
        }
    }
}
