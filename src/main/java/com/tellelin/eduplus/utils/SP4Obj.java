/*
 * Persists login state and base reference data in SPUtils preferences as fastjson JSON strings,
 * and reads them back into bean types. saveLoginInfo writes the student JSON, the token and an
 * islogin flag, and removeLoginInfo removes all three, so isLogin, getToken and getStudent reflect
 * whichever of these calls ran last. saveBaseData writes four lists under separate keys. Each list
 * is read back by its own getter, which returns null until a save has happened.
 */
package com.tellelin.eduplus.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.tellelin.eduplus.beans.BaseDataBean;
import com.tellelin.eduplus.beans.LoginBean;

import java.util.List;

/**
 *
 * SP4Obj  Sharedpreference for Object
 * 基于 SPUtils 以 JSON 形式存取对象
 *
 */
public class SP4Obj {

    /**
     *  存登录信息
     */
    public static void saveLoginInfo(LoginBean loginbean) {
        // The token and the flag are written after the student, so isLogin turns true only once
        // both other keys are stored.
        saveStudent(loginbean.getStudent());
        saveToken(loginbean.getToken());
        setIsLogin(true);
    }


    private static void saveStudent(LoginBean.StudentBean student) {
        String json = JSON.toJSONString(student);
        //存储到SP
        SPUtils.getInstance().put("sp_student_info", json);
    }

    /**
     * 获取学生信息
     */
    public static LoginBean.StudentBean getStudent() {
        // With nothing stored, this returns a fresh empty StudentBean rather than null, unlike the
        // list getters below.
        String json = SPUtils.getInstance().getString("sp_student_info", "");
        if (TextUtils.isEmpty(json)) {
            return new LoginBean.StudentBean();
        }
        return JSON.parseObject(json, LoginBean.StudentBean.class);

    }

    /**
     * 存token
     */
    private static void  saveToken(String token){
        SPUtils.getInstance().put("token", token);
    }

    /**
     * 取出token
     */
    public static String getToken(){
        // Returns an empty string, not null, when no token has been saved or after
        // removeLoginInfo.
        String token = SPUtils.getInstance().getString("token","");
        return token ;
    }

    /**
     * 清除Token
     */
    private static void removeToken(){
        SPUtils.getInstance().remove("token");
    }

    /**
     * 退出登录
     */
    public static void removeLoginInfo() {
        // Clears the same three keys that saveLoginInfo writes.
        SPUtils.getInstance().remove("sp_student_info");
        setIsLogin(false);
        removeToken();
    }


    public static boolean isLogin() {
        // Defaults to false when the flag was never written.
        return SPUtils.getInstance().getBoolean("islogin", false);
    }

    private static void setIsLogin(boolean loginOrLogout) {
        SPUtils.getInstance().put("islogin",loginOrLogout);
    }

    /**
     * 保存基础数据（知识点、学段、学科、课外阅读学科）到本地
     */
    public static void saveBaseData(BaseDataBean baseDataBean) {
        // Each list goes to its own key and overwrites the previous value; these keys must match
        // the ones read by the four getters below.
        List<BaseDataBean.KnowledgePointListBean> knowledgePointList = baseDataBean.getKnowledgePointList();
        List<BaseDataBean.StageListBean> stageList = baseDataBean.getStageList();
        List<BaseDataBean.SubjectListBean> subjectList = baseDataBean.getSubjectList();
        List<BaseDataBean.SubjectListBean> outsideReadingSubjectList = baseDataBean.getOutsideReadingSubjectList();
        String knowledges = JSON.toJSONString(knowledgePointList);
        SPUtils.getInstance().put("sp_knowledgePoint",knowledges);
        String stages = JSON.toJSONString(stageList);
        SPUtils.getInstance().put("sp_stagelist",stages);
        String subjects = JSON.toJSONString(subjectList);
        SPUtils.getInstance().put("SP_SUBJECTLIST",subjects);
        String reading = JSON.toJSONString(outsideReadingSubjectList);
        SPUtils.getInstance().put("SP_READING_SUBJECT_LIST",reading);
    }

    //获取知识点
    public static List<BaseDataBean.KnowledgePointListBean> getKnowledgePoint() {
        // An empty stored string, meaning nothing was ever saved, returns null; otherwise fastjson
        // parses the JSON array into beans.
        String knowledges = SPUtils.getInstance().getString("sp_knowledgePoint","");
        if (knowledges.equals("")) {
            return null;
        }
        List<BaseDataBean.KnowledgePointListBean> knowledgePointList = JSON.parseArray(knowledges, BaseDataBean.KnowledgePointListBean.class);
        return knowledgePointList;
    }

    //获取学段
    public static List<BaseDataBean.StageListBean> getStageList() {
        String stages = SPUtils.getInstance().getString("sp_stagelist","");
        if (stages.equals("")) {
            return null;
        }
        List<BaseDataBean.StageListBean> stageList = JSON.parseArray(stages, BaseDataBean.StageListBean.class);
        return stageList;
    }
    //获取学科
    public static List<BaseDataBean.SubjectListBean> getSubjectList() {
        // Key spelling and case differ between the lists, so any new key must be copied exactly
        // from saveBaseData.
        String subjects = SPUtils.getInstance().getString("SP_SUBJECTLIST","");
        if (subjects.equals("")) {
            return null;
        }
        List<BaseDataBean.SubjectListBean> subjectList = JSON.parseArray(subjects, BaseDataBean.SubjectListBean.class);
        return subjectList;
    }
    //获取课外阅读的学科
    public static List<BaseDataBean.SubjectListBean> getReadingSubjectList() {
        String reading = SPUtils.getInstance().getString("SP_READING_SUBJECT_LIST","");
        if (reading.equals("")) {
            return null;
        }
        List<BaseDataBean.SubjectListBean> outsideReadingSubjectList = JSON.parseArray(reading, BaseDataBean.SubjectListBean.class);
        return outsideReadingSubjectList;
    }



}
