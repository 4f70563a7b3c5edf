package app.data2

import android.app.Application
import androidx.room.Room
import app.data.DataResource
import app.data.DataStatus
import com.tencent.start.base.db.StartDatabase
import host.until
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zennorio.bridge.ZennoRioBridge
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameListDataResourceTest {
    private lateinit var db: StartDatabase
    private lateinit var resource: GameListDataResource
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    @Before
    fun setUp() {
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), StartDatabase::class.java, "list.db")
            .allowMainThreadQueries().build()
        resource = GameListDataResource(ZennoRioBridge(), db.gameInfoDao(), dispatcher)
    }

    @After
    fun tearDown() = db.close()

    private fun game(id: String, platId: String) = """{"game_id": "$id", "name": "Game $id", "icon_image": "$id.png",
        "login_type": 1, "show_tag_bit": 0, "modify_time": 5, $platId
        "consumption": {"factor": 2.5},
        "ext_fields": {"type": 2, "service_id": "s-$id", "icon_set": "", "skip_payment": 0, "free_tag_start_ts": 1,
          "free_tag_end_ts": 2, "publish_time": 3, "develop_company": "d", "operator_company": "o", "category": "rpg",
          "description": "about $id", "max_controller_count": 1, "extension_type": "", "subscribe_mode": 0, "ext_info": "{}"}}"""

    @Test
    fun theListOfThePlatformIsParsedAndItsGamesStored() {
        val json = """{"data": {"image_base_url": "https://img/", "game_infos": [${game("g1", "\"game_platid\": 0,")},
            ${game("g2", "\"game_platid\": 7,")}]}}"""

        val result = resource.convertResult(DataResource.success(json))
        assertEquals(DataStatus.SUCCESS, result.status)
        assertEquals(listOf("g1", "g2"), result.data!!.map { it.gameId })
        assertEquals(2.5f, result.data!![0].consumptionFactor)
        assertEquals("https://img/", result.data!![0].imageBaseUrl)

        resource.onResultSaved(result)
        runBlocking(dispatcher) { }
        // Only games of the default platform are kept.
        assertEquals("s-g1", db.gameInfoDao().findById("g1")!!.serviceId)
        assertNull(db.gameInfoDao().findById("g2"))
        assertEquals(listOf("g1"), resource.fetchFromRemote().map { it.gameId })
    }

    @Test
    fun aStoredListIsServedFromTheTableWithoutAskingThePlatform() {
        val json = """{"data": {"game_infos": [${game("g1", "\"game_platid\": 0,")}]}}"""
        resource.onResultSaved(resource.convertResult(DataResource.success(json)))
        runBlocking(dispatcher) { }

        resource.withToken("st-1").withAppVersion("1.0").withSupplyId("s1").withResVersion("").loadData(false)
        until { resource.result.value?.status == DataStatus.SUCCESS }
        assertEquals(listOf("g1"), resource.result.value!!.data!!.map { it.gameId })
    }

    @Test
    fun aBrokenGameFailsTheListAndPlatformErrorsKeepTheirCodes() {
        val broken = resource.convertResult(DataResource.success("""{"data": {"game_infos": [{"game_id": "g1"}]}}"""))
        assertEquals(DataStatus.ERROR, broken.status)
        assertNull(broken.data)

        val failed = resource.convertResult(DataResource.errorWithCodes<String>(3, 20403, 22001))
        assertEquals(Triple(3, 20403, 22001), Triple(failed.module, failed.errorCode, failed.subCode))
    }
}
