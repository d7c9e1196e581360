/*
 * Shows the app logo, a 36 dp round image, as the content of a lazy list item. The object is a
 * three-argument function, so it can be passed wherever lazy item content is expected.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velnovex.zalvolia.R

/**
 * invoke passes the composer to composeWith and runs Content with the item scope as its receiver.
 */
internal object AppTitleItem : Function3<LazyItemScope, Composer, Int, Unit> {
	/** The logo as a lazy item's content (ContentLambdas.logoItem). */
	override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeWith(composer) { with(scope) { Content() } }

	@Composable
	fun LazyItemScope.Content() {
		// The two padding modifiers stack, giving 16 dp on each side, 48 dp above and 12 dp below.
		Box(
			modifier = Modifier
				.padding(horizontal = 16.dp)
				.padding(top = 48.dp, bottom = 12.dp)
		) {
			// Logo de la aplicación
			Image(
				painter = painterResource(id = R.drawable.ic_logo_round),
				contentDescription = "StreamBox",
				modifier = Modifier.size(36.dp)
			)
		}
	}
}
