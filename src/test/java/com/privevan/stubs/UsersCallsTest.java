package com.privevan.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privevan.api.ApiError;
import com.privevan.api.ApiMethod;
import com.privevan.api.PrivevanApi;
import com.privevan.api.users.Login;
import com.privevan.api.users.Register;
import com.privevan.api.users.struct.AuthRe;
import com.privevan.api.users.struct.RegisterRe;
import com.privevan.stubs.server.GameServer;

import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stand-in's accounts through the Users__ calls: signing in, and registering a new account. */
@RunWith(RobolectricTestRunner.class)
public class UsersCallsTest {
    private GameServer server;

    @Before
    public void setUp() {
        server = GameServer.start();
        PrivevanApi.init(RuntimeEnvironment.getApplication(), new OkHttpClient(), "1.0.99", "en", GameServer.SERVER_NAME, false);
    }

    @After
    public void tearDown() {
        PrivevanApi.dispose();
        server.stop();
    }

    private static <T> TestObserver<T> await(ApiMethod<T> method) throws Exception {
        TestObserver<T> observer = method.toSingle().test();
        // Volley delivers on the main looper
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    private static Login login(String email, String password) {
        Login login = new Login();
        login.email = email;
        login.password = password;
        return login;
    }

    @Test
    public void signsInWithTheRightPasswordOnly() throws Exception {
        AuthRe auth = await(login("demo@privevan.test", "demo1234")).assertNoErrors().values().get(0);
        assertEquals("demo-key", auth.apiKey);
        assertEquals("Demo", auth.user.name);

        Throwable error = await(login("demo@privevan.test", "wrong")).errors().get(0);
        assertTrue(error instanceof ApiError);
        assertEquals("wrong credentials", ((ApiError) error).getServerMessage());
    }

    @Test
    public void aRegisteredAccountSignsIn() throws Exception {
        Register register = new Register();
        register.name = "Anna";
        register.email = "anna@privevan.test";
        register.password = "anna1234";
        RegisterRe registered = await(register).assertNoErrors().values().get(0);
        assertTrue(registered.errors.isEmpty());

        assertEquals(registered.apiKey, await(login("anna@privevan.test", "anna1234")).assertNoErrors().values().get(0).apiKey);
        assertEquals("This e-mail is already taken", await(register).assertNoErrors().values().get(0).errors.get("email"));
    }
}
