package com.tencent.start.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import app.download2.MainThreadUtils
import app.queue2.AdInfo
import app.queue2.ChannelSort
import app.queue2.QueueViewState
import com.tencent.start.R
import com.tencent.start.vo.GameItem
import game.search.MenuViewModel

/**
 * The queue page's panel: the game, the scene-task ad (its text opens the
 * task, a close button drops it), the configured button, the flipper's titles and the three queue
 * commands (VIP, leave the queue, wait in the background). It redraws whenever a bound state changes.
 */
class QueueIngLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val gameName = TextView(context)
    private val adPanel = LinearLayout(context)
    private val adText = TextView(context).apply { id = R.id.queue_ing_ad }
    private val adClose = Button(context).apply { id = R.id.queue_ing_ad_close; setText(R.string.queue_ing_close) }
    private val configButton = Button(context).apply { id = R.id.queue_ing_config }
    private val flipper = TextView(context).apply { id = R.id.queue_ing_flipper }
    private val vipButton = Button(context).apply { id = R.id.queue_ing_vip; setText(R.string.queue_ing_vip) }
    private val exitButton = Button(context).apply { id = R.id.queue_ing_exit; setText(R.string.queue_ing_exit) }
    private val backgroundButton = Button(context).apply { id = R.id.queue_ing_background; setText(R.string.queue_ing_background) }

    private var menu: MenuViewModel? = null
    private var game: GameItem? = null
    private var ad: ChannelSort? = null
    private var config: AdInfo? = null
    private var flipperState: QueueViewState? = null
    private var flipperIndex = -1
    private val onChange = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            MainThreadUtils.runOnMainThread { refresh() }
        }
    }

    init {
        adPanel.addView(adText)
        adPanel.addView(adClose)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        listOf(gameName, adPanel, configButton, flipper, vipButton, exitButton, backgroundButton)
            .forEach { column.addView(it) }
        addView(column)
        adText.setOnClickListener { ad?.let { a -> a.adClickCommand.get()?.b(a.taskId.get().orEmpty()) } }
        adClose.setOnClickListener { ad?.adCloseCommand?.get()?.b() }
        configButton.setOnClickListener { config?.clickCommand?.get()?.b() }
        flipper.setOnClickListener { if (flipperIndex >= 0) flipperState?.clickCommand?.get()?.b(flipperIndex) }
        vipButton.setOnClickListener { menu?.firstCommand?.get()?.b() }
        exitButton.setOnClickListener { menu?.secondCommand?.get()?.b() }
        backgroundButton.setOnClickListener { menu?.thirdCommand?.get()?.b() }
    }

    fun bindQueueData(menu: MenuViewModel, gameItem: GameItem?, adItem: ChannelSort?, configItem: AdInfo?, flipperData: QueueViewState?) {
        if (adItem != null && adItem !== ad) {
            listOf<Observable>(adItem.adVisible, adItem.sceneDesc, adItem.taskId).forEach { it.addOnPropertyChangedCallback(onChange) }
        }
        if (configItem != null && configItem !== config) {
            listOf<Observable>(configItem.showButton, configItem.buttonTitle, configItem.buttonTitleColor, configItem.buttonBgColor)
                .forEach { it.addOnPropertyChangedCallback(onChange) }
        }
        if (flipperData != null && flipperData !== flipperState) {
            listOf<Observable>(flipperData.showFlipper, flipperData.titles, flipperData.paused).forEach { it.addOnPropertyChangedCallback(onChange) }
        }
        this.menu = menu
        game = gameItem
        ad = adItem
        config = configItem
        flipperState = flipperData
        refresh()
    }

    private fun refresh() {
        gameName.text = game?.gameName.orEmpty()
        val a = ad
        val showAd = a != null && a.adVisible.get() && !a.taskId.get().isNullOrEmpty()
        adPanel.visibility = if (showAd) View.VISIBLE else View.GONE
        adText.text = a?.sceneDesc?.get().orEmpty()
        val c = config
        configButton.visibility = if (c != null && c.showButton.get()) View.VISIBLE else View.GONE
        configButton.text = c?.buttonTitle?.get().orEmpty()
        c?.buttonTitleColor?.get()?.let { runCatching { configButton.setTextColor(Color.parseColor(it)) } }
        c?.buttonBgColor?.get()?.let { runCatching { configButton.setBackgroundColor(Color.parseColor(it)) } }
        val f = flipperState
        val titles = f?.titles?.get().orEmpty()
        val showFlipper = f != null && f.showFlipper.get() && !f.paused.get() && titles.isNotEmpty()
        flipper.visibility = if (showFlipper) View.VISIBLE else View.GONE
        if (showFlipper && flipperIndex != 0) {
            flipperIndex = 0
            flipper.text = titles[0]
            f!!.showCommand.get()?.b(0)
        }
    }
}
