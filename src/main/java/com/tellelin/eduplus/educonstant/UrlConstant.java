/*
 * Builds every server address from one host. HOST is read from a system property with a fallback,
 * and three bases are made from it: the API on port 7088, images on port 90 and HTML pages on port
 * 60. Each endpoint is one base followed by a relative path, so changing the host moves all of
 * them together.
 */
package com.tellelin.eduplus.educonstant;

/**
 * 功能：接口路径
 */

public class UrlConstant {
    /** The server's host: the system property eduplus.host, else the address the app was built for. */
    public static final String HOST = System.getProperty("eduplus.host", "203.0.113.10");
    /**
     * HOST comes from a method call, so it is not a compile-time constant; static fields are set
     * in the order written, and HOST must stay above this line or the bases would read it as null
     * and contain "null". The property is read once when the class is first loaded, so setting it
     * later has no effect.
     */
    public static final String API_HTTP = "http://" + HOST + ":7088/";
    /**
     * The image base is not used by any endpoint in this class; callers add their own path to it.
     */
    public static final String IMAGE_HTTP = "http://" + HOST + ":90/";
    public static final String REGISTER = API_HTTP + "user/userRegister";
    public static final String LOGIN = API_HTTP + "user/login";
    public static final String GETBASEDATA = API_HTTP + "baseData/getBaseData";
    public static final String AUTOLOGIN = API_HTTP + "user/autoLogin";
    public static final String SEND_CODE = API_HTTP + "user/getVerifyCode";
    public static final String JOINCLASS=API_HTTP + "user/joinClass";
    public static final String MYCALSSINFO=API_HTTP + "user/getMyClassInfo";
    public static final String GETSTUDENTCALSSINFO=API_HTTP + "user/getClassStudentInfo";
    public static final String MYWALLET=API_HTTP + "user/account";
    public static final String SHOPPINGCART=API_HTTP + "user/shoppingCart";
    public static final String CREATEQCODE=API_HTTP + "user/getQcodeinfo";
    /**
     * Both this and HTTP equal the API base itself with no path, leaving the caller to append one.
     */
    public static final String MYSCARPAY=API_HTTP;
    public static final String HTTP=API_HTTP;
    public static final String UPDATE_FIND_PWD = API_HTTP + "user/retrievePassword";
    public static final String GET_BALANCE = API_HTTP + "user/getBalance";
    public static final String GET_CASH_WITH_DRAW=API_HTTP + "account/cashWithdraw";
    public static final String WRONGQUESTION= API_HTTP + "wrongQuestion/listQuestionErrorRecord";
    public static final String GET_WRONG_QUESTION_HTML= API_HTTP + "wrongQuestion/getWrongQuestionHtml";
    public static final String ORDER_DOWN=API_HTTP + "account/orderDown";
    public static final String SHOPPINGCARTUPDATE=API_HTTP + "user/shoppingCartUpdate";
    public static final String BOOK_SHELF_LIST=API_HTTP + "bookShelf/listPersonalBook";
    public static final String GET_LIST_BOOK_INDEX=API_HTTP + "bookShelf/listBookIndex";
    public static final String GET_BOOK_CONTENT=API_HTTP + "bookShelf/getBookContent";
    public static final String BOOKINFO=API_HTTP + "bookStore/bookInfo";
    public static final String LISTBOOK=API_HTTP + "bookStore/listBook";
    public static final String SAVE_READ_PROGRESS = API_HTTP + "bookShelf/saveProgress";
    public static final String SAVE_QUESTION_ANSWER = API_HTTP + "bookShelf/saveQuestionAnswer";
    public static final String SUBMIT_RESULT = API_HTTP + "bookShelf/submitSelfBatchResult";
    public static final String GET_HOMEWORKINFO=API_HTTP + "homework/getmyhomeworkinfo";
    public static final String KNOW_LEDGE_INFO=API_HTTP + "wrongQuestion/getknowledgelist";
    public static final String QUESTION_TYPE_INFO=API_HTTP + "wrongQuestion/getqttypelist";
    public static final String GET_HOMEWORK_LIST=API_HTTP + "homework/listMyHomework";
    public static final String GET_EXAMINATION_LIST=API_HTTP + "paper/listPaper";
    public static final String HAVE_MASTERED=API_HTTP + "wrongQuestion/haveMastered";
    public static final String GET_HOMEWORK_RESULT=API_HTTP + "homework/getmyhomeworkresulthtml";
    public static final String SAVE_HOMEWORK_ANSWER = API_HTTP + "homework/saveHomeworkAnswer";
    public static final String GET_HOME_ANALYSIS=API_HTTP + "homework/gethomeanalysis";
    public static final String GET_HOMEWORK_SUBJECT=API_HTTP + "homework/gethomeworksubject";
    /**
     * Must stay above the four HTML page constants that use it; placed below them, they would be
     * built while it is still null.
     */
    public static final String HTML_HTTP = "http://" + HOST + ":60/";
    /**
     * The HTML constants name static pages on the port 60 base, while the GET_..._HTML endpoints
     * further down are API calls on port 7088.
     */
    public static final String HTML_HOMEWORK_DETIAL=HTML_HTTP+"homework/homework-detial.html";
    public static final String HTML_HOMEWORK_RESULT=HTML_HTTP+"homework/homework-result.html";
    public static final String HTML_PAPER_DETIAL=HTML_HTTP+"paper/paper-detial.html";
    public static final String HTML_PAPER_RESULT=HTML_HTTP+"paper/paper-result.html";
    public static final String GET_ACCURADRILL_HTML_INFO= API_HTTP + "accuradrill/getAccuradrillHtml";
    public static final String SAVE_ACCURADRILL_ANSWER = API_HTTP + "accuradrill/saveAccuradrillAnswer";
    public static final String GET_BOOK_RESULT= API_HTTP + "bookShelf/getStudentBookResultHtml";
    public static final String POST_SUBMIT_PAPER= API_HTTP + "paper/submitPaper";
    public static final String GET_STUDY_REPORT_OVERVIEW= API_HTTP + "studyReport/studyReportOverview";
    public static final String GET_TEST_EVALUATION_REPORT= API_HTTP + "studyReport/testEvaluationReportOverview";
    public static final  String RESETPASSWORD= API_HTTP + "user/resetPassword";
}
