/*
 * Shows a list of BigCardModule items as LargeImageCard children, revealed twenty at a time. P3
 * first fills showList with the opening page, then returns a builder that loops over showList and,
 * while hasMore holds, adds a 1x1 view whose didAppear calls loadNextPage. Each page appends a
 * slice of dataList to showList, and every card receives its item, its loop index as position and
 * the shared reportModuleInfo.
 */
package app.tips.secondary

import app.components.GameBaseComponent
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.DivEvent as h6_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import com.tencent.kuikly.core.base.event.didAppear as d
import app.model.BigCardModule
import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.directives.LoopDirectivesView as h0_2
import com.tencent.kuikly.core.directives.ConditionView as i_2
import com.tencent.kuikly.core.directives.vforIndex
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.reactive.handler.observable as b
import com.tencent.kuikly.core.reactive.handler.observableList as f
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList

class BigCardBlock : GameBaseComponent<BigCardBlock.BigCardState, n0_2>() {
    override fun X1() = BigCardState()

    /**
     * Holds the prefix of dataList shown so far; the pager only appends to it, so its size is also
     * the start index of the next slice.
     */
    var showList: ObservableList<BigCardModule> by observableList()
    /**
     * Starts true and is recomputed after each append; buildCardList keeps the load-more view only
     * while it is true.
     */
    var hasMore: Boolean by observable(true)
    var isLoading: Boolean by observable(false)
        private set

    companion object {
        const val PAGE_SIZE = 20
    }


    /**
     * Only fills an empty list, so calling it again after pages were added does nothing. With 45
     * items it shows 20 and sets hasMore true; with 12 it shows all 12 and sets hasMore false;
     * with none, 0 < 0 makes hasMore false.
     */
    fun loadInitialItems() {
        if (showList.isEmpty()) {
            val subList = e2().dataList.take(PAGE_SIZE)
            showList.addAll(subList)
            hasMore = showList.size < e2().dataList.size
        }
    }

    /**
     * With 45 items and 20 shown, this appends indices 20 to 39 and hasMore stays true. The next
     * call appends 40 to 44, with the end clamped by coerceAtMost, and hasMore turns false. Once
     * every item is shown, the size check skips all work.
     */
    fun loadNextPage() {
        if (isLoading) {
            return
        }
        val totalSize = e2().dataList.size
        val currentSize = showList.size
        if (currentSize < totalSize) {
            isLoading = true
            val subList =
                e2().dataList.subList(currentSize, (currentSize + PAGE_SIZE).coerceAtMost(totalSize))
            showList.addAll(subList)
            hasMore = showList.size < totalSize
            isLoading = false
        }
    }

    override fun P3(): e2_2<*, *>.() -> Unit {
        // Runs before the builder is returned, so the first page is already in showList when the
        // loop in buildCardList is first built.
        loadInitialItems()
        return {
            buildBlock(this@BigCardBlock, this)
        }
    }

    /**
     * dataList and reportModuleInfo are lateinit, so both must be assigned before P3 runs; reading
     * either one earlier throws UninitializedPropertyAccessException.
     */
    class BigCardState : m0_2() {
        lateinit var dataList: List<BigCardModule>
        lateinit var reportModuleInfo: V3ReportModuleInfo
    }
}

private fun buildBlock(
    block: BigCardBlock,
    container: e2_2<*, *>
) {
    container.View {
        buildBlockContent(block, this)
    }
}

private fun buildBlockContent(
    block: BigCardBlock,
    view: i6_2
) {
    view.attr {
        applyBlockAttr(block, this)
    }
    view.View {
        buildCardList(block, this)
    }
}

private fun applyBlockAttr(
    block: BigCardBlock,
    attr: g6_2
) {
    with(attr) {
        f3(16f)
        g3(16f)
        e3(16f)
        C0(block.getContentWidth())
    }
}

private fun buildCardList(
    block: BigCardBlock, view: i6_2
) {
    // The loop reads the observable showList, so the appends done by loadNextPage become new cards
    // here.
    view.vforIndex({ currentShowList(block) }) { item, index, count ->
        buildCardItem(block, this, item, index, count)
    }
    view.vif({
        currentHasMore(block)
    }) {
        buildLoadMoreTrigger(
            block,
            this
        )
    }
}

private fun currentShowList(block: BigCardBlock) = block.showList

private fun buildCardItem(
    block: BigCardBlock,
    scope: h0_2<BigCardModule>,
    item: BigCardModule,
    index: Int,
    count: Int
) {
    scope.HalfImageCard {
        bindCardItem(
            item,
            index,
            block,
            this
        )
    }
}

private fun bindCardItem(
    item: BigCardModule,
    index: Int,
    block: BigCardBlock,
    card: LargeImageCard
) {
    card.attr {
        applyCardItemAttr(
            item,
            index,
            block,
            this
        )
    }
}

private fun applyCardItemAttr(
    item: BigCardModule,
    index: Int,
    block: BigCardBlock,
    holder: ReportModuleHolder
) {
    with(holder) {
        // position decides the card's top spacing, its video key and the position fields it
        // reports.
        this.item = item
        position = index
        reportModuleInfo = block.e2().reportModuleInfo
    }
}

private fun currentHasMore(block: BigCardBlock) = block.hasMore

private fun buildLoadMoreTrigger(block: BigCardBlock, branch: i_2) {
    branch.View {
        buildLoadMoreView(block, this)
    }
}

// 1x1 sentinel that loads the next page once it appears
private fun buildLoadMoreView(
    block: BigCardBlock,
    view: i6_2
) {
    view.attr {
        applyLoadMoreAttr(this)
    }
    view.event {
        bindLoadMoreEvents(block, this)
    }
}

private fun applyLoadMoreAttr(
    attr: g6_2
) {
    with(attr) {
        w1(1f)
        C0(1f)
    }
}

private fun bindLoadMoreEvents(
    block: BigCardBlock,
    event: h6_2
) {
    event.d {
        onLoadMoreAppear(block, null)
    }
}

private fun onLoadMoreAppear(block: BigCardBlock, it: Any?) {
    block.loadNextPage()
}
