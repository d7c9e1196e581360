/*
 * Starts the app's main screen. It lets content draw behind the system bars and asks for
 * notification permission on Android 13 and above when it is not yet granted. It then puts any
 * saved session token into ApiClientHolder and hands the SessionStore to the Compose navigation
 * graph.
 */
package com.velnovex.zalvolia

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.session.SessionStore
import app.network.ApiClientHolder

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)

        // Android 13+ — pedir permiso de notificaciones en tiempo de ejecución.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
                // 1001 is the request code that comes back with the permission result; the dialog
                // does not block the rest of onCreate.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1001)
            }
        }

        val sessionStore = SessionStore.getInstance(this)

        // Restore the saved JWT token into ApiClientHolder
        val savedToken = sessionStore.prefs.getString("jwt_token", null)
        // With no stored token, the holder's current value is left unchanged.
        if (savedToken != null) {
            ApiClientHolder.jwtToken = savedToken
        }

        setContent {
            ZalvoLiaNavGraph(sessionStore = sessionStore)
        }
    }
}
