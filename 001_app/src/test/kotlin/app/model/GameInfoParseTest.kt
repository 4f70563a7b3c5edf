package app.model

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameInfoParseTest {
    private val platformJson = """{"game_base_id": "b1", "name": "Racer", "icon": "i.png", "game_level": 3,
        "last_game_id": "g9", "role": {"id": "r1", "name": "Hero", "area_key": "a1", "role_acct": 1, "game_id": "g9"}}"""

    @Test
    fun theGameOfThePlatformIsReadWithItsRole() {
        val info = GameInfo.fromJson(platformJson)

        assertEquals("b1", info.gameBaseId)
        assertEquals("Racer", info.name)
        assertEquals(3, info.gameLevel)
        assertEquals("", info.cover)
        assertEquals("Hero", info.role.name)
        assertEquals(RoleAccount.ROLE_ACCOUNT, info.role.role_acct)
        assertEquals(info, GameInfo.fromJson(info.toJsonString()))
    }

    @Test
    fun missingKeysGiveTheDefaults() {
        val info = GameInfo.fromJson("""{"name": "Only"}""")

        assertEquals("Only", info.name)
        assertEquals(0, info.gameLevel)
        assertTrue(info.role.is_null)
        assertEquals(RoleAccount._DEFAULT, Role.fromJsonObject(com.tencent.kuikly.core.nvi.serialization.json.JSONObject("{}")).role_acct)
    }
}
