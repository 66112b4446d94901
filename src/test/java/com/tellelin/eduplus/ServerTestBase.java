package com.tellelin.eduplus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.tellelin.eduplus.beans.LoginBean;
import com.tellelin.eduplus.db.DaoManager;
import com.tellelin.eduplus.educonstant.UrlConstant;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import eduserver.EduServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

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

    /**
     * Each test starts from a fresh process as far as the app can tell: the statics that outlive a
     * Robolectric test (utilcode's preferences, ButterKnife's click debouncing, note.db's session,
     * FileProvider's roots, the local broadcast receivers) are reset, and the main page's storage and
     * location permissions granted.
     */
    @Before
    public void freshProcess() {
        SPUtils.getInstance().clear();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DaoManager.class, "manager", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds; the server's state is read between its answers, so a condition must not wait itself. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // the server stand-in answers each request holding its state's lock
            synchronized (server.state) {
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Cuts the app off the network; the next test's MyApp gives OkGo a new client. */
    protected static void offline() {
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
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
