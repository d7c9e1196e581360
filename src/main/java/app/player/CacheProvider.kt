package app.player

import com.velnovex.zalvolia.ZalvoLiaApp
import disk.DiskCacheBuilder
import files.CacheFiles
import memory.MemoryCacheBuilder
import paths.PathFactory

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
            val builder = MemoryCacheBuilder(app)
            builder.maxSizePercent = 0.35
            builder.build()
        }
        else -> {
            val builder = DiskCacheBuilder()
            val directory = CacheFiles.cacheSubdirectory(app.cacheDir)
            builder.directory = PathFactory.fromFile(directory)
            builder.maxSizePercent = 0.2
            builder.build()
        }
    }
}
