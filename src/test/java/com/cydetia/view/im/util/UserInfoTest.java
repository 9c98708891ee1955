/*
 * Runs SyQiYuManager's user-info path against PersonBackend on the web host's port. The manager
 * fetches accounts and the complete person with the cached token, then gives Unicorn.userInfo a
 * user id, the token and a JSON list of key/value items. The tests check which mobile number is
 * chosen, the fallbacks when parts are missing, and the errors logged when requests are refused.
 */
package com.cydetia.view.im.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.net.UrlUtil;
import com.google.gson.JsonParser;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import backend.PersonBackend;

public class UserInfoTest extends AppTest {
    private PersonBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Listens on the configured web host's port, so PersonService's URLs reach it unchanged.
        backend = new PersonBackend(Uri.parse(Configuration.getWebHost(app)).getPort());
        // Requests run on the calling thread; their answers still arrive through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Cleared so a test can tell a new result from one left by an earlier test.
        Unicorn.userInfo = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void addPerson(String token, String personId, String accounts, String complete) {
        // Gson turns the test JSON into plain lists and maps for the backend to serve.
        backend.addPerson(token, personId, JSONUtil.parseJSON(accounts, List.class), JSONUtil.parseJSON(complete, Object.class));
    }

    private void logIn(String token, String personId) {
        DJCacheUtil.keep("token", token);
        DJCacheUtil.keep("personID", personId);
        // Keeps all three keys the services read; communityID is the same for every person here.
        DJCacheUtil.keep("communityID", "c1");
    }

    private static void assertUserData(String expected) {
        // Compares parsed JSON trees, so key order and whitespace in the expected text don't
        // matter.
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(Unicorn.userInfo.data));
    }

    @Test
    public void startWithCachedTokenSendsUserInfoToSdk() {
        // Two PHONE accounts: per the assertions the later one, 222, wins over the first and over
        // the card's 999.
        addPerson("t1", "p1", "[{type:'PHONE',username:'111'},{type:'EMAIL',username:'a@b.c'},{type:'PHONE',username:'222'}]",
                "{card:{mobile:'999',email:'li@b.c'},person:{personBasic:{sex:2,pName:'Li'}}}");
        logIn("t1", "p1");
        restart();
        // restart sends the requests, and idling the main looper delivers their results.
        shadowOf(Looper.getMainLooper()).idle();

        // The chosen phone is also kept in the session cache under phone_num.
        assertEquals("222", DJCacheUtil.read("phone_num"));
        assertEquals("p1", Unicorn.userInfo.userId);
        assertEquals("t1", Unicorn.userInfo.authToken);
        assertUserData("[{key:'mobile_phone',value:'222',hidden:false},{key:'email',value:'li@b.c'},"
                + "{key:'avatar',value:'" + UrlUtil.getPersonAvatarUrl("p1", "1") + "'},"
                + "{index:1,key:'sex',label:'性别',value:'女'},{key:'real_name',value:'Li'}]");
    }

    @Test
    public void userInfoFallsBackToCardAndSkipsMissingParts() {
        // p2 has a card mobile but no PHONE account and no basic data, p3 has basic data but an
        // empty card, and p4 has no card.
        addPerson("t2", "p2", "[{type:'EMAIL',username:'a@b.c'}]", "{card:{mobile:'999'},person:{}}");
        addPerson("t3", "p3", "[]", "{card:{},person:{personBasic:{sex:1,pName:'Wang'}}}");
        addPerson("t4", "p4", "[]", "{person:{personBasic:{sex:1}}}");
        logIn("t2", "p2");
        SyQiYuManager manager = SyQiYuManager.mSyQiYuManager;
        manager.initUserInfo();
        shadowOf(Looper.getMainLooper()).idle();
        // With no PHONE account the card's 999 is used; the EMAIL account is ignored, so email is
        // a bare key, and missing sex and name leave empty objects.
        assertUserData("[{key:'mobile_phone',value:'999',hidden:false},{key:'email'},"
                + "{key:'avatar',value:'" + UrlUtil.getPersonAvatarUrl("p2", "1") + "'},{},{}]");

        logIn("t3", "p3");
        // findUserInfo alone, without initUserInfo, also sets Unicorn.userInfo.
        manager.findUserInfo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("p3", Unicorn.userInfo.userId);
        // sex 1 gives the other value than sex 2 did.
        assertTrue(Unicorn.userInfo.data.contains("\"value\":\"男\""));

        Unicorn.userInfo = null;
        logIn("t4", "p4");
        manager.findUserInfo();
        shadowOf(Looper.getMainLooper()).idle();
        // With no card, no user info is set.
        assertNull(Unicorn.userInfo);
    }

    @Test
    public void refusedTokenIsReportedAndPersonIsStillAskedFor() {
        // The backend refuses this token, so the accounts request gets 401.
        logIn("unknown", "p1");
        SyQiYuManager.mSyQiYuManager.initUserInfo();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("BaseActivity");
        assertTrue(errors.get(0).throwable.getMessage().startsWith("/person/accounts answered 401"));
        // BaseActivity.errorHandler logs both failures in order: the find request is still sent
        // after the accounts failure and is refused too.
        assertTrue(errors.get(1).throwable.getMessage().startsWith("/person/find"));
        assertNull(Unicorn.userInfo);
    }
}
