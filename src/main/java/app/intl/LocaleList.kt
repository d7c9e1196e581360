/*
 * Makes Compose's text LocaleList available under this package's name.
 */
package app.intl

typealias LocaleList = androidx.compose.ui.text.intl.LocaleList
