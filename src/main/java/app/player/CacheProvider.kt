package app.player

import com.velnovex.zalvolia.ZalvoLiaApp
import coil.disk.DiskCache
import coil.memory.MemoryCache
import okio.Path.Companion.toOkioPath

/** kind 0 crea la caché en memoria; cualquier otro valor, la caché en el directorio de caché de la app. */
class CacheProvider(
    val app: ZalvoLiaApp,
    val kind: Int
) : () -> Any {
    /**
     * The memory cache is capped at maxSizePercent 0.35; the disk cache at 0.2, placed in a
     * subdirectory of app.cacheDir.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val builder = MemoryCache.Builder(app)
            builder.maxSizePercent(0.35)
            builder.build()
        }
        else -> {
            val builder = DiskCache.Builder()
            val directory = app.cacheDir.resolve("image_cache")
            builder.directory(directory.toOkioPath())
            builder.maxSizePercent(0.2)
            builder.build()
        }
    }
}
