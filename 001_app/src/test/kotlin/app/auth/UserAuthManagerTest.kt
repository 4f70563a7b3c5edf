package app.auth

import android.app.Application
import app.storage.MemoryStore
import app.user.UserRepositoryImpl
import com.tencent.start.base.api.login.AuthResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import login2.LoginResult
import login2.LoginToken
import login2.LoginType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.CloudPlatform
import zennorio.bridge.ZennoRioBridge

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserAuthManagerTest {
    private lateinit var session: UserRepositoryImpl
    private lateinit var auth: UserAuthManager

    @Before
    fun setUp() {
        CloudPlatform.get().load(
            """{"user": {"userId": "u1", "startToken": "st-1", "credentials": ["qq-code-1"],
               "openType": 0, "vipFlag": 1, "svipFlag": 0, "startOpenId": "o1", "nick": "Tester"}}"""
        )
        startKoin { modules(module { single { ZennoRioBridge() } }) }
        session = UserRepositoryImpl(RuntimeEnvironment.getApplication(), MemoryStore(), ZennoRioBridge())
        auth = UserAuthManager(session)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCheckedLoginIsSignedInAndItsStoredTokenSignsInAgain() = runBlocking(Dispatchers.IO) {
        val login = LoginResult(LoginType.QQ_CODE, Code("qq-code-1"))
        val check = auth.checkAccountState(login)
        assertTrue(check.success)
        val result = auth.autoAuth(1, LoginResult(LoginType.START_CHECK_CODE,
            UserAuthManager.CheckCodeLoginToken(check.tempToken, check.flag)))
        assertTrue(result.success)
        assertTrue(auth.isAuthenticated())
        assertEquals("st-1", auth.awaitToken())
        assertTrue(auth.isVip.get())
        // The nick loads off the main thread after the sign-in.
        withTimeoutOrNull(5000) { while (auth.nickName.get() != "Tester") delay(20) }
        assertEquals("Tester", auth.nickName.get())
        assertEquals(LoginType.QQ_CODE, session.authResult.authType)

        val next = UserAuthManager(session)
        assertTrue(next.autoAuth().success)
        assertEquals("st-1", next.getStartToken())
    }

    @Test
    fun aWrongCodeGetsThePlatformsError() = runBlocking(Dispatchers.IO) {
        val check = auth.checkAccountState(LoginResult(LoginType.QQ_CODE, Code("wrong")))
        assertFalse(check.success)
        assertEquals(2, check.module)
        assertEquals(20001, check.errorCode)
    }

    @Test
    fun aRefusedStoredTokenLogsOutAndAnAnonymousTokenStaysLoggedOut() = runBlocking(Dispatchers.IO) {
        session.onLogin(AuthResult(LoginType.WX_CODE, "expired"), "u1", 0, "o1", 1)
        assertTrue(auth.isLoggedIn())
        assertFalse(auth.autoAuth().success)
        assertFalse(auth.isLoggedIn())

        assertFalse(auth.autoAuth(0, LoginResult(LoginType.NONE, Code(""))).success)
        assertFalse(auth.isLoggedIn())
        assertEquals("", auth.awaitToken())
    }

    private class Code(code: String) : LoginToken(code)
}
