/*
 * greenDAO data access object that maps AddressBook beans to the ADDRESS_BOOK table, one column
 * per bean property, with the long id as the primary key. The Properties list fixes each column's
 * position. bindValues writes a bean into an insert or update statement by that position,
 * readEntity builds or refreshes a bean from a cursor row by the same position, and
 * updateKeyAfterInsert copies the new row id back into the bean. createTable and dropTable issue
 * the schema statements, so the column order in createTable, Properties, bindValues and readEntity
 * must agree.
 */
package cn.beldaria.familytree.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.beldaria.familytree.db.bean.AddressBook;

import cn.beldaria.familytree.db.greendao.gen.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADDRESS_BOOK".
 */
public class AddressBookDao extends AbstractDao<AddressBook, Long> {

    /**
     * The quoted SQL in createTable and dropTable uses the same name, but writes it out rather
     * than building it from this constant.
     */
    public static final String TABLENAME = "ADDRESS_BOOK";

    /**
     * Properties of entity AddressBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the column's position in a row: Name is 6, so it is read at cursor
         * offset+6 and bound at statement index 7, because statement indexes start at 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property OwnerId = new Property(1, String.class, "ownerId", false, "OWNER_ID");
        public final static Property RemoteId = new Property(2, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property ContactId = new Property(3, String.class, "contactId", false, "CONTACT_ID");
        public final static Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public final static Property LoginId = new Property(5, String.class, "loginId", false, "LOGIN_ID");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Pinyin = new Property(7, String.class, "pinyin", false, "PINYIN");
        public final static Property SortLetters = new Property(8, String.class, "sortLetters", false, "SORT_LETTERS");
        public final static Property Numbers = new Property(9, String.class, "numbers", false, "NUMBERS");
        public final static Property DialingCode = new Property(10, String.class, "dialingCode", false, "DIALING_CODE");
        public final static Property Mobiles = new Property(11, String.class, "mobiles", false, "MOBILES");
        public final static Property DialingCodes = new Property(12, String.class, "dialingCodes", false, "DIALING_CODES");
        public final static Property Properties = new Property(13, String.class, "properties", false, "PROPERTIES");
        public final static Property AvatarUrl = new Property(14, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property Fingerprint = new Property(15, String.class, "fingerprint", false, "FINGERPRINT");
    }


    /**
     * Takes the table's configuration and the session it belongs to, and passes both straight to
     * AbstractDao.
     */
    public AddressBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ADDRESS_BOOK", so
        // running it on a database that already has the table is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the row id, which is why the row id returned
        // after an insert can be copied into the bean as its id. All other columns are nullable
        // TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_BOOK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"OWNER_ID\" TEXT," + // 1: ownerId
                "\"REMOTE_ID\" TEXT," + // 2: remoteId
                "\"CONTACT_ID\" TEXT," + // 3: contactId
                "\"USER_ID\" TEXT," + // 4: userId
                "\"LOGIN_ID\" TEXT," + // 5: loginId
                "\"NAME\" TEXT," + // 6: name
                "\"PINYIN\" TEXT," + // 7: pinyin
                "\"SORT_LETTERS\" TEXT," + // 8: sortLetters
                "\"NUMBERS\" TEXT," + // 9: numbers
                "\"DIALING_CODE\" TEXT," + // 10: dialingCode
                "\"MOBILES\" TEXT," + // 11: mobiles
                "\"DIALING_CODES\" TEXT," + // 12: dialingCodes
                "\"PROPERTIES\" TEXT," + // 13: properties
                "\"AVATAR_URL\" TEXT," + // 14: avatarUrl
                "\"FINGERPRINT\" TEXT);"); // 15: fingerprint
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite fails when the table is missing; with true the drop is then a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_BOOK\"";
        db.execSQL(sql);
    }

    /**
     * Binds for greenDAO's Database wrapper. The SQLiteStatement overload below does the same, and
     * the two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressBook entity) {
        // The statement is reused across entities, so old values are cleared first. A field
        // skipped below because it is null then binds as SQL NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
        // The id is a primitive and is always bound, so index 1 never stays NULL.
        stmt.bindLong(1, entity.getId());
 
        // Each String field binds only when non-null, at its Properties ordinal plus one.
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(2, ownerId);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(3, remoteId);
        }
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(4, contactId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(6, loginId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(8, pinyin);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(9, sortLetters);
        }
 
        String numbers = entity.getNumbers();
        if (numbers != null) {
            stmt.bindString(10, numbers);
        }
 
        String dialingCode = entity.getDialingCode();
        if (dialingCode != null) {
            stmt.bindString(11, dialingCode);
        }
 
        String mobiles = entity.getMobiles();
        if (mobiles != null) {
            stmt.bindString(12, mobiles);
        }
 
        String dialingCodes = entity.getDialingCodes();
        if (dialingCodes != null) {
            stmt.bindString(13, dialingCodes);
        }
 
        String properties = entity.getProperties();
        if (properties != null) {
            stmt.bindString(14, properties);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(15, avatarUrl);
        }
 
        String fingerprint = entity.getFingerprint();
        if (fingerprint != null) {
            stmt.bindString(16, fingerprint);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressBook entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(2, ownerId);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(3, remoteId);
        }
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(4, contactId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String loginId = entity.getLoginId();
        if (loginId != null) {
            stmt.bindString(6, loginId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(8, pinyin);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(9, sortLetters);
        }
 
        String numbers = entity.getNumbers();
        if (numbers != null) {
            stmt.bindString(10, numbers);
        }
 
        String dialingCode = entity.getDialingCode();
        if (dialingCode != null) {
            stmt.bindString(11, dialingCode);
        }
 
        String mobiles = entity.getMobiles();
        if (mobiles != null) {
            stmt.bindString(12, mobiles);
        }
 
        String dialingCodes = entity.getDialingCodes();
        if (dialingCodes != null) {
            stmt.bindString(13, dialingCodes);
        }
 
        String properties = entity.getProperties();
        if (properties != null) {
            stmt.bindString(14, properties);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(15, avatarUrl);
        }
 
        String fingerprint = entity.getFingerprint();
        if (fingerprint != null) {
            stmt.bindString(16, fingerprint);
        }
    }

    /**
     * The key is column 0 of this entity's slice of the row, which begins at offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns start in the cursor, so the same code reads a plain
     * row (offset 0) or a slice of a joined row.
     */
    @Override
    public AddressBook readEntity(Cursor cursor, int offset) {
        // isNull is checked before getString because Android leaves getString on a NULL column
        // implementation-defined; this way NULL always becomes a Java null. The constructor takes
        // the values in Properties order.
        AddressBook entity = new AddressBook( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ownerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remoteId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contactId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // loginId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pinyin
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sortLetters
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // numbers
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dialingCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mobiles
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // dialingCodes
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // properties
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // avatarUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // fingerprint
        );
        return entity;
    }
     
    /**
     * Refreshes an existing bean from a row with the same column mapping, overwriting every field
     * including the id.
     */
    @Override
    public void readEntity(Cursor cursor, AddressBook entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemoteId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLoginId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPinyin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSortLetters(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNumbers(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDialingCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMobiles(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDialingCodes(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProperties(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAvatarUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFingerprint(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * Runs after an insert with the row id SQLite assigned, which equals _id here, and stores it
     * in the bean.
     */
    @Override
    protected final Long updateKeyAfterInsert(AddressBook entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives null; otherwise the primitive id is boxed, so a bean whose id was never
     * set reports 0.
     */
    @Override
    public Long getKey(AddressBook entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Throws on every call. With a primitive long id there is no null key to test for, and getKey
     * gives the value.
     */
    @Override
    public boolean hasKey(AddressBook entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets greenDAO run update statements for this entity type, not only inserts
     * and deletes.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
