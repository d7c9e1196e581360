/*
 * Holds the verbatim string to attach as an annotation.
 */
package app.text.annotation

import androidx.compose.ui.text.AnnotatedString

data class VerbatimTtsAnnotation(val verbatim: String)
