package com.tellelin.eduplus.db;

import android.content.Context;

import com.tellelin.eduplus.beans.DaoMaster;
import com.tellelin.eduplus.beans.DaoSession;

/**
 * Holds the one DaoSession on "note.db" that NoteDaoUtils and KnowledgePointDaoUtils share.
 * init must run before the first getDaoSession; the session is opened on that first call.
 */
public class DaoManager {

    private static final String DB_NAME = "note.db";

    private static volatile DaoManager manager;

    private Context context;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    /**
     * Keeps the application context, so the singleton holds no activity.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }
}
