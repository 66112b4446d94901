/*
 * Wraps the greenDAO session for KnowledgePoint rows: inserts, batch upserts, updates, deletes and
 * several lookups. Each call fetches the session again from the shared DaoManager, so the instance
 * holds no state of its own beyond that manager. The write methods that catch exceptions report
 * failure as false instead of throwing, while the plain insert and the queries let exceptions
 * reach the caller.
 */
package com.tellelin.eduplus.db;

import android.content.Context;
import android.util.Log;

import com.tellelin.eduplus.beans.KnowledgePoint;
import com.tellelin.eduplus.beans.KnowledgePointDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class KnowledgePointDaoUtils {

    private static final String TAG = KnowledgePointDaoUtils.class.getSimpleName();
    private DaoManager mManager;

    /**
     * The context goes to the shared manager's init before any method asks it for a session, so
     * constructing this object is the required first step.
     */
    public KnowledgePointDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 完成knowledgePoint记录的插入
     * @param knowledgePoint
     * @return
     */
    public boolean insertKnowledgePoint(KnowledgePoint knowledgePoint) {
        boolean flag = false;
        // greenDAO's insert returns the new row id, so only an id of -1 counts as failure here; a
        // key conflict throws rather than returning false.
        flag = mManager.getDaoSession().getKnowledgePointDao().insert(knowledgePoint) == -1 ? false : true;
        Log.i(TAG, "insert KnowledgePoint :" + flag + "-->" + knowledgePoint.toString());
        return flag;
    }

    /**
     * 插入多条数据，在事务中操作
     * @param knowledgePointList
     * @return
     */
    public boolean insertMultKnowledgePoint(final List<KnowledgePoint> knowledgePointList) {
        boolean flag = false;
        try {
            // The loop runs inside one transaction, so an exception rolls the whole list back and
            // none of it is kept; insertOrReplace overwrites rows whose key already exists instead
            // of failing.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (KnowledgePoint knowledgePoint : knowledgePointList) {
                        mManager.getDaoSession().insertOrReplace(knowledgePoint);
                    }
                }
            });
            // Reached only when the transaction completed, so true means every item in the list
            // was written; an empty list also returns true.
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 修改一条数据
     * @param knowledgePoint
     * @return
     */
    public boolean updateKnowledgePoint(KnowledgePoint knowledgePoint) {
        boolean flag = false;
        try {
            // greenDAO matches the row by the entity's primary key, so the object must already
            // carry the key of a stored row.
            mManager.getDaoSession().update(knowledgePoint);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除单条记录
     * @param knowledgePoint
     * @return
     */
    public boolean deleteKnowledgePoint(KnowledgePoint knowledgePoint) {
        boolean flag = false;
        try {
            //按照id删除
            mManager.getDaoSession().delete(knowledgePoint);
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
            mManager.getDaoSession().deleteAll(KnowledgePoint.class);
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
    public List<KnowledgePoint> queryAllKnowledgePoint() {
        return mManager.getDaoSession().loadAll(KnowledgePoint.class);
    }

    /**
     * 根据父id查询记录
     * @return
     */
    public List<KnowledgePoint> queryAllKnowledgePointByParentId(long parentId) {
        // Filters on the ParentId column only, so the result holds the direct children of one
        // parent, in storage order.
        return mManager.getDaoSession().queryBuilder(KnowledgePoint.class).where(KnowledgePointDao
                .Properties.ParentId.eq(parentId)).build().list();
    }

    /**
     * 根据主键id查询记录
     * @param key
     * @return
     */
    public KnowledgePoint queryKnowledgePointById(long key) {
        // Looks up by primary key and returns null when no row has that key.
        return mManager.getDaoSession().load(KnowledgePoint.class, key);
    }

    /**
     * 使用native sql 进行查询操作
     * @param where
     * @param params
     * @return
     */
    public List<KnowledgePoint> queryKnowledgePointByNativeSql(String where, String[] params) {
        // The where text is appended after greenDAO's own SELECT of all columns, and each ? in it
        // is bound to the next entry of params in order.
        return mManager.getDaoSession().queryRaw(KnowledgePoint.class, where, params);
    }

    /**
     * 使用queryBuilder 进行查询
     * @return
     */
    public List<KnowledgePoint> queryKnowledgePointByQueryBuilder(long kpId) {
        QueryBuilder<KnowledgePoint> queryBuilder = mManager.getDaoSession().queryBuilder(KnowledgePoint.class);
        // Matches the KpId column, not the primary key, so several rows can come back.
        return queryBuilder.where(KnowledgePointDao.Properties.KpId.eq(kpId)).list();
    }

    /**
     * Unlike the single-key overload above, this matches KpId against every id in the list and
     * drops duplicate rows from the result.
     */
    public List<KnowledgePoint> queryKnowledgePointById(List<Long> kpIds) {
        QueryBuilder<KnowledgePoint> queryBuilder = mManager.getDaoSession().queryBuilder(KnowledgePoint.class);
        return queryBuilder.where(KnowledgePointDao.Properties.KpId.in(kpIds)).
                distinct().
                list();
    }

    public List<KnowledgePoint> querySubjectBySubjectId(List<Long> subjectIds) {
        QueryBuilder<KnowledgePoint> queryBuilder = mManager.getDaoSession().queryBuilder(KnowledgePoint.class);

        // Both where calls are joined with AND: rows must be top level (Level 0) and belong to one
        // of the given subjects, sorted by KpId from smallest upward.
        return queryBuilder.where(KnowledgePointDao.Properties.Level.eq(0)).
                where(KnowledgePointDao.Properties.SubjectId.in(subjectIds)).
                distinct().
                orderAsc(KnowledgePointDao.Properties.KpId).
                list();
    }

    public boolean isHaveData() {
        // True as soon as the table holds at least one row; the count runs over the whole table
        // with no filter.
        return mManager.getDaoSession().queryBuilder(KnowledgePoint.class).count() == 0 ? false : true;
    }
}
