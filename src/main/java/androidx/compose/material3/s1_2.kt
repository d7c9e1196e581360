package androidx.compose.material3

import androidx.compose.ui.text.TextStyle

/** Typography; its styles are read by letters in declaration order (a..o). */
typealias s1_2 = Typography

/** titleMedium */
val Typography.h: TextStyle get() = titleMedium

/** bodyMedium */
val Typography.k: TextStyle get() = bodyMedium

/** bodySmall */
val Typography.l: TextStyle get() = bodySmall

/** titleSmall */
val Typography.i: TextStyle get() = titleSmall
