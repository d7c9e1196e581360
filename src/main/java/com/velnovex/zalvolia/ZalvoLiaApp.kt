package com.velnovex.zalvolia

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import callbacks.CacheInitializer
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.transition.Transition
import com.google.common.base.k_2
import com.google.firebase.Firebase
import com.google.firebase.initialize
import com.google.firebase.messaging.FirebaseMessaging
import imagerequest.RequestDefaults
import loaderoptions.LoaderOptions
import app.network.ApiClientHolder
import app.session.SessionStore

class ZalvoLiaApp : Application(), ImageLoaderFactory {

    override fun newImageLoader(): ImageLoader {
        val builder = ImageLoader.Builder(this)
        // Each call copies the default request options, replacing the field selected by the mask.
        builder.b = RequestDefaults.copy(builder.b, Transition.Factory.NONE, 32751)
        builder.b = RequestDefaults.copy(builder.b, null, 32639)
        builder.b = RequestDefaults.copy(builder.b, null, 32511)
        builder.b = RequestDefaults.copy(builder.b, null, 28671)
        builder.b = RequestDefaults.copy(builder.b, null, 24575)
        val options = builder.e
        // Rebuilds the loader options with only the third field set to false. The other four
        // fields are copied unchanged.
        builder.e = LoaderOptions(options.first, options.second, false, options.count, options.policy)
        builder.c = k_2.q(CacheInitializer(this, 0))
        builder.d = k_2.q(CacheInitializer(this, 1))
        return builder.build()
    }

    override fun onCreate() {
        super.onCreate()
        ApiClientHolder.init(this)
        // Firebase must be initialized before FirebaseMessaging.getInstance() is called below.
        Firebase.initialize(this)
        // Doing this on every start is harmless, because re-creating an existing channel id keeps
        // its importance and the user's settings.
        val channel = NotificationChannel(
            "zalvolia_notifications",
            "StreamBox",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Notificaciones de StreamBox"
            enableVibration(true)
            setShowBadge(true)
        }
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)

        // Guardar FCM token si ya hay sesión iniciada
        val session = SessionStore.getInstance(this)
        // No token is fetched without a logged-in session. A failed fetch is ignored, so nothing
        // is saved here.
        if (session.isLoggedIn.not()) return
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token -> session.saveFcmToken(token) }
            .addOnFailureListener { }
    }
}
