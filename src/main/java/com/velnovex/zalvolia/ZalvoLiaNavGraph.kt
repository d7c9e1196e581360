/*
 * Builds the app's top-level screen lambda once per session store and runs it inside the current
 * composition.
 */
package com.velnovex.zalvolia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.player.ScreenLambda
import app.session.SessionStore

/**
 * MainActivity's content: the app theme around the density-scaled Surface that holds the
 * navigation graph (ScreenLambda kind 2 -> 1 -> 0, whose NavHost starts on the splash and
 * registers the routes of AppContentLambda variant 0).
 */
@Composable
fun ZalvoLiaNavGraph(sessionStore: SessionStore) {
    // Keyed on sessionStore, so a different store builds a new ScreenLambda and an unchanged one
    // reuses it.
    val content = remember(sessionStore) { ScreenLambda(sessionStore, 2) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Any?).invoke(currentComposer, 0)
}
