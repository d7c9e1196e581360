/*
 * Draws one server as a centered column inside 16dp padding: an accent-tinted server icon above
 * the server's name in bold gray. As a ColumnScope extension it can be called only from inside
 * another column's content.
 */
package app.player

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.ServerIcon
import app.theme.AccentColor
import com.velnovex.zalvolia.data.model.DbServer

@Composable
fun ColumnScope.ServerCard(server: DbServer) = Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
) {
        // The icon's content description is the server name, so accessibility services announce
        // the server even though the label repeats it.
        Icon(
                imageVector = ServerIcon,
                contentDescription = server.serverName,
                modifier = Modifier.size(36.dp),
                tint = AccentColor
        )
        // This fixed 8dp gap is the only space between the icon and the label.
        Spacer(Modifier.height(8.dp))
        Text(
                text = server.serverName,
                color = Color.Gray,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
        )
}
