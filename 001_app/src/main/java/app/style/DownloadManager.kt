package app.style

/** One VIP membership as the app reports it: its open and close times, days left and flag. */
data class DownloadManager(val closeTs: Int = 0, val expireDays: Int = 0, val openTs: Int = 0, val vipFlag: Int = 0)
