package app.ixtenor.view

import com.tencent.kuikly.core.base.ComposeEvent

class IxteNorHomeViewEvent : ComposeEvent()
