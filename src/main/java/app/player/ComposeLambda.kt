/*
 * Builds a composable lambda whose content depends on an integer type, casting the two untyped
 * arguments to whatever that branch needs. Type 0 draws an accent-colored button, type 1 a back
 * text button, type 2 a small tinted icon, and any other value the search bar hint text. Both
 * button branches build their click callback from the passed state and keep it with remember, so
 * recompositions reuse one instance. Callers must pass argument types that match the chosen type;
 * a mismatch fails at the cast when the lambda is composed.
 */
package app.player

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.player2.VideoExtractorViewModel
import app.player2.VideoSource
import app.search.SearchHintColor
import app.search.SearchViewModel
import app.theme.AccentColor

/**
 * The casts run inside the returned lambda, so they are checked only when it is composed, not when
 * this function is called.
 */
fun ComposeLambda(type: Int, // 0: button, 1: text button, 2: icon, otherwise: search bar text
        cap: Any?, data: Any?): @Composable () -> Unit = {

    when(type) {
        0 -> {
            val viewModel = cap as VideoExtractorViewModel
            val source = data as MutableState<VideoSource?>  // Compose state
            // The remembered callback is rebuilt only when the view model instance changes, not
            // when the source state changes.
            Button(
                onClick = remember(viewModel) { ViewModelStateCallback(viewModel, source, 1) },
                colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
                content = ButtonContentLambda.SelectServerButton
            )
        }
        1 -> {
            val onDismiss = cap as () -> Unit
            val selectedSource = data as MutableState<VideoSource?>  // Compose state
            // Here the dismiss function is the remember key, so a new dismiss lambda from the
            // caller yields a new callback.
            TextButton(
                onClick = remember(onDismiss) { CallbackWithState(onDismiss, selectedSource, 0) },
                content = ButtonContentLambda.BackButton
            )
        }
        2 -> { // Icon
            // Reading the tint through delegation during composition makes the icon recompose
            // whenever the color state changes.
            val tint by (data as State<Color>)
            Icon(
                imageVector = cap as ImageVector,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = tint
            )
        }
        else -> { // Text from Search
            val viewModel = data as SearchViewModel
            val listId = cap as String
            Text(text = when (listId) {
                "watchlist" -> "Mi Lista"
                "favorites" -> "Favoritos"
                     else   -> {
                // Only list ids other than the two named ones reach this; for example, a non-null
                // filter of "2020" shows "Filtrando: 2020", a null filter shows the default
                // prompt.
                if (viewModel.filter.value != null) "Filtrando: ${viewModel.filter.value}"
                else "Buscar películas y series..."
                     }
                  },
                color = SearchHintColor
            )
         }
    }
}
