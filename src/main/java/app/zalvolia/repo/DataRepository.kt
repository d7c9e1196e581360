package app.zalvolia.repo

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.session.SessionStore

// Every call runs on the IO dispatcher; most wrap their outcome in a Result instead of throwing.
class DataRepository(context: Context) {

    val database   = SessionStore.getInstance(context)
    /**
     * This holds the Lazy wrapper itself, not a DataCache. Callers must read coreStore.value, and
     * the DataCache is built on the first such read. Kotlin's default lazy is synchronized, so
     * concurrent first reads still create only one instance.
     */
    val coreStore  = lazy { DataCache() }

    /**
     * Each wrapped call hands back a Result. An exception thrown by the store becomes
     * Result.failure with that exception, so callers check isSuccess or getOrElse rather than
     * using try/catch.
     */
    suspend fun findByName(name: String)                   = withContext(Dispatchers.IO) { runCatching { database.findByName(name) } }
    suspend fun updateEntry(id: Int, name: String, url: String, group: String) = withContext(Dispatchers.IO) { runCatching { database.updateEntry(id, name, url, group) } }
    suspend fun updateRecord(id: Int, name: String, desc: String, headers: String, key: String, value: Double, note: String) =
             withContext(Dispatchers.IO) { runCatching { database.updateRecord(id, name, desc, headers, key, value, note) } }
    suspend fun insertRecord(name: String, url: String, rtspFlag: Boolean, format: String) = withContext(Dispatchers.IO) { runCatching { database.insertRecord(name, url, rtspFlag, format) } }
    suspend fun deleteById(id: Int)                        = withContext(Dispatchers.IO) { runCatching { database.deleteById(id) } }
    suspend fun loadAll()                                  = withContext(Dispatchers.IO) { runCatching { database.loadAll() } }
    suspend fun loadById(id: Int)                          = withContext(Dispatchers.IO) { runCatching { database.loadById(id) } }
    suspend fun deleteByName(name: String)                 = withContext(Dispatchers.IO) { runCatching { database.deleteByName(name) } }
    suspend fun markRead(id: Int)                          = withContext(Dispatchers.IO) { runCatching { database.markRead(id) } }
    suspend fun refreshAll()                               = withContext(Dispatchers.IO) { runCatching { database.refreshAll() } }
    suspend fun removeAt(position: Int)                    = withContext(Dispatchers.IO) { runCatching { database.removeAt(position) } }
    suspend fun queryByKey(key: String)                    = withContext(Dispatchers.IO) { runCatching { database.queryByKey(key) } }
    suspend fun saveSetting(key: String, value: String)    = withContext(Dispatchers.IO) { runCatching { database.saveSetting(key, value) } }
    suspend fun initialize()                               = withContext(Dispatchers.IO) { runCatching { database.initialize() } }
    suspend fun clearAll()                                 = withContext(Dispatchers.IO) { runCatching { database.clearAll() } }
    suspend fun cacheItem(id: Int, payload: String)        = withContext(Dispatchers.IO) { runCatching { database.cacheItem(id, payload) } }
    suspend fun fetchPage(page: Int, query: String)        = withContext(Dispatchers.IO) { runCatching { database.fetchPage(page, query) } }
    suspend fun writeBatch(id: Int, key: String, title: String, url: String, expiry: Int, flags: Int) = withContext(Dispatchers.IO) { runCatching { database.writeBatch(id, key, title, url, expiry, flags) } }
    suspend fun syncRecord(id: Int, name: String, group: String, url: String, width: Int, height: Int, desc: String, bufferLevel: Int, loadPercent: Int, protocol: Int) =
             withContext(Dispatchers.IO) { runCatching { database.syncRecord(id, name, group, url, width, height, desc, bufferLevel, loadPercent, protocol) } }
    suspend fun archiveItem(id: Int, name: String)         = withContext(Dispatchers.IO) { runCatching { database.archiveItem(id, name) } }
    suspend fun upsertRecord(id: Int, name: String, url: String, rtspFlag: Boolean, format: String) = withContext(Dispatchers.IO) { runCatching { database.upsertRecord(id, name, url, rtspFlag, format) } }
    /**
     * Unlike the other calls, countAll is not wrapped in runCatching, so any exception from
     * database.countAll reaches the caller instead of coming back as a failed Result.
     */
    suspend fun countAll()                                 = withContext(Dispatchers.IO) { database.countAll() }

}
