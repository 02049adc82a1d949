/*
 * Stand-in for the app's native library libencrypt.so (loaded by mvp/view/activity/homePage/MainActivity),
 * which can't be had here: an empty library built for this machine, so that System.loadLibrary("encrypt")
 * finds it. It holds no functions; the check it backs (jniUtil.EncryptUtil.isOwnApp) is answered by the
 * Java stand-in in stubs/, which always refuses.
 */
