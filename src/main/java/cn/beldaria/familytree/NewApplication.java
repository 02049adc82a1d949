package cn.beldaria.familytree;

import android.app.Application;

import cn.beldaria.familytree.ad.TTAdManagerHolder;
import cn.beldaria.familytree.background.PushIntentService;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.db.util.DaoManager;
import cn.beldaria.familytree.third_pay.rong.message_provider.CustomMessageItemProvider;
import cn.beldaria.familytree.utils.ZupuSharedPreferencesUtil;

import com.igexin.sdk.PushManager;

import io.rong.imkit.RongIM;

/**
 * The application class: sets up what every screen needs before its onCreate (preferences, folders, database).
 * The services that wait for the user's consent start from the main screen: {@link #initMainServices()}
 * once its tabs are built, {@link #registerUserServices()} once the user is known.
 */
public class NewApplication extends Application {

    private static NewApplication instance;

    public static NewApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ZupuSharedPreferencesUtil.init(this);
        LocalConstant.initDirs(this);
        DaoManager.getInstance().setContext(this);
    }

    public void initMainServices() {
        TTAdManagerHolder.init(this);
    }

    /** Push messages reach the app's intent service; chat shows the app's custom message type. */
    public void registerUserServices() {
        PushManager.getInstance().registerPushIntentService(this, PushIntentService.class);
        RongIM.getInstance().registerMessageTemplate(new CustomMessageItemProvider());
    }
}
