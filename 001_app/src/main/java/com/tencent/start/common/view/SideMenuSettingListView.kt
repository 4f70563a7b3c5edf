/*
 * Shows up to four selectable setting tabs, each with an optional icon. It sends a tab click to
 * the listener only when that tab is enabled. setTextItems sets tab captions, hides the tabs that
 * have no item and selects a checked item. Enable state comes from a bitmask or from a map keyed
 * by item text, so the map form only works after setTextItems. Every state change goes through
 * refreshTabStyles, which derives background, text colour and weight from each tab's isSelected
 * flag and its enableMap entry. A click on a disabled tab shows disableText as a toast and stops
 * there; any other click selects the tab and notifies the listener.
 */
package com.tencent.start.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.alerts.currentToast
import app.toast.TextToastComponent
import app.ui2.CustomToastBuilder
import app.widget3.CheckableItem
import com.tencent.start.AppResources
import com.tencent.start.baselayout.utils.ViewUtil
import com.tencent.start.ui.BaseStartActivity
import app.util2.Logger2
import res.AppStrings

class SideMenuSettingListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,

) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    
    private val rootView: View = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_side_menu_setting_list, this)
    private val firstTab: TextView =  rootView.findViewById(AppResources.ViewIds.tv_tab_first)
    private val secondTab: TextView =  rootView.findViewById(AppResources.ViewIds.tv_tab_second)
    private val thirdTab: TextView =  rootView.findViewById(AppResources.ViewIds.tv_tab_third)
    private val fourthTab: TextView =  rootView.findViewById(AppResources.ViewIds.tv_tab_fourth)
    private val firstIcon: ImageView =  rootView.findViewById(AppResources.ViewIds.iv_icon_first)
    private val secondIcon: ImageView =  rootView.findViewById(AppResources.ViewIds.iv_icon_second)
    private val thirdIcon: ImageView =  rootView.findViewById(AppResources.ViewIds.iv_icon_third)
    private val fourthIcon: ImageView =  rootView.findViewById(AppResources.ViewIds.iv_icon_fourth)
    private var disableText: String = ""
    /**
     * Array position is the tab index used by selectTab, setTextItems, setIconImage and the
     * listener callback.
     */
    private val tabs = arrayOf(firstTab, secondTab, thirdTab, fourthTab)
    private val textItems = arrayListOf<CheckableItem>()
    
    /**
     * Every tab starts enabled. Keys are the tab views themselves, so onClick can look up the
     * clicked view directly.
     */
    private val enableMap = mutableMapOf(firstTab to true, secondTab to true, thirdTab to true, fourthTab to true)
    private var sizeMenuSettingClickListener: OnSizeMenuSettingClickListener? = null
    companion object {
        const val tabWidthDp = 118f
    }
    fun setDisableText(text: String){
        disableText = text
    }
    /**
     * Only the first two tabs can be changed here, matched by their item text. Keys that are
     * missing or map to null leave the previous state, and nothing changes if fewer than two items
     * are set.
     */
    fun setViewEnable(enableList: Map<String, Boolean?>) {
        if( textItems.size >= 2 ){
            enableList[textItems[0].text]?.let {
                enableMap[firstTab] = it
            }
            enableList[textItems[1].text]?.let {
                enableMap[secondTab] = it
            }
        }
        refreshTabStyles()
    }
    fun setDisableText(resId: Int){
        disableText = context.getString(resId)
    }

    /**
     * Bit 0 maps to the first tab through bit 3 to the fourth; for example 5 (binary 0101) enables
     * the first and third tabs and disables the second and fourth.
     */
    fun setViewEnable(enableBit: Int) {
        Logger2.d("SideMenuSettingListview enableBit is $enableBit")
    
        enableMap[firstTab] = enableBit and 1 > 0
        enableMap[secondTab] = enableBit and 2 > 0
        enableMap[thirdTab] = enableBit and 4 > 0
        enableMap[fourthTab] = enableBit and 8 > 0
        refreshTabStyles()
    }
    
    init {
        firstTab.setOnClickListener(this)
        secondTab.setOnClickListener(this)
        thirdTab.setOnClickListener(this)
        fourthTab.setOnClickListener(this)
    }

    fun selectTab(currentIndex: Int) {
        Logger2.d("SideMenuSettingListView , current index is $currentIndex,this is $this")
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException.
        val curTab = tabs[currentIndex]
        tabs.forEach {
            it.isSelected = it == curTab
        }
        refreshTabStyles()

    }

     /**
      * Indices other than 0..3 are silently ignored.
      */
     fun setIconImage(iconIndex: Int, iconResource: Int){
        when(iconIndex){
             0 -> firstIcon.setImageResource(iconResource)
             1 -> secondIcon.setImageResource(iconResource)
             2 -> thirdIcon.setImageResource(iconResource)
             3 -> fourthIcon.setImageResource(iconResource)
        }

     }


     /**
      * With three or more items the widths are left as laid out. With fewer, the first three tabs
      * get the fixed width and the fourth is untouched.
      */
     private fun applyTabWidths(){
        if( textItems.size >= 3 ){
            return
        }
        setTabWidths(false)
    }

    /**
     * dp2px converts tabWidthDp (118) to pixels for the current screen density.
     */
    fun setTabWidths(includeFourth: Boolean = true){
        firstTab.layoutParams = firstTab.layoutParams.apply {
            width = ViewUtil.dp2px(context, tabWidthDp )
        }
        secondTab.layoutParams = secondTab.layoutParams.apply {
            width = ViewUtil.dp2px(context, tabWidthDp )
        }
        thirdTab.layoutParams = thirdTab.layoutParams.apply {
            width = ViewUtil.dp2px(context, tabWidthDp )
        }
        if( includeFourth ){
            fourthTab.layoutParams = fourthTab.layoutParams.apply {
                width = ViewUtil.dp2px(context, tabWidthDp )
            }
        }
    }

    fun setTextItems(textArray:ArrayList<CheckableItem>){
        textItems.clear()
        textItems.addAll(textArray)
        refreshTextItems()
        // Each checked item calls selectTab, which clears the others, so if several items are
        // checked the last one within the first four wins.
        textArray.forEachIndexed { index, item ->
            if( item.isChecked ){
                if( index < tabs.size ) {
                    selectTab(index)
                }
            }

        }
    }

    private fun refreshTextItems(){
        for( index in tabs.indices ){
            if( index < textItems.size ){
                tabs[index].visibility= View.VISIBLE
                tabs[index].text = textItems[index].text
            }else{
                // Tabs without an item are GONE, so they take no space in the layout.
                tabs[index].visibility = View.GONE
            }
        }

        applyTabWidths()
    }

    private fun refreshTabStyles(){
        val textWhiteColor = ContextCompat.getColor(context, AppStrings.ColorKeys.text_white)
        val textDisableColor = ContextCompat.getColor(context, AppStrings.ColorKeys.text_normal)
        val textGray = ContextCompat.getColor(context, AppStrings.ColorKeys.text_gray)
        val textGold = ContextCompat.getColor(context, AppResources.ColorRes.text_gold)
        for( item in enableMap ){
            val tab = item.key
            val enable = item.value
            // A disabled tab that is not selected gets the same background as an enabled
            // unselected one; only its text colour differs.
            tab.setBackgroundResource(
                if( enable ) {
                    if( tab.isSelected ) AppResources.DrawableRes.bg_tab_selected else AppResources.DrawableRes.bg_tab_normal
                }else{
                    if( tab.isSelected ) AppResources.DrawableRes.bg_tab_disabled_selected else AppResources.DrawableRes.bg_tab_normal
                }
            )

            tab.setTextColor(
                if( tab.isSelected ){
                    // A selected third tab turns gold only while its icon has a drawable; any
                    // other selected tab is white.
                    if( ( tab == thirdTab ) && (thirdIcon.drawable != null) ) textGold else textWhiteColor
                }else{
                    // Unselected enabled tabs use text_normal (held in textDisableColor), and
                    // unselected disabled tabs use text_gray.
                    if( enable ) textDisableColor else textGray
                }
            )

            tab.typeface = if( tab.isSelected) Typeface.defaultFromStyle(Typeface.BOLD)  else Typeface.defaultFromStyle(Typeface.NORMAL)
        }



    }
    
    override fun onClick(v: View?) {

        // Only a view whose enableMap entry is false is blocked. Such a click changes no selection
        // and skips the listener, and with empty disableText it does nothing visible.
        if( v != null && ((enableMap[v] != null) && !enableMap[v]!!)){
            if( disableText.isNotEmpty() ){
                val context: Context = context
                // Outside BaseStartActivity the shared currentToast is cancelled before a custom
                // toast replaces it. Inside it, the toast goes through the activity's helper for
                // 2000 ms at priority 10.
                if (context !is BaseStartActivity) {
                    currentToast?.cancel()
                    val builder =
                        CustomToastBuilder(context, AppResources.LayoutIds.layout_custom_toast)
                    builder.setText(disableText)
                    currentToast = builder.build().show()
                }else{
                    context.startViewHelper.showToast(
                        TextToastComponent(
                            text = disableText,
                            duration = 2000,
                            priority = 10
                        )
                    )
                }
            }
            return
        }
        // indexOf gives -1 for a view that is not one of the tabs, and the check below ignores it.
        tabs.indexOf(v).let {
            if( it >= 0 ){
                selectTab(it)
                // The selection styling is already applied when the listener runs, and it receives
                // this view as the container.
                sizeMenuSettingClickListener?.onItemClick( it, this)
            }
        }
    }

    fun setSizeMenuSettingClick( onSizeMenuSettingClickListener: OnSizeMenuSettingClickListener){

        this.sizeMenuSettingClickListener = onSizeMenuSettingClickListener
        
    }

    interface  OnSizeMenuSettingClickListener{

        fun onItemClick(position:Int, container: ViewGroup)

    }
}
