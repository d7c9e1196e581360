/*
 * Converts one form of image data into another as a Coil Mapper, with the conversion fixed per
 * instance by kind. The private helpers return null when the input does not fit, which tells Coil
 * the data was not mapped.
 */
package app.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.image.isAndroidAsset
import app.options.Options
import coil.map.Mapper
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

// [kind] picks the conversion: 0 bytes, 1 file URI, 2 HTTP URL, 3 resource id, 4 resource URI, else a string.
class TypeMapper(
    val kind: Int,
) : Mapper<Any, Any> {

    override fun map(data: Any, options: Options): Any? = when (kind) {
        0 -> ByteBuffer.wrap(data as ByteArray)
        1 -> map(data as Uri)
        2 -> (data as HttpUrl).toString()
        3 -> map((data as Number).toInt(), options)
        4 -> normalize(data as Uri, options)
        else -> Uri.parse(data as String)
    }

    private fun map(data: Uri): File? {

        // Returns null for asset URIs, any scheme other than file, an empty path, a path not
        // starting with '/', or a URI with no path segments.
        if (data.isAndroidAsset() || (data.scheme != null && data.scheme != ContentResolver.SCHEME_FILE) || data.path.isNullOrEmpty() || !data.path!![0].equals('/', false) || data.pathSegments.firstOrNull() == null) return null

        // A file URI yields its path as a File, while a URI without a scheme yields a File of the
        // whole string.
        return if (data.scheme == ContentResolver.SCHEME_FILE) data.path?.let(::File) else File(data.toString())
    }

    private fun map(data: Int, options: Options): Uri? {
        val context = options.context
        return try {
            // A null entry name or a Resources.NotFoundException gives null, so only an existing
            // id becomes an android.resource URI with the package name and that id.
            context.resources.getResourceEntryName(data) ?: return null
            return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$data")
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    // Turns an android.resource URI that names a resource by type and name into one with its numeric id.
    private fun normalize(data: Uri, options: Options): Uri? {
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val authority = data.authority
            // The URI needs a non-blank authority and exactly two segments, read as type and name.
            // If getIdentifier returns 0, check throws IllegalStateException; URIs of any other
            // shape give null.
            if (authority != null && !authority.isBlank() && data.pathSegments.size == 2) {
                val packageName = data.authority ?: ""
                val resources = options.context.packageManager.getResourcesForApplication(packageName)
                val segments = data.pathSegments
                val type = segments[0]
                val id = resources.getIdentifier(segments[1], type, packageName)
                check(id != 0) { "Invalid android.resource URI: $data" }
                return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$id")
            }
        }
        return null
    }
}
