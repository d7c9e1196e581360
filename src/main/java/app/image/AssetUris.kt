@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image

import android.net.Uri

/** Whether this is a file:///android_asset/... URI (coil's own check). */
fun Uri.isAndroidAsset(): Boolean = coil.util.isAssetUri(this)
