/*
 * Holds reusable composable content lambdas: Spanish text labels for buttons, a logo header for a
 * lazy list, and an icon-plus-text button label. Each one is created once as an object property,
 * so every caller gets the same lambda instance rather than a new one at each call site.
 */
package app.tv

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ButtonLabelContent {
    val ButtonLabelContentLambda: @Composable RowScope.() -> Unit = {
        Text("Volver")
    }

    /**
     * Runs inside a lazy list item; the two padding calls add up to 16dp on each side, 48dp above
     * and 12dp below the logo.
     */
    val TitleContentLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 48.dp, bottom = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The painter is read from a numeric resource ID; the height is fixed at 36dp, and Fit
            // scales the image into that space without cropping.
            Image(
                painter = painterResource(2131034114),
                contentDescription = "StreamBox",
                modifier = Modifier.height(36.dp),
                contentScale = ContentScale.Fit
            )
        }
    }

    /**
     * Placed in the button's row, these give an 18dp play icon, then a 6dp gap, then the semibold
     * 14sp label.
     */
    val SignalButtonContentLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(6.dp))
        Text(
            "Ver Señal",
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * A plain text label, with no icon or styling of its own.
     */
    val RetryButtonContentLambda: @Composable RowScope.() -> Unit = {
        Text("Reintentar")
    }
}
