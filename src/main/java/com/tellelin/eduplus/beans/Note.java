package com.tellelin.eduplus.beans;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "NOTE" (written in the form greenDAO generates).
 * time is in milliseconds; imgs is a JSON array of the pages' image paths; knowledgeId joins the
 * note to its KnowledgePoint.
 */
public class Note {

    private Long id;
    private String noteName;
    private long time;
    private String imgs;
    private long knowledgeId;

    private KnowledgePoint knowledgePoint;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private transient Long knowledgePoint__resolvedKey;

    public Note(Long id, String noteName, long time, String imgs, long knowledgeId) {
        this.id = id;
        this.noteName = noteName;
        this.time = time;
        this.imgs = imgs;
        this.knowledgeId = knowledgeId;
    }

    public Note() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoteName() {
        return this.noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getImgs() {
        return this.imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public long getKnowledgeId() {
        return this.knowledgeId;
    }

    public void setKnowledgeId(long knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    /** To-one relationship, resolved on first access. */
    public KnowledgePoint getKnowledgePoint() {
        long __key = this.knowledgeId;
        if (knowledgePoint__resolvedKey == null || !knowledgePoint__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            KnowledgePointDao targetDao = daoSession.getKnowledgePointDao();
            KnowledgePoint knowledgePointNew = targetDao.load(__key);
            synchronized (this) {
                knowledgePoint = knowledgePointNew;
                knowledgePoint__resolvedKey = __key;
            }
        }
        return knowledgePoint;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
