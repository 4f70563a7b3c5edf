/*
 * Listens to view-tree scroll changes and ties the header's look to the scroll offset of
 * svContent. Offsets are measured against a limit from i0.b with 33. An alpha clamped to 0..1 then
 * drives the background fade, avatar scale, label positions and header height together.
 */
package com.tencent.start.ui

import android.view.View
import android.view.ViewTreeObserver

import app.client.core.databinding.FragmentMineBinding

import k.f.a.i0

class HeaderScrollListener(private val binding: FragmentMineBinding) :
    ViewTreeObserver.OnScrollChangedListener {

    // Fades and shrinks the header as the content scrolls up
    override fun onScrollChanged() {
        val scrollY = binding.svContent.scrollY
        val max = i0.b(binding.svContent.context, 33)
        // ratio is 1 at the top and 0 at the limit, and goes negative past it. With scrollY at
        // half the limit, ratio is 0.5.
        val ratio = (max - scrollY).toFloat() / max
        var alpha = ratio
        if (alpha > 1F) alpha = 1F
        else if (alpha <= 0) alpha = 0F
        binding.headerBg.alpha = alpha
        // vHeader appears only once scrolling passes the limit. At exactly the limit ratio is 0,
        // so it stays hidden.
        binding.vHeader.visibility = if (ratio < 0) View.VISIBLE else View.GONE
        binding.avatar.run {
            // The scale runs from 1.0 at alpha 1 down to 0.625 at alpha 0. Alpha 0.5 gives 0.8125.
            val scale = 0.375F * alpha + 0.625F
            scaleX = scale
            scaleY = scale
        }
        binding.nick.run {
            // nick sits past the avatar's right edge, and its extra gap narrows as alpha falls.
            x = binding.avatar.x + binding.avatar.width + i0.b(binding.nick.context, 1) +
                    i0.b(binding.nick.context, 9) * alpha
        }
        binding.ivVipIcon.x = binding.nick.x + binding.nick.width + i0.b(binding.nick.context, 5)
        // The header stays just below the notch container, and its extra drop shrinks to zero as
        // alpha reaches 0.
        binding.clHeader.y =
            binding.notchContainerMine.y + binding.notchContainerMine.height + i0.b(binding.clHeader.context, 1) +
                    alpha * i0.b(binding.clHeader.context, 22)
    }
}
