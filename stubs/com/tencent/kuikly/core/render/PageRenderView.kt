// Stand-in for the dynamic-page framework's renderer: shows a page's view tree as plain Android views.
package com.tencent.kuikly.core.render

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.doOnLayout
import com.tencent.kuikly.core.base.Attr
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ColorStop
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.base.Direction
import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.event.ClickParams
import com.tencent.kuikly.core.directives.DirectiveView
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.pager.Pager
import com.tencent.kuikly.core.pager.PagerData
import com.tencent.kuikly.core.pager.PagerHost
import com.tencent.kuikly.core.pager.PagerManager
import com.tencent.kuikly.core.render.adapter.RenderAdapters
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView as DeclaredImage
import com.tencent.kuikly.core.views.ModalView
import com.tencent.kuikly.core.views.ScrollerView
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.TextView as DeclaredText

/** Shows one page, opened by name, and passes its requests to the screen around it. */
class PageRenderView(context: Context) : FrameLayout(context), PagerHost {
    var pager: Pager? = null
        private set
    /** Told when the page asks to close itself; the app's page navigator then closes the screen. */
    var onClosePage: () -> Unit = {}

    /** Builds and shows the named page; false when no page has that name. */
    fun showPage(pageName: String, params: JSONObject): Boolean {
        // The pages' saved values live in the app's preferences, as the renderer keeps them.
        if (com.tencent.kuikly.core.module.SharedPreferencesModule.store == null) {
            com.tencent.kuikly.core.module.SharedPreferencesModule.store = context.applicationContext.getSharedPreferences("dynamic_pages", Context.MODE_PRIVATE)
        }
        if (!PagerManager.hasPage(pageName)) return false
        // The page takes this view's own size, once it is laid out, as the renderer gives it.
        doOnLayout {
            val d = resources.displayMetrics.density
            val page = PagerManager.createPager(pageName, { PagerData(params, width / d, height / d) }, this) ?: return@doOnLayout
            pager = page
            render()
            page.pageDidAppear()
        }
        return true
    }

    fun onResume() { pager?.pageDidAppear() }
    fun onPause() { pager?.pageDidDisappear() }
    fun onDestroy() { pager?.let { PagerManager.destroyPager(it.pagerId) }; pager = null; removeAllViews() }

    override fun closePage() { onClosePage(); RenderAdapters.pageNavigator?.closePage(context) }
    override fun openPage(pageName: String, pageData: JSONObject) {
        RenderAdapters.pageNavigator?.openPage(context, pageName, org.json.JSONObject(pageData.toString()), "")
    }
    override fun onRefreshed() = render()

    private fun render() {
        val page = pager ?: return
        val modals = ArrayList<View>()
        val root = Renderer(context, modals).sync(page)
        val shown = listOf(root) + modals
        if ((0 until childCount).map { getChildAt(it) } != shown) {
            removeAllViews()
            shown.forEach { (it.parent as? ViewGroup)?.removeView(it); addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        }
        // the first render runs in a layout pass, where a request to lay out again is dropped: it asks once the pass is done
        if (isInLayout) post { requestLayout() } else requestLayout()
    }
}

/** Makes and updates the Android view of each declared view. */
internal class Renderer(private val context: Context, private val modals: MutableList<View>) {
    private val d = context.resources.displayMetrics.density

    fun sync(view: DeclarativeBaseView<*, *>): View {
        val native = view.renderView ?: create(view).also { it.tag = view; view.renderView = it }
        apply(view, native)
        // the view's attributes may have changed: it is measured again, not taken from its last measure
        native.forceLayout()
        if (view is ViewContainer<*, *>) {
            val group = (native as? ScrollView)?.getChildAt(0) as? ViewGroup
                ?: (native as? HorizontalScrollView)?.getChildAt(0) as? ViewGroup ?: native as ViewGroup
            group.forceLayout()
            val kids = ArrayList<View>()
            for (child in shownChildren(view)) {
                val childNative = sync(child)
                if (child is ModalView) modals.add(childNative) else kids.add(childNative)
            }
            if ((0 until group.childCount).map { group.getChildAt(it) } != kids) {
                group.removeAllViews()
                kids.forEach { (it.parent as? ViewGroup)?.removeView(it); group.addView(it) }
            }
        }
        return native
    }

    /** Directives hold no view of their own: their children stand in their place. */
    private fun shownChildren(view: ViewContainer<*, *>): List<DeclarativeBaseView<*, *>> =
        view.children.flatMap { if (it is DirectiveView) shownChildren(it) else listOf(it) }

    private fun create(view: DeclarativeBaseView<*, *>): View = when (view) {
        is DeclaredText -> TextView(context)
        is DeclaredImage -> ImageView(context)
        is ScrollerView<*, *> -> if (view.attr.isHorizontal())
            HorizontalScrollView(context).apply { addView(FlexLayout(context, view), ViewGroup.LayoutParams(-2, -1)) }
            else ScrollView(context).apply { addView(FlexLayout(context, view), ViewGroup.LayoutParams(-1, -2)) }
        else -> FlexLayout(context, view)
    }

    private fun apply(view: DeclarativeBaseView<*, *>, native: View) {
        val a = view.attr
        val p = a.props
        native.visibility = if (p[Attr.VISIBLE] == false) View.GONE else View.VISIBLE
        native.alpha = (p[Attr.OPACITY] as? Number)?.toFloat() ?: 1f
        val bg = p[Attr.BACKGROUND] as? Color
        val radius = (p["borderRadius"] as? Number)?.toFloat() ?: 0f
        val border = p["border"] as? Border
        native.background = if (bg == null && border == null) null else GradientDrawable().apply {
            setColor(bg?.toInt() ?: 0)
            // a linear gradient runs from its first stop to its last, in the page's direction
            (p["gradient"] as? Pair<*, *>)?.let { (dir, stops) -> stops as List<*>; if (stops.size > 1) {
                orientation = listOf(Orientation.BOTTOM_TOP, Orientation.TOP_BOTTOM, Orientation.RIGHT_LEFT, Orientation.LEFT_RIGHT,
                    Orientation.BR_TL, Orientation.BL_TR, Orientation.TR_BL, Orientation.TL_BR)[(dir as Direction).ordinal]
                setColors(stops.map { (it as ColorStop).color.toInt() }.toIntArray(), stops.map { (it as ColorStop).stopIn01 }.toFloatArray())
            } }
            cornerRadius = radius * d
            border?.let { setStroke((it.lineWidth * d).toInt().coerceAtLeast(1), it.color.toInt()) }
        }
        if (view is ModalView) a.props.putIfAbsent(Attr.POSITION, com.tencent.kuikly.core.layout.FlexPositionType.ABSOLUTE)
        when (native) {
            is TextView -> {
                val text = p[TextAttr.TEXT]?.toString() ?: ""
                if (native.text.toString() != text) native.text = text
                native.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (p[TextAttr.FONT_SIZE] as? Number)?.toFloat() ?: 13f)
                native.setTextColor((p[TextAttr.COLOR] as? Color)?.toInt() ?: 0xFF000000.toInt())
                native.paint.isFakeBoldText = p[TextAttr.BOLD] == true
                (p[TextAttr.LINES] as? Int)?.takeIf { it > 0 }?.let { native.maxLines = it; native.ellipsize = TextUtils.TruncateAt.END }
                (p["fontFamily"] as? String)?.let { font -> RenderAdapters.fontLoader?.getTypeface(font) { tf -> tf?.let { native.typeface = it } } }
                native.gravity = when (p[TextAttr.ALIGN]) { "center" -> Gravity.CENTER_HORIZONTAL; "right" -> Gravity.END; else -> Gravity.START }
            }
            is ImageView -> if (bg == null) {
                // The image is not fetched: a placeholder of one colour, its own for each address, shows where it goes.
                native.setImageDrawable(ColorDrawable((p[ImageAttr.SRC] as? String).let { if (it.isNullOrEmpty()) 0 else PLACEHOLDER + (it.hashCode() and 0x1F1F1F) }))
                native.scaleType = ImageView.ScaleType.FIT_XY
            }
            is ViewGroup -> native.setPadding(0, 0, 0, 0)
        }
        val clickTarget = clickable(view)
        if (clickTarget != null) native.setOnClickListener { v ->
            clickTarget.event.fire(Event.CLICK, ClickParams(v.width / d / 2, v.height / d / 2))
        } else native.setOnClickListener(null)
        native.isClickable = clickTarget === view
    }

    /** A touch goes to the view that handles clicks, or else to the nearest one around it. */
    private fun clickable(view: DeclarativeBaseView<*, *>): DeclarativeBaseView<*, *>? {
        var v: DeclarativeBaseView<*, *>? = view
        while (v != null) {
            if (Event.CLICK in v.event.handlers) return v
            v = v.parent
        }
        return null
    }

    companion object { const val PLACEHOLDER = 0xFF3A3D44.toInt() }
}
