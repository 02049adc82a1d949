package cn.beldaria.common.glide;

import android.app.Application;
import android.content.Context;

/**
 * Gives the application context to code that has none at hand, read from the running
 * ActivityThread, so the common layer does not depend on the application class.
 */
public class AppContext {
    private static Context context;

    public static Context getContext() {
        if (context == null) {
            try {
                Application application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (application != null) {
                    context = application;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }
}
