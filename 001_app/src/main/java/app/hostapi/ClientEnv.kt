package app.hostapi

/** The platform environment the app talks to, as the app reports it to its pages. */
enum class ClientEnv {
    UNKNOWN, PROD, TEST, DEV, EXPER, INNER_EXPER;

    companion object {
        /** Reads the app's answer ("prod", "test", "dev", any case); anything else is PROD. */
        fun parse(value: String): ClientEnv = values().firstOrNull { it.name.equals(value.trim(), ignoreCase = true) } ?: PROD
    }
}
