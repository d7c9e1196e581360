/*
 * Provides two shared two-argument composable lambdas, NORMAL and ALTERNATE, whose variants run
 * the same code and emit no content.
 */
package app.ui.lambdas

import androidx.compose.runtime.Composer
import app.compose.members.*

import kotlin.jvm.internal.Lambda

class ComposableSingleton(arity: Int, @JvmField val variant: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
	companion object {
		@JvmField
		val NORMAL = ComposableSingleton(2, 0)

		@JvmField
		val ALTERNATE = ComposableSingleton(2, 1)
	}

	override fun invoke(composer: Composer, `$changed`: Int) {
		// Both variants only skip the group when nothing changed.
		when (variant) {
			// Only when changed and 3 equals 2 is false passed as the second argument to
			// composer.C.
			0 -> if (!composer.C(`$changed` and 1, (`$changed` and 3) != 2)) composer.v()
			else -> if (!composer.C(`$changed` and 1, (`$changed` and 3) != 2)) composer.v()
		}
	}
}
