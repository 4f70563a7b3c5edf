package app.game.store

import dao.KvStorageDao

/**
 * Values kept by key in the database's start_kv table.
 */
class KvStorage(private val dao: KvStorageDao) {

    fun save(info: KVStorageInfo) {
        dao.insert(info)
    }

    fun getString(key: String): String? = dao.getValue(key)
}
