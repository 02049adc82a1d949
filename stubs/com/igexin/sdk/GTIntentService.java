// Stand-in for Getui push (com.igexin.sdk), which needs Getui's push servers: the app's callback service. PushManager
// starts it with a command result (bind/unbind alias, feedback), which it hands to onReceiveCommandResult.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

/**
 * Only onReceiveCommandResult is called by this stub, for bind alias, unbind alias and feedback
 * results with a null client id; Getui also calls the other callbacks, delivering the client id,
 * service pid, messages, notifications and online state.
 */
public abstract class GTIntentService extends IntentService {
    static final String EXTRA_ACTION = "gt_action";

    public GTIntentService() {
        super("GTIntentService");
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        String appid = intent.getStringExtra("appid");
        String pkg = getPackageName();
        String sn = intent.getStringExtra("sn");
        String code = intent.getStringExtra("code");
        switch (intent.getIntExtra(EXTRA_ACTION, 0)) {
            case BindAliasCmdMessage.ACTION:
                onReceiveCommandResult(this, new BindAliasCmdMessage(sn, code, appid, null, pkg));
                break;
            case UnBindAliasCmdMessage.ACTION:
                onReceiveCommandResult(this, new UnBindAliasCmdMessage(sn, code, appid, null, pkg));
                break;
            case FeedbackCmdMessage.ACTION:
                onReceiveCommandResult(this, new FeedbackCmdMessage(intent.getStringExtra("taskid"),
                        intent.getStringExtra("actionid"), code, System.currentTimeMillis(), appid, null, pkg));
                break;
            default:
                break;
        }
    }
}
