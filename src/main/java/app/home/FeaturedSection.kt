/*
 * Draws a small gray badge: a star icon followed by the extra-bold label "Destacado", laid out in
 * one row. The object is a (Composer, Int) function, so the badge can be supplied as the body of a
 * composable lambda. invoke passes the composer to composeWith, which runs Content.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal object FeaturedSection : Function2<Composer, Int, Unit> {
	/** The badge as a composable lambda's body (ContentLambdas.featuredBadge). */
	override fun invoke(composer: Composer, changed: Int) = composeWith(composer) { Content() }

	@Composable
	fun Content() {
		// A 4 dp gap separates the icon from the text. Vertical centring lines the 14 dp icon up
		// with the small label.
		Row(
			modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
			horizontalArrangement = Arrangement.spacedBy(4.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			// A null contentDescription marks the icon as decorative, so accessibility services
			// read only the text beside it.
			Icon(
				imageVector = Icons.Rounded.Star,
				contentDescription = null,
				modifier = Modifier.size(14.dp),
				tint = Color.Gray
			)

			Text(
				"Destacado",
				color = Color.Gray,
				fontWeight = FontWeight.ExtraBold,
				style = MaterialTheme.typography.labelSmall
			)
		}
	}
}
