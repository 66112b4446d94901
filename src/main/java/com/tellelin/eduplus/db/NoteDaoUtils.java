/*
 * Wraps the greenDAO session for Note rows, with the same insert, batch upsert, update and delete
 * pattern as the knowledge point helper. Lookups go by id, by knowledge point, by subject through
 * a join to the KnowledgePoint table, and by an optional time range and name prefix. Lists that
 * are sorted put the largest Time value first. The catching write methods return false on an
 * exception, while insertNote and the queries throw.
 */
package com.tellelin.eduplus.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tellelin.eduplus.beans.KnowledgePoint;
import com.tellelin.eduplus.beans.KnowledgePointDao;
import com.tellelin.eduplus.beans.Note;
import com.tellelin.eduplus.beans.NoteDao;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class NoteDaoUtils {

    private static final String TAG = NoteDaoUtils.class.getSimpleName();
    private DaoManager mManager;

    public NoteDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 完成note记录的插入
     * @param note
     * @return
     */
    public boolean insertNote(Note note) {
        boolean flag = false;
        // insert returns the new row id, so only -1 is treated as failure; a key conflict throws
        // instead.
        flag = mManager.getDaoSession().getNoteDao().insert(note) == -1 ? false : true;
        Log.i(TAG, "insert Note :" + flag + "-->" + note.toString());
        return flag;
    }

    /**
     * 插入多条数据，在事务中操作
     * @param noteList
     * @return
     */
    public boolean insertMultNote(final List<Note> noteList) {
        boolean flag = false;
        try {
            // Runs in one transaction: if any insertOrReplace throws, the whole list is rolled
            // back; existing keys are overwritten, not rejected.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (Note note : noteList) {
                        mManager.getDaoSession().insertOrReplace(note);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 修改一条数据
     * @param note
     * @return
     */
    public boolean updateNote(Note note) {
        boolean flag = false;
        try {
            // Matches by the note's primary key, which must already be set.
            mManager.getDaoSession().update(note);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除单条记录
     * @param note
     * @return
     */
    public boolean deleteNote(Note note) {
        boolean flag = false;
        try {
            //按照id删除
            mManager.getDaoSession().delete(note);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除所有记录
     * @return
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(Note.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 查询所有记录
     * @return
     */
    public List<Note> queryAllNote() {
        return mManager.getDaoSession().loadAll(Note.class);
    }

    /**
     * 按时间倒序查询所有记录
     * @return
     */
    public List<Note> queryAllNoteOrderDesc() {
        QueryBuilder<Note> queryBuilder = mManager.getDaoSession().queryBuilder(Note.class);
        // Sorts on Time alone, largest first; rows with equal Time keep no guaranteed order.
        return queryBuilder.orderDesc(NoteDao.Properties.Time).list();
    }

    /**
     * 根据主键id查询记录
     * @param key
     * @return
     */
    public Note queryNoteById(long key) {
        return mManager.getDaoSession().load(Note.class, key);
    }

    /**
     * 使用native sql 进行查询操作
     * @param where
     * @param params
     * @return
     */
    public List<Note> queryNoteByNativeSql(String where, String[] params) {
        return mManager.getDaoSession().queryRaw(Note.class, where, params);
    }

    /**
     * 使用queryBuilder 进行查询
     * @return
     */
    public List<Note> queryNoteByQueryBuilder(long key) {
        QueryBuilder<Note> queryBuilder = mManager.getDaoSession().queryBuilder(Note.class);
        // Filters on the primary key, so the list holds at most one note.
        return queryBuilder.where(NoteDao.Properties.Id.eq(key)).list();
    }

    /**
     * 使用queryBuilder 进行查询
     * @return
     */
    public List<Note> queryNoteBySubject(long key) {
        // A key of -1 means no subject filter: all notes, newest first. Any other key uses the
        // join below, whose result is not sorted.
        if (key == -1) {
            return queryAllNoteOrderDesc();
        }
        QueryBuilder<Note> queryBuilder = mManager.getDaoSession().queryBuilder(Note.class);
        // Links each note's KnowledgeId to the KnowledgePoint whose KpId matches, then keeps notes
        // whose point has the given SubjectId; a note whose KnowledgeId matches no point is
        // dropped.
        queryBuilder.join(NoteDao.Properties.KnowledgeId,
                            KnowledgePoint.class,
                            KnowledgePointDao.Properties.KpId)
                    .where(KnowledgePointDao.Properties.SubjectId.eq(key));
        return queryBuilder.list();
    }

    /**
     * 使用queryBuilder 进行查询
     * @return
     */
    public List<Note> queryNoteByKpid(long key) {
        QueryBuilder<Note> queryBuilder = mManager.getDaoSession().queryBuilder(Note.class);
        // Exact match on KnowledgeId, with no ordering applied.
        return queryBuilder.where(NoteDao.Properties.KnowledgeId.eq(key)).list();
    }

    /**
     * 使用queryBuilder 进行查询
     * @return
     */
    public List<Note> queryNoteByTimeAndNameOrderDesc(Date startDate, Date endDate, String name) {
        QueryBuilder<Note> queryBuilder = mManager.getDaoSession().queryBuilder(Note.class);

        // Each condition stays null when its input is missing; only the non-null ones are combined
        // with AND below.
        WhereCondition startWhere = null;
        WhereCondition endWhere = null;
        WhereCondition nameWhere = null;
        if (startDate != null) {
            // Both bounds compare Time with the millisecond value from getTime() and include the
            // boundary itself.
            startWhere = NoteDao.Properties.Time.ge(startDate.getTime());
        }

        if (endDate != null) {
            endWhere = NoteDao.Properties.Time.le(endDate.getTime());
        }

        if (!TextUtils.isEmpty(name)) {
            // A prefix match: name "abc" gives LIKE 'abc%', which keeps "abc", "abcd" but not
            // "xabc"; any % or _ in name acts as a wildcard too.
            nameWhere = NoteDao.Properties.NoteName.like(name + "%");
        }
        // The branches cover every non-empty mix of the three conditions; for example, a start
        // date and a name with no end date take the third branch and apply and(startWhere,
        // nameWhere). With none set, no where is added and every note is returned.
        if (startWhere != null && endWhere != null && nameWhere != null) {
            queryBuilder.where(queryBuilder.and(startWhere, endWhere, nameWhere));
        } else if (startWhere != null && endWhere != null) {
            queryBuilder.where(queryBuilder.and(startWhere, endWhere));
        } else if (startWhere != null && nameWhere != null) {
            queryBuilder.where(queryBuilder.and(startWhere, nameWhere));
        } else if (endWhere != null && nameWhere != null) {
            queryBuilder.where(queryBuilder.and(endWhere, nameWhere));
        } else if (endWhere != null) {
            queryBuilder.where(endWhere);
        } else if (startWhere != null) {
            queryBuilder.where(startWhere);
        } else if (nameWhere != null) {
            queryBuilder.where(nameWhere);
        }
        // The Time ordering applies in every case, including when no filter was set.
        return queryBuilder.orderDesc(NoteDao.Properties.Time).list();
    }
}
