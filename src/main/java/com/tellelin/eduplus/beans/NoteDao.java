/*
 * Maps Note objects to rows of the NOTE table for greenDAO, in the same way KnowledgePointDao
 * does, and also supplies each Note's to-one link to its KnowledgePoint. The schema, the Property
 * ordinals, the bind positions and the cursor offsets all follow one column order. attachEntity
 * gives every Note that the DAO inserts or loads the session, which Note.getKnowledgePoint uses to
 * load the KnowledgePoint whose key is knowledgeId.
 */
package com.tellelin.eduplus.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTE" (written in the form greenDAO generates).
 */
public class NoteDao extends AbstractDao<Note, Long> {

    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named "_id", not "ID", unlike the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoteName = new Property(1, String.class, "noteName", false, "NOTE_NAME");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Imgs = new Property(3, String.class, "imgs", false, "IMGS");
        /**
         * A plain long holding a KnowledgePoint key; no SQL foreign key is declared, so a dangling
         * value just makes getKnowledgePoint return null.
         */
        public final static Property KnowledgeId = new Property(4, long.class, "knowledgeId", false, "KNOWLEDGE_ID");
    }

    /**
     * Kept so attachEntity can hand it to each Note.
     */
    private DaoSession daoSession;


    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means a deleted id is not given out again; e.g. after deleting the row
        // with id 5, the next insert still gets 6.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_NAME\" TEXT," + // 1: noteName
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"IMGS\" TEXT," + // 3: imgs
                "\"KNOWLEDGE_ID\" INTEGER NOT NULL );"); // 4: knowledgeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings comes first so that a null noteName or imgs becomes NULL instead of the
     * previous entity's value; parameters 1 to 5 follow the column order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(2, noteName);
        }
        // The millisecond time and knowledgeId are primitives and are always bound.
        stmt.bindLong(3, entity.getTime());

        String imgs = entity.getImgs();
        if (imgs != null) {
            stmt.bindString(4, imgs);
        }
        stmt.bindLong(5, entity.getKnowledgeId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(2, noteName);
        }
        stmt.bindLong(3, entity.getTime());

        String imgs = entity.getImgs();
        if (imgs != null) {
            stmt.bindString(4, imgs);
        }
        stmt.bindLong(5, entity.getKnowledgeId());
    }

    /**
     * Without this the Note has no session, and getKnowledgePoint throws "Entity is detached from
     * DAO context".
     */
    @Override
    protected final void attachEntity(Note entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when the id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+4; offset is non-zero when the note's columns follow
        // others in a joined cursor.
        Note entity = new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noteName
            cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgs
            cursor.getLong(offset + 4) // knowledgeId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setImgs(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKnowledgeId(cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(Note entity, long rowId) {
        // Stores the new row id so later update and delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Note entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Note entity) {
        // Needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
