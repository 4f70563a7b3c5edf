package app.gamedetail

/** One device entry of the detail page: the client tags it stands for, its icons and its name. */
data class DeviceSupportParam(
    val containTags: List<String>,
    val supportedIconName: String,
    val unSupportedIconName: String,
    val deviceName: String
)
