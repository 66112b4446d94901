/*
 * Checks the app's start against the in-process server: the launcher screen fetches and stores the
 * base data, and a stored token that the server no longer accepts clears the stored login.
 */
package com.tellelin.eduplus;

import static org.junit.Assert.*;

import android.view.View;

import com.tellelin.eduplus.activities.mainpage.MainpageActivity;
import com.tellelin.eduplus.utils.SP4Obj;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends ServerTestBase {

    @Test
    public void startsWithBaseDataFromTheServer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        MainpageActivity a = Robolectric.buildActivity(MainpageActivity.class).setup().get();
        waitUntil(() -> SP4Obj.getSubjectList() != null);
        assertEquals("数学", SP4Obj.getSubjectList().get(1).getSubjectName());
        assertFalse(SP4Obj.getStageList().isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.m_layout_login).getVisibility());
    }

    @Test
    public void staleTokenClearsTheStoredLogin() throws Exception {
        SP4Obj.saveLoginInfo(serverLogin());
        // The second login replaces the token stored just before, so the stored one is stale when
        // the launcher screen starts.
        serverLogin();
        Robolectric.buildActivity(MainpageActivity.class).setup();
        waitUntil(() -> !SP4Obj.isLogin());
        assertEquals("", SP4Obj.getToken());
    }
}
