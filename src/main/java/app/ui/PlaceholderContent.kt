/*
 * Shows a full-screen loading state that takes no inputs, so any screen can drop it in while its
 * data loads.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AccentColor

/** A full-screen loading state: the accent spinner in the centre. */
@Composable
fun PlaceholderContent() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // No progress value is given, so the indicator spins indefinitely until the caller removes
        // it.
        CircularProgressIndicator(Modifier.size(40.dp), color = AccentColor, strokeWidth = 3.dp)
    }
}
