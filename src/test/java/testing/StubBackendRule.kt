package testing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.network.ApiClientHolder
import app.session.SessionStore
import app.zalvolia.repo.DataRepository
import app.zalvolia.repo.LoginTask
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.rules.ExternalResource
import java.io.File
import stub.Backend

/**
 * Starts a fresh stub backend on a free port for each test and points the app at it: the base URL
 * properties, ApiClientHolder.init and a Firebase app built from test options (LoginTask asks
 * FirebaseMessaging for a token). Use in Robolectric tests under @Config(application = Application::class).
 */
class StubBackendRule : ExternalResource() {

    lateinit var backend: Backend
        private set

    val context: Context get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        backend = Backend.start(0)
        System.setProperty("api.base.url", backend.baseUrl() + "/api/")
        System.setProperty("tmdb.base.url", backend.baseUrl() + "/tmdb/3/")
        // Singletons outlive a Robolectric test; each test starts signed out.
        SessionStore.instance = null
        ApiClientHolder.jwtToken = null
        ApiClientHolder.init(context)
        // A token already in FirebaseMessaging's store (as a device keeps one, with the marker file
        // that tells it the store was not restored from a backup) is handed out as it is, so no
        // token request leaves the machine.
        File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        @Suppress("DEPRECATION")
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|$SENDER_ID|*", """{"token":"$FCM_TOKEN","appVersion":"$appVersion","timestamp":${System.currentTimeMillis()}}""")
            .commit()
        if (FirebaseApp.getApps(context).isEmpty()) {
            val options = FirebaseOptions.Builder()
                .setApplicationId("1:000000000000:android:0000000000000000")
                .setApiKey("test-api-key")
                .setProjectId("zalvolia-test")
                .setGcmSenderId(SENDER_ID)
                .build()
            FirebaseApp.initializeApp(context, options)
        }
    }

    override fun after() {
        backend.stop()
        System.clearProperty("api.base.url")
        System.clearProperty("tmdb.base.url")
    }

    /** Signs in as the seed's user through LoginTask and returns the repository holding the session. */
    suspend fun login(): DataRepository {
        val repository = DataRepository(context)
        LoginTask(repository, EMAIL, PASSWORD).invoke().getOrThrow()
        return repository
    }

    companion object {
        const val EMAIL = "demo@zalvolia.local"
        const val PASSWORD = "zalvo1234"
        const val FCM_TOKEN = "fcm-test-token"
        private const val SENDER_ID = "000000000000"
    }
}
