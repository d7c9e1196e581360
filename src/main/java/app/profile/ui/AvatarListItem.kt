/*
 * Draws one 100.dp avatar tile for a picker. The tile reads the caller-owned selected URL to
 * choose its border and its check badge. On select it writes its own URL to that state and sets
 * the expanded flag to false. Focus is tracked only inside this tile and drives an animated scale
 * between 1.0 and 1.2, applied through graphicsLayer.
 */
package app.profile.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.velnovex.zalvolia.data.model.ProfileAvatar

@Composable
fun AvatarListItem(
    avatar: ProfileAvatar,
    selectedUrlState: MutableState<String>,
    expandedState: MutableState<Boolean>
) {
    // Selection is matched on imageUrl, not name, so selectedUrlState holds a URL and any avatars
    // sharing one URL all show as selected.
    val isSelected = selectedUrlState.value == avatar.imageUrl
    // Remembered so the focus flag survives recomposition. onFocusChanged below writes it, and the
    // scale animation reads it.
    var isFocused = remember { mutableStateOf(false) }
    // Focused avatars grow slightly
    val scale by animateFloatAsState(if (isFocused.value) 1.2f else 1.0f)

    // Unselected tiles get a transparent colour and a 0.dp border width, so no outline shows even
    // where a border is drawn.
    val borderColor = when {
        isSelected -> colorBorder
        else -> Color.Transparent
    }

    // The clip comes before the border, so the border and the cropped image share the same 16.dp
    // rounded corners.
    Box(
        modifier = Modifier
            .size(100.dp)
            .onFocusChanged { isFocused.value = it.isFocused }
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .focusHighlight(RoundedCornerShape(16.dp), focusScale = 1.0f)
            .clip(RoundedCornerShape(16.dp))
            .border(if (isSelected) 3.dp else 0.dp, borderColor, RoundedCornerShape(16.dp))
            .clickOnSelect {
                // Each tile writes the same shared state, so selecting one tile moves the border
                // and badge off every other tile whose URL differs.
                selectedUrlState.value = avatar.imageUrl
                // Clearing this flag closes the picker right after a choice, with no separate
                // confirm step.
                expandedState.value = false
            }
    )
    {
        // Crop fills the square tile edge to edge, trimming any image whose aspect ratio is not
        // 1:1.
        AvatarImage(
            avatar.imageUrl,
            avatar.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The badge is composed after the image, so the Box stacks it on top in the top-right
        // corner.
        if (isSelected) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(colorBorder),
                contentAlignment = Alignment.Center
            )
            {
                // The 16.dp white check sits centred in a 24.dp colorBorder circle, which matches
                // the selected border colour.
                Icon(
                    Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.White
                )
            }
        }
    }
}
