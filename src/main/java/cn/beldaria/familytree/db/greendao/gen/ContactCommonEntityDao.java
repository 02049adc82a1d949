/*
 * Maps ContactCommonEntity objects to rows of the SQLite table CONTACT_COMMON_ENTITY, which has 36
 * columns and uses a Long row id (dbId, column "_id") as its key. Properties gives each field's
 * column ordinal and name, and createContactCommonEntityTable declares the columns in that same
 * order. Both bindValues overloads write a field to statement parameter ordinal + 1, and both
 * readEntity overloads read it from cursor column offset + ordinal. Because of this, the ordinals,
 * the CREATE statement, the bind positions and the read positions must all agree, so adding or
 * moving a column means editing every one of them. The greenDAO AbstractDao base class calls these
 * hooks; after an insert it calls updateKeyAfterInsert, which stores the new row id in dbId so
 * that getKey and hasKey then report the entity as persisted.
 */
package cn.beldaria.familytree.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACT_COMMON_ENTITY".
 */
public class ContactCommonEntityDao extends AbstractDao<ContactCommonEntity, Long> {

    /**
     * Table name used by the DAO configuration; the same name is written out literally in the
     * CREATE and DROP statements below, so a rename has to change all three places.
     */
    public static final String TABLENAME = "CONTACT_COMMON_ENTITY";

    /**
     * Properties of entity ContactCommonEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal: bindValues binds it at ordinal + 1
         * because SQLite parameters are 1-based, and readEntity reads it at offset + ordinal. DbId
         * is the only property marked as primary key (true), and its column is "_id".
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        /**
         * Id is a String column separate from the numeric dbId key. The schema declares it UNIQUE,
         * so inserting a second row with the same non-null id fails the constraint, while several
         * rows may have a NULL id under SQLite's UNIQUE rules.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property WorkAddressCode = new Property(4, String.class, "workAddressCode", false, "WORK_ADDRESS_CODE");
        public final static Property HomeAddressCode = new Property(5, String.class, "homeAddressCode", false, "HOME_ADDRESS_CODE");
        public final static Property Avatar = new Property(6, String.class, "avatar", false, "AVATAR");
        public final static Property LastSignInAt = new Property(7, String.class, "lastSignInAt", false, "LAST_SIGN_IN_AT");
        public final static Property Occupation = new Property(8, String.class, "occupation", false, "OCCUPATION");
        /**
         * Boolean field stored as an INTEGER column holding 1 or 0; see the bind and read code for
         * the conversion.
         */
        public final static Property TodayActive = new Property(9, boolean.class, "todayActive", false, "TODAY_ACTIVE");
        public final static Property Zongqin = new Property(10, String.class, "zongqin", false, "ZONGQIN");
        public final static Property ApplyRenmai = new Property(11, String.class, "applyRenmai", false, "APPLY_RENMAI");
        public final static Property School = new Property(12, String.class, "school", false, "SCHOOL");
        public final static Property Company = new Property(13, String.class, "company", false, "COMPANY");
        public final static Property Position = new Property(14, String.class, "position", false, "POSITION");
        public final static Property Sex = new Property(15, String.class, "sex", false, "SEX");
        public final static Property BornAt = new Property(16, String.class, "bornAt", false, "BORN_AT");
        /**
         * Properties with primitive types (int, long, boolean) map to NOT NULL INTEGER columns,
         * and bindValues binds them without a null check. Boxed and String properties map to
         * nullable columns.
         */
        public final static Property TotalScore = new Property(17, int.class, "totalScore", false, "TOTAL_SCORE");
        public final static Property Relationship = new Property(18, String.class, "relationship", false, "RELATIONSHIP");
        public final static Property CommonFriendNumber = new Property(19, String.class, "commonFriendNumber", false, "COMMON_FRIEND_NUMBER");
        public final static Property Address = new Property(20, String.class, "address", false, "ADDRESS");
        public final static Property Initial = new Property(21, String.class, "initial", false, "INITIAL");
        public final static Property IdentityAuthentication = new Property(22, int.class, "identityAuthentication", false, "IDENTITY_AUTHENTICATION");
        public final static Property Vip = new Property(23, int.class, "vip", false, "VIP");
        public final static Property QuickContact = new Property(24, int.class, "quickContact", false, "QUICK_CONTACT");
        /**
         * Declared as long.class, so it is bound with bindLong and read with getLong over the full
         * 64-bit range, unlike the int columns, which are read with getInt.
         */
        public final static Property LastUpdateTime = new Property(25, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property State = new Property(26, String.class, "state", false, "STATE");
        public final static Property Huizhang = new Property(27, String.class, "huizhang", false, "HUIZHANG");
        public final static Property ClanAuth = new Property(28, int.class, "clanAuth", false, "CLAN_AUTH");
        public final static Property Seniority = new Property(29, String.class, "seniority", false, "SENIORITY");
        public final static Property Shizu = new Property(30, String.class, "shizu", false, "SHIZU");
        public final static Property Tang = new Property(31, String.class, "tang", false, "TANG");
        public final static Property Age = new Property(32, int.class, "age", false, "AGE");
        public final static Property OriginAddress = new Property(33, String.class, "originAddress", false, "ORIGIN_ADDRESS");
        public final static Property Shengxiao = new Property(34, String.class, "shengxiao", false, "SHENGXIAO");
        public final static Property PersonalDynamicContent = new Property(35, String.class, "personalDynamicContent", false, "PERSONAL_DYNAMIC_CONTENT");
    }

    /**
     * config carries the table metadata and statement cache, and daoSession is the owning session.
     * Both go straight to AbstractDao, which is where every CRUD call on this DAO is implemented.
     */
    public ContactCommonEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createContactCommonEntityTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS
        // "CONTACT_COMMON_ENTITY", so it is a no-op when the table already exists. With false,
        // creating an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The columns appear in Property ordinal order, and the trailing comment on each line
        // gives that ordinal. "_id" INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign a fresh
        // row id whenever NULL is inserted for it, and AUTOINCREMENT stops ids of deleted rows
        // from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_COMMON_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"ID\" TEXT UNIQUE ," + // 1: id
                "\"MOBILE\" TEXT," + // 2: mobile
                "\"NAME\" TEXT," + // 3: name
                "\"WORK_ADDRESS_CODE\" TEXT," + // 4: workAddressCode
                "\"HOME_ADDRESS_CODE\" TEXT," + // 5: homeAddressCode
                "\"AVATAR\" TEXT," + // 6: avatar
                "\"LAST_SIGN_IN_AT\" TEXT," + // 7: lastSignInAt
                "\"OCCUPATION\" TEXT," + // 8: occupation
                "\"TODAY_ACTIVE\" INTEGER NOT NULL ," + // 9: todayActive
                "\"ZONGQIN\" TEXT," + // 10: zongqin
                "\"APPLY_RENMAI\" TEXT," + // 11: applyRenmai
                "\"SCHOOL\" TEXT," + // 12: school
                "\"COMPANY\" TEXT," + // 13: company
                "\"POSITION\" TEXT," + // 14: position
                "\"SEX\" TEXT," + // 15: sex
                "\"BORN_AT\" TEXT," + // 16: bornAt
                "\"TOTAL_SCORE\" INTEGER NOT NULL ," + // 17: totalScore
                "\"RELATIONSHIP\" TEXT," + // 18: relationship
                "\"COMMON_FRIEND_NUMBER\" TEXT," + // 19: commonFriendNumber
                "\"ADDRESS\" TEXT," + // 20: address
                "\"INITIAL\" TEXT," + // 21: initial
                "\"IDENTITY_AUTHENTICATION\" INTEGER NOT NULL ," + // 22: identityAuthentication
                "\"VIP\" INTEGER NOT NULL ," + // 23: vip
                "\"QUICK_CONTACT\" INTEGER NOT NULL ," + // 24: quickContact
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ," + // 25: lastUpdateTime
                "\"STATE\" TEXT," + // 26: state
                "\"HUIZHANG\" TEXT," + // 27: huizhang
                "\"CLAN_AUTH\" INTEGER NOT NULL ," + // 28: clanAuth
                "\"SENIORITY\" TEXT," + // 29: seniority
                "\"SHIZU\" TEXT," + // 30: shizu
                "\"TANG\" TEXT," + // 31: tang
                "\"AGE\" INTEGER NOT NULL ," + // 32: age
                "\"ORIGIN_ADDRESS\" TEXT," + // 33: originAddress
                "\"SHENGXIAO\" TEXT," + // 34: shengxiao
                "\"PERSONAL_DYNAMIC_CONTENT\" TEXT);"); // 35: personalDynamicContent
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropContactCommonEntityTable(Database db, boolean ifExists) {
        // Dropping the table removes all stored rows. With ifExists false, SQLite rejects the
        // statement when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_COMMON_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into an insert or update statement that uses SQLite's platform statement
     * type; the DatabaseStatement overload below does the same through greenDAO's Database
     * abstraction.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactCommonEntity entity) {
        // The statement can be reused for many entities. Clearing first means a parameter this
        // entity leaves unbound (a null field) is NULL, not the value bound for the previous
        // entity.
        stmt.clearBindings();
 
        // A null dbId leaves parameter 1 NULL. On insert, SQLite then generates the row id, which
        // updateKeyAfterInsert copies back into the entity.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        // Each nullable field is bound only when non-null; otherwise its parameter stays NULL
        // because of clearBindings above.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String workAddressCode = entity.getWorkAddressCode();
        if (workAddressCode != null) {
            stmt.bindString(5, workAddressCode);
        }
 
        String homeAddressCode = entity.getHomeAddressCode();
        if (homeAddressCode != null) {
            stmt.bindString(6, homeAddressCode);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
 
        String lastSignInAt = entity.getLastSignInAt();
        if (lastSignInAt != null) {
            stmt.bindString(8, lastSignInAt);
        }
 
        String occupation = entity.getOccupation();
        if (occupation != null) {
            stmt.bindString(9, occupation);
        }
        // Converts the boolean to 1L or 0L for the NOT NULL INTEGER column; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(10, entity.getTodayActive() ? 1L: 0L);
 
        String zongqin = entity.getZongqin();
        if (zongqin != null) {
            stmt.bindString(11, zongqin);
        }
 
        String applyRenmai = entity.getApplyRenmai();
        if (applyRenmai != null) {
            stmt.bindString(12, applyRenmai);
        }
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(13, school);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(14, company);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(15, position);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(16, sex);
        }
 
        String bornAt = entity.getBornAt();
        if (bornAt != null) {
            stmt.bindString(17, bornAt);
        }
        // totalScore is a primitive int, so it is always bound, which satisfies the NOT NULL
        // constraint on TOTAL_SCORE.
        stmt.bindLong(18, entity.getTotalScore());
 
        String relationship = entity.getRelationship();
        if (relationship != null) {
            stmt.bindString(19, relationship);
        }
 
        String commonFriendNumber = entity.getCommonFriendNumber();
        if (commonFriendNumber != null) {
            stmt.bindString(20, commonFriendNumber);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(21, address);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(22, initial);
        }
        // Parameters 23 to 26 are the four consecutive primitive columns (identityAuthentication,
        // vip, quickContact, lastUpdateTime), so they are bound without null checks.
        stmt.bindLong(23, entity.getIdentityAuthentication());
        stmt.bindLong(24, entity.getVip());
        stmt.bindLong(25, entity.getQuickContact());
        stmt.bindLong(26, entity.getLastUpdateTime());
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(27, state);
        }
 
        String huizhang = entity.getHuizhang();
        if (huizhang != null) {
            stmt.bindString(28, huizhang);
        }
        // clanAuth is a primitive int and always bound at parameter 29, that is, ordinal 28 + 1.
        stmt.bindLong(29, entity.getClanAuth());
 
        String seniority = entity.getSeniority();
        if (seniority != null) {
            stmt.bindString(30, seniority);
        }
 
        String shizu = entity.getShizu();
        if (shizu != null) {
            stmt.bindString(31, shizu);
        }
 
        String tang = entity.getTang();
        if (tang != null) {
            stmt.bindString(32, tang);
        }
        // age is a primitive int bound at parameter 33, matching the NOT NULL AGE column.
        stmt.bindLong(33, entity.getAge());
 
        String originAddress = entity.getOriginAddress();
        if (originAddress != null) {
            stmt.bindString(34, originAddress);
        }
 
        String shengxiao = entity.getShengxiao();
        if (shengxiao != null) {
            stmt.bindString(35, shengxiao);
        }
 
        String personalDynamicContent = entity.getPersonalDynamicContent();
        if (personalDynamicContent != null) {
            // Parameter 36 is the last column (ordinal 35 + 1). A new property would need
            // parameter 37 here and in the other overload.
            stmt.bindString(36, personalDynamicContent);
        }
    }

    /**
     * Has the same body as the SQLiteStatement overload, but works on greenDAO's DatabaseStatement
     * wrapper. The two must stay identical, or rows would be stored differently depending on which
     * statement type AbstractDao uses.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactCommonEntity entity) {
        // Clears bindings for the same reason as in the other overload: a reused statement must
        // not carry values from the previous entity into this entity's null fields.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String workAddressCode = entity.getWorkAddressCode();
        if (workAddressCode != null) {
            stmt.bindString(5, workAddressCode);
        }
 
        String homeAddressCode = entity.getHomeAddressCode();
        if (homeAddressCode != null) {
            stmt.bindString(6, homeAddressCode);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(7, avatar);
        }
 
        String lastSignInAt = entity.getLastSignInAt();
        if (lastSignInAt != null) {
            stmt.bindString(8, lastSignInAt);
        }
 
        String occupation = entity.getOccupation();
        if (occupation != null) {
            stmt.bindString(9, occupation);
        }
        // Same boolean-to-1/0 conversion as the other overload.
        stmt.bindLong(10, entity.getTodayActive() ? 1L: 0L);
 
        String zongqin = entity.getZongqin();
        if (zongqin != null) {
            stmt.bindString(11, zongqin);
        }
 
        String applyRenmai = entity.getApplyRenmai();
        if (applyRenmai != null) {
            stmt.bindString(12, applyRenmai);
        }
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(13, school);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(14, company);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(15, position);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(16, sex);
        }
 
        String bornAt = entity.getBornAt();
        if (bornAt != null) {
            stmt.bindString(17, bornAt);
        }
        stmt.bindLong(18, entity.getTotalScore());
 
        String relationship = entity.getRelationship();
        if (relationship != null) {
            stmt.bindString(19, relationship);
        }
 
        String commonFriendNumber = entity.getCommonFriendNumber();
        if (commonFriendNumber != null) {
            stmt.bindString(20, commonFriendNumber);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(21, address);
        }
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(22, initial);
        }
        // Primitive fields are bound unconditionally here too, keeping the NOT NULL columns
        // filled.
        stmt.bindLong(23, entity.getIdentityAuthentication());
        stmt.bindLong(24, entity.getVip());
        stmt.bindLong(25, entity.getQuickContact());
        stmt.bindLong(26, entity.getLastUpdateTime());
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(27, state);
        }
 
        String huizhang = entity.getHuizhang();
        if (huizhang != null) {
            stmt.bindString(28, huizhang);
        }
        stmt.bindLong(29, entity.getClanAuth());
 
        String seniority = entity.getSeniority();
        if (seniority != null) {
            stmt.bindString(30, seniority);
        }
 
        String shizu = entity.getShizu();
        if (shizu != null) {
            stmt.bindString(31, shizu);
        }
 
        String tang = entity.getTang();
        if (tang != null) {
            stmt.bindString(32, tang);
        }
        stmt.bindLong(33, entity.getAge());
 
        String originAddress = entity.getOriginAddress();
        if (originAddress != null) {
            stmt.bindString(34, originAddress);
        }
 
        String shengxiao = entity.getShengxiao();
        if (shengxiao != null) {
            stmt.bindString(35, shengxiao);
        }
 
        String personalDynamicContent = entity.getPersonalDynamicContent();
        if (personalDynamicContent != null) {
            // Final binding at parameter 36, mirroring the other overload.
            stmt.bindString(36, personalDynamicContent);
        }
    }

    /**
     * Returns null for a null entity. It also returns null for an entity whose dbId has not been
     * set yet, for example one that has not been inserted.
     */
    @Override
    public Long getKey(ContactCommonEntity entity) {
        if (entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this does not check for null, so the entity must be non-null. It returns true
     * only after dbId is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(ContactCommonEntity entity) {
        return entity.getDbId() != null;
    }

    /**
     * Returning true lets AbstractDao run update and refresh operations for this entity type,
     * locating rows by dbId.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the cursor's current row. offset lets this entity's columns start
     * partway through a wider row: with offset 5, dbId comes from column 5 and
     * personalDynamicContent from column 40.
     */
    @Override
    public ContactCommonEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow ordinal order and must match the parameter order of
        // ContactCommonEntity's constructor. Nullable columns are checked with isNull so that NULL
        // becomes Java null; primitive columns are read directly.
        ContactCommonEntity entity = new ContactCommonEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobile
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // workAddressCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // homeAddressCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatar
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastSignInAt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // occupation
            cursor.getShort(offset + 9) != 0, // todayActive
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // zongqin
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // applyRenmai
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // school
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // company
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // position
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sex
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // bornAt
            cursor.getInt(offset + 17), // totalScore
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // relationship
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // commonFriendNumber
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // address
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // initial
            cursor.getInt(offset + 22), // identityAuthentication
            cursor.getInt(offset + 23), // vip
            cursor.getInt(offset + 24), // quickContact
            cursor.getLong(offset + 25), // lastUpdateTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // state
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // huizhang
            cursor.getInt(offset + 28), // clanAuth
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // seniority
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // shizu
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // tang
            cursor.getInt(offset + 32), // age
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // originAddress
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // shengxiao
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // personalDynamicContent
        );
        // The entity is returned as a new object; any identity-scope caching is left to the caller
        // in AbstractDao.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the cursor, including dbId, using the
     * same offset + ordinal positions as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, ContactCommonEntity entity, int offset) {
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWorkAddressCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHomeAddressCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastSignInAt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOccupation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any non-zero stored value is read as true, so a column holding 2 also yields true.
        entity.setTodayActive(cursor.getShort(offset + 9) != 0);
        entity.setZongqin(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setApplyRenmai(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSchool(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompany(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPosition(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSex(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBornAt(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTotalScore(cursor.getInt(offset + 17));
        entity.setRelationship(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCommonFriendNumber(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAddress(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setInitial(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIdentityAuthentication(cursor.getInt(offset + 22));
        entity.setVip(cursor.getInt(offset + 23));
        entity.setQuickContact(cursor.getInt(offset + 24));
        // getLong matches the long binding of lastUpdateTime; getInt would truncate values outside
        // the int range.
        entity.setLastUpdateTime(cursor.getLong(offset + 25));
        entity.setState(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setHuizhang(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setClanAuth(cursor.getInt(offset + 28));
        entity.setSeniority(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setShizu(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setTang(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAge(cursor.getInt(offset + 32));
        entity.setOriginAddress(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setShengxiao(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // Last column at offset + 35. Columns after it in a joined row are not touched.
        entity.setPersonalDynamicContent(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
    }
    
    /**
     * Called after an insert with the row id SQLite returned. Because "_id" is INTEGER PRIMARY
     * KEY, that row id is the _id value itself: the first insert into an empty table gives rowId
     * 1, which sets dbId to 1, and hasKey then returns true.
     */
    @Override
    protected final Long updateKeyAfterInsert(ContactCommonEntity entity, long rowId) {
        entity.setDbId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the key column at offset + 0 without building an entity, returning null when that
     * column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    

}
