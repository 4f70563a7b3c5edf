package app.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** A server answer written out with its model's toJson text and read back keeps every list entry. */
class ModelJsonRoundTripTest {

    @Test
    fun sceneModulesKeepEveryGroupModuleAndCard() {
        val rsp = GetSceneModuleRsp.fromJson(
            """{"list":[
                 {"id":"g1","module_list":[
                   {"id":"m1","banner_list":[{"id":"b1"},{"id":"b2"}],"tile_list":[{"id":"t1","order":3},{"id":"t2"}]},
                   {"id":"m2"}]},
                 {"id":"g2","module_list":[{"id":"m3"}]}]}"""
        )
        val back = GetSceneModuleRsp.fromJson(rsp.toJsonString())
        assertEquals(listOf("g1", "g2"), back.list.map { it.idValue })
        assertEquals(listOf("m1", "m2", "m3"), back.list.flatMap { g -> g.moduleListValue.map { it.id } })
        val first = back.list[0].moduleListValue[0]
        assertEquals(listOf("b1", "b2"), first.banner_list.map { it.id })
        assertEquals(listOf("t1", "t2"), first.tile_list.map { it.id })
        assertEquals(3u, first.tile_list[0].order)
    }

    @Test
    fun giftCenterKeepsEveryTaskRewardAndPrize() {
        val rsp = GameGiftCenterRsp.fromJson(
            """{"title":"Gifts","task_list":[
                 {"task_id":"a","rewards":[{"name":"r1","items":[{"name":"i1"},{"name":"i2"}]},{"name":"r2"}]},
                 {"task_id":"b"}],
               "lottery":{"tickets":2,"reward_list":[{"name":"p1"},{"name":"p2"}]}}"""
        )
        val back = GameGiftCenterRsp.fromJson(rsp.toJsonString())
        assertEquals(listOf("a", "b"), back.taskList.map { it.taskId })
        assertEquals(listOf("r1", "r2"), back.taskList[0].rewards.map { it.name })
        assertEquals(listOf("i1", "i2"), back.taskList[0].rewards[0].items.map { it.name })
        assertEquals(listOf("p1", "p2"), back.lottery.reward_list.map { it.name })
    }

    @Test
    fun dialogMapKeepsEveryDialog() {
        val rsp = GetDialogRsp.fromJson(
            """{"dialog_map":{"home":{"dialogs":[{"dialog_cmd":"a","content":"first"},{"dialog_cmd":"b","content":"second"}]}}}"""
        )
        assertEquals(rsp, GetDialogRsp.fromJson(rsp.toJsonString()))
    }
}
