/*
 * Renders a dialog card offering to play the next episode in a language other than the selected
 * one. Every value it changes lives in MutableState holders passed in by the caller, so the
 * composable keeps no state of its own: its two actions write to those holders and the caller
 * reacts. The confirm action switches selectedLanguage to the episode's available language and
 * resets the retry count, source index and alternative-source fields. The cancel action only
 * closes the dialog and clears the URL and source list.
 */
package app.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.Cream
import app.ui.theme.GlassBorderLight
import app.ui.theme.GlassDark
import app.ui.theme.Gold
import app.ui.theme.GoldGlow
import app.ui.theme.Ink
import app.ui.theme.Muted

import com.velnovex.zalvolia.data.model.DbEpisode

/**
 * Takes the episode to show and its available language from nextEpisodeInfo; vm is only used as a
 * key for remembering the confirm action and is never called here.
 */
@Composable
fun NextEpisodeDialog(
    vm: DetailViewModel,
    nextEpisodeInfo: ReadyState,
    alternativeSourcesRetryCount: MutableIntState,
    selectedSourceIndex: MutableIntState,
    selectedLanguage: MutableState<String>,
    showNextEpisodeDialog: MutableState<Boolean>,
    isLoadingAlternative: MutableState<Boolean>,
    alternativeUrl: MutableState<String?>,
    alternativeError: MutableState<String?>,
    alternativeEpisodeId: MutableState<Int?>,
    orderedSources: MutableState<List<ReadyState.SourceOption>>,
) {
    // Modifier order matters: clip comes before border and background so both follow the 24dp
    // rounded corners, and padding is applied last so it insets only the content, not the border
    // or gradient.
    Box(
        modifier = Modifier
            .width(400.dp)
            .fillMaxWidth(0.9f)
            .clip(RoundedCornerShape(24.dp))
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(
                    colors = listOf(
                        Gold.copy(alpha = 0.5f),
                        GlassBorderLight.copy(alpha = 0.4f),
                        GoldGlow.copy(alpha = 0.3f)
                    )
                ),
                shape = RoundedCornerShape(24.dp)
            )
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        GlassDark,
                        Ink
                    )
                )
            )
            .padding(24.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Because clip(CircleShape) runs before background, the RectangleShape fill is still
            // cut to a circle inside the 56dp badge.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .border(
                        width = 2.dp,
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Gold.copy(alpha = 0.6f),
                                GoldGlow.copy(alpha = 0.3f)
                            )
                        ),
                        shape = CircleShape
                    )
                    .background(Gold.copy(alpha = 0.1f), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // contentDescription is null, so accessibility services skip the icon and rely on
                // the title text below.
                Icon(
                    imageVector = Icons.Filled.Translate,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = Gold
                )
            }

            Spacer(Modifier.height(16.dp))

            Text(
                text = "Cambio de idioma",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(Modifier.height(8.dp))

            val episode: DbEpisode = nextEpisodeInfo.episode
            val availableLanguage = nextEpisodeInfo.availableLanguage
            // titleSuffix is empty when the episode has no title: for season 2, episode 5 titled
            // "Piloto" the line reads "T2:E5 - Piloto", and with a null title just "T2:E5".
            val titleSuffix = episode.title?.let { " - $it" } ?: ""
            Text(
                text = "T" + episode.seasonNumber + ":E" + episode.episodeNumber + titleSuffix,
                color = Gold,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )

            Spacer(Modifier.height(8.dp))

            // Reads selectedLanguage.value during composition, so the message recomposes with
            // whatever language is currently selected, while availableLanguage comes from
            // nextEpisodeInfo.
            Text(
                text = "El siguiente episodio no está disponible en " + selectedLanguage.value +
                    ". ¿Desea verlo en " + availableLanguage + "?",
                color = Muted,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(Modifier.height(20.dp))

            // Switches playback of the next episode to the language it is available in
            val onWatchInLanguage = remember(nextEpisodeInfo, vm) {
                {
                    // The lambda is re-created when nextEpisodeInfo or vm changes, so the language
                    // it writes always matches the episode shown in this dialog.
                    selectedLanguage.value = availableLanguage
                    // Resetting the retry count and source index to 0 and clearing the URL, error,
                    // episode id and source list keeps values from the previous language's
                    // alternative-source attempt from carrying over after the switch.
                    alternativeSourcesRetryCount.intValue = 0
                    selectedSourceIndex.intValue = 0
                    showNextEpisodeDialog.value = false
                    isLoadingAlternative.value = false
                    alternativeUrl.value = null
                    alternativeError.value = null
                    alternativeEpisodeId.value = null
                    orderedSources.value = emptyList()
                }
            }
            // clickable sits before the vertical padding, so the whole padded gradient area
            // responds to taps, and clip precedes background so the gradient keeps the 14dp
            // corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(Gold, GoldGlow)
                        )
                    )
                    .clickable(onClick = onWatchInLanguage)
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Ver en $availableLanguage",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelLarge
                )
            }

            Spacer(Modifier.height(10.dp))

            // This lambda is remembered without keys, so it keeps the state holders from the first
            // composition. It closes the dialog and clears only the alternative URL and source
            // order. Language and counters keep their values.
            val onCancel = remember {
                {
                    // isLoadingAlternative, alternativeError and alternativeEpisodeId are not
                    // touched here, so whatever the caller last set in them stays after the dialog
                    // closes.
                    showNextEpisodeDialog.value = false
                    alternativeUrl.value = null
                    orderedSources.value = emptyList()
                }
            }
            // As with the confirm button, clickable wraps the padding, so the 6dp above and below
            // the label are part of the tap target.
            Text(
                text = "Cancelar",
                modifier = Modifier
                    .clickable(onClick = onCancel)
                    .padding(vertical = 6.dp),
                color = Cream,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
