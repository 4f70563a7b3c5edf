package app.coupon2

import android.app.Application
import android.os.Looper
import app.auth.UserAuthManager
import app.storage.MmkvStorage
import app.user.UserRepositoryImpl
import com.tencent.start.base.api.login.AuthResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform
import zennorio.bridge.ZennoRioBridge

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponManagerTest {
    private lateinit var coupons: CouponManager

    @Before
    fun setUp() {
        CloudPlatform.get().load("""{"user": {"userId": "u1", "startToken": "st-1", "credentials": ["qq-code-1"]}}""")
        putCoupons(1)
        startKoin { modules(module { single { ZennoRioBridge() } }) }
        val app = RuntimeEnvironment.getApplication()
        val session = UserRepositoryImpl(app, MmkvStorage(app), ZennoRioBridge())
        session.onLogin(AuthResult(LoginType.QQ_CODE, "st-1"), "u1", 0, "o1", 1)
        val auth = UserAuthManager(session)
        assertTrue(runBlocking(Dispatchers.IO) { auth.autoAuth() }.success)
        coupons = CouponManager(ZennoRioBridge(), auth)
    }

    @After
    fun tearDown() = stopKoin()

    /** One coupon and one member coupon; the first coupon's code c1 has the given status. */
    private fun putCoupons(firstStatus: Int) {
        val data = JSONObject(
            """{"ts": 1000, "coupons": [{"batch_id": "b1", "name": "10 off", "least_price": 100, "amt": 10,
                  "code_infos": [{"code_id": "c1", "status": $firstStatus}, {"code_id": "c2", "status": 2}]}],
                "svip_coupons": [{"batch_id": "b2", "name": "5 off", "amt": 5, "code_infos": [{"code_id": "c3", "status": 9}]}],
                "goods_coupons": [{"batch_id": "b3", "amt": 50, "code_infos": []}]}"""
        )
        val result = JSONObject().put("code", 0).put("data", data)
        CloudPlatform.get().put("results", JSONObject().put("nativeQueryCouponList", JSONObject().put("result", result)))
    }

    private fun awaitCount(count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (coupons.validCouponCount.get() != count && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(count, coupons.validCouponCount.get())
    }

    @Test
    fun theCouponsListFromThePlatformAndAUsedCouponLeavesTheValidCount() {
        coupons.updateCouponList(null)
        awaitCount(2)
        assertEquals(2, coupons.validCouponCountLive.value)
        // A member coupon outranks a larger plain one.
        assertEquals(Pair(2, 5L), coupons.maxCoupon)

        putCoupons(2)
        coupons.updateCouponList(null)
        awaitCount(1)
    }
}
