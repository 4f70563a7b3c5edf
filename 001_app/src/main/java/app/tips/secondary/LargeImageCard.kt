/*
 * Builds one large promo card from a BigCardModule held in a ReportModuleHolder, which also
 * carries position and reportModuleInfo. P3 decides once whether the card plays a video, and that
 * videoUrl steers buildCardContent. With a URL the card gets a Video registered with the home
 * VideoPlayManager plus a sound button; without one it gets a plain cover image. Over the media
 * sit a bottom shade, a dark footer tinted by the module's color, and an info row with icon, title
 * and description. Tapping the card opens jump_url and reports IMG_CLICK; its appearance reports
 * EXPOSE.
 */
package app.tips.secondary

import app.components.GameBaseComponent
import ui.dsl.addCaption12
import ui.dsl.addHeading14
import ui.dsl.resetLayout
import ui.dsl.setLoop
import ui.dsl.setPlaysInline
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.Video
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.TextAttr as ag_2
import com.tencent.kuikly.core.views.ImageAttr as d7_2
import com.tencent.kuikly.core.views.DivAttr as g6_2
import com.tencent.kuikly.core.views.TextView as gg_2
import com.tencent.kuikly.core.views.DivEvent as h6_2
import com.tencent.kuikly.core.views.DivView as i6_2
import com.tencent.kuikly.core.views.ImageEvent as i7_2
import com.tencent.kuikly.core.views.ImageView as r7_2
import com.tencent.kuikly.core.views.VideoAttr as sg_2
import com.tencent.kuikly.core.views.VideoEvent as wg_2
import com.tencent.kuikly.core.views.VideoPlayControl as xg_2
import com.tencent.kuikly.core.views.VideoView as yg_2
import com.tencent.kuikly.core.base.Direction as a1_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ViewRef as f2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ColorStop as l0_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import app.home.VideoPlayManager
import app.home.useHomeState as useHomeStateFromScope
import app.jalderel.base.loadRemoteImage as loadCardImage
import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.base.event.ClickParams as c
import com.tencent.kuikly.core.base.event.didAppear as d
import com.tencent.kuikly.core.base.event.didDisappear as e
import app.model.BigCardModule
import app.model.ReportStatus
import app.report2.BuildType
import app.report2.VideoSwitch
import app.report2.CommonUtil
import app.report2.getPage
import app.report2.ReportManager
import app.report2.SchemeNavigator

/**
 * X1 supplies a fresh ReportModuleHolder. Its item, position and reportModuleInfo fields, set by
 * BigCardBlock's applyCardItemAttr, are what P3 and the report code read.
 */
class LargeImageCard : GameBaseComponent<ReportModuleHolder, n0_2>() {

    override fun X1() = ReportModuleHolder()

    override fun P3(): e2_2<*, *>.() -> Unit {
        val module = e2().item
        // An empty string means no video. The cover image is drawn instead and the sound button is
        // left out. A video needs both the video switch and a non-empty video_url.
        val videoUrl = if (VideoSwitch.isVideoSwitchEnabled(this, "HomePage") && module.video_url.isNotEmpty()) module.video_url else ""
        // videoUrl is worked out once here and handed down to every builder that branches on it.
        return { buildCard(videoUrl, this@LargeImageCard, module, this) }
    }
}

private fun buildCard(
    videoUrl: String,
    card: LargeImageCard,
    module: BigCardModule,
    container: e2_2<*, *>
) {
    container.View {
        buildCardContent(videoUrl, card, module, this)
    }
}

private fun buildCardContent(
    videoUrl: String, card: LargeImageCard, module: BigCardModule, view: i6_2
) {
    view.attr {
        applyCardAttr(card, this)
    }
    view.event {
        bindCardEvents(module, view, card, this)
    }
    view.View {
        buildMedia(videoUrl, card, module, this)
    }
    view.View {
        buildFooterBackground(card, module, this)
    }
    // This is the same empty-string test as in buildMedia, so the sound button appears only on
    // cards that build a Video.
    if (videoUrl.isNotEmpty()) {
        view.Image {
            buildSoundButton(card, this)
        }
    }
    view.View {
        buildInfoRow(module, this)
    }
}

private fun applyCardAttr(
    card: LargeImageCard,
    attr: g6_2
) {
    with(attr) {
        C0(card.getContentWidth())
        // media area (about 16:9) plus the 62px info row
        w1(card.getContentWidth() * 0.563f + 62f)
        // Only the card at position 0 passes 0f here; every later card passes 16f.
        h3(if (card.e2().position == 0) 0f else 16f)
        E2(8f)
        p3(true)
        r3()
    }
}

private fun buildMedia(
    videoUrl: String,
    card: LargeImageCard,
    module: BigCardModule,
    view: i6_2
) {
    view.attr {
        applyMediaAttr(card, this)
    }
    if (videoUrl.isNotEmpty()) {
        // One key ties together registration, appear and disappear for this card's video; for
        // example, position 3 gives "bigcard_3".
        val videoKey = "bigcard_${card.e2().position}"
        // The VideoPlayManager comes from the home state found from this view. The sound button
        // reaches the same events object when it calls setAllMuted.
        val manager = useHomeStateFromScope(view).events
        view.Video {
            buildVideo(manager, videoKey, videoUrl, this)
        }
    } else {
        view.Image {
            buildCoverImage(module, this)
        }
    }

    view.View {
        buildMediaShade(card, this)
    }
}

private fun buildVideo(
    manager: VideoPlayManager,
    videoKey: String,
    videoUrl: String,
    view: yg_2
) {
    // The callback handed to q0 forwards the ref, so the manager can reach this VideoView under
    // videoKey.
    view.q0(view) { registerVideoRef(manager, videoKey, it) }
    view.attr { applyVideoAttr(videoUrl, this) }
    view.event { bindVideoEvents(manager, videoKey, this) }
}

private fun bindVideoEvents(
    manager: VideoPlayManager,
    videoKey: String,
    event: wg_2
) {
    event.d {
        onVideoAppear(
            manager,
            videoKey,
            null
        )
    }
    event.e {
        onVideoDisappear(manager, videoKey, null)
    }
}

private fun onVideoAppear(
    manager: VideoPlayManager,
    videoKey: String,
    it: Any?
) {
    manager.onVideoDidAppear(videoKey)
}

private fun onVideoDisappear(
    manager: VideoPlayManager,
    videoKey: String,
    it: Any?
) {
    manager.onVideoDidDisappear(videoKey)
}

private fun registerVideoRef(
    manager: VideoPlayManager,
    videoKey: String,
    ref: f2_2<yg_2>
) {
    // Registration happens only when ref.c() yields a non-null value. Otherwise the video is never
    // registered, though the appear and disappear handlers still pass its key.
    ref.c()?.let {
        manager.registerVideo(videoKey, it)
    }
}

private fun applyVideoAttr(
    videoUrl: String,
    attr: sg_2
) {
    with(attr) {
        resetLayout()
        Z3(videoUrl)
        T3(true)
        // The PAUSE control is set when the attributes are built. After that, playback depends on
        // what VideoPlayManager does with onVideoDidAppear and onVideoDidDisappear for this key.
        U3(xg_2.PAUSE)
        X3()
        setPlaysInline(true)
        setLoop(true)
    }
}

private fun buildCoverImage(
    module: BigCardModule,
    view: r7_2
) {
    view.attr {
        applyCoverImageAttr(module, this)
    }
}

private fun applyCoverImageAttr(
    module: BigCardModule,
    attr: d7_2
) {
    with(attr) {
        resetLayout()
        M0()
        // The cover loads big_image_url, while the info-row icon in applyIconImageAttr loads
        // image_url.
        loadCardImage(module.big_image_url)
    }
}

private fun buildMediaShade(
    card: LargeImageCard,
    view: i6_2
) {
    view.attr {
        applyMediaShadeAttr(card, this)
    }
}

private fun applyMediaShadeAttr(
    card: LargeImageCard,
    attr: g6_2
) {
    with(attr) {
        q3()
        p1(0f)
        U0(0f)
        C0(card.getContentWidth())
        // The shade takes 30 percent of the media height. For a content width of 343 the media is
        // 343 × 0.563 ≈ 193.1 and the shade about 57.9.
        w1(card.getContentWidth() * 0.563f * 0.3f)
        z0(
            a1_2.TO_TOP,
            l0_2(j0_2(0x9018181FL), 0f),
            l0_2(j0_2(0x0018181FL), 1f)
        )
    }
}

private fun applyMediaAttr(
    card: LargeImageCard,
    attr: g6_2
) {
    with(attr) {
        q3()
        p1(0f)
        X0(0f)
        C0(card.getContentWidth())
        w1(card.getContentWidth() * 0.563f)
        p3(true)
    }
}

private fun buildFooterBackground(
    card: LargeImageCard,
    module: BigCardModule,
    view: i6_2
) {
    view.attr {
        applyFooterBackgroundAttr(card, this)
    }
    view.View {
        buildFooterGradient(module, this)
    }
}

private fun applyFooterBackgroundAttr(
    card: LargeImageCard,
    attr: g6_2
) {
    with(attr) {
        q3()
        p1(0f)
        U0(0f)
        C0(card.getContentWidth())
        w1(62f)
        y2(0xFF18181FL)
    }
}

private fun buildFooterGradient(
    module: BigCardModule,
    view: i6_2
) {
    view.attr {
        applyFooterGradientAttr(module, this)
    }
}

private fun applyFooterGradientAttr(
    module: BigCardModule,
    attr: g6_2
) {
    with(attr) {
        resetLayout()
        // Masking with 0x91FFFFFF, 0x40FFFFFF and 0x0DFFFFFF keeps the RGB bits and ANDs the alpha
        // byte, and the last stop clears the alpha to zero. If parseColor gives 0xFF336699, the
        // stops become 0x91336699, 0x40336699, 0x0D336699 and 0x00336699.
        val color = CommonUtil.parseColor(module.color)
        // the card color fading out by lowering its alpha
        z0(
            a1_2.TO_TOP_LEFT,
            l0_2(j0_2(0x91FFFFFFL and color), 0f),
            l0_2(j0_2(0x40FFFFFFL and color), 0.15f),
            l0_2(j0_2(0x0DFFFFFFL and color), 0.35f),
            l0_2(j0_2(color and 0xFFFFFFL), 0.5f)
        )
    }
}

private fun buildSoundButton(
    card: LargeImageCard,
    view: r7_2
) {
    view.attr {
        applySoundButtonAttr(card, this)
    }
    view.event {
        bindSoundButtonEvents(this)
    }
}

private fun applySoundButtonAttr(
    card: LargeImageCard,
    attr: d7_2
) {
    with(attr) {
        q3()
        t(12f)
        // The offset is the media height less 24 and 10, where 24 matches the value passed to C0
        // and w1. For a content width of 343 that is 193.1 − 34 ≈ 159.1.
        X0(card.getContentWidth() * 0.563f - 24f - 10f)
        C0(24f)
        w1(24f)
        // The icon shows mute as read from the home state when these attributes are applied.
        if (useHomeStateFromScope(attr).mute) {
            loadCommonImage("sound-off.png")
        } else {
            loadCommonImage("sound-on.png")
        }
    }
}

private fun bindSoundButtonEvents(
    view: i7_2
) {
    view.Z1 { onSoundButtonClick(view, it) }
}

private fun onSoundButtonClick(
    view: i7_2,
    it: c
) {
    // Toggling first and then reading mute again gives setAllMuted the value after the toggle.
    // Swapping the two lines would pass the old value.
    useHomeStateFromScope(view).toggleMute()
    useHomeStateFromScope(view).events.setAllMuted(useHomeStateFromScope(view).mute)
}

private fun bindCardEvents(
    module: BigCardModule,
    view: i6_2,
    card: LargeImageCard,
    event: h6_2
) {
    event.Z1 {
        onCardClick(
            event,
            module,
            view,
            card,
            it
        )
    }
    event.d {
        onCardAppear(view, module, card, null)
    }
}

private fun onCardClick(
    event: h6_2,
    module: BigCardModule,
    view: i6_2,
    card: LargeImageCard,
    it: c
) {
    // Navigation runs before the IMG_CLICK report, and both use the module captured when the card
    // was built.
    SchemeNavigator.openUrl(event, module.jump_url)
    reportCardEvent(
        view,
        module,
        card,
        ReportStatus.IMG_CLICK
    )
}

private fun onCardAppear(
    view: i6_2,
    module: BigCardModule,
    card: LargeImageCard,
    it: Any?
) {
    reportCardEvent(
        view,
        module,
        card,
        ReportStatus.EXPOSE
    )
}

private fun reportCardEvent(
    view: i6_2,
    module: BigCardModule,
    card: LargeImageCard,
    status: ReportStatus
) {
    // Every report from this card goes through here, differing only in status. Position fills two
    // argument slots, and module.image_url is sent rather than big_image_url.
    getPage(view).reportModuleInfo(
        module.id,
        0,
        status,
        card.e2().reportModuleInfo,
        module.image_url,
        "",
        module.title,
        card.e2().position,
        card.e2().position,
        0,
        "",
        ""
    )
}

private fun buildInfoRow(
    module: BigCardModule,
    view: i6_2
) {
    view.attr {
        applyInfoRowAttr(this)
    }
    view.View {
        buildIcon(
            module,
            this
        )
    }
    view.View {
        buildTexts(
            module,
            this
        )
    }
}

private fun applyInfoRowAttr(
    attr: g6_2
) {
    with(attr) {
        q3()
        p1(12f)
        U0(1f)
        C0(319f)
        w1(62f)
        b4()
        U3()
    }
}

private fun buildIcon(
    module: BigCardModule,
    view: i6_2
) {
    view.attr {
        applyIconContainerAttr(this)
    }
    view.Image {
        buildIconImage(module, this)
    }
}

private fun applyIconContainerAttr(
    attr: g6_2
) {
    with(attr) {
        C0(44f)
        w1(44f)
        E2(8f)
        p3(true)
    }
}

private fun buildIconImage(
    module: BigCardModule,
    view: r7_2
) {
    view.attr {
        applyIconImageAttr(module, this)
    }
}

private fun applyIconImageAttr(
    module: BigCardModule,
    attr: d7_2
) {
    with(attr) {
        resetLayout()
        M0()
        loadCardImage(module.image_url)
    }
}

private fun buildTexts(
    module: BigCardModule,
    view: i6_2
) {
    view.attr {
        applyTextsAttr(this)
    }
    view.Text {
        buildTitle(
            module,
            this
        )
    }
    view.Text {
        buildDescription(
            module,
            this
        )
    }
}

private fun applyTextsAttr(
    attr: g6_2
) {
    with(attr) {
        f3(12f)
        g0(1f)
        a4()
        k4()
    }
}

private fun buildTitle(
    module: BigCardModule,
    text: gg_2
) {
    text.attr { applyTitleAttr(module, this) }
}

private fun applyTitleAttr(
    module: BigCardModule,
    attr: ag_2
) {
    with(attr) {
        addHeading14(module.title)
        T3(0xFFFFFFFFL)
        s4(1)
    }
}

private fun buildDescription(
    module: BigCardModule,
    text: gg_2
) {
    text.attr { applyDescriptionAttr(module, this) }
}

private fun applyDescriptionAttr(
    module: BigCardModule,
    attr: ag_2
) {
    with(attr) {
        h3(4f)
        addCaption12(module.desc)
        T3(0xFFB4B4B6L)
        s4(1)
    }
}
