/*
 * Wraps greenDAO operations for one entity type. Queries and class-wide calls go through the
 * shared DaoSession, while insertOrReplace and upsert use the typed DAO passed in. Write methods
 * catch every exception, print it and report failure as false or as a lower count, while query
 * methods let exceptions propagate to the caller.
 */
package cn.beldaria.familytree.db.util;

import cn.beldaria.familytree.db.greendao.gen.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DaoUtils<T> {

    private AbstractDao<T, Long> dao;

    private DaoSession session;

    private Class<T> entityClass;

    public DaoUtils(Class<T> entityClass, AbstractDao<T, Long> dao) {
        // Fetching the session here opens the database, so DaoManager needs its context before any
        // DaoUtils is built.
        this.session = DaoManager.getInstance().getDaoSession();
        this.entityClass = entityClass;
        this.dao = dao;
    }

    /**
     * 删除某个实体
     */
    public boolean delete(T entry) {
        boolean flag = false;
        try {
            session.delete(entry);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;

    }

    /**
     * 删除所有
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            session.deleteAll(entityClass);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 插入或更新
     */
    public boolean insertOrReplace(T entry) {
        boolean flag = false;
        try {
            // A row id comes back on success, and a replace after a UNIQUE conflict also counts as
            // success.
            flag = dao.insertOrReplace(entry) != -1L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 插入
     */
    public int insertAll(List<T> l) {
        int count = 0;
        try {
            for (T entry : l) {
                // Each entry has its own try, so a failing entry, such as one with a duplicate
                // chartId, is skipped and the rest are still inserted; three entries with the
                // second failing return 2.
                try {
                    boolean flag = session.insert(entry) != -1L;
                    if (flag) {
                        count++;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Reached only if iterating the list itself fails, for example on a null list, in
            // which case the count so far is returned.
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 插入或更新
     */
    public boolean upsert(T entry) {
        boolean flag = false;
        try {
            // Behaves like insertOrReplace; the int -1 widens to long for the comparison.
            flag = dao.insertOrReplace(entry) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 插入或更新集合
     */
    public int insertOrReplaceAll(List<T> l) {
        int count = 0;
        try {
            for (T entry : l) {
                try {
                    // Unlike insertAll, a row with a conflicting unique value is replaced rather
                    // than counted as a failure.
                    boolean flag = session.insertOrReplace(entry) != -1L;
                    if (flag) {
                        count++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 查询全部
     */
    public List<T> loadAll() {
        return session.loadAll(entityClass);
    }

    /**
     * 根据条件查询
     */
    public List<T> queryRaw(String where, String[] selectionArg) {
        // where is SQL text appended to the entity's SELECT, and its ? placeholders take the
        // selectionArg values in order.
        return session.queryRaw(entityClass, where, selectionArg);
    }

    /**
     * 根据条件查询
     */
    public List<T> queryWhere(WhereCondition cond, WhereCondition... condMore) {
        // cond and every condMore entry must all hold, since they are joined with AND.
        return session.queryBuilder(entityClass).where(cond, condMore).list();
    }

    /**
     * 返回一个queryBuilder，用于自定义sql查询
     */
    public QueryBuilder<T> queryBuilder() {
        // Returns a new builder on each call.
        return session.queryBuilder(entityClass);
    }

    /**
     * 更新
     */
    public boolean update(T entry) {
        boolean flag = false;
        try {
            session.update(entry);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
