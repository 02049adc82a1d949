/*
 * Checks the runtime environment and calls ActivitiesManager.exitApp when EncryptUtil.isOwnApp
 * returns false, the app is flagged debuggable, a debugger is attached, or RootUtil.isRooted
 * returns true.
 */
package cn.beldaria.familytree.utils;

import android.content.pm.ApplicationInfo;
import android.os.Debug;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.ActivitiesManager;
import cn.beldaria.familytree.NewApplication;
import cn.beldaria.familytree.jniUtil.EncryptUtil;

public class CheckSafeUtil {

    private boolean isDebuggable() {
        // Reads FLAG_DEBUGGABLE from the application's own ApplicationInfo, which reflects the
        // manifest's debuggable setting.
        return  0 != (NewApplication.getInstance().getApplicationInfo().flags & (ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public void checkEnvironment(){

        // No branch returns after exitApp, so the later checks still run in the same call.
        if(!EncryptUtil.isOwnApp()){
            LogHelper.getInstance().log("is not own app...exit app");
            ActivitiesManager.getInstance().exitApp();
        }
        if(isDebuggable()){
            ActivitiesManager.getInstance().exitApp();
        }
        if(Debug.isDebuggerConnected()){
            ActivitiesManager.getInstance().exitApp();
        }
        if(RootUtil.isRooted()){
            ActivitiesManager.getInstance().exitApp();
        }
    }
}
