/*
 * Maps Friend objects to rows of the FRIEND table and back for greenDAO. The Properties ordinals,
 * the column list in createTable, the 1-based bind positions in both bindValues overloads and the
 * cursor offsets in the readEntity methods share one order. Property n is therefore column n, bind
 * index n+1 and cursor column offset+n. The key is the primitive id in the _id column, which the
 * caller sets before insert and which updateKeyAfterInsert then overwrites with the SQLite row id.
 * The table must exist, through createTable, before any read or write.
 */
package cn.beldaria.familytree.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.beldaria.familytree.db.bean.Friend;

import cn.beldaria.familytree.db.greendao.gen.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRIEND".
 */
public class FriendDao extends AbstractDao<Friend, Long> {

    /**
     * Table name for this DAO; createTable and dropTable repeat it as a quoted literal, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "FRIEND";

    /**
     * Properties of entity Friend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Id is the only primary key and maps to _id. Its type is primitive long, so a Friend
         * always has some key value.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property OwnerId = new Property(1, String.class, "ownerId", false, "OWNER_ID");
        public final static Property NeoId = new Property(2, String.class, "neoId", false, "NEO_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Pinyin = new Property(4, String.class, "pinyin", false, "PINYIN");
        public final static Property RemarksName = new Property(5, String.class, "remarksName", false, "REMARKS_NAME");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "MOBILE");
        public final static Property DialingCode = new Property(7, String.class, "dialingCode", false, "DIALING_CODE");
        public final static Property Number = new Property(8, String.class, "number", false, "NUMBER");
        public final static Property Gender = new Property(9, String.class, "gender", false, "GENDER");
        public final static Property BornDate = new Property(10, String.class, "bornDate", false, "BORN_DATE");
        public final static Property BornTime = new Property(11, String.class, "bornTime", false, "BORN_TIME");
        public final static Property Introduction = new Property(12, String.class, "introduction", false, "INTRODUCTION");
        public final static Property IndividualId = new Property(13, String.class, "individualId", false, "INDIVIDUAL_ID");
        public final static Property SortLetters = new Property(14, String.class, "sortLetters", false, "SORT_LETTERS");
        public final static Property AvatarUrl = new Property(15, String.class, "avatarUrl", false, "AVATAR_URL");
        /**
         * Vip, UserVerifyPublic and UserVerifyPersonal are primitive booleans, stored as NOT NULL
         * integers holding 1 or 0.
         */
        public final static Property Vip = new Property(16, boolean.class, "vip", false, "VIP");
        public final static Property UserVerifyPublic = new Property(17, boolean.class, "userVerifyPublic", false, "USER_VERIFY_PUBLIC");
        public final static Property UserVerifyPublicDescription = new Property(18, String.class, "userVerifyPublicDescription", false, "USER_VERIFY_PUBLIC_DESCRIPTION");
        public final static Property UserVerifyPersonal = new Property(19, boolean.class, "userVerifyPersonal", false, "USER_VERIFY_PERSONAL");
    }


    /**
     * Receives the table configuration registered by DaoMaster and the session that owns this DAO,
     * and hands both to the greenDAO base class.
     */
    public FriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // for an existing table; with false it fails if FRIEND is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and the three flag columns are NOT NULL; every text column accepts NULL, which
        // is how null fields are stored. _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it
        // aliases the SQLite row id and takes whatever id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"OWNER_ID\" TEXT," + // 1: ownerId
                "\"NEO_ID\" TEXT," + // 2: neoId
                "\"NAME\" TEXT," + // 3: name
                "\"PINYIN\" TEXT," + // 4: pinyin
                "\"REMARKS_NAME\" TEXT," + // 5: remarksName
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"DIALING_CODE\" TEXT," + // 7: dialingCode
                "\"NUMBER\" TEXT," + // 8: number
                "\"GENDER\" TEXT," + // 9: gender
                "\"BORN_DATE\" TEXT," + // 10: bornDate
                "\"BORN_TIME\" TEXT," + // 11: bornTime
                "\"INTRODUCTION\" TEXT," + // 12: introduction
                "\"INDIVIDUAL_ID\" TEXT," + // 13: individualId
                "\"SORT_LETTERS\" TEXT," + // 14: sortLetters
                "\"AVATAR_URL\" TEXT," + // 15: avatarUrl
                "\"VIP\" INTEGER NOT NULL ," + // 16: vip
                "\"USER_VERIFY_PUBLIC\" INTEGER NOT NULL ," + // 17: userVerifyPublic
                "\"USER_VERIFY_PUBLIC_DESCRIPTION\" TEXT," + // 18: userVerifyPublicDescription
                "\"USER_VERIFY_PERSONAL\" INTEGER NOT NULL );"); // 19: userVerifyPersonal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from a Friend. Binds are 1-based, so property ordinal n
     * goes to index n+1: id to 1, ownerId to 2, and so on up to userVerifyPersonal at 20.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Friend entity) {
        // Clearing first matters because the statement is reused. A null string field is simply
        // not bound, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        // The id is bound unconditionally, even when it is 0. A plain insert of a Friend whose id
        // is already in the table fails on the primary key.
        stmt.bindLong(1, entity.getId());
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(2, ownerId);
        }
 
        String neoId = entity.getNeoId();
        if (neoId != null) {
            stmt.bindString(3, neoId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(5, pinyin);
        }
 
        String remarksName = entity.getRemarksName();
        if (remarksName != null) {
            stmt.bindString(6, remarksName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String dialingCode = entity.getDialingCode();
        if (dialingCode != null) {
            stmt.bindString(8, dialingCode);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(9, number);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(10, gender);
        }
 
        String bornDate = entity.getBornDate();
        if (bornDate != null) {
            stmt.bindString(11, bornDate);
        }
 
        String bornTime = entity.getBornTime();
        if (bornTime != null) {
            stmt.bindString(12, bornTime);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(13, introduction);
        }
 
        String individualId = entity.getIndividualId();
        if (individualId != null) {
            stmt.bindString(14, individualId);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(15, sortLetters);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(16, avatarUrl);
        }
        // Booleans become 1 or 0 because the flag columns are INTEGER NOT NULL; for example, vip
        // true binds 1 at index 17.
        stmt.bindLong(17, entity.isVip() ? 1L: 0L);
        stmt.bindLong(18, entity.isUserVerifyPublic() ? 1L: 0L);
 
        String userVerifyPublicDescription = entity.getUserVerifyPublicDescription();
        if (userVerifyPublicDescription != null) {
            stmt.bindString(19, userVerifyPublicDescription);
        }
        stmt.bindLong(20, entity.isUserVerifyPersonal() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload but against Android's SQLiteStatement. Both
     * overloads must change together whenever a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Friend entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(2, ownerId);
        }
 
        String neoId = entity.getNeoId();
        if (neoId != null) {
            stmt.bindString(3, neoId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(5, pinyin);
        }
 
        String remarksName = entity.getRemarksName();
        if (remarksName != null) {
            stmt.bindString(6, remarksName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String dialingCode = entity.getDialingCode();
        if (dialingCode != null) {
            stmt.bindString(8, dialingCode);
        }
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(9, number);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(10, gender);
        }
 
        String bornDate = entity.getBornDate();
        if (bornDate != null) {
            stmt.bindString(11, bornDate);
        }
 
        String bornTime = entity.getBornTime();
        if (bornTime != null) {
            stmt.bindString(12, bornTime);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(13, introduction);
        }
 
        String individualId = entity.getIndividualId();
        if (individualId != null) {
            stmt.bindString(14, individualId);
        }
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(15, sortLetters);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(16, avatarUrl);
        }
        stmt.bindLong(17, entity.isVip() ? 1L: 0L);
        stmt.bindLong(18, entity.isUserVerifyPublic() ? 1L: 0L);
 
        String userVerifyPublicDescription = entity.getUserVerifyPublicDescription();
        if (userVerifyPublicDescription != null) {
            stmt.bindString(19, userVerifyPublicDescription);
        }
        stmt.bindLong(20, entity.isUserVerifyPersonal() ? 1L: 0L);
    }

    /**
     * Reads the key from the first column of this entity's block. Offset is where that block
     * starts in the cursor: 0 for a plain query, larger when the row also carries other tables'
     * columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Friend from one cursor row, passing values in the constructor's argument order,
     * which must match the column order. Each text column is checked with isNull so that SQL NULL
     * maps to a Java null.
     */
    @Override
    public Friend readEntity(Cursor cursor, int offset) {
        Friend entity = new Friend( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ownerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // neoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pinyin
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remarksName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dialingCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // number
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gender
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bornDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bornTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // introduction
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // individualId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sortLetters
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // avatarUrl
            cursor.getShort(offset + 16) != 0, // vip
            cursor.getShort(offset + 17) != 0, // userVerifyPublic
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userVerifyPublicDescription
            cursor.getShort(offset + 19) != 0 // userVerifyPersonal
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Friend from the row, in the same column order as the
     * constructing version. It is used when an already loaded object is refreshed instead of
     * creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, Friend entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNeoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPinyin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemarksName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDialingCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGender(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBornDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBornTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIntroduction(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIndividualId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSortLetters(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAvatarUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Flags are read as shorts and any nonzero value counts as true, so a stored 1 gives true
        // and 0 gives false.
        entity.setVip(cursor.getShort(offset + 16) != 0);
        entity.setUserVerifyPublic(cursor.getShort(offset + 17) != 0);
        entity.setUserVerifyPublicDescription(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUserVerifyPersonal(cursor.getShort(offset + 19) != 0);
     }
    
    /**
     * After an insert, stores SQLite's row id in the entity and returns it as the key. Because _id
     * aliases the row id, this equals the id that was bound; binding 42 yields rowId 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Friend entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null only for a null entity. For any Friend the primitive id is boxed, so an id of 0
     * comes back as 0, not null.
     */
    @Override
    public Long getKey(Friend entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Throws for every entity. A primitive long id has no absent state to report, so this check
     * cannot tell a new Friend from a stored one.
     */
    @Override
    public boolean hasKey(Friend entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets the base class refresh loaded Friend objects through the in-place
     * readEntity overload and run updates for this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
