/*
 * Holds the data for one of three sections and renders it: a quality card, an audio-language card,
 * or a ContentRow built from a text and a list. Each constructor stores a kind code with an
 * untyped value, list and callback, and invoke casts them back to the types that kind implies.
 */
package app.player2

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.rows.ContentRow

class TrackSectionContent {
    /**
     * 0 marks quality tracks, 1 audio languages, 2 the text and groups; invoke handles any value
     * other than 0 or 1 like 2.
     */
    private val kind: Int
    private val value: Any?
    private val items: List<Any?>
    private val onSelect: (Any?) -> Unit

    @Suppress("UNCHECKED_CAST")
    constructor(
        selected: QualityOption?,
        onSelect: (QualityOption?) -> Unit,
        tracks: List<QualityOption>,
    ) {
        this.kind = 0
        this.value = selected
        // The cast is unchecked at run time; it holds because the kind 0 branch hands this
        // callback only to TrackListCard, which calls it with a QualityOption or null.
        this.onSelect = onSelect as (Any?) -> Unit
        this.items = tracks
    }

    @Suppress("UNCHECKED_CAST")
    constructor(
        languages: List<AudioOption>,
        selected: AudioOption?,
        onSelectLanguage: Function1<AudioOption, Unit>,
    ) {
        this.kind = 1
        this.value = selected
        this.onSelect = onSelectLanguage as (Any?) -> Unit
        this.items = languages
    }

    @Suppress("UNCHECKED_CAST")
    constructor(
        statsText: String,
        groups: List<*>,
        onSelect: Function1<Any?, Unit>,
    ) {
        this.kind = 2
        this.value = statsText
        this.onSelect = onSelect as (Any?) -> Unit
        this.items = groups
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The quality and audio cards share shape and color and differ only in width, 150
                // dp against 170 dp.
                Card(
                    modifier = Modifier
                        .width(150.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color(0xFF1A1A2E),
                    ),
                ) {
                    TrackListCard(value as QualityOption?, onSelect, items as List<QualityOption>).invoke(this)
                }
            }
            1 -> {
                Card(
                    modifier = Modifier
                        .width(170.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color(0xFF1A1A2E),
                    ),
                ) {
                    AudioLanguageCardContent(items as List<AudioOption>, value as AudioOption?, onSelect).invoke(this)
                }
            }
            else -> {
                // Kind 2 passes the stored text and the raw groups straight to ContentRow without
                // wrapping them in a card.
                ContentRow(value as String, items, onSelect)
            }
        }
    }
}
