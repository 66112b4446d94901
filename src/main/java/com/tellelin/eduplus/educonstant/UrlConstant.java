package com.tellelin.eduplus.educonstant;

/**
 * 功能：接口路径
 */

public class UrlConstant {
    public static final String REGISTER = "http://203.0.113.10:7088/user/userRegister";
    public static final String LOGIN = "http://203.0.113.10:7088/user/login";
    public static final String GETBASEDATA = "http://203.0.113.10:7088/baseData/getBaseData";
    public static final String AUTOLOGIN = "http://203.0.113.10:7088/user/autoLogin";
    public static final String SEND_CODE = "http://203.0.113.10:7088/user/getVerifyCode";
    public static final String JOINCLASS="http://203.0.113.10:7088/user/joinClass";
    public static final String MYCALSSINFO="http://203.0.113.10:7088/user/getMyClassInfo";
    public static final String GETSTUDENTCALSSINFO="http://203.0.113.10:7088/user/getClassStudentInfo";
    public static final String MYWALLET="http://203.0.113.10:7088/user/account";
    public static final String SHOPPINGCART="http://203.0.113.10:7088/user/shoppingCart";
    public static final String CREATEQCODE="http://203.0.113.10:7088/user/getQcodeinfo";
    public static final String MYSCARPAY="http://203.0.113.10:7088/";
    public static final String HTTP="http://203.0.113.10:7088/";
    public static final String UPDATE_FIND_PWD = "http://203.0.113.10:7088/user/retrievePassword";
    public static final String GET_BALANCE = "http://203.0.113.10:7088/user/getBalance";
    public static final String GET_CASH_WITH_DRAW="http://203.0.113.10:7088/account/cashWithdraw";
    public static final String WRONGQUESTION= "http://203.0.113.10:7088/wrongQuestion/listQuestionErrorRecord";
    public static final String GET_WRONG_QUESTION_HTML= "http://203.0.113.10:7088/wrongQuestion/getWrongQuestionHtml";
    public static final String ORDER_DOWN="http://203.0.113.10:7088/account/orderDown";
    public static final String SHOPPINGCARTUPDATE="http://203.0.113.10:7088/user/shoppingCartUpdate";
    public static final String BOOK_SHELF_LIST="http://203.0.113.10:7088/bookShelf/listPersonalBook";
    public static final String GET_LIST_BOOK_INDEX="http://203.0.113.10:7088/bookShelf/listBookIndex";
    public static final String GET_BOOK_CONTENT="http://203.0.113.10:7088/bookShelf/getBookContent";
    public static final String BOOKINFO="http://203.0.113.10:7088/bookStore/bookInfo";
    public static final String LISTBOOK="http://203.0.113.10:7088/bookStore/listBook";
    public static final String SAVE_READ_PROGRESS = "http://203.0.113.10:7088/bookShelf/saveProgress";
    public static final String SAVE_QUESTION_ANSWER = "http://203.0.113.10:7088/bookShelf/saveQuestionAnswer";
    public static final String SUBMIT_RESULT = "http://203.0.113.10:7088/bookShelf/submitSelfBatchResult";
    public static final String GET_HOMEWORKINFO="http://203.0.113.10:7088/homework/getmyhomeworkinfo";
    public static final String KNOW_LEDGE_INFO="http://203.0.113.10:7088/wrongQuestion/getknowledgelist";
    public static final String QUESTION_TYPE_INFO="http://203.0.113.10:7088/wrongQuestion/getqttypelist";
    public static final String GET_HOMEWORK_LIST="http://203.0.113.10:7088/homework/listMyHomework";
    public static final String GET_EXAMINATION_LIST="http://203.0.113.10:7088/paper/listPaper";
    public static final String HAVE_MASTERED="http://203.0.113.10:7088/wrongQuestion/haveMastered";
    public static final String GET_HOMEWORK_RESULT="http://203.0.113.10:7088/homework/getmyhomeworkresulthtml";
    public static final String SAVE_HOMEWORK_ANSWER = "http://203.0.113.10:7088/homework/saveHomeworkAnswer";
    public static final String GET_HOME_ANALYSIS="http://203.0.113.10:7088/homework/gethomeanalysis";
    public static final String GET_HOMEWORK_SUBJECT="http://203.0.113.10:7088/homework/gethomeworksubject";
    public static final String HTML_HTTP = "http://203.0.113.10:60/";
    public static final String HTML_HOMEWORK_DETIAL=HTML_HTTP+"homework/homework-detial.html";
    public static final String HTML_HOMEWORK_RESULT=HTML_HTTP+"homework/homework-result.html";
    public static final String HTML_PAPER_DETIAL=HTML_HTTP+"paper/paper-detial.html";
    public static final String HTML_PAPER_RESULT=HTML_HTTP+"paper/paper-result.html";
    public static final String GET_ACCURADRILL_HTML_INFO= "http://203.0.113.10:7088/accuradrill/getAccuradrillHtml";
    public static final String SAVE_ACCURADRILL_ANSWER = "http://203.0.113.10:7088/accuradrill/saveAccuradrillAnswer";
    public static final String GET_BOOK_RESULT= "http://203.0.113.10:7088/bookShelf/getStudentBookResultHtml";
    public static final String POST_SUBMIT_PAPER= "http://203.0.113.10:7088/paper/submitPaper";
    public static final String GET_STUDY_REPORT_OVERVIEW= "http://203.0.113.10:7088/studyReport/studyReportOverview";
    public static final String GET_TEST_EVALUATION_REPORT= "http://203.0.113.10:7088/studyReport/testEvaluationReportOverview";
    public static final  String RESETPASSWORD= "http://203.0.113.10:7088/user/resetPassword";
}
