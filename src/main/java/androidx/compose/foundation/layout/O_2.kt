package androidx.compose.foundation.layout

typealias O_2 = PaddingValues
