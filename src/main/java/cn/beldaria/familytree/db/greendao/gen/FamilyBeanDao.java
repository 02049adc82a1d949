/*
 * Maps FamilyBean objects to rows of the FAMILY_BEAN SQLite table through greenDAO's AbstractDao,
 * which drives inserts, updates, loads and deletes by calling the hooks defined here. Properties
 * fixes each field's ordinal and column name, and createTable lays out the 44 columns in that same
 * order. bindValues writes an entity into a prepared statement at parameter ordinal+1, and
 * readEntity reads a row back from cursor index offset+ordinal. The primary key is the Long dbId
 * stored in _id, which updateKeyAfterInsert fills in after an insert. Changing, adding or
 * reordering a column means editing all of these together, because nothing here checks that they
 * agree.
 */
package cn.beldaria.familytree.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Typed on Long because the key is dbId. The base class asks getKey and hasKey whether an entity
 * already has a row, and isEntityUpdateable allows it to run updates.
 */
public class FamilyBeanDao extends AbstractDao<FamilyBean, Long> {

    /**
     * The table name is also repeated as a literal in createTable and dropTable, so a rename must
     * touch all three places.
     */
    public static final String TABLENAME = "FAMILY_BEAN";

    /**
     * Properties of entity FamilyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name, and only DbId is flagged as the key, with column _id. The ordinal is the
         * column's place in createTable and its cursor index relative to offset. bindValues uses
         * ordinal+1 because statement parameters start at 1.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        /**
         * Id is a text column separate from the DbId row key, and createTable makes it UNIQUE.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Showleaf = new Property(2, String.class, "showleaf", false, "SHOWLEAF");
        public final static Property Alive = new Property(3, String.class, "alive", false, "ALIVE");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        public final static Property IdCard = new Property(5, String.class, "idCard", false, "ID_CARD");
        public final static Property CreatorId = new Property(6, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property UpdateAt = new Property(7, String.class, "updateAt", false, "UPDATE_AT");
        public final static Property Adress = new Property(8, String.class, "adress", false, "ADRESS");
        public final static Property Uuid = new Property(9, String.class, "uuid", false, "UUID");
        public final static Property IdAddress = new Property(10, String.class, "idAddress", false, "ID_ADDRESS");
        public final static Property BornAt = new Property(11, String.class, "bornAt", false, "BORN_AT");
        /**
         * Primitive int properties like this one map to INTEGER NOT NULL columns and are bound on
         * every write, so a zero in the entity is stored as 0 rather than as NULL.
         */
        public final static Property CreatedAt = new Property(12, int.class, "createdAt", false, "CREATED_AT");
        public final static Property BirthdayType = new Property(13, String.class, "birthdayType", false, "BIRTHDAY_TYPE");
        public final static Property School = new Property(14, String.class, "school", false, "SCHOOL");
        public final static Property EducationLevel = new Property(15, int.class, "educationLevel", false, "EDUCATION_LEVEL");
        public final static Property FamilyName = new Property(16, String.class, "familyName", false, "FAMILY_NAME");
        public final static Property Donation = new Property(17, String.class, "donation", false, "DONATION");
        public final static Property Company = new Property(18, String.class, "company", false, "COMPANY");
        public final static Property TombAddress = new Property(19, String.class, "tombAddress", false, "TOMB_ADDRESS");
        public final static Property Introduction = new Property(20, String.class, "introduction", false, "INTRODUCTION");
        /**
         * A boolean is stored as INTEGER 1 or 0, and any nonzero value is read back as true.
         */
        public final static Property KeyNode = new Property(21, boolean.class, "keyNode", false, "KEY_NODE");
        public final static Property Address = new Property(22, String.class, "address", false, "ADDRESS");
        public final static Property DeprecatedName = new Property(23, String.class, "deprecatedName", false, "DEPRECATED_NAME");
        public final static Property Avatar = new Property(24, String.class, "avatar", false, "AVATAR");
        public final static Property DiedAt = new Property(25, String.class, "diedAt", false, "DIED_AT");
        public final static Property UserId = new Property(26, String.class, "userId", false, "USER_ID");
        public final static Property PosthumousName = new Property(27, String.class, "posthumousName", false, "POSTHUMOUS_NAME");
        public final static Property FatherRelationship = new Property(28, String.class, "fatherRelationship", false, "FATHER_RELATIONSHIP");
        /**
         * Example: Name has ordinal 29, so bindValues binds it at parameter 30 and readEntity
         * reads it at cursor index offset + 29.
         */
        public final static Property Name = new Property(29, String.class, "name", false, "NAME");
        public final static Property Ranking = new Property(30, int.class, "ranking", false, "RANKING");
        public final static Property Position = new Property(31, int.class, "position", false, "POSITION");
        public final static Property Seniority = new Property(32, String.class, "seniority", false, "SENIORITY");
        public final static Property FormalName = new Property(33, String.class, "formalName", false, "FORMAL_NAME");
        public final static Property Mobile = new Property(34, String.class, "mobile", false, "MOBILE");
        public final static Property MotherId = new Property(35, String.class, "motherId", false, "MOTHER_ID");
        public final static Property FatherId = new Property(36, String.class, "fatherId", false, "FATHER_ID");
        public final static Property PartnerId = new Property(37, String.class, "partnerId", false, "PARTNER_ID");
        public final static Property IsFriend = new Property(38, int.class, "isFriend", false, "IS_FRIEND");
        public final static Property Register = new Property(39, int.class, "register", false, "REGISTER");
        public final static Property HasPhoto = new Property(40, int.class, "hasPhoto", false, "HAS_PHOTO");
        public final static Property HasDynamic = new Property(41, int.class, "hasDynamic", false, "HAS_DYNAMIC");
        public final static Property HasRemind = new Property(42, int.class, "hasRemind", false, "HAS_REMIND");
        public final static Property IsBirthday = new Property(43, boolean.class, "isBirthday", false, "IS_BIRTHDAY");
    }


    /**
     * Both arguments go unchanged to AbstractDao, which holds the table configuration and the
     * owning session for all later calls.
     */
    public FamilyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "FAMILY_BEAN", so
        // running it against a database that already has the table changes nothing. With false,
        // that same call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. Because _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, SQLite assigns a key when none is bound and never reuses one handed out
        // earlier. ID UNIQUE rejects a second row with the same non-null id, but several NULL ids
        // may coexist. Every int or boolean field becomes INTEGER NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"ID\" TEXT UNIQUE ," + // 1: id
                "\"SHOWLEAF\" TEXT," + // 2: showleaf
                "\"ALIVE\" TEXT," + // 3: alive
                "\"GENDER\" TEXT," + // 4: gender
                "\"ID_CARD\" TEXT," + // 5: idCard
                "\"CREATOR_ID\" TEXT," + // 6: creatorId
                "\"UPDATE_AT\" TEXT," + // 7: updateAt
                "\"ADRESS\" TEXT," + // 8: adress
                "\"UUID\" TEXT," + // 9: uuid
                "\"ID_ADDRESS\" TEXT," + // 10: idAddress
                "\"BORN_AT\" TEXT," + // 11: bornAt
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 12: createdAt
                "\"BIRTHDAY_TYPE\" TEXT," + // 13: birthdayType
                "\"SCHOOL\" TEXT," + // 14: school
                "\"EDUCATION_LEVEL\" INTEGER NOT NULL ," + // 15: educationLevel
                "\"FAMILY_NAME\" TEXT," + // 16: familyName
                "\"DONATION\" TEXT," + // 17: donation
                "\"COMPANY\" TEXT," + // 18: company
                "\"TOMB_ADDRESS\" TEXT," + // 19: tombAddress
                "\"INTRODUCTION\" TEXT," + // 20: introduction
                "\"KEY_NODE\" INTEGER NOT NULL ," + // 21: keyNode
                "\"ADDRESS\" TEXT," + // 22: address
                "\"DEPRECATED_NAME\" TEXT," + // 23: deprecatedName
                "\"AVATAR\" TEXT," + // 24: avatar
                "\"DIED_AT\" TEXT," + // 25: diedAt
                "\"USER_ID\" TEXT," + // 26: userId
                "\"POSTHUMOUS_NAME\" TEXT," + // 27: posthumousName
                "\"FATHER_RELATIONSHIP\" TEXT," + // 28: fatherRelationship
                "\"NAME\" TEXT," + // 29: name
                "\"RANKING\" INTEGER NOT NULL ," + // 30: ranking
                "\"POSITION\" INTEGER NOT NULL ," + // 31: position
                "\"SENIORITY\" TEXT," + // 32: seniority
                "\"FORMAL_NAME\" TEXT," + // 33: formalName
                "\"MOBILE\" TEXT," + // 34: mobile
                "\"MOTHER_ID\" TEXT," + // 35: motherId
                "\"FATHER_ID\" TEXT," + // 36: fatherId
                "\"PARTNER_ID\" TEXT," + // 37: partnerId
                "\"IS_FRIEND\" INTEGER NOT NULL ," + // 38: isFriend
                "\"REGISTER\" INTEGER NOT NULL ," + // 39: register
                "\"HAS_PHOTO\" INTEGER NOT NULL ," + // 40: hasPhoto
                "\"HAS_DYNAMIC\" INTEGER NOT NULL ," + // 41: hasDynamic
                "\"HAS_REMIND\" INTEGER NOT NULL ," + // 42: hasRemind
                "\"IS_BIRTHDAY\" INTEGER NOT NULL );"); // 43: isBirthday
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws; with true, that case
        // does nothing. Either way, all rows in the table are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills one insert or update statement from the entity when the DAO works through greenDAO's
     * DatabaseStatement wrapper. Parameters run from 1 to 44, each at its property's ordinal plus
     * one. Reference-typed fields are bound only when non-null, while primitive fields are always
     * bound. The SQLiteStatement version below must stay identical, or the two write paths will
     * store different rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FamilyBean entity) {
        // Statements are reused across entities, so clearing first turns every skipped null field
        // into SQL NULL. Without it, the previous entity's value at that parameter would be
        // written instead.
        stmt.clearBindings();
 
        // A null dbId leaves parameter 1 as NULL, so an insert gets a key chosen by SQLite. A set
        // dbId is written exactly as given.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        // id lands in the UNIQUE column, so a plain INSERT of an id already stored in another row
        // fails with a constraint error.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String showleaf = entity.getShowleaf();
        if (showleaf != null) {
            stmt.bindString(3, showleaf);
        }
 
        String alive = entity.getAlive();
        if (alive != null) {
            stmt.bindString(4, alive);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(6, idCard);
        }
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(7, creatorId);
        }
 
        String updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindString(8, updateAt);
        }
 
        String adress = entity.getAdress();
        if (adress != null) {
            stmt.bindString(9, adress);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }
 
        String idAddress = entity.getIdAddress();
        if (idAddress != null) {
            stmt.bindString(11, idAddress);
        }
 
        // Date-like fields such as bornAt are stored as text exactly as held. No format is checked
        // or converted on the way in or out.
        String bornAt = entity.getBornAt();
        if (bornAt != null) {
            stmt.bindString(12, bornAt);
        }
        // createdAt is an int and is bound unconditionally as a long, matching its NOT NULL
        // column.
        stmt.bindLong(13, entity.getCreatedAt());
 
        String birthdayType = entity.getBirthdayType();
        if (birthdayType != null) {
            stmt.bindString(14, birthdayType);
        }
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(15, school);
        }
        stmt.bindLong(16, entity.getEducationLevel());
 
        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(17, familyName);
        }
 
        String donation = entity.getDonation();
        if (donation != null) {
            stmt.bindString(18, donation);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(19, company);
        }
 
        String tombAddress = entity.getTombAddress();
        if (tombAddress != null) {
            stmt.bindString(20, tombAddress);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(21, introduction);
        }
        // true is bound as 1 and false as 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(22, entity.getKeyNode() ? 1L: 0L);
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(23, address);
        }
 
        String deprecatedName = entity.getDeprecatedName();
        if (deprecatedName != null) {
            stmt.bindString(24, deprecatedName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(25, avatar);
        }
 
        String diedAt = entity.getDiedAt();
        if (diedAt != null) {
            stmt.bindString(26, diedAt);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(27, userId);
        }
 
        String posthumousName = entity.getPosthumousName();
        if (posthumousName != null) {
            stmt.bindString(28, posthumousName);
        }
 
        String fatherRelationship = entity.getFatherRelationship();
        if (fatherRelationship != null) {
            stmt.bindString(29, fatherRelationship);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(30, name);
        }
        // Example: ranking 3 and position 0 bind 3 at parameter 31 and 0 at parameter 32. The zero
        // is written explicitly rather than left NULL.
        stmt.bindLong(31, entity.getRanking());
        stmt.bindLong(32, entity.getPosition());
 
        String seniority = entity.getSeniority();
        if (seniority != null) {
            stmt.bindString(33, seniority);
        }
 
        String formalName = entity.getFormalName();
        if (formalName != null) {
            stmt.bindString(34, formalName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(35, mobile);
        }
 
        // The mother, father and partner links are plain text columns with no foreign-key
        // constraint, so nothing here detects an id that names no stored row.
        String motherId = entity.getMotherId();
        if (motherId != null) {
            stmt.bindString(36, motherId);
        }
 
        String fatherId = entity.getFatherId();
        if (fatherId != null) {
            stmt.bindString(37, fatherId);
        }
 
        String partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindString(38, partnerId);
        }
        // These five int fields and isBirthday fill parameters 39 to 44, the last parameter
        // matching ordinal 43.
        stmt.bindLong(39, entity.getIsFriend());
        stmt.bindLong(40, entity.getRegister());
        stmt.bindLong(41, entity.getHasPhoto());
        stmt.bindLong(42, entity.getHasDynamic());
        stmt.bindLong(43, entity.getHasRemind());
        stmt.bindLong(44, entity.getIsBirthday() ? 1L: 0L);
    }

    /**
     * Same mapping as the DatabaseStatement version, used when the statement is the platform's own
     * SQLiteStatement. Every parameter number and null check here must match the method above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FamilyBean entity) {
        // Cleared for the same reason as above: parameters skipped for null fields must end up
        // NULL, not hold a value left from the previous row.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String showleaf = entity.getShowleaf();
        if (showleaf != null) {
            stmt.bindString(3, showleaf);
        }
 
        String alive = entity.getAlive();
        if (alive != null) {
            stmt.bindString(4, alive);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(6, idCard);
        }
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(7, creatorId);
        }
 
        String updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindString(8, updateAt);
        }
 
        String adress = entity.getAdress();
        if (adress != null) {
            stmt.bindString(9, adress);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(10, uuid);
        }
 
        String idAddress = entity.getIdAddress();
        if (idAddress != null) {
            stmt.bindString(11, idAddress);
        }
 
        String bornAt = entity.getBornAt();
        if (bornAt != null) {
            stmt.bindString(12, bornAt);
        }
        stmt.bindLong(13, entity.getCreatedAt());
 
        String birthdayType = entity.getBirthdayType();
        if (birthdayType != null) {
            stmt.bindString(14, birthdayType);
        }
 
        String school = entity.getSchool();
        if (school != null) {
            stmt.bindString(15, school);
        }
        stmt.bindLong(16, entity.getEducationLevel());
 
        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(17, familyName);
        }
 
        String donation = entity.getDonation();
        if (donation != null) {
            stmt.bindString(18, donation);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(19, company);
        }
 
        String tombAddress = entity.getTombAddress();
        if (tombAddress != null) {
            stmt.bindString(20, tombAddress);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(21, introduction);
        }
        stmt.bindLong(22, entity.getKeyNode() ? 1L: 0L);
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(23, address);
        }
 
        String deprecatedName = entity.getDeprecatedName();
        if (deprecatedName != null) {
            stmt.bindString(24, deprecatedName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(25, avatar);
        }
 
        String diedAt = entity.getDiedAt();
        if (diedAt != null) {
            stmt.bindString(26, diedAt);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(27, userId);
        }
 
        String posthumousName = entity.getPosthumousName();
        if (posthumousName != null) {
            stmt.bindString(28, posthumousName);
        }
 
        String fatherRelationship = entity.getFatherRelationship();
        if (fatherRelationship != null) {
            stmt.bindString(29, fatherRelationship);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(30, name);
        }
        stmt.bindLong(31, entity.getRanking());
        stmt.bindLong(32, entity.getPosition());
 
        String seniority = entity.getSeniority();
        if (seniority != null) {
            stmt.bindString(33, seniority);
        }
 
        String formalName = entity.getFormalName();
        if (formalName != null) {
            stmt.bindString(34, formalName);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(35, mobile);
        }
 
        String motherId = entity.getMotherId();
        if (motherId != null) {
            stmt.bindString(36, motherId);
        }
 
        String fatherId = entity.getFatherId();
        if (fatherId != null) {
            stmt.bindString(37, fatherId);
        }
 
        String partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindString(38, partnerId);
        }
        stmt.bindLong(39, entity.getIsFriend());
        stmt.bindLong(40, entity.getRegister());
        stmt.bindLong(41, entity.getHasPhoto());
        stmt.bindLong(42, entity.getHasDynamic());
        stmt.bindLong(43, entity.getHasRemind());
        // isBirthday fills the last parameter, 44, as 1 or 0.
        stmt.bindLong(44, entity.getIsBirthday() ? 1L: 0L);
    }

    /**
     * Reads only the key column at the given offset without building an entity. A NULL _id yields
     * null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FamilyBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row through FamilyBean's 44-argument constructor, whose
        // parameter order must equal the column order. Each column is read at offset plus its
        // ordinal, so with offset 0 the row starts at index 0, and a larger offset reads this
        // table's columns from further along a wider row. String columns and dbId turn SQL NULL
        // into null. Int and boolean columns are read without a null check and rely on their NOT
        // NULL constraint.
        FamilyBean entity = new FamilyBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // showleaf
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // alive
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // idCard
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // creatorId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateAt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // adress
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uuid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // idAddress
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bornAt
            cursor.getInt(offset + 12), // createdAt
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // birthdayType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // school
            cursor.getInt(offset + 15), // educationLevel
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // familyName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // donation
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // company
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tombAddress
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // introduction
            cursor.getShort(offset + 21) != 0, // keyNode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // address
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // deprecatedName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // avatar
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // diedAt
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // userId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // posthumousName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // fatherRelationship
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // name
            cursor.getInt(offset + 30), // ranking
            cursor.getInt(offset + 31), // position
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // seniority
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // formalName
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // mobile
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // motherId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // fatherId
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // partnerId
            cursor.getInt(offset + 38), // isFriend
            cursor.getInt(offset + 39), // register
            cursor.getInt(offset + 40), // hasPhoto
            cursor.getInt(offset + 41), // hasDynamic
            cursor.getInt(offset + 42), // hasRemind
            cursor.getShort(offset + 43) != 0 // isBirthday
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FamilyBean entity, int offset) {
        // Overwrites all 44 fields of an existing entity in place instead of allocating a new one.
        // Columns that are NULL set the field to null, so no field keeps a value from the entity's
        // earlier state.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShowleaf(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlive(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdCard(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatorId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateAt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAdress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUuid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIdAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBornAt(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // createdAt is read with getInt, matching the int it was bound from, and has no null check
        // because its column is NOT NULL.
        entity.setCreatedAt(cursor.getInt(offset + 12));
        entity.setBirthdayType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSchool(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEducationLevel(cursor.getInt(offset + 15));
        entity.setFamilyName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDonation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCompany(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTombAddress(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIntroduction(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // getShort != 0 maps the stored 1 or 0 back to a boolean; for example, a stored 1 gives
        // true.
        entity.setKeyNode(cursor.getShort(offset + 21) != 0);
        entity.setAddress(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDeprecatedName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAvatar(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDiedAt(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUserId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPosthumousName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFatherRelationship(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setRanking(cursor.getInt(offset + 30));
        entity.setPosition(cursor.getInt(offset + 31));
        entity.setSeniority(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setFormalName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setMobile(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setMotherId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setFatherId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPartnerId(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIsFriend(cursor.getInt(offset + 38));
        entity.setRegister(cursor.getInt(offset + 39));
        entity.setHasPhoto(cursor.getInt(offset + 40));
        entity.setHasDynamic(cursor.getInt(offset + 41));
        entity.setHasRemind(cursor.getInt(offset + 42));
        // Same 1-or-0 conversion as keyNode, for the last column, at offset + 43.
        entity.setIsBirthday(cursor.getShort(offset + 43) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FamilyBean entity, long rowId) {
        // Receives the rowid SQLite reported for the insert, which equals the key because _id is
        // INTEGER PRIMARY KEY, and stores it in the entity. Example: if the largest key ever used
        // in the table was 41, the insert gets rowId 42 and the entity's dbId becomes 42.
        entity.setDbId(rowId);
        // The same value is returned to the base class as the entity's key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FamilyBean entity) {
        // A null entity yields null here instead of an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FamilyBean entity) {
        // True once dbId is set, either by the caller or by updateKeyAfterInsert. A null dbId
        // means the entity has no row key yet.
        return entity.getDbId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements on this table, matching rows by
        // their dbId key.
        return true;
    }
    
}
