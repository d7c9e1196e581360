/*
 * Fills the signal dialog for one value of the loading flag. The surrounding dialog calls it with
 * that flag, a composer and change flags. It builds a composable lambda for the chosen branch and
 * invokes it directly with the composer, so the body composes inside the caller's composition.
 * Signals arrive as an untyped list and callback and are cast to DbTvServer types only where used.
 */
package app.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velnovex.zalvolia.data.model.DbTvServer

/**
 * The body of the live-TV signal dialog for one value of its loading flag: while a signal
 * connects, the Connecting card for [serverName]; otherwise the signals, each handed to
 * [onServerSelected] when chosen. The dialog around it owns dismissal ([onDismiss]).
 */
class SignalPickerContent(
    private val serverName: String?,
    private val servers: List<*>,
    private val onServerSelected: Function1<*, *>,
    private val onDismiss: Function0<*>,
) : (Boolean, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(loading: Boolean, composer: Composer, changed: Int) {
        // Generic casts are not checked at run time, so this line cannot fail; the argument type
        // is only checked when select runs.
        val select = onServerSelected as (DbTvServer) -> Unit
        val content: @Composable () -> Unit = {
            if (loading) {
                TvScreens.Connecting(serverName ?: "canal")
            } else {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    (servers as List<DbTvServer>).forEachIndexed { index, server ->
                        TvScreens.ServerItem(server, index) { select(server) }
                    }
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
