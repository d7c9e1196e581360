/*
 * Provides two reusable composable lambdas: a loading card with a spinner centered in a rounded
 * 100dp square, and a small close icon labelled "Cerrar" for accessibility. Both are stored once
 * on an object, so callers share the same instances.
 */
package app.tv

import app.theme.AccentColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.CardBackground

object TopBarContent {
    /**
     * Clipping comes before the background, so the CardBackground fill stays inside the 20dp
     * rounded corners.
     */
    val TopBarContentLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(100.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(CardBackground),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(36.dp),
                color = AccentColor,
                strokeWidth = 3.dp
            )
        }
    }

    val CloseIconContentLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Cerrar",
            modifier = Modifier.size(18.dp),
            tint = IconTint
        )
    }
}
