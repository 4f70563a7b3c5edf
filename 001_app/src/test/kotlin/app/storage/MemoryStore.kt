package app.storage

/** A key-value store held in memory, for tests. */
class MemoryStore : KeyValueStore() {
    private val values = HashMap<String, Any?>()
    override fun getInt2(key: String, defaultValue: Int) = values[key] as? Int ?: defaultValue
    override fun getLong2(key: String, defaultValue: Long) = values[key] as? Long ?: defaultValue
    override fun getFloat2(key: String, defaultValue: Float) = values[key] as? Float ?: defaultValue
    override fun getBoolean2(key: String, defaultValue: Boolean) = values[key] as? Boolean ?: defaultValue
    override fun getString2(key: String) = values[key] as? String
    override fun getStringWithDefault(key: String, defaultValue: String) = values[key] as? String ?: defaultValue
    override fun putInt2(key: String, value: Int) { values[key] = value }
    override fun putLong2(key: String, value: Long) { values[key] = value }
    override fun putFloat2(key: String, value: Float) { values[key] = value }
    override fun putBoolean2(key: String, value: Boolean) { values[key] = value }
    override fun putString2(key: String, value: String?) { values[key] = value }
    override fun remove2(key: String) { values.remove(key) }
    override fun clear3() = values.clear()
}
