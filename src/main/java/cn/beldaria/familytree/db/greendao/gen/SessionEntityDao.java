/*
 * Maps SessionEntity objects to rows of the SESSION_ENTITY SQLite table for greenDAO, with dbId as
 * the Long primary key. Properties fixes each field's ordinal and column name. createTable builds
 * the columns in that same order, bindValues writes fields to 1-based statement slots (ordinal +
 * 1), and both readEntity overloads read them back from cursor positions offset + ordinal. All
 * four rely on one shared column order, so adding or moving a field means changing each of them
 * together. After an insert, updateKeyAfterInsert copies the new row id into the entity so later
 * updates and deletes can find its row.
 */
package cn.beldaria.familytree.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.beldaria.familytree.mvp.model.chat.SessionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SESSION_ENTITY".
*/
public class SessionEntityDao extends AbstractDao<SessionEntity, Long> {

    /**
     * Must match the table name quoted in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "SESSION_ENTITY";

    /**
     * Properties of entity SessionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key (the true argument), and it maps
         * to SQLite's "_id" column rather than "DB_ID".
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property FriendId = new Property(3, String.class, "friendId", false, "FRIEND_ID");
        public final static Property RemarksName = new Property(4, String.class, "remarksName", false, "REMARKS_NAME");
        public final static Property FriendName = new Property(5, String.class, "friendName", false, "FRIEND_NAME");
        public final static Property FriendAvatar = new Property(6, String.class, "friendAvatar", false, "FRIEND_AVATAR");
        /**
         * chartId is a primitive int backed by a UNIQUE NOT NULL column, so at most one row can
         * exist per chartId value.
         */
        public final static Property ChartId = new Property(7, int.class, "chartId", false, "CHART_ID");
        public final static Property ChartNoticeMaxId = new Property(8, int.class, "chartNoticeMaxId", false, "CHART_NOTICE_MAX_ID");
        public final static Property ChartUnread = new Property(9, int.class, "chartUnread", false, "CHART_UNREAD");
        public final static Property ChartNewContent = new Property(10, String.class, "chartNewContent", false, "CHART_NEW_CONTENT");
        public final static Property ChartNewTime = new Property(11, String.class, "chartNewTime", false, "CHART_NEW_TIME");
        /**
         * Stored as INTEGER, unlike the TEXT column CHART_NEW_TIME, so ordering by this column
         * compares numbers rather than strings.
         */
        public final static Property ChartNewTimeLong = new Property(12, long.class, "chartNewTimeLong", false, "CHART_NEW_TIME_LONG");
        public final static Property Vip = new Property(13, int.class, "vip", false, "VIP");
        public final static Property FriendVip = new Property(14, int.class, "friendVip", false, "FRIEND_VIP");
    }


    public SessionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SESSION_ENTITY"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the property ordinals, and the nullable TEXT columns are
        // the ones bindValues skips when null. UNIQUE on ID and CHART_ID makes a plain insert of a
        // duplicate fail, while SQLite's INSERT OR REPLACE removes the conflicting row first.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"ID\" TEXT UNIQUE ," + // 1: id
                "\"USER_ID\" TEXT NOT NULL ," + // 2: userId
                "\"FRIEND_ID\" TEXT NOT NULL ," + // 3: friendId
                "\"REMARKS_NAME\" TEXT," + // 4: remarksName
                "\"FRIEND_NAME\" TEXT," + // 5: friendName
                "\"FRIEND_AVATAR\" TEXT," + // 6: friendAvatar
                "\"CHART_ID\" INTEGER NOT NULL UNIQUE ," + // 7: chartId
                "\"CHART_NOTICE_MAX_ID\" INTEGER NOT NULL ," + // 8: chartNoticeMaxId
                "\"CHART_UNREAD\" INTEGER NOT NULL ," + // 9: chartUnread
                "\"CHART_NEW_CONTENT\" TEXT," + // 10: chartNewContent
                "\"CHART_NEW_TIME\" TEXT," + // 11: chartNewTime
                "\"CHART_NEW_TIME_LONG\" INTEGER NOT NULL ," + // 12: chartNewTimeLong
                "\"VIP\" INTEGER NOT NULL ," + // 13: vip
                "\"FRIEND_VIP\" INTEGER NOT NULL );"); // 14: friendVip
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionEntity entity) {
        // Statements are reused across entities, so clearing first makes every skipped null field
        // bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            // A null dbId leaves slot 1 NULL, which lets AUTOINCREMENT choose the key on insert.
            stmt.bindLong(1, dbId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // userId and friendId are bound without a null check, matching their NOT NULL columns, so
        // callers must set both before saving.
        stmt.bindString(3, entity.getUserId());
        stmt.bindString(4, entity.getFriendId());
 
        String remarksName = entity.getRemarksName();
        if (remarksName != null) {
            stmt.bindString(5, remarksName);
        }
 
        String friendName = entity.getFriendName();
        if (friendName != null) {
            stmt.bindString(6, friendName);
        }
 
        String friendAvatar = entity.getFriendAvatar();
        if (friendAvatar != null) {
            stmt.bindString(7, friendAvatar);
        }
        // Primitive int and long fields are always bound, so a field that was never set is stored
        // as 0.
        stmt.bindLong(8, entity.getChartId());
        stmt.bindLong(9, entity.getChartNoticeMaxId());
        stmt.bindLong(10, entity.getChartUnread());
 
        String chartNewContent = entity.getChartNewContent();
        if (chartNewContent != null) {
            stmt.bindString(11, chartNewContent);
        }
 
        String chartNewTime = entity.getChartNewTime();
        if (chartNewTime != null) {
            stmt.bindString(12, chartNewTime);
        }
        stmt.bindLong(13, entity.getChartNewTimeLong());
        stmt.bindLong(14, entity.getVip());
        stmt.bindLong(15, entity.getFriendVip());
    }

    /**
     * Binds exactly the same slots as the DatabaseStatement overload, but for the raw Android
     * statement type; the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionEntity entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindString(3, entity.getUserId());
        stmt.bindString(4, entity.getFriendId());
 
        String remarksName = entity.getRemarksName();
        if (remarksName != null) {
            stmt.bindString(5, remarksName);
        }
 
        String friendName = entity.getFriendName();
        if (friendName != null) {
            stmt.bindString(6, friendName);
        }
 
        String friendAvatar = entity.getFriendAvatar();
        if (friendAvatar != null) {
            stmt.bindString(7, friendAvatar);
        }
        stmt.bindLong(8, entity.getChartId());
        stmt.bindLong(9, entity.getChartNoticeMaxId());
        stmt.bindLong(10, entity.getChartUnread());
 
        String chartNewContent = entity.getChartNewContent();
        if (chartNewContent != null) {
            stmt.bindString(11, chartNewContent);
        }
 
        String chartNewTime = entity.getChartNewTime();
        if (chartNewTime != null) {
            stmt.bindString(12, chartNewTime);
        }
        stmt.bindLong(13, entity.getChartNewTimeLong());
        stmt.bindLong(14, entity.getVip());
        stmt.bindLong(15, entity.getFriendVip());
    }

    @Override
    public Long getKey(SessionEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SessionEntity entity) {
        // Unlike getKey, this calls a method on the entity, so the entity must be non-null; false
        // means the entity has no key yet, as before its first insert.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows stored entities to be changed in place through update calls.
        return true;
    }
    
    @Override
    public SessionEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 0 column 7
        // is chartId, and with offset 15 it is column 22. Nullable columns are checked with isNull
        // so they come back as null, while primitive columns are read directly.
        SessionEntity entity = new SessionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getString(offset + 2), // userId
            cursor.getString(offset + 3), // friendId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remarksName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // friendName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // friendAvatar
            cursor.getInt(offset + 7), // chartId
            cursor.getInt(offset + 8), // chartNoticeMaxId
            cursor.getInt(offset + 9), // chartUnread
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // chartNewContent
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // chartNewTime
            cursor.getLong(offset + 12), // chartNewTimeLong
            cursor.getInt(offset + 13), // vip
            cursor.getInt(offset + 14) // friendVip
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SessionEntity entity, int offset) {
        // Refills an existing entity from the same cursor positions, overwriting every field
        // including dbId.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getString(offset + 2));
        entity.setFriendId(cursor.getString(offset + 3));
        entity.setRemarksName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFriendName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFriendAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChartId(cursor.getInt(offset + 7));
        entity.setChartNoticeMaxId(cursor.getInt(offset + 8));
        entity.setChartUnread(cursor.getInt(offset + 9));
        entity.setChartNewContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChartNewTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setChartNewTimeLong(cursor.getLong(offset + 12));
        entity.setVip(cursor.getInt(offset + 13));
        entity.setFriendVip(cursor.getInt(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SessionEntity entity, long rowId) {
        // rowId is SQLite's row id, which for an INTEGER PRIMARY KEY column equals _id, so the
        // entity now carries its stored key.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, giving null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
