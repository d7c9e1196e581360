/*
 * Draws lazy-row items from hand-written code. Each class is a lambda object with the composable
 * calling convention (arguments, then composer and changed) and wraps its body in callComposable.
 * ServerItemContent draws one server chip, taken from servers by index, and calls back with that
 * server when it is clicked. LoadMoreItemContent draws a fixed chip that calls onLoadMore. The
 * highlight reads shared MutableState objects, so a change to them recomposes the items that read
 * them.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.members.callComposable
import app.player2.AccentColor
import com.velnovex.zalvolia.data.model.DbServer

/**
 * One server of the player's server row (lazy item by index): name and language, highlighted
 * when it is the server being loaded (its name in [nameState] while [loadingState] is on).
 */
class ServerItemContent(
    private val servers: List<DbServer>,
    private val onServerClick: (DbServer) -> Unit,
    private val loadingState: MutableState<*>,
    private val nameState: MutableState<*>,
    private val languageState: MutableState<*>,
    private val flagState: MutableState<*>,
) : Function4<Any, Int, Composer, Int, Unit> {
    /**
     * index must lie within servers; an index past the end throws IndexOutOfBoundsException.
     */
    override fun invoke(scope: Any, index: Int, composer: Composer, changed: Int) = callComposable(composer, changed) {
        val server = servers[index]
        // All three must hold: loading is on, and the name and the language both equal this
        // server's. A server with the same name but another language stays plain. The comparison
        // is boxed, so loadingState must hold the Boolean true.
        val current = loadingState.value == true && nameState.value == server.serverName && languageState.value == server.language
        // Modifier order matters: the outer padding insets the background, leaving a 4dp gap
        // between chips; clickable comes after the background, so the tap area matches the chip;
        // the inner padding spaces the text.
        Text(
            "${server.serverName} · ${server.language}",
            color = Color.White,
            modifier = Modifier.padding(4.dp).background(if (current) AccentColor else Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
                .clickable { onServerClick(server) }.padding(horizontal = 14.dp, vertical = 8.dp),
        )
    }
}

/** The "Más servidores" item after the server row. */
class LoadMoreItemContent(private val onLoadMore: () -> Unit, private val changed: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) = callComposable(composer, changed) {
        // Same chip style as a server chip, but it reads no state, so it is never highlighted.
        Text(
            "Más servidores", color = Color.White,
            modifier = Modifier.padding(4.dp).background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(16.dp))
                .clickable(onClick = onLoadMore).padding(horizontal = 14.dp, vertical = 8.dp),
        )
    }
}
