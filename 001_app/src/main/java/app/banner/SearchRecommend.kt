/*
 * Builds a search header row from a logo, a rounded search box and a bell button, reading the tab
 * state's headerAlpha for the row. SearchRecommend creates its SearchState in Q3 and passes that
 * one object to the content builders, so the two hint texts and the blue button read the same
 * state. Taps on the hint area or the magnifier open the default scheme, the button routes by the
 * current recommendation's type, and the bell opens internal messages.
 */
package app.banner

import app.components.PageBinding
import app.home.getTabState
import app.jalderel.base.loadCommonImage
import app.report2.SchemeNavigator
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.views.DivEvent as h6_2
import com.tencent.kuikly.core.views.TextViewBuilders as hg_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.ImageEvent as i7_2
import com.tencent.kuikly.core.views.DivViewBuilders as j6
import com.tencent.kuikly.core.views.ImageView as r7_2
import com.tencent.kuikly.core.views.ImageViewBuilders as s7_2
import com.tencent.kuikly.core.base.Border as a0_2
import com.tencent.kuikly.core.base.BorderStyle as c0_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Animation as i_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.event.ClickParams as c
import ui.dsl.addCaption12

internal class SearchRecommend : PageBinding() {

    /**
     * Assigned only in Q3, so Q3 must run before getContent or didRemoveFromParentView read it, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var searchState : SearchState

    override fun getContent() : e2_2<*, *>.() -> Unit {
        println("SearchRecommendRsp init")
        val tabState = getTabState(this)
        // Read once outside the returned lambda, so every builder below captures this same
        // SearchState reference.
        val state = this.searchState
        return {
            R {
                C0(pageWidth)
                G(tabState.headerAlpha)
                t4(16f)
                u4(16f)
                w1(52f)
                b(1)
                b4()
                U3()
                y2(0xFFFFFFL)
            }
            s7_2.a(this) { buildLogo() }
            // The label is needed because inside the builder lambda a plain this is the child
            // view, not the page.
            j6.a(this) { buildContent(state, page= this@SearchRecommend) }
            j6.a(this) { buildBellButton(this@SearchRecommend) }
        }
    }

    override fun Q3() {
        super.Q3()
        this.searchState = SearchState(this)
    }

    override fun didRemoveFromParentView() {
        super.didRemoveFromParentView()
        // Leaving the view stops the running SearchState timer.
        this.searchState.cancelTimer()
    }
}

private fun r7_2.buildLogo() {
    R {
        g3(12f)
        w1(30f)
        C0(25f)
        loadCommonImage("start-logo.png")
    }
}


private fun i6_2.buildContent(state: SearchState, page: SearchRecommend) {
    R {
        g0(1f)
        w1(32f)
        y2(0x55000000L)
        E2(6f)
        t4(12f)
        u4(8f)
        b4()
        U3()
        j(a0_2(1f, c0_2.SOLID, j0_2(255, 255, 255, 0.13f)))
    }
    s7_2.a(this) { InSearchIcon() }
    j6.a(this) { buildSearchBar(state) }
    j6.a(this) { InSearchButton(state, page) }

}

private fun i6_2.buildSearchBar(state: SearchState) {
    R {
        g0(1f)
        w1(32f)
        f3(5f)
        k4()
        p3(true)
        r3()
    }
    // The two texts get opposite values from state.isFirst: when it is true the title gets 1f and
    // the search text 0f, and the reverse when it is false.
    hg_2.a(this) { buildTitleText(state) }
    hg_2.a(this) { buildSearchText(state) }
    B { bindSearchClick() }
}

private fun gg_2.buildTitleText(state: SearchState){
    R {
        addCaption12(state.showText1)
        U3(j0_2(0x88FFFFFFL))
        q3()
        p1(0f)
        X0(0f)
        U0(0f)
        q4(34f)
        S(i_2.h(0.5f), state.isFirst)
        G(if (state.isFirst) 1f else 0f)
    }
}

private fun gg_2.buildSearchText(state: SearchState) {
    R {
        addCaption12(state.showText2)
        U3(j0_2(0x88FFFFFFL))
        q3()
        p1(0f)
        X0(0f)
        U0(0f)
        q4(32f)
        S(i_2.h(0.5f), !state.isFirst)
        G(if (state.isFirst) 0f else 1f)
    }
}

private fun h6_2.bindSearchClick() {
    Z1 { clickSearchItem(this@bindSearchClick, it) }
}

/**
 * The click params are ignored, and every tap opens the default scheme whichever hint text is
 * showing.
 */
private fun clickSearchItem(source: h6_2, event: c) {
    SchemeNavigator.openDefault(source)
}

private fun r7_2.InSearchIcon() {
    R {
        w1(16f)
        C0(16f)
        loadCommonImage("search.png")
    }
    // clickSearch requires an i7_2, so the this passed here is an event receiver, not the image
    // view.
    B { Z1 { clickSearch(this, it) } }
}

private fun clickSearch(source: i7_2, event: c) {
    SchemeNavigator.openDefault(source)
}

private fun i6_2.InSearchButton(state: SearchState, page: SearchRecommend) {
    R {
        w1(22f)
        C0(40f)
        v4(6f)
        s4(6f)
        y2(0xFF005CEAL)
        E2(4f)
        Y3()
    }
    hg_2.a(this) {
        R {
            addCaption12("搜索")
            U3(j0_2.h())
        }
    }
    B { Z1 { bindSearchButtonClick(it, state, page) } }
}

/**
 * Example: type 0 with keywords "shoes" calls search(page, "shoes"), type 1 hands the keywords to
 * openUrl, and a null recommendation or any other type falls to openDefault. Null keywords become
 * an empty string through orEmpty.
 */
private fun bindSearchButtonClick(event: c, state: SearchState, page: SearchRecommend) {
    if (state.getCurrentRecommendation()?.type == 0) {
        SchemeNavigator.search(page, state.getCurrentRecommendation()?.keywords.orEmpty())
    } else if(state.getCurrentRecommendation()?.type == 1) {
        SchemeNavigator.openUrl(page, state.getCurrentRecommendation()?.keywords.orEmpty())
    } else {
        SchemeNavigator.openDefault(page)
    }
}

private fun i6_2.buildBellButton(page: SearchRecommend) {
    R {
        E3(32f, 32f)
        f3(12f)
        Y3()
    }
    B { Z1 { bindBellClick(page, it) } }
    s7_2.a(this) {
        R {
            w1(24f)
            C0(24f)
            loadCommonImage("bell.png")
        }
    }
}


private fun bindBellClick(page: SearchRecommend, event: c) {
 SchemeNavigator.openInternalMessage(page)
}
