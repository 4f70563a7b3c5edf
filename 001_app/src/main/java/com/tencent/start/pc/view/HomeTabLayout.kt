/*
 * Shows a row of equal-width tab item views built from parallel arrays and reports tab clicks to
 * one listener. setTabs replaces all children and records tabCount; onMeasure and onLayout size
 * and place the children only while the child count equals tabCount. A tap reaches onClick, which
 * reads the tab's tagged index, ignores repeats of the same index within 500 ms, checks the
 * matching tab and then notifies the listener. clickTab and setCheckedDelayed address children by
 * position, while setCheckedIndex and the listener work with the tagged value taken from
 * tabIndexArray.
 */
package com.tencent.start.pc.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.tencent.start.AppResources
import eq.HomeTabItemView
import app.download2.MainThreadUtils
import game.search.HomeTabResItem
import config.AppConfig

class HomeTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, KoinComponent {

    interface OnTabClickListener {
        fun onTabClick(index: Int)
    }

    /**
     * Holds one listener; each call to setOnTabClickListener replaces the previous one.
     */
    private var tabClickListener: OnTabClickListener? = null

    /**
     * Set only by a setTabs call whose arrays are valid; the custom measure and layout are skipped
     * while the child count differs from it.
     */
    private var tabCount = 0
    /**
     * Keyed by tagged tab index, not position; entries are never removed, so they carry over
     * across setTabs calls.
     */
    private val lastClickTimes = SparseArray<Long>()

    init {
        isClickable = false
    }

    /**
     * Gives -1 for any view without an Int tag, and onClick ignores such views.
     */
    private fun getTabIndex(v: View): Int {
        val index = v.getTag(AppResources.ViewIds.home_tab_index)
        return if (index is Int) {
            index
        } else {
            -1
        }
    }

    /**
     * 设置tabs
     * @param tabIndexArray Tab标记, 数组大小需固定
     * @param tabNameResIds Tab名字, 数组大小需固定
     * @param tabImgResIds Tab图片资源ID
     * @param tabAnimFileArray Tab动画文件地址
     */
    fun setTabs(tabIndexArray: Array<Int>, tabNameResIds: Array<Int>, tabImgResIds: Array<Int>, tabAnimFileArray: Array<String>) {
        val n = tabIndexArray.size
        // On a length mismatch, debug builds throw; other builds return and keep the existing tabs
        // untouched.
        if (n != tabNameResIds.size || n != tabImgResIds.size || n != tabAnimFileArray.size) {
            if (get<AppConfig>().isDebug()) {
                throw IllegalArgumentException("initConfig param is not valid")
            }
            return
        }
        val dataList: MutableList<HomeTabResItem> = mutableListOf()
        // Every string and drawable is loaded before the old views are removed, so a resource
        // lookup that throws leaves the current tabs in place.
        repeat(n) { index ->
            val name = resources.getString(tabNameResIds[index])
            val img = ContextCompat.getDrawable(context, tabImgResIds[index])
            val animFile = tabAnimFileArray[index]
            dataList.add(HomeTabResItem(name, img, animFile))
        }
        removeAllViewsInLayout()
        tabCount = n
        for (i in 0 until n) {
            val child = HomeTabItemView(context).apply {
                // The tag is the tabIndexArray value, which can differ from position i; for
                // tabIndexArray [0, 2], the second child is tagged 2.
                setTag(AppResources.ViewIds.home_tab_index, tabIndexArray[i])
                setTabData(dataList[i])
                setOnClickListener(this@HomeTabLayout)
            }
            addView(child, i)
        }
    }

    /**
     * 处理点击事件(需要在UI线程进行)
     * @param index 点击Tab角标
     */
    fun clickTab(index: Int) {
        // The index is a child position; performClick is posted, so it runs later on the main
        // thread and passes through onClick, including its debounce.
        if (index >= 0 && index < childCount) {
            getChildAt(index).also {
                MainThreadUtils.getMainHandler().post { it.performClick() }
            }
        }
    }

    /**
     * 设置当前Tab选中状态
     * @param index Tab角标
     */
    fun setCheckedIndex(index: Int) {
        val childCount = childCount
        // Matches on the tag rather than the position, so exactly the tab tagged index is checked
        // and, if none has that tag, every tab is unchecked.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is HomeTabItemView) {
                val thisIndex = getTabIndex(child)
                child.setChecked(index == thisIndex)
            }
        }
    }

    /**
     * 在主线程设置指定Tab选中状态
     *
     * @param index   Tab角标
     * @param isCheck Tab选中
     */
    fun setCheckedDelayed(index: Int, isCheck: Boolean) {
        // The bounds are checked now, but the child is fetched inside the block, so the safe cast
        // yields null if that child is no longer a tab view.
        if (index in 0 until childCount) {
            MainThreadUtils.runOnMainThread {
                (getChildAt(index) as? HomeTabItemView)?.updateCheckState(isCheck)
            }
        }
    }

    override fun onClick(view: View) {
        val index = getTabIndex(view)
        if (index == -1) {
            return
        }
        val currentTime = System.currentTimeMillis()
        val lastClickTime = lastClickTimes[index] ?: 0L
        // A stored 0 means no earlier click. For clicks at 1000 and 1400 ms, 400 < 500 drops the
        // second one and keeps 1000; a click at 1600 is accepted.
        if (lastClickTime != 0L && currentTime - lastClickTime < 500) {
            return
        }
        lastClickTimes.put(index, currentTime)
        // The checked state changes before the listener is notified.
        setCheckedIndex(index)
        tabClickListener?.onTabClick(index)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val childCount = childCount
        if (childCount == 0 || childCount != tabCount) {
            return
        }
        // Children are placed left to right from x 0 at top 0, each at its measured width, without
        // applying padding.
        var childLeft = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val w = child.measuredWidth
            val h = child.measuredHeight
            child.layout(childLeft, 0, childLeft + w, h)
            childLeft += w
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val childCount = childCount
        if (childCount == 0 || childCount != tabCount) {
            return
        }
        // Integer division: a width of 1000 with 3 tabs gives 333 each, leaving 1 px unused on the
        // right; the height spec is passed on unchanged.
        val itemWidth = View.MeasureSpec.getSize(widthMeasureSpec) / childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec)
        }
    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        tabClickListener = listener
    }
}
