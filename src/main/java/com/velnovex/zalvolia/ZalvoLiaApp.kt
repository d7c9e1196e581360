/*
 * Sets up process-wide services at app start and supplies Coil's shared ImageLoader. onCreate
 * initializes ApiClientHolder before giving it the stored token, and it initializes Firebase
 * before asking FirebaseMessaging for a token. It also registers the notification channel. Coil
 * calls newImageLoader when it first needs its singleton loader.
 */
package com.velnovex.zalvolia

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.transition.Transition
import com.google.firebase.Firebase
import com.google.firebase.initialize
import com.google.firebase.messaging.FirebaseMessaging
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import app.player.CacheProvider
import app.network.ApiClientHolder
import app.session.SessionStore

class ZalvoLiaApp : Application(), ImageLoaderFactory {

    override fun newImageLoader(): ImageLoader {
        val builder = ImageLoader.Builder(this)
        // No crossfade, software bitmaps (they can be drawn into any canvas), RGB_565 where allowed,
        // both caches on, and cache headers ignored.
        builder.transitionFactory(Transition.Factory.NONE)
        builder.allowHardware(false)
        builder.allowRgb565(true)
        builder.memoryCachePolicy(CachePolicy.ENABLED)
        builder.diskCachePolicy(CachePolicy.ENABLED)
        builder.respectCacheHeaders(false)
        // CacheProvider modes 0 and 1 must yield a memory cache and a disk cache; each lambda runs
        // only when Coil first builds that cache, and a result of another type throws
        // ClassCastException.
        builder.memoryCache { CacheProvider(this, 0)() as MemoryCache }
        builder.diskCache { CacheProvider(this, 1)() as DiskCache }
        return builder.build()
    }

    override fun onCreate() {
        super.onCreate()
        ApiClientHolder.init(this)
        // The stored session's token goes on every backend call, whichever component starts first.
        SessionStore.getInstance(this).prefs.getString("jwt_token", null)?.let { ApiClientHolder.jwtToken = it }
        Firebase.initialize(this)
        val channel = NotificationChannel(
            "zalvolia_notifications",
            "StreamBox",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Notificaciones de StreamBox"
            enableVibration(true)
            setShowBadge(true)
        }
        // Registering a channel id that already exists does not create a duplicate, so this can
        // run on every start.
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)

        // Guardar FCM token si ya hay sesión iniciada
        val session = SessionStore.getInstance(this)
        // Without a logged-in session, no FCM token is requested; a failed token request is
        // ignored and any saved token stays as it was.
        if (session.isLoggedIn.not()) return
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token -> session.saveFcmToken(token) }
            .addOnFailureListener { }
    }
}
