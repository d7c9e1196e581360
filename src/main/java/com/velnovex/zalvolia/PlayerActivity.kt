/*
 * Hosts full-screen playback. onCreate keeps the screen on, reads the content and episode extras
 * from the launching Intent, passes them to PlayerControlsScreen and then hides the system bars.
 * hideSystemBars uses both the insets-controller API and the deprecated visibility flags.
 * onWindowFocusChanged calls it again whenever the window regains focus, so the bars are hidden
 * again after another window has taken focus.
 */
package com.velnovex.zalvolia

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * Full-screen player activity. Receives content metadata through Intent extras
 * and keeps the system bars hidden while it has focus.
 */
class PlayerActivity : ComponentActivity() {

    fun hideSystemBars() {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).apply {
            hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            // A swipe from the edge shows the bars temporarily, and the system hides them again on
            // its own.
            systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
            android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Missing extras fall back to defaults: content_id -1, media type "movie", title
        // "Contenido", season and episode 0, and total seasons 1. Poster, backdrop and episode
        // title stay null.
        val contentId       = intent.getIntExtra("content_id", -1)
        val mediaType       = intent.getStringExtra("media_type") ?: "movie"
        val title           = intent.getStringExtra("title") ?: "Contenido"
        val posterPath      = intent.getStringExtra("poster_path")
        val backdropPath    = intent.getStringExtra("backdrop_path")
        val season          = intent.getIntExtra("season", 0)
        val episode         = intent.getIntExtra("episode", 0)
        val episodeTitle    = intent.getStringExtra("episode_title")
        val totalSeasons    = intent.getIntExtra("total_seasons", 1)

        val ctx = this
        setContent {
            PlayerControlsScreen(
                contentId     = contentId,
                mediaType     = mediaType,
                title         = title,
                posterPath    = posterPath,
                backdropPath  = backdropPath,
                season        = season,
                episode       = episode,
                episodeTitle  = episodeTitle,
                totalSeasons  = totalSeasons,
                onBack        = { ctx.finish() }
            )
        }

        // Runs after setContent, so the window's decor view and content are already installed when
        // the bars are hidden.
        hideSystemBars()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemBars()
        }
    }
}
