package com.tencent.start.base.db

import android.app.Application
import androidx.room.Room
import app.game.store.GameInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartDatabaseTest {
    private lateinit var db: StartDatabase

    @Before
    fun setUp() {
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), StartDatabase::class.java, "test_games.db")
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
    }

    private fun game(id: String, name: String, myGame: Int = 0) = GameInfo(
        id, name, "icon.png", 1, 2, "svc-$id", "https://img/", "set", 0, 3, 10L, 20L, 30L,
        "dev", "op", "act,rpg", "desc", 2, "ext", 1, 3600L, myGame, 40L, 1, 0, "{}", 1, 5, 6,
        7, 1.5f, 0.8f, 50L, 9, "4.5", "phone", "phone,pc", "b1,b2", "p.png", "l.png", 1, 60L,
        70L, 1, 8, 1
    )

    @Test
    fun insertReplacesAndUpdateRewritesTheRowWithTheSameId() {
        val dao = db.gameInfoDao()
        dao.insert(game("g1", "Old"))
        dao.insert(game("g1", "New"))
        assertEquals(listOf("New"), dao.getAll().map { it.name })

        dao.update(game("g1", "Mine", myGame = 1))
        assertEquals(1, dao.findById("g1")!!.isMyGame)
        assertEquals(1, dao.getAll().size)
    }
}
