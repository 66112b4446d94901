/*
 * Holds the greenDAO data-access objects for Note and KnowledgePoint over one database. The
 * constructor clones each DAO's config from the shared map and gives the clone an identity scope
 * of the requested type. It then builds each DAO on its config and registers it under its entity
 * class. clear() empties both identity scopes, which drops cached entities so later loads read
 * fresh rows.
 */
package com.tellelin.eduplus.beans;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig noteDaoConfig;
    private final DaoConfig knowledgePointDaoConfig;

    private final NoteDao noteDao;
    private final KnowledgePointDao knowledgePointDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must contain both DAO classes. Cloning keeps the identity scope private to this
        // session instead of shared with other sessions built from the same map.
        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        knowledgePointDaoConfig = daoConfigMap.get(KnowledgePointDao.class).clone();
        knowledgePointDaoConfig.initIdentityScope(type);

        noteDao = new NoteDao(noteDaoConfig, this);
        knowledgePointDao = new KnowledgePointDao(knowledgePointDaoConfig, this);

        registerDao(Note.class, noteDao);
        registerDao(KnowledgePoint.class, knowledgePointDao);
    }
    
    /**
     * Clears only the in-memory entity caches; no database rows change.
     */
    public void clear() {
        noteDaoConfig.clearIdentityScope();
        knowledgePointDaoConfig.clearIdentityScope();
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public KnowledgePointDao getKnowledgePointDao() {
        return knowledgePointDao;
    }

}
