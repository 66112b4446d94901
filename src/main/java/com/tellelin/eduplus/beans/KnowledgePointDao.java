/*
 * Maps KnowledgePoint objects to rows of the KNOWLEDGE_POINT table for greenDAO. Properties gives
 * each column's ordinal and name, createTable and dropTable manage the schema, bindValues writes
 * an entity into statement parameters 1 to 7, and readEntity reads a row back from cursor columns
 * offset to offset+6. The column order in createTable, the Property ordinals, the bind positions
 * and the cursor offsets all follow the same sequence, so changing one means changing every one of
 * them. The object fields kpId, kpName and subjectName map to nullable columns, and the primitive
 * fields map to NOT NULL columns.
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
 * DAO for table "KNOWLEDGE_POINT" (written in the form greenDAO generates).
 */
public class KnowledgePointDao extends AbstractDao<KnowledgePoint, Long> {

    public static final String TABLENAME = "KNOWLEDGE_POINT";

    /**
     * Properties of entity KnowledgePoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make kpId the entity key; QueryBuilder conditions use
         * the column name given last.
         */
        public final static Property KpId = new Property(0, Long.class, "kpId", true, "KP_ID");
        public final static Property KpName = new Property(1, String.class, "kpName", false, "KP_NAME");
        /**
         * Primitive long, so a missing parent is stored as a number, never as NULL.
         */
        public final static Property ParentId = new Property(2, long.class, "parentId", false, "PARENT_ID");
        public final static Property Level = new Property(3, int.class, "level", false, "LEVEL");
        public final static Property SubjectId = new Property(4, long.class, "subjectId", false, "SUBJECT_ID");
        public final static Property SubjectName = new Property(5, String.class, "subjectName", false, "SUBJECT_NAME");
        /**
         * Stored as an int, not a boolean, matching the INTEGER NOT NULL column.
         */
        public final static Property HasChild = new Property(6, int.class, "hasChild", false, "HAS_CHILD");
    }


    /**
     * The session is passed to AbstractDao only; no relation needs it here.
     */
    public KnowledgePointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KP_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite uses it as the rowid and
        // picks max+1 when it is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"KNOWLEDGE_POINT\" (" + //
                "\"KP_ID\" INTEGER PRIMARY KEY ," + // 0: kpId
                "\"KP_NAME\" TEXT," + // 1: kpName
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 2: parentId
                "\"LEVEL\" INTEGER NOT NULL ," + // 3: level
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 4: subjectId
                "\"SUBJECT_NAME\" TEXT," + // 5: subjectName
                "\"HAS_CHILD\" INTEGER NOT NULL );"); // 6: hasChild
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KNOWLEDGE_POINT\"";
        db.execSQL(sql);
    }

    /**
     * Statements are reused between entities, so clearBindings runs first; otherwise a null kpName
     * would keep the previous entity's name instead of becoming NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, KnowledgePoint entity) {
        stmt.clearBindings();

        Long kpId = entity.getKpId();
        // A null kpId is left unbound and so inserted as NULL, which lets SQLite assign the key;
        // e.g. with rows 3 and 7 present the new row gets 8.
        if (kpId != null) {
            stmt.bindLong(1, kpId);
        }

        String kpName = entity.getKpName();
        if (kpName != null) {
            stmt.bindString(2, kpName);
        }
        stmt.bindLong(3, entity.getParentId());
        stmt.bindLong(4, entity.getLevel());
        stmt.bindLong(5, entity.getSubjectId());

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(6, subjectName);
        }
        stmt.bindLong(7, entity.getHasChild());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement type; both
     * must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, KnowledgePoint entity) {
        stmt.clearBindings();

        Long kpId = entity.getKpId();
        if (kpId != null) {
            stmt.bindLong(1, kpId);
        }

        String kpName = entity.getKpName();
        if (kpName != null) {
            stmt.bindString(2, kpName);
        }
        stmt.bindLong(3, entity.getParentId());
        stmt.bindLong(4, entity.getLevel());
        stmt.bindLong(5, entity.getSubjectId());

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(6, subjectName);
        }
        stmt.bindLong(7, entity.getHasChild());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 for a NULL key column, since getLong would read NULL as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KnowledgePoint readEntity(Cursor cursor, int offset) {
        // offset lets the entity start at any column of a wider joined cursor; each nullable
        // column is checked with isNull before reading.
        KnowledgePoint entity = new KnowledgePoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // kpId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // kpName
            cursor.getLong(offset + 2), // parentId
            cursor.getInt(offset + 3), // level
            cursor.getLong(offset + 4), // subjectId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subjectName
            cursor.getInt(offset + 6) // hasChild
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KnowledgePoint entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // path above.
        entity.setKpId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKpName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentId(cursor.getLong(offset + 2));
        entity.setLevel(cursor.getInt(offset + 3));
        entity.setSubjectId(cursor.getLong(offset + 4));
        entity.setSubjectName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHasChild(cursor.getInt(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(KnowledgePoint entity, long rowId) {
        // Because KP_ID is the rowid, the insert's rowId is the key and is written back so the
        // entity can be updated or deleted afterwards.
        entity.setKpId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KnowledgePoint entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getKpId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KnowledgePoint entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getKpId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities may be updated in place through this DAO.
        return true;
    }

}
