/*
 * Holds a URL string as an annotation value.
 */
package app.text.annotation

import androidx.compose.ui.text.AnnotatedString

data class UrlAnnotation(val url: String)
