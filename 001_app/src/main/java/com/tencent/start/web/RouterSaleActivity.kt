/*
 * Adds an Activity extension that opens the router sale web page, passing url and source as
 * extras, then reports the opening through a BeaconApi fetched from Koin.
 */
package com.tencent.start.web

import android.app.Activity
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.getKoin
import report2.BeaconApi

class RouterSaleActivity : WebViewActivity() {

    companion object {
        /**
         * 启动路由器销售页
         * @param source 购买渠道
         * @param url 销售页地址
         */
        fun Activity.openRouterSaleActivity(source:  Int = -1, url: String) {
            val orderDecorator =
                getKoin().get<BeaconApi>()
            startActivity<RouterSaleActivity>("url" to url, "source" to source)
            // Runs after the start request and sends event 29215 with the source as given,
            // including the default -1.
            orderDecorator.report(29215, source, emptyMap())
        }
    }
}
