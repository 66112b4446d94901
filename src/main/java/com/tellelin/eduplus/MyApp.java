/*
 * Sets up process-wide services when the application starts. onCreate stores this object as a
 * static singleton, configures OkGo's shared HTTP client, utility libraries, top-activity
 * tracking, toast placement and JPush, then opens the greenDAO session. getReLoginDialog builds
 * one shared "session expired" dialog whose confirm button sends the user to the login screen.
 */
package com.tellelin.eduplus;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.stetho.Stetho;
import com.tellelin.baselibrary.base.BaseApp;
import com.tellelin.eduplus.activities.login.LoginActivity;
import com.tellelin.eduplus.activities.mainpage.MainpageActivity;
import com.tellelin.eduplus.beans.DaoMaster;
import com.tellelin.eduplus.beans.DaoSession;
import com.tellelin.eduplus.utils.DialogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.wizchen.topmessage.util.TopActivityManager;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MyApp extends BaseApp {
    /**
     * 是否为免费版
     */
    public static final boolean IS_FREE = false;
    //单例模式
    private static MyApp instance;
    /**
     * 重新登录dialog通用
     */
    MaterialDialog mReLoginDialog;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initOkGo();
        Utils.init(this);//注册APP的上下文
        // TopActivity监听让所有的Activity中都能够显示信息
        registerActivityLifecycleCallbacks(TopActivityManager.getInstance());
        //设置Toast默认居中顯示
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        // 关闭jpush日志-----上线时请关闭，否则影响运行效率
        JPushInterface.setDebugMode(false);
        // 初始化jpush
        JPushInterface.init(this);
        // Stetho调试工具
        Stetho.initializeWithDefaults(this);
        // The database is opened at this point in the startup sequence, on the thread that runs
        // onCreate.
        setupDatabase();
    }


    private static DaoSession daoSession;

    private void setupDatabase() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so rows in note.db do not survive such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "note.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }



    /**
     * 获取重新登录dialog
     *
     * @param activity 上下文
     */
    public void getReLoginDialog(FragmentActivity activity) {
        // Dismissing a visible dialog first means two re-login prompts never stack up.
        if (mReLoginDialog != null && mReLoginDialog.isShowing()) {
            mReLoginDialog.dismiss();
        }
        // The cancel button has a null callback; only the confirm button runs code.
        mReLoginDialog = DialogUtils.getInstance().getDialog(activity, "提示", "您的登录状态已过期，请重新登录。", "取消",
                null, "重新登录", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.getContext().startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        // Login is started before the other activities are finished;
                        // MainpageActivity instances are kept and stay below the login screen.
                        ActivityUtils.finishOtherActivities(MainpageActivity.class);
                    }
                });
    }

    /**
     * 初始化OkGo
     */
    private void initOkGo() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.WARNING);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //添加拦截器
        builder.addInterceptor(loggingInterceptor);
        //全局的读取超时时间
        builder.readTimeout(1 * 60 * 1000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(1 * 60 * 1000, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(1 * 60 * 1000, TimeUnit.MILLISECONDS);
        OkGo.getInstance().init(this)                       //必须调用初始化
                .setOkHttpClient(builder.build())               //必须设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)     //全局统一缓存时间
                .setRetryCount(3);//全局统一超时重连次数
    }


}
