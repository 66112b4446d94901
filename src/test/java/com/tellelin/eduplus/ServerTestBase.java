package com.tellelin.eduplus;

import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.tellelin.eduplus.beans.LoginBean;
import com.tellelin.eduplus.educonstant.UrlConstant;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import eduserver.EduServer;

/**
 * Base of the tests: the server stand-in runs in-process for each test class (surefire points the app
 * at it with eduplus.host=127.0.0.1), and OkGo's answers, which reach the main thread after a
 * background call, are waited for by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static EduServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = EduServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Logs the seed student (student01 / abc123) in at the server; a new login replaces the last token. */
    protected static LoginBean serverLogin() throws Exception {
        RequestBody form = new FormBody.Builder().add("username", "student01")
                .add("password", EncryptUtils.encryptMD5ToString("abc123")).build();
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(UrlConstant.LOGIN).post(form).build()).execute().body().string();
        return new Gson().fromJson(JSON.parseObject(body).getString("data"), LoginBean.class);
    }
}
