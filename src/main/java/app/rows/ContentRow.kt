/*
 * Draws a caption over a single row of tappable chips, one per item, and reports the tapped item
 * itself to the caller.
 */
package app.rows

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A titled row of choices, each shown by its text; picking one hands it to [onSelect]. */
@Composable
fun ContentRow(title: String, items: List<*>, onSelect: (Any?) -> Unit) {
    Column(Modifier.padding(8.dp)) {
        Text(title, color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(top = 4.dp)) {
            // Each chip shows item.toString(), so a null item reads "null", and onSelect receives
            // the object rather than its text. An empty list leaves only the caption.
            for (item in items) {
                // Clip comes first so the background is rounded. Clickable sits before padding, so
                // the padded area is part of the tap target.
                Text(
                    item.toString(), color = Color.White, fontSize = 13.sp,
                    modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(Color.White.copy(alpha = 0.1f))
                        .clickable { onSelect(item) }.padding(horizontal = 10.dp, vertical = 6.dp),
                )
            }
        }
    }
}
