package app.text.annotation

typealias TextStyle = androidx.compose.ui.text.TextStyle
