/*
 * Maps ChatMsgEntity messages to rows of CHAT_MSG_ENTITY and back for greenDAO. Property ordinals,
 * createTable's column list, the bind indexes (ordinal plus one) in both bindValues overloads and
 * the cursor offsets in readEntity share one order. The key is the nullable dbId in _id. A message
 * without a dbId is inserted without a key, SQLite assigns one, and updateKeyAfterInsert writes it
 * back so that hasKey and getKey see it. The separate int id field is an ordinary column, not the
 * key.
 */
package cn.beldaria.familytree.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_MSG_ENTITY".
 */
public class ChatMsgEntityDao extends AbstractDao<ChatMsgEntity, Long> {

    /**
     * Table name; createTable and dropTable repeat it as a quoted literal.
     */
    public static final String TABLENAME = "CHAT_MSG_ENTITY";

    /**
     * Properties of entity ChatMsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * DbId is the primary key and a boxed Long, so it can be null before the first insert. Id
         * at ordinal 5 is a plain int column named ID, distinct from the _id key.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property ChartId = new Property(1, int.class, "chartId", false, "CHART_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property CreatedAt = new Property(3, String.class, "createdAt", false, "CREATED_AT");
        public final static Property FriendId = new Property(4, String.class, "friendId", false, "FRIEND_ID");
        public final static Property Id = new Property(5, int.class, "id", false, "ID");
        public final static Property Image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property MsgType = new Property(7, int.class, "msgType", false, "MSG_TYPE");
        public final static Property SendAvatar = new Property(8, String.class, "sendAvatar", false, "SEND_AVATAR");
        /**
         * SendTime is the only nullable numeric property; every int property maps to a NOT NULL
         * column.
         */
        public final static Property SendTime = new Property(9, Long.class, "sendTime", false, "SEND_TIME");
        public final static Property SourceId = new Property(10, String.class, "sourceId", false, "SOURCE_ID");
        public final static Property Title = new Property(11, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(12, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(13, String.class, "userId", false, "USER_ID");
        public final static Property ViewType = new Property(14, int.class, "viewType", false, "VIEW_TYPE");
        public final static Property SendName = new Property(15, String.class, "sendName", false, "SEND_NAME");
    }


    /**
     * Receives the table configuration registered by DaoMaster and the owning session, and hands
     * both to the base class.
     */
    public ChatMsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as is; with false the statement fails if
        // the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so SQLite hands out increasing row ids and does not reuse ids of
        // deleted messages. Primitive int fields are NOT NULL, while strings and SEND_TIME accept
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MSG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"CHART_ID\" INTEGER NOT NULL ," + // 1: chartId
                "\"CONTENT\" TEXT," + // 2: content
                "\"CREATED_AT\" TEXT," + // 3: createdAt
                "\"FRIEND_ID\" TEXT," + // 4: friendId
                "\"ID\" INTEGER NOT NULL ," + // 5: id
                "\"IMAGE\" TEXT," + // 6: image
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 7: msgType
                "\"SEND_AVATAR\" TEXT," + // 8: sendAvatar
                "\"SEND_TIME\" INTEGER," + // 9: sendTime
                "\"SOURCE_ID\" TEXT," + // 10: sourceId
                "\"TITLE\" TEXT," + // 11: title
                "\"TYPE\" INTEGER NOT NULL ," + // 12: type
                "\"USER_ID\" TEXT," + // 13: userId
                "\"VIEW_TYPE\" INTEGER NOT NULL ," + // 14: viewType
                "\"SEND_NAME\" TEXT);"); // 15: sendName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from a message. Index n+1 receives property n, so dbId
     * goes to 1, sendTime to 10 and sendName to 16.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMsgEntity entity) {
        // The statement is reused, so clearing is what makes every skipped null field NULL instead
        // of the previous message's value.
        stmt.clearBindings();
 
        // A null dbId leaves index 1 unbound, hence NULL, and SQLite then picks a new row id for
        // the insert.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        // Primitive ints are bound unconditionally, widened to long; a default of 0 is stored as
        // 0, never NULL.
        stmt.bindLong(2, entity.getChartId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(4, createdAt);
        }
 
        String friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindString(5, friendId);
        }
        stmt.bindLong(6, entity.getId());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
        stmt.bindLong(8, entity.getMsgType());
 
        String sendAvatar = entity.getSendAvatar();
        if (sendAvatar != null) {
            stmt.bindString(9, sendAvatar);
        }
 
        // sendTime is boxed, so a missing time stays NULL rather than being stored as 0.
        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(10, sendTime);
        }
 
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(11, sourceId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
        stmt.bindLong(13, entity.getType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
        stmt.bindLong(15, entity.getViewType());
 
        String sendName = entity.getSendName();
        if (sendName != null) {
            stmt.bindString(16, sendName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; both must
     * stay in step with the column list.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMsgEntity entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        stmt.bindLong(2, entity.getChartId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindString(4, createdAt);
        }
 
        String friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindString(5, friendId);
        }
        stmt.bindLong(6, entity.getId());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
        stmt.bindLong(8, entity.getMsgType());
 
        String sendAvatar = entity.getSendAvatar();
        if (sendAvatar != null) {
            stmt.bindString(9, sendAvatar);
        }
 
        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(10, sendTime);
        }
 
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(11, sourceId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
        stmt.bindLong(13, entity.getType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(14, userId);
        }
        stmt.bindLong(15, entity.getViewType());
 
        String sendName = entity.getSendName();
        if (sendName != null) {
            stmt.bindString(16, sendName);
        }
    }

    /**
     * Reads the key at offset, the position of this entity's first column in the cursor; a NULL
     * _id yields null instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new message in the constructor's argument order. Column indexes are offset plus
     * ordinal: with offset 0, sendTime is column 9, and with offset 16, after another entity's 16
     * columns, it is column 25.
     */
    @Override
    public ChatMsgEntity readEntity(Cursor cursor, int offset) {
        ChatMsgEntity entity = new ChatMsgEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.getInt(offset + 1), // chartId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createdAt
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // friendId
            cursor.getInt(offset + 5), // id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image
            cursor.getInt(offset + 7), // msgType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sendAvatar
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // sendTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sourceId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // title
            cursor.getInt(offset + 12), // type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userId
            cursor.getInt(offset + 14), // viewType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // sendName
        );
        return entity;
    }
     
    /**
     * Overwrites all fields of an existing message from the row, in the same order as the
     * constructing version, so a loaded object can be refreshed in place.
     */
    @Override
    public void readEntity(Cursor cursor, ChatMsgEntity entity, int offset) {
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChartId(cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedAt(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFriendId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setId(cursor.getInt(offset + 5));
        entity.setImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgType(cursor.getInt(offset + 7));
        entity.setSendAvatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSendTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSourceId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType(cursor.getInt(offset + 12));
        entity.setUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setViewType(cursor.getInt(offset + 14));
        entity.setSendName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * Called after an insert with SQLite's row id. Storing it in dbId makes later updates and
     * deletes of this object target the new row; a first insert into an empty table returns 1, and
     * dbId becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatMsgEntity entity, long rowId) {
        entity.setDbId(rowId);
        return rowId;
    }
    
    /**
     * Null both for a null entity and for a message that was never inserted and has no dbId set.
     */
    @Override
    public Long getKey(ChatMsgEntity entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    /**
     * True once dbId is set, either by the caller or by updateKeyAfterInsert after an insert.
     */
    @Override
    public boolean hasKey(ChatMsgEntity entity) {
        return entity.getDbId() != null;
    }

    /**
     * Returning true lets the base class update rows and refresh loaded messages through the
     * in-place readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
