// Stand-in for Getui push (com.igexin.sdk.PushManager), which needs Getui's push servers: no push arrives and no
// client id is given; alias and feedback commands are answered through the registered GTIntentService, as Getui
// answers them (code "0" done, "30002" bad parameter). Without a registered service a command returns false.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> serviceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        serviceClass = service;
    }

    public boolean bindAlias(Context context, String alias) {
        return answer(context, com.igexin.sdk.message.BindAliasCmdMessage.ACTION, alias, null, null);
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return answer(context, com.igexin.sdk.message.UnBindAliasCmdMessage.ACTION, alias, null, null);
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (TextUtils.isEmpty(taskid) || TextUtils.isEmpty(messageid)) return false;
        return answer(context, com.igexin.sdk.message.FeedbackCmdMessage.ACTION, messageid, taskid, String.valueOf(actionid));
    }

    private boolean answer(Context context, int action, String subject, String taskid, String actionid) {
        if (serviceClass == null || context == null) return false;
        Intent intent = new Intent(context, serviceClass)
                .putExtra(GTIntentService.EXTRA_ACTION, action)
                .putExtra("sn", String.valueOf(System.currentTimeMillis()))
                .putExtra("code", TextUtils.isEmpty(subject) ? "30002" : "0")
                .putExtra("taskid", taskid)
                .putExtra("actionid", actionid);
        return context.startService(intent) != null;
    }
}
