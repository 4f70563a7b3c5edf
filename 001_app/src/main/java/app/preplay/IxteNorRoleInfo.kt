package app.preplay

data class IxteNorRoleInfo(
    val id: String,
    val name: String,
    val icon: String
)
