package cn.beldaria.familytree.db.dao;

import android.content.Context;

import cn.beldaria.familytree.db.greendao.gen.DaoSession;

/**
 * The older entry to the database: the same single database and session as
 * cn.beldaria.familytree.db.util.DaoManager, reached with a context.
 */
public class DaoManager {

    private static final DaoManager instance = new DaoManager();

    private DaoManager() {
    }

    /**
     * Hands the context on to the shared DaoManager, which uses it when it first opens the database.
     */
    public static DaoManager getInstance(Context context) {
        cn.beldaria.familytree.db.util.DaoManager.getInstance().setContext(context.getApplicationContext());
        return instance;
    }

    public DaoSession getDaoSession() {
        return cn.beldaria.familytree.db.util.DaoManager.getInstance().getDaoSession();
    }
}
