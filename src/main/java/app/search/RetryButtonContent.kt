package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Content of the retry button: icon, spacing and label. */
val RetryButtonContent: @Composable RowScope.() -> Unit = {
    Icon(l0.c_2.r(), null, Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("Reintentar")
}
