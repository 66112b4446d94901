/*
 * Holds the login response: a token string and a nested StudentBean with the student's account,
 * school and class data. The outer class has getters only, so its values come solely from the JSON
 * mapping that fills the fields. StudentBean also has setters, so its fields can be changed after
 * loading.
 */
package com.tellelin.eduplus.beans;

/**
 * 登录返回的数据: token 与学生信息。SP4Obj 以 JSON 存取它。
 */
public class LoginBean {
    /**
     * Null until filled from the JSON.
     */
    private String token;
    /**
     * May be null if the response has no student object, so callers chaining getStudent() calls
     * must allow for it.
     */
    private StudentBean student;

    public String getToken() {
        return token;
    }

    public StudentBean getStudent() {
        return student;
    }

    /**
     * 学生信息; sPassword 是密码的 MD5, 付款前与输入的密码比对。
     */
    public static class StudentBean {
        /**
         * All ids are kept as strings exactly as received.
         */
        private String studentId;
        private String sUsername;
        private String sPassword;
        private String schoolName;
        private String className;
        private String classId;

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getSUsername() {
            return sUsername;
        }

        public void setSUsername(String sUsername) {
            this.sUsername = sUsername;
        }

        public String getSPassword() {
            return sPassword;
        }

        public void setSPassword(String sPassword) {
            this.sPassword = sPassword;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }
    }
}
