// Stand-in for cn.beldaria.familytree.jniUtil.EncryptUtil, whose real code sits in a native library
// of the app that cannot be had. isOwnApp() would check the app's own signature there; this stand-in
// cannot, so it refuses: it always returns false, and the environment check
// (utils/CheckSafeUtil.checkEnvironment) stays in force.
package cn.beldaria.familytree.jniUtil;

public class EncryptUtil {

    public static boolean isOwnApp() {
        return false;
    }
}
