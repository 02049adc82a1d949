/*
 * Maps NewFriendEntity objects to rows of the NEW_FRIEND_ENTITY table for greenDAO. Properties
 * gives each field a column index and a column name, and createTable declares the columns in the
 * same order. bindValues writes the fields to statement parameters at index plus one, and the
 * readEntity methods read them back from a cursor at offset plus index. The key dbId lives in an
 * autoincrement _id column. After an insert, updateKeyAfterInsert stores the new row id on the
 * entity. Adding or moving a column means changing Properties, createTable, both bindValues
 * methods and both readEntity methods together.
 */
package cn.beldaria.familytree.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.beldaria.familytree.entity.NewFriendEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_FRIEND_ENTITY".
 */
public class NewFriendEntityDao extends AbstractDao<NewFriendEntity, Long> {

    /**
     * This name matches the table name written out literally in createTable and dropTable, so
     * renaming one means renaming all three.
     */
    public static final String TABLENAME = "NEW_FRIEND_ENTITY";

    /**
     * Properties of entity NewFriendEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key. A property's ordinal equals its cursor offset from the
         * row start and is one less than its bind position; for example, Name is ordinal 3, cursor
         * column offset+3 and parameter 4.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property RemarksName = new Property(4, String.class, "remarksName", false, "REMARKS_NAME");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property Initial = new Property(7, String.class, "initial", false, "INITIAL");
        public final static Property SortLetters = new Property(8, String.class, "sortLetters", false, "SORT_LETTERS");
        public final static Property IdentityAuthentication = new Property(9, String.class, "identityAuthentication", false, "IDENTITY_AUTHENTICATION");
        /**
         * Vip and UpdateTime are primitive types, so their columns are declared NOT NULL. Every
         * String property can be NULL.
         */
        public final static Property Vip = new Property(10, int.class, "vip", false, "VIP");
        public final static Property VipExpiredAt = new Property(11, String.class, "vipExpiredAt", false, "VIP_EXPIRED_AT");
        public final static Property UpdateTime = new Property(12, long.class, "updateTime", false, "UPDATE_TIME");
    }


    /**
     * The config arrives from DaoSession already holding its identity scope.
     */
    public NewFriendEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists. With
        // false, SQLite reports an error if the table is there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite allows several rows whose ID is NULL, but a second row with the same non-null ID
        // fails on the UNIQUE constraint. AUTOINCREMENT makes SQLite never reuse the _id of a
        // deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_FRIEND_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"ID\" TEXT UNIQUE ," + // 1: id
                "\"USER_ID\" TEXT," + // 2: userId
                "\"NAME\" TEXT," + // 3: name
                "\"REMARKS_NAME\" TEXT," + // 4: remarksName
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"INITIAL\" TEXT," + // 7: initial
                "\"SORT_LETTERS\" TEXT," + // 8: sortLetters
                "\"IDENTITY_AUTHENTICATION\" TEXT," + // 9: identityAuthentication
                "\"VIP\" INTEGER NOT NULL ," + // 10: vip
                "\"VIP_EXPIRED_AT\" TEXT," + // 11: vipExpiredAt
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 12: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_FRIEND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewFriendEntity entity) {
        // Clearing the bindings first stops a reused statement from carrying the previous entity's
        // value into any parameter skipped below because its field is null. A skipped parameter is
        // bound as NULL. With dbId null, parameter 1 stays NULL and SQLite assigns the next _id.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String remarksName = entity.getRemarksName();
        if (remarksName != null) {
            stmt.bindString(5, remarksName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(8, initial);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(9, sortLetters);
        }
 
        String identityAuthentication = entity.getIdentityAuthentication();
        if (identityAuthentication != null) {
            stmt.bindString(10, identityAuthentication);
        }
        // vip and updateTime are bound with no null check, which matches their NOT NULL columns.
        stmt.bindLong(11, entity.getVip());
 
        String vipExpiredAt = entity.getVipExpiredAt();
        if (vipExpiredAt != null) {
            stmt.bindString(12, vipExpiredAt);
        }
        stmt.bindLong(13, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewFriendEntity entity) {
        // This copy binds to Android's SQLiteStatement with the same parameter numbers as the
        // DatabaseStatement version, and the two must stay in step.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String remarksName = entity.getRemarksName();
        if (remarksName != null) {
            stmt.bindString(5, remarksName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(8, initial);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(9, sortLetters);
        }
 
        String identityAuthentication = entity.getIdentityAuthentication();
        if (identityAuthentication != null) {
            stmt.bindString(10, identityAuthentication);
        }
        stmt.bindLong(11, entity.getVip());
 
        String vipExpiredAt = entity.getVipExpiredAt();
        if (vipExpiredAt != null) {
            stmt.bindString(12, vipExpiredAt);
        }
        stmt.bindLong(13, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row. It is not 0 when
        // other columns come before this entity's in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NewFriendEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order and must match the order of NewFriendEntity's
        // constructor parameters. For example, with offset 13 the name is read from cursor column
        // 16. A NULL text column becomes a null field, while vip and updateTime are read with no
        // null check.
        NewFriendEntity entity = new NewFriendEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remarksName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // initial
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sortLetters
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // identityAuthentication
            cursor.getInt(offset + 10), // vip
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // vipExpiredAt
            cursor.getLong(offset + 12) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewFriendEntity entity, int offset) {
        // Overwrites every field of an existing object in place, so an entity that is already held
        // can be reloaded without making a new instance.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemarksName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInitial(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSortLetters(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIdentityAuthentication(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVip(cursor.getInt(offset + 10));
        entity.setVipExpiredAt(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdateTime(cursor.getLong(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NewFriendEntity entity, long rowId) {
        // The entity gets the row id the database assigned, and the returned value serves as its
        // key afterwards.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NewFriendEntity entity) {
        // A null entity gives a null key here and does not throw.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewFriendEntity entity) {
        // The entity is dereferenced directly, so unlike getKey this needs a non-null argument. A
        // null dbId means the object has not been inserted yet.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entity objects may take values back from the
        // database, such as the key set in updateKeyAfterInsert.
        return true;
    }

}
