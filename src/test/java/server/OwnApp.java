package server;

import cn.beldaria.familytree.jniUtil.EncryptUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: answers the app's own-signature check as the genuine app does, so that a test of a screen on
 * base/BaseActivity begins behind its environment check ({@code @Config(shadows = OwnApp.class)}). The product's
 * stand-in keeps refusing. A test class with this shadow must not open mvp/.../homePage/MainActivity: it loads a
 * native library, which only one sandbox in the JVM may do.
 */
@Implements(EncryptUtil.class)
public class OwnApp {

    @Implementation
    public static boolean isOwnApp() {
        return true;
    }
}
