package app.preplay

data class IxteNorStatisticItem(
    val name: String,
    val value: String,
    val type: String
)
