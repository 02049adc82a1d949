/*
 * Lazily opens the "zupu_new_db_1" database once and hands out one shared DaoMaster and
 * DaoSession. setContext must run before the first getDaoMaster or getDaoSession call, because the
 * open helper is built from that context.
 */
package cn.beldaria.familytree.db.util;

import android.content.Context;

import cn.beldaria.familytree.db.greendao.gen.DaoMaster;
import cn.beldaria.familytree.db.greendao.gen.DaoSession;

public class DaoManager {

    private Context context;

    private static final String DB_NAME = "zupu_new_db_1";

    private static DaoMaster daoMaster;

    private static DaoSession daoSession;

    /**
     * Created as the class loads, so getInstance needs no locking.
     */
    private static volatile DaoManager instance = new DaoManager();

    private DaoManager() {
        init();
    }

    public static DaoManager getInstance() {
        return instance;
    }

    public void init() {
    }

    public synchronized DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                // Goes through the synchronized getter so the master is built only once.
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
